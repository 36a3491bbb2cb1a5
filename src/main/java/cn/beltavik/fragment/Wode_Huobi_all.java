/*
 * Shows a paged list of asset detail records, grouped by day, in a pull-to-refresh list hosted by
 * Activity_Wode_Huobi. Each load takes two requests: getHuoBiAll posts the stored mobile number to
 * get an access token, then sendHuobiPost uses that token to fetch one page of records. Records
 * are merged into list by formatted day, flattened into header and item rows by initCategoryItems,
 * and handed to a new adapter. onResume restarts at page 1 and clears list, while load-more raises
 * pageindex and appends. The host also receives the hbchange and hbcount totals.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import cn.beltavik.activity.Activity_Wode_Huobi;
import cn.beltavik.adapter.Activity_Huobi_adapter;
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

public class Wode_Huobi_all extends Fragment {

	ListView activity_wode_huobi_listview;
	Context context;
	/**
	 * Day groups in first-seen order; their titles stay unique because a record whose day already
	 * exists joins that group. It is created in onCreateView, which runs before the onResume load.
	 */
	List<Huobi_Listview_Time> list;
	private PullToRefreshLayout ptrl;
	/**
	 * Page number sent with each detail request; reset to 1 in onResume and raised by one in
	 * onLoadMore.
	 */
	private int pageindex;
	private Activity_Wode_Huobi hb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The host must be an Activity_Wode_Huobi, or this cast throws ClassCastException.
		hb = (Activity_Wode_Huobi) getActivity();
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
		ptrl.setOnRefreshListener(new MyListener());
		return view;
	}

	/**
	 * 获取token
	 * 
	 * @param pullToRefreshLayout
	 */
	private void getHuoBiAll(final PullToRefreshLayout pullToRefreshLayout) {
		// A null pullToRefreshLayout means a fresh load that clears list. A non-null one means a
		// load-more, and that layout is told when the page finishes.
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"accessToken", getActivity().MODE_PRIVATE);
		String mobile = preferences.getString("mobile", "");
		// With no stored mobile number only a toast is shown: no request is sent and a pending
		// load-more layout is not finished.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> userMap = new HashMap<String, Object>();
			userMap.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken",
					userMap, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								// Any other code, or a JSONException, ends the chain without
								// notifying the layout.
								if (code == 0) {
									JSONObject data = jsonObject
											.getJSONObject("data");
									String access_token = data
											.getString("access_token");
									sendHuobiPost(access_token,
											pullToRefreshLayout);
								}
							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							// The fragment may already be detached when the callback arrives, so
							// getActivity() is checked before showing the toast.
							if (fail && getActivity() != null) {
								Toast.makeText(getActivity(),
										R.string.wuwangluo, Toast.LENGTH_SHORT)
										.show();
							}
							if (pullToRefreshLayout != null) {
								// A Handler made with the no-argument constructor binds to the
								// current thread's Looper. This failure path passes 1 to
								// loadmoreFinish; the success path in sendHuobiPost passes 0.
								new Handler() {
									@Override
									public void handleMessage(Message msg) {
										pullToRefreshLayout.loadmoreFinish(1);
									}
								}.sendEmptyMessage(0);
							}
						}
					});
		}
	}

	/**
	 * 返利币明细
	 * 
	 * @param access_token
	 */
	private void sendHuobiPost(String access_token,
			final PullToRefreshLayout pullToRefreshLayout) {
		// Requests page pageindex with 10 records per page. No usetype parameter is sent.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("pageindex", pageindex + "");
		map.put("pagesize", "10");
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/Asset/HbdetailRead", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {

						String json = new String(result);
						Log.i("HBDETAIL", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");

							if (code == 0) {
								// A load-more keeps the existing groups so the new page is
								// appended. A fresh load clears them first so page 1 replaces the
								// old data.
								if (pullToRefreshLayout != null) {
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
								JSONObject data = jsonObject
										.getJSONObject("data");
								String hbchange = data.getString("hbchange");
								String hbcount =data.getString("hbcount");

								// The totals are stored on the host and the count is shown through
								// setCount before the records are parsed.
								hb.hbchange =hbchange;
								hb.hbcount =hbcount;
								hb.setCount(hbcount);

								JSONArray jsonArray = data
										.getJSONArray("content");

								for (int index = 0; index < jsonArray.length(); index++) {
									JSONObject object = jsonArray
											.getJSONObject(index);

									Huobi_Listview_Time time = new Huobi_Listview_Time();
									// usetime is in seconds. Multiplying by 1000L gives the
									// milliseconds Date expects in long arithmetic, e.g. 86400
									// becomes 86400000.
									long usetime = object.getLong("usetime");

									// The formatted day string, in the device's default time zone,
									// is the grouping key.
									SimpleDateFormat sdr = new SimpleDateFormat(
											"yyyy.MM.dd");
									String times = sdr
											.format(new Date(usetime * 1000L));
									Log.i("rrrss", times);
									Huobi_Listview_Item item = new Huobi_Listview_Item();
									item.setDetails(object.getString("details"));
									item.setHbuse(object.getDouble("hbuse"));
									item.setHttype(object.getInt("httype"));
									item.setUsetype(object.getInt("usetype"));

									// Example: records whose days format as A, A, B give two
									// groups, A with 2 items and B with 1. A record on a later
									// page whose day is A joins the existing group A.
									boolean have = false;
									for (int s = 0; s < list.size(); s++) {
										Huobi_Listview_Time time1 = list.get(s);
										String title = time1.getTitle();
										if (title.equals(times)) {
											time1.getItems().add(item);
											have = true;
										}
									}

									if (!have) {
										ArrayList<Huobi_Listview_Item> it = new ArrayList<Huobi_Listview_Item>();
										it.add(item);
										time.setTitle(times);
										time.setItems(it);
										list.add(time);
									}
								}
								for (int s = 0; s < list.size(); s++) {
									Log.i("rrrss", list.get(s).toString());
								}
								// The whole list is re-flattened and a new adapter is set on every
								// successful page, so the view shows every page loaded so far.
								initView(list);

							} else if (code == 9) {
								// Code 9 restarts the token-then-detail chain with null, which
								// clears list; pageindex keeps its current value.
								getHuoBiAll(null);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail && getActivity() != null) {
							Toast.makeText(getActivity(), R.string.wuwangluo,
									Toast.LENGTH_SHORT).show();
						}
						if (pullToRefreshLayout != null) {
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									pullToRefreshLayout.loadmoreFinish(1);
								}
							}.sendEmptyMessage(0);
						}
					}

				});
	}

	/**
	 * categoryItems is rebuilt even when the fragment is detached; only the adapter step is
	 * skipped.
	 */
	private void initView(List<Huobi_Listview_Time> list2) {
		initCategoryItems(list2);
		if (getActivity() != null) {
			mAdapter = new Activity_Huobi_adapter(getActivity(), categoryItems);
			activity_wode_huobi_listview.setAdapter(mAdapter);
		}
	}

	private Activity_Huobi_adapter mAdapter;
	private List<CategoryEntity> categoryItems = new ArrayList<CategoryEntity>();

	/**
	 * For each group this adds one header entity (type 0, null item) followed by one type-1 entity
	 * per item, each carrying the group title. Example: groups A (2 items) and B (1 item) give
	 * five entries: A header, two A rows, B header, B row.
	 */
	private void initCategoryItems(List<Huobi_Listview_Time> simulateData) {
		categoryItems.clear();
		int n = simulateData.size();

		for (int i = 0; i < n; i++) {
			Huobi_Listview_Time CityAddress = simulateData.get(i);
			String currentTitle = CityAddress.getTitle();
			// The " " fallback gives the first group a header, since a formatted day never equals
			// " ". Later groups get a header whenever their title differs from the previous one.
			String previewTitle = (i - 1) >= 0 ? simulateData.get(i - 1)
					.getTitle() : " ";

			if (!currentTitle.equals(previewTitle)) {
				CategoryEntity firstItem = new CategoryEntity(null, 0,
						currentTitle);
				categoryItems.add(firstItem);
			}

			List<Huobi_Listview_Item> items = CityAddress.getItems();
			for (Huobi_Listview_Item addressItem : items) {
				CategoryEntity item = new CategoryEntity(addressItem, 1,
						currentTitle);
				categoryItems.add(item);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume drops the paging position and reloads page 1 with a null layout, so list is
		// cleared.
		pageindex = 1;
		getHuoBiAll(null);
		// Paired with onPageEnd in onPause under the same "MainScreen" name.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		/**
		 * Pull-down only ends the refresh indicator after 5000 ms through refreshFinish(0); it
		 * sends no request.
		 */
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 5000);
		}

		/**
		 * The page is raised before the request, whatever the request's outcome.
		 */
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			pageindex++;
			getHuoBiAll(pullToRefreshLayout);

		}

	}
}
