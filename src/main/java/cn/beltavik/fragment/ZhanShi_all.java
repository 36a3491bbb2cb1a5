/*
 * Shows the signed-in user's balance records of type 6 as a flat paged list. onResume resets
 * pageindex to 1 and calls getYueAll, which exchanges the stored mobile number for an access token
 * and passes it to sendBalancePost. sendBalancePost requests the page, turns each returned row
 * into a ZhanShiDian carrying a formatted date, and rebinds the adapter through initview.
 * Load-more increments pageindex and runs the same chain with the PullToRefreshLayout; its
 * presence makes rows append rather than replace list, and a failed request rolls the page back.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.activity.Activity_ZhanShiDian;
import cn.beltavik.adapter.ZhanShiDian_Adapter;
import cn.beltavik.model.ZhanShiDian;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhanShi_all extends Fragment{
	private ZhanShiDian_Adapter mAdapter;
	ListView activity_wode_huobi_listview;
	Context context;
	/**
	 * Rows accumulated across pages. It is cleared only on a first-page load, when piRefresh is
	 * null.
	 */
	List<ZhanShiDian> list;
	private Activity_ZhanShiDian ac;
	private PullToRefreshLayout ptrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context=getActivity();
		// Requires the hosting activity to be an Activity_ZhanShiDian; any other host makes this
		// cast throw ClassCastException.
		ac=(Activity_ZhanShiDian) context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_wode_huobi_listview, null);

		activity_wode_huobi_listview = view.findViewById(R.id.activity_wode_huobi_listview);
		list = new ArrayList<ZhanShiDian>();

		ptrl = view.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());

		return view;
	}
	//先获取 access_token，再请求余额明细
	private void getYueAll(final PullToRefreshLayout piRefresh) {
		// An empty or missing mobile only produces a toast; no request is sent.
		String mobile=context.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("mobile", "");
		if(TextUtils.isEmpty(mobile)){
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		}else{
			HashMap<String,Object> params=new HashMap<String, Object>();
			params.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", params,new NetworkUtils.JsonCallBack() {
				
				@Override
				public void getData(byte[] result) {
					final String jsonString=new String(result);
					try {
						JSONObject object=new JSONObject(jsonString);
						int code=object.getInt("code");
						// Only code 0 continues the chain; other codes and JSON errors end it
						// without feedback.
						if(code==0){
							JSONObject jsonobject=object.getJSONObject("data");
							String access_token=jsonobject.getString("access_token");
							sendBalancePost(access_token,piRefresh);
						}
					} catch (JSONException e) {
					}
				}
				@Override
				public void getDataFail(boolean fail) {
					if (fail&&getActivity()!=null) {
						Toast.makeText(getActivity(),
								R.string.wuwangluo, Toast.LENGTH_SHORT)
								.show();
					}
					if (piRefresh != null) {
						// Undoes onLoadMore's increment, so the same page is requested on the next
						// pull.
						pageindex--;
						new Handler() {

							@Override
							public void handleMessage(Message msg) {

								piRefresh.loadmoreFinish(1);
							};

						}.sendEmptyMessage(0);
					}
				}
			});
		}
	}
	private void sendBalancePost(String access_token, final PullToRefreshLayout piRefresh) {
		HashMap<String,Object> map=new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("pageindex", pageindex+"");
		map.put("pagesize", "10");
		map.put("balancetype", 6);	
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/BalanceDetails",map,  new NetworkUtils.JsonCallBack() {

			@Override
			public void getData(byte[] result) {
				final String jsonString=new String(result);
				Log.i("rrrss", jsonString);
				try {
					JSONObject object=new JSONObject(jsonString);
					int code=object.getInt("code");
					if(code==0){
						
						// With load-more, the indicator is finished with 0 and existing rows are
						// kept. On a first-page load, the list starts empty.
						if (piRefresh != null) {
							new Handler() {
								public void handleMessage(android.os.Message msg) {
									piRefresh.loadmoreFinish(0);
								};
							}.sendEmptyMessage(0);
						}else{
							list.clear();
						}
						// Here data is the row array itself, not an object wrapping a content
						// array.
						JSONArray jsonArray=object.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json=jsonArray.getJSONObject(i);
							ZhanShiDian zhanshidian=new ZhanShiDian();
							long usetime = json.getLong("rmbtime");
							SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
							// rmbtime is in seconds; ×1000L gives the milliseconds Date expects,
							// formatted in the device's default time zone.
							String  times = sdr.format(new Date(usetime * 1000L));
							Log.i("rrrss", times);
							zhanshidian.setRmbtime(times);
							zhanshidian.setBalancemoney(json.getDouble("balancemoney"));
							zhanshidian.setBalancetype(json.getInt("balancetype"));
							list.add(zhanshidian);
						}
						initview(list);
						
					}else if(code==9){
						// Code 9 fetches a fresh token and repeats the call with the same page and
						// piRefresh.
						getYueAll(piRefresh);
					}else{
						// Any other code shows the server's msg text.
						Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				if (fail&&getActivity()!=null) {
					Toast.makeText(getActivity(),
							R.string.wuwangluo, Toast.LENGTH_SHORT)
							.show();
				}
				if (piRefresh != null) {
					// Rolls back the page advanced by onLoadMore.
					pageindex--;
					new Handler() {

						@Override
						public void handleMessage(Message msg) {

							piRefresh.loadmoreFinish(1);
						};

					}.sendEmptyMessage(0);
				}
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 1 with no PullToRefreshLayout, which clears list first.
		pageindex=1;
		getYueAll(null);
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	/**
	 * Binds a new adapter built from the accumulated list, or does nothing if the fragment is
	 * detached.
	 */
	public void initview(List<ZhanShiDian> list) {
		if(getActivity()!=null){
			mAdapter = new ZhanShiDian_Adapter(getActivity(),list);
			activity_wode_huobi_listview.setAdapter(mAdapter);
		}
	}
	/**
	 * 1-based page number, sent as a string. It is reset in onResume, raised by load-more, and
	 * lowered on a failed load-more.
	 */
	private int pageindex;
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down only closes the indicator with result 0 after 5000 ms, without a request.
			new Handler() {
				public void handleMessage(android.os.Message msg) {
					// 千万别忘了告诉控件刷新完毕了哦！
					pullToRefreshLayout.refreshFinish(0);
				};
			}.sendEmptyMessageDelayed(0, 5000L);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Advances the page before requesting; the failure callbacks restore it.
			pageindex++;
			getYueAll(pullToRefreshLayout);
		}

	}
}
