/*
 * Loads balance-detail records of type 4 page by page into a pull-to-refresh ListView, using two
 * chained POST requests. Each load first trades the stored mobile number for an access token, then
 * requests one page of records with that token. The records are parsed into ZhanShiDian items,
 * appended to a shared list and bound through a new adapter. The layout argument passed down the
 * chain picks the mode: null means a fresh load that clears the list, and non-null means a
 * load-more that appends. The pageindex field is shared between the lifecycle, the listener and
 * the callbacks.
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

public class ZhanShi_shouru extends Fragment {

	ListView activity_wode_huobi_listview;
	Context context;
	private Activity_ZhanShiDian ac;
	/**
	 * Holds every record loaded since the last fresh load; each new adapter is given this same
	 * list instance.
	 */
	List<ZhanShiDian> list;
	private ZhanShiDian_Adapter mAdapter;
	/**
	 * 1-based page number sent with each balance request; onResume sets it to 1, onLoadMore adds
	 * one, and a failed load-more subtracts one so the next attempt asks for the same page.
	 */
	private int pageindex;// 页面下标

	private PullToRefreshLayout ptrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The host activity must be an Activity_ZhanShiDian, otherwise this cast throws
		// ClassCastException.
		ac = (Activity_ZhanShiDian) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_wode_huobi_listview,
				null);
		activity_wode_huobi_listview = view
				.findViewById(R.id.activity_wode_huobi_listview);
		// Created with the view, so a rebuilt view starts empty until onResume loads page 1.
		list = new ArrayList<ZhanShiDian>();

		ptrl = view.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());
		return view;
	}

	/**
	 * 查询账户余额
	 */
	private void getYueAll(final PullToRefreshLayout pullToRefreshLayout) {
		// The saved mobile number serves as the login check; if it is empty or absent, only a
		// login toast is shown and nothing is sent.
		String mobile = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE)
				.getString("mobile", "");
		// 判断用户是否登录，没有则返回
		if (!TextUtils.isEmpty(mobile)) {
			HashMap<String, Object> paramsStrings = new HashMap<String, Object>();
			paramsStrings.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", paramsStrings,
					new NetworkUtils.JsonCallBack() {

						@Override
						public void getData(byte[] result) {
							String res = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(res);
								int code = jsonObject.getInt("code");
								// Any other code, and any JSON parse error, ends the chain here
								// without a balance request or a finish call.
								if (code == 0) {
									JSONObject data = jsonObject
											.getJSONObject("data");
									String access_token = data
											.getString("access_token");
									sendBalancePost(access_token,
											pullToRefreshLayout);
								}
							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean isNetWork) {
							if (isNetWork) {
								if (getActivity() != null) {
									Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
								}
							}
							// Only a load-more passes a layout, so this undoes the page increment
							// and ends the footer with failure status 1.
							if (pullToRefreshLayout != null) {
								pageindex--;
								new Handler() {
									public void handleMessage(
											android.os.Message msg) {
										pullToRefreshLayout.loadmoreFinish(1);
									};
								}.sendEmptyMessage(0);
							}
						}
					});
		} else {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 查询对应的余额
	 */
	private void sendBalancePost(String access_token,
			final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> paramsStrings = new HashMap<String, Object>();
		paramsStrings.put("access_token", access_token);
		// Page number and size go as strings, while balancetype is put as an Integer.
		paramsStrings.put("pageindex", "" + pageindex);// 当前页码
		paramsStrings.put("pagesize", 10 + "");// 每页记录数
		paramsStrings.put("balancetype", 4);// 4收入 5支出
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/BalanceDetails", paramsStrings,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] data) {
						String res = new String(data);
						Log.i("rrrss", res);
						try {
							JSONObject jsonObject = new JSONObject(res);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								// 加载更多时追加，刷新时清空
								if (pullToRefreshLayout != null) {
									// For a load-more, the footer is finished with status 0 before
									// the rows are parsed and appended.
									new Handler() {
										public void handleMessage(
												android.os.Message msg) {
											pullToRefreshLayout.loadmoreFinish(0);
										};
									}.sendEmptyMessage(0);
								} else {
									list.clear();
								}
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									ZhanShiDian entity = new ZhanShiDian();
									// rmbtime is in seconds and Date expects milliseconds; for
									// example 86400 becomes 86400000, which formats as 1970.01.02
									// when the device time zone is UTC.
									long rmbtime = item
											.getLong("rmbtime");
									SimpleDateFormat sdr = new SimpleDateFormat(
											"yyyy.MM.dd");
									String times = sdr
											.format(new Date(rmbtime * 1000));
									Log.i("rrrss", times);
									entity.setRmbtime(times);
									entity.setBalancemoney(item
											.getDouble("balancemoney"));
									entity.setBalancetype(item
											.getInt("balancetype"));
									list.add(entity);
								}
								// Each successful page sets a new adapter over the whole list, so
								// the ListView shows every page loaded so far.
								initview(list);
							} else if (code == 9) {
								// Code 9 restarts the chain: a new token is fetched, then the same
								// page is requested with the same layout.
								getYueAll(pullToRefreshLayout);
							} else
								Toast.makeText(context,
										jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean isNetWork) {
						if (isNetWork) {
							if (getActivity() != null) {
								Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						}
						if (pullToRefreshLayout != null) {
							pageindex--;
							new Handler() {
								public void handleMessage(
										android.os.Message msg) {
									pullToRefreshLayout.loadmoreFinish(1);
								};
							}.sendEmptyMessage(0);
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		pageindex = 1;
		// A null layout makes this a fresh load of page 1 that clears the earlier records first.
		getYueAll(null);

		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void initview(List<ZhanShiDian> list) {
		mAdapter = new ZhanShiDian_Adapter(getActivity(), list);
		activity_wode_huobi_listview.setAdapter(mAdapter);
	}

	/**
	 * Connects the layout's pull gestures to this fragment; only load-more issues a request.
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener {
		/**
		 * A pull-down sends no request; it only ends the refresh indicator with status 0 after
		 * 5000 ms, so the list stays as it was.
		 */
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 千万别忘了告诉控件刷新完毕了哦！
					pullToRefreshLayout.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 5000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			pageindex++;
			// Passing the layout selects append mode, and a new token is fetched for every page.
			getYueAll(pullToRefreshLayout);
		}
	}
}
