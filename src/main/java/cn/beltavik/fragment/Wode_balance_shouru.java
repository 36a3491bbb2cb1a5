/*
 * Shows a paged, date-grouped list of balance entries for the logged-in user, requested with
 * balancetype 2. Each load first trades the stored mobile number for an access token in getYueAll.
 * sendBalancePost then posts for one page, folds its rows into list grouped by day, and
 * initView/initCategoryItems flatten that into categoryItems for a new adapter. onResume restarts
 * at page 1 with a null layout, which clears list. onLoadMore bumps pageindex and passes the
 * layout, so the page is appended and the layout is told how the load ended; pageindex is stepped
 * back when such a load fails.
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
import cn.beltavik.adapter.Activity_Banlance_adapter;
import cn.beltavik.model.CategoryEntity;
import cn.beltavik.model.Huobi_Listview_Item;
import cn.beltavik.model.Huobi_Listview_Time;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员余额流水
 * */
public class Wode_balance_shouru extends Fragment {

	/**
	 * Flat rows handed to the adapter: one header row (type 0) per day followed by that day's
	 * entry rows (type 1), rebuilt in place on each successful load.
	 */
	private List<CategoryEntity> categoryItems = new ArrayList<CategoryEntity>();
	private Activity_Banlance_adapter mAdapter;
	ListView activity_wode_huobi_listview;
	Context context;
	/**
	 * Day groups in the order first seen; titles stay unique because sendBalancePost only adds a
	 * group when no group with the same date string exists.
	 */
	List<Huobi_Listview_Time> list;
	/**
	 * Page number sent to the server: set to 1 in onResume, raised by onLoadMore and lowered again
	 * when that load fails, so the next pull-up asks for the same page.
	 */
	private int pageindex;
	private PullToRefreshLayout ptrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for getYueAll, which reads SharedPreferences and shows the login toast through it.
		this.context=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_wode_huobi_listview,
				null);

		activity_wode_huobi_listview = view
				.findViewById(R.id.activity_wode_huobi_listview);
		list = new ArrayList<Huobi_Listview_Time>();
		ptrl = view.findViewById(R.id.refresh_view);
		// Pull-down and pull-up on this layout go to MyListener; the first page is loaded from
		// onResume, not from here.
		ptrl.setOnRefreshListener(new MyListener());

		return view;
	}

	/**
	 * 获取 access_token 后加载余额明细
	 * */
	private void getYueAll(final PullToRefreshLayout pullToRefreshLayout) {
		// The token request needs the value saved under "mobile" in the "accessToken" preferences;
		// if it is missing or empty the user is asked to log in and no request is made.
		String mobile = context.getSharedPreferences("accessToken",
				Context.MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] data) {
						String json = new String(data);
						String access_token = null;
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// Only code 0 yields a token and continues to the balance request; any
							// other code, or JSON that fails to parse, ends the chain here with no
							// further call.
							if (code == 0) {
								JSONObject object = jsonObject
										.getJSONObject("data");
								access_token = object
										.getString("access_token");
								sendBalancePost(access_token, pullToRefreshLayout);
							}
						} catch (JSONException e) {

						}
					}

					@Override
					public void getDataFail(boolean outTime) {
						if (outTime) {
							if (getActivity() != null)
								Toast.makeText(getActivity(),
										R.string.wuwangluo, Toast.LENGTH_SHORT)
										.show();
						}
						// A null layout means a first-page load from onResume, with no pull-up
						// state to finish and no page increment to undo; for load-more, undo
						// onLoadMore's increment and report state 1 to the layout.
						if (null != pullToRefreshLayout) {
							pageindex--;
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									pullToRefreshLayout.loadmoreFinish(1);
								}
							}
												.sendEmptyMessage(0);
						}
					}

				});
	}

	/**
	 * Posts one page of 10 rows for the current pageindex with the token from getYueAll. On code 0
	 * the rows are grouped into list and the view rebuilt; on code 9 a new token is fetched and
	 * the same page requested again.
	 */
	private void sendBalancePost(String access_token, final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("pageindex", pageindex + "");
		map.put("pagesize", "10");
		map.put("balancetype", 2);
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/PresentApplication/BalanceDetails",
				map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] data) {
						String json = new String(data);
						Log.i("rrrss", json);
						boolean flag = false;
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								flag = true;
								
							} else if (code == 9) {
								flag = false;
								getYueAll(pullToRefreshLayout);
							}

							if (flag) {
								
								// With a layout this is a load-more, so the page is appended to
								// list and the layout gets state 0; without one it is the first
								// page, so earlier groups are dropped before grouping.
								if (null != pullToRefreshLayout) {
									new Handler() {
										@Override
										public void handleMessage(Message msg) {
											pullToRefreshLayout
													.loadmoreFinish(0);
										}
									}.sendEmptyMessage(0);
								} else {
									list.clear();
								}
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray
											.getJSONObject(i);
									Huobi_Listview_Time itemTime = new Huobi_Listview_Time();
									// rmbtime is read as seconds and multiplied by 1000 for Date's
									// milliseconds, then formatted as yyyy.MM.dd in the device's
									// default time zone; this string is both the group key and the
									// header text.
									String time = object.getLong("rmbtime")
											+ "";
									SimpleDateFormat format = new SimpleDateFormat(
											"yyyy.MM.dd");
									time = format.format(new Date(Long
											.parseLong(time) * 1000));
									Log.i("rrrss", time);
									Huobi_Listview_Item item = new Huobi_Listview_Item();
									item.setDetails(object.getString("details"));
									item.setHbuse(object
											.getDouble("balancemoney"));
									item.setUsetype(object.getInt("balancetype"));
									boolean found = false;
									// Linear search for a group with the same date. For example,
									// three rows on one day followed by one on the next produce
									// two groups holding three and one items; since titles are
									// unique, at most one group matches.
									for (int j = 0; j < list.size(); j++) {
										Huobi_Listview_Time sameDay = list
												.get(j);
										String str = sameDay.getTitle();
										if (str.equals(time)) {
											sameDay.getItems().add(item);
											found = true;
										}
									}
									if (found == false) {
										List<Huobi_Listview_Item> items = new ArrayList<Huobi_Listview_Item>();
										items.add(item);
										itemTime.setTitle(time);
										itemTime.setItems(items);
										list.add(itemTime);
									}
								}
								for (int i = 0; i < list.size(); i++) {
									Log.i("rrrss", list.get(i).toString());
								}
								// Every success rebuilds categoryItems from all of list, not just
								// the new page, and installs a fresh adapter.
								initView(list);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean outTime) {
						if (outTime) {
							if (getActivity() != null)
								Toast.makeText(getActivity(),
										R.string.wuwangluo, Toast.LENGTH_SHORT)
										.show();
						}
						if (null != pullToRefreshLayout) {
							pageindex--;
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									pullToRefreshLayout.loadmoreFinish(1);
								}
							}
									.sendEmptyMessage(0);
						}
					}
				});

	}

	/**
	 * The adapter needs getActivity(); when the fragment is detached categoryItems is still
	 * rebuilt, but no adapter is set.
	 */
	private void initView(List<Huobi_Listview_Time> list) {
		initCategoryItems(list);
		if (getActivity() != null) {
			mAdapter = new Activity_Banlance_adapter(getActivity(),
					categoryItems);
			activity_wode_huobi_listview.setAdapter(mAdapter);
		}
	  
	}

	/**
	 * Initialize the configuration to display the first level category item and
	 * secondary menu class item
	 */
	private void initCategoryItems(List<Huobi_Listview_Time> simulateData) {
		// Cleared first so that repeated loads do not show the same rows twice.
		categoryItems.clear();
		for (int i = 0; i < simulateData.size(); i++) {
			String pagerTitle = "";
			Huobi_Listview_Time group = simulateData.get(i);
			String groupTitle = group.getTitle();
			// A header is added when the title differs from the previous group's. The first group
			// is compared with " ", which never equals a date string, so it always gets one.
			// Groups A with two items and B with one give header A, item, item, header B, item:
			// five rows.
			if (i - 1 >= 0) {
				pagerTitle = simulateData.get(i - 1).getTitle();
			} else {
				pagerTitle = " ";
			}
			if (!groupTitle.equals(pagerTitle)) {
				CategoryEntity firstItem = new CategoryEntity(null, 0,
						groupTitle);
				categoryItems.add(firstItem);
			}
			List<Huobi_Listview_Item> items = group.getItems();
			for (Huobi_Listview_Item item : items) {
				CategoryEntity categoryItem = new CategoryEntity(item, 1,
						groupTitle);
				categoryItems.add(categoryItem);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the fragment restarts at page 1 and, by passing null, replaces the shown
		// data instead of appending.
		pageindex = 1;
		getYueAll(null);
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	/**
	 * Pull-down loads nothing and only ends the refresh after 5000 ms with state 0; pull-up
	 * advances pageindex and runs the full token-then-page load with the layout.
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.refreshFinish(0);
				}
			}
					.sendEmptyMessageDelayed(0, 5000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

			pageindex = pageindex + 1;
			getYueAll(pullToRefreshLayout);
		}

	}
	
}
