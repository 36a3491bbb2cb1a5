/*
 * Shows the signed-in user's shopping cart and lets them delete items or go to checkout. Every
 * cart load first posts the stored mobile number to get an access token, then posts that token to
 * fetch the cart, and rebuilds the adapter from the result. Deleting works the same way: a
 * confirmation dialog, a fresh token, a delete request, then a reload. Checkout passes the
 * selected items and the displayed total to the order activity. The static totalMoney and
 * singleSelect values are shared with the select-all box listener, and a broadcast with action
 * GOUWUCHE and extra msg 1 also triggers a reload while the view exists.
 */
package cn.beltavik.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.Roate_progress;
import cn.beltavik.Tools.SoftListenerView;
import cn.beltavik.activity.Activity_Commit_Dingdan;
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.adapter.GouWuCheAdapter;
import cn.beltavik.model.GouWuChe;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GouWuChe_Fragment extends Fragment implements View.OnClickListener,SoftListenerView.SoftListener{

	private ListView lv;

	private ImageView iv_del;
	private Button btn_pay;
	private List<GouWuChe> gouWuChes;
	private GouWuCheAdapter adapter;
	private List<GouWuChe> isDelCars;
	private CheckBox cb_all;

	private TextView tv_money;
	/**
	 * Cart total, reset to 0.0 each time the amount label is set back to "0". It is static, so
	 * every instance and any other class share one value.
	 */
	public static double totalMoney;
	private MainActivity_fragment ac;
	private RelativeLayout rl_null ,rl_bottom;
	Context context;
	List listprice = new ArrayList();
	/**
	 * When true, the next uncheck of cb_all leaves item selections and the total alone; the
	 * listener sets it back to false after every change, so it affects only one callback.
	 */
	public static boolean singleSelect = false;

	private ImageView iv_gugg;
	DecimalFormat df;
	private Broadcast receiver;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The host activity must be a MainActivity_fragment; any other host throws
		// ClassCastException here.
		ac = (MainActivity_fragment)context;
		df = new DecimalFormat("#0.00");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gouwuche, container, false);
		// A new receiver is registered each time the view is created and is unregistered in
		// onDestroyView, so there is one registration per view lifetime.
		receiver = new Broadcast();
		IntentFilter filter = new IntentFilter("android.intent.action.GOUWUCHE");
		context.registerReceiver(receiver, filter);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		context.unregisterReceiver(receiver);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = view.findViewById(R.id.fragment_gouwuche_listview);
		iv_del = view.findViewById(R.id.fragment_gouwuche_del);
		tv_money = view.findViewById(R.id.tv_money);
		btn_pay = view.findViewById(R.id.btn_pay);
		cb_all = view.findViewById(R.id.cb_all);
		rl_bottom=view.findViewById(R.id.rl_bottom);
		iv_gugg = view.findViewById(R.id.iv_gugg);
		iv_gugg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ac.showShouYe();
			}
		});
		btn_pay.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		rl_null = view.findViewById(R.id.rl_null);
		// A new list is created for each view; the adapter is only built from it after the first
		// successful load that returns at least one item.
		gouWuChes = new ArrayList<GouWuChe>();

		cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box selects every item through the adapter. Unchecking clears
				// selections and zeroes the total only when singleSelect is false.
				if (isChecked) {
					adapter.selectAll();
				}else {
					if (!singleSelect) {
						adapter.cancleAll();
						totalMoney=0.0;
						tv_money.setText("0");
					}
				}
				singleSelect=false;
			}
		});
	}



	private void getShopCarData(){
		// An empty or missing mobile value shows the empty-cart panel and makes no network call.
		SharedPreferences sp = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)){
			rl_null.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
			rl_bottom.setVisibility(View.GONE);
		}else{
			//获取购物车数据
			Roate_progress.start(getActivity());
			String url = "https://api.shop.example/Api/AccessToken/GetToken";
			HashMap<String,Object> map = new HashMap<>();
			map.put("username", mobile);
			// Two-step load: the token from this response is passed straight to sendShopCarPost.
			NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] data) {
					String json = new String(data);
					try{
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						if(code==0){
							JSONObject tokenData = jsonObject.getJSONObject("data");
							String access_token = tokenData.getString("access_token");
							sendShopCarPost(access_token);
						}else{
							Roate_progress.stop();
						}
					}catch(JSONException e){
						Roate_progress.stop();
					}
				}
				@Override
				public void getDataFail(boolean isNetError) {
					Roate_progress.stop();
					if(isNetError){
						// The fragment may be detached by the time the callback runs, so the toast
						// is shown only while an activity is attached.
						if(getActivity()!=null){
							Toast.makeText(getActivity(),R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	private void sendShopCarPost(String access_token){
		String url = "https://api.shop.example/Api/User/GetMyShopcar";
		HashMap<String,Object> map = new HashMap<>();
		map.put("access_token",access_token);
		// Requests page 1 with a page size of 10 and type "0".
		map.put("pageindex", "1");
		map.put("pagesize", "10");
		map.put("type", "0");
		NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				String json = new String(data);
				Log.i("car", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code == 0) {
						// Cleared before refilling so repeated loads do not duplicate rows.
						gouWuChes.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							GouWuChe car = new GouWuChe();
							car.setCount(item.getInt("count"));
							car.setInventory(item.getInt("inventory"));
							car.setPrice(item.getString("price"));
							String price = item.getString("price");
							Double dou = Double.valueOf(price);
							// The raw price string is replaced with a two-decimal form, e.g.
							// "12.5" becomes "12.50"; a non-numeric price throws
							// NumberFormatException, which this catch does not handle.
							car.setPrice(String.format("%.2f", dou));
							car.setProductcode(item.getString("productcode"));
							car.setProductimg(item.getString("productimg"));
							car.setProductname(item.getString("productname"));
							car.setSkucode(item.getString("skucode"));
							gouWuChes.add(car);
						}
						if (gouWuChes.size() > 0) {
							// A fresh adapter is built on each load and receives the total label
							// and the select-all box.
							adapter = new GouWuCheAdapter(context, gouWuChes,tv_money,cb_all);
							lv.setAdapter(adapter);
							totalMoney = 0.0;
							tv_money.setText("0");
							rl_null.setVisibility(View.GONE);
							lv.setVisibility(View.VISIBLE);
							rl_bottom.setVisibility(View.VISIBLE);
						}else{
							// An empty cart hides the list and bottom bar, but the old adapter, if
							// any, stays set on the list.
							rl_null.setVisibility(View.VISIBLE);
							lv.setVisibility(View.GONE);
							rl_bottom.setVisibility(View.GONE);
						}
						// If cb_all was checked, this fires its listener, which runs cancleAll and
						// zeroes the total when singleSelect is false; if it was already
						// unchecked, nothing fires.
						cb_all.setChecked(false);
					}
					// Runs for both code 0 and any other code, so the spinner stops even when the
					// server reports an error.
					Roate_progress.stop();
				} catch (JSONException e) {
					e.printStackTrace();
					Roate_progress.stop();
				}
			}

			@Override
			public void getDataFail(boolean isNetError) {
				Roate_progress.stop();
				if(isNetError){
					if(getActivity()!=null){
						Toast.makeText(getActivity(),R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	public void onResume() {
		super.onResume();
		Log.i("ddde", "onResume");
		getShopCarData();
		// The load above is asynchronous, so the total and label are zeroed right away, before any
		// cart data arrives.
		totalMoney=0.0;
		tv_money.setText("0");

		// Page tracking is paired with onPageEnd under the same name in onPause.
		MobclickAgent.onPageStart("MainScreen");
	}
	public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

	@Override
	public void onClick(View v) {
		// The list from adapter.del() is the selection for both buttons; with no adapter yet it is
		// empty, so both buttons just show their toast.
		isDelCars = adapter == null ? new ArrayList<GouWuChe>() : adapter.del();

		switch (v.getId()) {
		// 删除
		case R.id.fragment_gouwuche_del:
			if (isDelCars.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("确定要从购物车里面删除选中的项目吗？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Joins the selected skucodes with commas and no trailing comma,
								// e.g. three items give "A1,B2,C3".
								StringBuilder sb = new StringBuilder();
								for(int i=0;i<isDelCars.size();i++){
									GouWuChe gouWuChe = isDelCars.get(i);
									sb.append(gouWuChe.getSkucode());
									if(i < isDelCars.size()-1){
										sb.append(",");
									}
								}
								delShopCar(new String(sb));
							}
						})
						.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});

				AlertDialog dialog = builder.create();
				dialog.show();
				// Set after show(); the dialog can then only be closed with its buttons or the
				// back key.
				dialog.setCanceledOnTouchOutside(false);
			}else{
				Toast.makeText(getActivity(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
			}
			break;
		// 去结算
		case R.id.btn_pay:
			if (isDelCars.size() > 0) {
				Intent intent = new Intent(getActivity(),Activity_Commit_Dingdan.class);
				// The selection is copied into an ArrayList, which is Serializable and can be put
				// into the Intent as an extra.
				intent.putExtra("product", new ArrayList<GouWuChe>(isDelCars));
				// The total is read back from the label text, so the label must hold a plain
				// number; "0" parses to 0.0.
				intent.putExtra("price",Double.parseDouble(tv_money.getText().toString()));
				startActivity(intent);
				adapter.clearDelCar();
			}else{
				Toast.makeText(getActivity(), "请选择要购买的商品", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Gets a token the same way as getShopCarData but shows no spinner; a non-zero code or bad
	 * JSON from the token request ends the delete with no message.
	 */
	private void delShopCar(final String skucodes){
		Log.i("nnn全部", skucodes);
		SharedPreferences sp = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		final String mobile = sp.getString("mobile", "");
		if (!TextUtils.isEmpty(mobile)){
			String url = "https://api.shop.example/Api/AccessToken/GetToken";
			HashMap<String,Object> map = new HashMap<>();
			map.put("username", mobile);
			NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] data) {
					String json = new String(data);
					try{
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						if(code==0){
							JSONObject tokenData = jsonObject.getJSONObject("data");
							String access_token = tokenData.getString("access_token");
							sendDelShopCar(access_token,skucodes);
						}
					}catch(JSONException e){

					}
				}
				@Override
				public void getDataFail(boolean isNetError) {
					if(isNetError){
						if(getActivity()!=null){
							Toast.makeText(getActivity(),R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	private void sendDelShopCar(String access_token, final String skucodes){
		String url = "https://api.shop.example/Api/User/DelShopCar";
		HashMap<String, Object> map = new HashMap<>();
		// The delete payload nests shopcartype "0" and the comma-joined skucodes under "data",
		// next to the top-level access_token.
		HashMap<String, Object> map_data = new HashMap<>();
		map_data.put("shopcartype", "0");
		map_data.put("skucode", skucodes);
		Log.i("nnn",skucodes);
		map.put("access_token", access_token);
		map.put("data", map_data);
		NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				String json = new String(data);
				Log.i("ddd", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code == 0) {
						Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
						// After a successful delete: uncheck select-all, start an asynchronous
						// reload, and zero the total at once.
						cb_all.setChecked(false);
						getShopCarData();
						totalMoney = 0.0;
						tv_money.setText("0");
					} else {
						Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void getDataFail(boolean isNetError) {
				if(isNetError){
					if(getActivity()!=null){
						Toast.makeText(getActivity(),R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	@Override
	public void onSoftChange(SoftListenerView.SoftState softState, int softHeight) {
		Log.d("AndroidDemos", "SoftState:"+softState+";softHeight:"+softHeight);
	}
	class Broadcast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing msg extra reads as -1 and is ignored; only 1 reloads the cart.
			int msg = intent.getIntExtra("msg", -1);
			if (msg==1){
				getShopCarData();
			}
		}
	}
}
