/*
 * Shows a grid of favourite products, each with name, price and image, and buttons to view it, buy
 * it at once or remove it. setIsShowDelete switches every row into a delete mode that reveals a
 * background and a delete icon. Removal takes two requests. delShouCang reads the stored mobile
 * number, asks the server for an access token and, on code 0, passes the token to sendDelShopCar.
 * sendDelShopCar sends the delete and, on code 0, drops the item from the list and redraws. Buying
 * wraps the single item in a list and opens the order screen with its price.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_Commit_Dingdan;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.model.GouWuChe;

import com.lidroid.xutils.BitmapUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Wdsc_Gridview_adapter extends BaseAdapter {

	Context context;
	List<GouWuChe> list;
	LayoutInflater inflater;
	/**
	 * Read on every bind to show or hide the delete overlay; it starts false, so rows first appear
	 * in normal mode.
	 */
	private boolean isShowDelete;

	public Wdsc_Gridview_adapter(Context context, List<GouWuChe> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 是否可删除
	 */
	public void setIsShowDelete(boolean isShowDelete) {
		// notifyDataSetChanged makes the visible rows bind again, so rows already on screen pick
		// up the new visibility.
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Missing or untagged views are inflated afresh, so the cast to shoucang below always has
		// a holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(
					R.layout.activity_wdsc_gridview_adapter, null);
			shoucang f = new shoucang();
			f.img = convertView.findViewById(R.id.wdsc_adapter_img);
			f.txt = convertView.findViewById(R.id.wdsc_adapter_txt);
			f.rmbf = convertView.findViewById(R.id.fragment_fenlei);
			f.rmb = convertView
					.findViewById(R.id.wdsc_adapter_jiage);
			f.ljgw = convertView
					.findViewById(R.id.wdsc_adapter_ljgw);
			f.iv_bg = convertView
					.findViewById(R.id.iv_bg);
			f.iv_del = convertView
					.findViewById(R.id.iv_del);
			convertView.setTag(f);
		}
		shoucang f = (shoucang) convertView.getTag();
		
		// Visibility is set on every bind, not only at inflation, because a recycled row may still
		// show the previous mode.
		f.iv_bg.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
		f.iv_del.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
		
		final GouWuChe sp = list.get(position);

		f.txt.setText(sp.getProductname());
		// The price is shown by concatenation as it is; the buy handler instead parses it as a
		// double.
		f.rmb.setText(sp.getPrice() + "");
		String im = sp.getProductimg();
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(f.img, im);

		f.img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Besides the detail extras, "shopdetail" is passed as 1, and the product code
				// goes under "productcode", whereas the footprint grid uses "pcode".
				Intent intent = new Intent();
				intent.putExtra("productcode", sp.getProductcode());
				intent.putExtra("skucode", sp.getSkucode());
				intent.putExtra("imgurl", sp.getProductimg());
				intent.putExtra("name", sp.getProductname());
				intent.putExtra("price", sp.getPrice());
				intent.setClass(context, Activity_Shop_Detail.class);
				intent.putExtra("shopdetail", 1);
				context.startActivity(intent);
			}
		});

		f.ljgw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The order screen takes a list of cart items, so the single favourite is wrapped
				// in an ArrayList; the cast selects the Serializable overload of putExtra.
				List<GouWuChe> cars = new ArrayList<GouWuChe>();
				cars.add(sp);
				Intent intent = new Intent(context,
						Activity_Commit_Dingdan.class);
				intent.putExtra("product", (Serializable) cars);
				// Double.parseDouble throws on a null or non-numeric price, so the tap fails
				// before the activity starts.
				intent.putExtra("price", Double.parseDouble(sp.getPrice()));
				context.startActivity(intent);

			}
		});
		
		//收藏删除
		f.iv_del.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The row is not removed locally here; it stays until the server confirms the
				// delete in sendDelShopCar.
				delShouCang(sp);
			}
		});

		return convertView;
	}

	static class shoucang {
		ImageView img;
		TextView txt;
		ImageView rmbf;
		TextView rmb;
		ImageView ljgw;
		private ImageView iv_bg;
		private ImageView iv_del;
	}
	
	/**
	 * 删除收藏
	 */
	private void delShouCang(final GouWuChe car) {

		// The mobile number saved under "mobile" in the "accessToken" preferences is the username
		// for the token request; if none is saved, the method returns without a request or a
		// message.
		SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		//token
		if(!TextUtils.isEmpty(mobile)){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			
			// On code 0 the token from data.access_token goes to sendDelShopCar. Other codes and
			// malformed JSON end silently, and only a network failure shows the no-network toast.
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
				
				@Override
				public void getData(byte[] result) {
					// The bytes are decoded with the platform default charset, which is UTF-8 on
					// Android.
					String json = new String(result);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						if(code == 0){
							JSONObject data = jsonObject.getJSONObject("data");
							String access_token = data.getString("access_token");
							sendDelShopCar(access_token,car);
						}
					} catch (JSONException e) {
						
					}
					
				}
				
				@Override
				public void getDataFail(boolean fail) {
					Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			});
			
			
		}
		
	}

	/**
	 * 删除收藏
	 */
	private void sendDelShopCar(String access_token, final GouWuChe sp) {
		// The request body has access_token at the top level and a nested data map with
		// shopcartype "1" and the item's SKU code, so the server identifies the favourite by SKU.
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		HashMap<String, Object> map_data = new HashMap<String, Object>();
		map_data.put("shopcartype", "1");
		map_data.put("skucode", sp.getSkucode());
		
		map.put("access_token", access_token);
		map.put("data", map_data);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/DelShopCar", map, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("ddd", json);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if(code ==0){
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						// sp is the object taken from this list in getView, so remove finds it.
						// The list is the same reference the constructor received, so the caller's
						// list shrinks too before the grid rebinds.
						list.remove(sp);
						Wdsc_Gridview_adapter.this.notifyDataSetChanged();
					}else{
						// Any other code appends the server's msg to the failure toast; a missing
						// msg throws JSONException, which is caught below.
						Toast.makeText(context, "删除失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
