/*
 * Shows the user's full points history as a list grouped by day, and pushes the point and gold
 * totals into the host activity. Each fetch first trades the stored mobile number for an access
 * token, then posts a paged detail request of type "0". The response is folded into per-day groups
 * in the shared list, flattened into header and item rows, and bound to a new adapter. onResume
 * resets to page 1 and reloads, while load-more increments pageindex and passes the layout along
 * so its load state can be closed.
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
import cn.beltavik.activity.Activity_Wode_Jifen;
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

public class Wode_JiFen_all extends Fragment {
	ListView activity_wode_huobi_listview;
	List<Huobi_Listview_Time> list;

	Context context;
	private PullToRefreshLayout ptrl;
	/**
	 * Page number sent to the server: onResume sets it to 1 and each load-more adds one.
	 */
	private int pageindex;
	private Activity_Wode_Jifen jf;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=getActivity();
		// The cast throws ClassCastException unless the fragment is attached to
		// Activity_Wode_Jifen; jf is later written from the response callback.
		jf = (Activity_Wode_Jifen)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_wode_huobi_listview, null);
		activity_wode_huobi_listview=view.findViewById(R.id.activity_wode_huobi_listview);
	
		// Day groups build up here across pages; a fresh empty list is made each time the view is
		// created.
		list = new ArrayList<Huobi_Listview_Time>();
		ptrl = view.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());
		return view;
	}
	/**
	 * pullToRefreshLayout is null for a first-page load and non-null for load-more; it is passed
	 * on unchanged so the response knows whether to clear or append.
	 */
	private void getJiFenAll(final PullToRefreshLayout pullToRefreshLayout) {
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String iphone = sharedPreferences.getString("mobile", "");
		// With no stored mobile number no request is sent; only a login prompt is shown.
		if(TextUtils.isEmpty(iphone)){
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		}else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", iphone);
			NetworkUtils.sendPostRequest("https://api.points.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] result) {
					String string = new String(result);
						try {
							JSONObject jsonObject=new JSONObject(string);
							int code = jsonObject.getInt("code");
							// Only code 0 moves on to the detail request; other codes and
							// malformed JSON end the chain with no feedback.
							if(code==0){
								String token = jsonObject.getJSONObject("data").getString("access_token");
								sendJiFenPost(token,pullToRefreshLayout);
							}
						} catch (JSONException e) {
						}
				}

				@Override
				public void getDataFail(boolean result) {
					if(result) {
                        if(getActivity()!=null) {
                            Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                        }
					}
					// On a load-more, the layout's load state is closed with 1, the value used on
					// both failure paths, while success passes 0.
					if(pullToRefreshLayout!=null) {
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
	private void sendJiFenPost(final String token, final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, String> map_data =new HashMap<String, String>();
		// pageindex goes out as text, with a fixed page size of 10.
		map_data.put("pageindex", pageindex+"");
		map_data.put("pagesize", "10");
		map.put("access_token", token);
		map.put("pagedata", map_data);
		// Type "0" selects this tab's records; the income tab sends "1".
		map.put("type", "0");
		NetworkUtils.sendPostRequest("https://api.points.example/Api/User/IntegralDetailed", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				String string = new String(result);
				Log.i("rrrsse",string);
				try {
					JSONObject jsonObject=new JSONObject(string);
					int code = jsonObject.getInt("code");

					if(code==0){
						// With a layout this is a further page, so rows are appended to the
						// existing groups; without one it is a fresh load, so the old groups are
						// dropped first.
						if(pullToRefreshLayout!=null) {
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									pullToRefreshLayout.loadmoreFinish(0);
		}
							}.sendEmptyMessage(0);
						}else{
							list.clear();
						}
						JSONObject data = jsonObject.getJSONObject("data");
						String gold = data.getString("gold");
						String newgold = data.getString("newgold");
						String newintegral = data.getString("newintegral");

						// The totals are copied into the host activity on every successful
						// response, whether first page or later.
						jf.gold=gold;
						jf.newgold=newgold;
						jf.setJf(newintegral);
						JSONArray jsonArray = data.getJSONArray("detaileddata");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							Huobi_Listview_Time h_L_T = new Huobi_Listview_Time();
							// time is in seconds and is scaled to milliseconds for Date, e.g.
							// 1600000000 becomes 1600000000000, then formatted as year.month.day
							// in the device's default time zone.
							long time = Long.parseLong(item.getString("time"));
							SimpleDateFormat sdr=new SimpleDateFormat("yyyy.MM.dd");
							String times = sdr.format(new Date(time*1000));
							Log.i("rrrss",times);
							Huobi_Listview_Item h_l_item=new Huobi_Listview_Item();
							h_l_item.setDetails(item.getString("guidelines"));
							h_l_item.setHbuse(Double.parseDouble(item.getString("number")));
							h_l_item.setUsetype(Integer.parseInt(item.getString("integraltype")));
							boolean flag=false;

							// The row is added to every group whose title matches this day; the
							// loop does not stop at the first match.
							for (int j = 0; j < list.size(); j++) {
								Huobi_Listview_Time existing = list.get(j);
								String title = existing.getTitle();
								if(title.equals(times)){
									existing.getItems().add(h_l_item);
									flag=true;
								}
							}
							// No group for this day yet, so a new one is appended; groups
							// therefore keep the order in which each day first appears.
							if(!flag){
								ArrayList<Huobi_Listview_Item> items=new ArrayList<Huobi_Listview_Item>();
								items.add(h_l_item);
								h_L_T.setTitle(times);
								h_L_T.setItems(items);
								list.add(h_L_T);
							}
						}
						for (int i = 0; i < list.size(); i++) {
							Log.i("rrrss",list.get(i).toString());
						}
						// The whole accumulated list is flattened again and a new adapter is set
						// on every response.
						initView(list);
					}else if(code==9){
						// Code 9 starts over with a new token and a null layout, so the response
						// is treated as a first-page load and the list is cleared rather than
						// appended to.
						getJiFenAll(null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void getDataFail(boolean result) {
				if(result) {
                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
				}
				if(pullToRefreshLayout!=null) {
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
	private void initView(List<Huobi_Listview_Time> list) {
		initCategoryItems(list);
		if(getActivity()!=null) {
			mAdapter = new Activity_Huobi_adapter(getActivity(), categoryItems);
			activity_wode_huobi_listview.setAdapter(mAdapter);
		}
	}

	private Activity_Huobi_adapter mAdapter;
	private List<CategoryEntity> categoryItems = new ArrayList<>();

	/**
	 * 初始化数据
	 */
	private void initCategoryItems(List<Huobi_Listview_Time> simulateData) {
		// A header row (type 0, no item) is added when a group's title differs from the previous
		// group's title, followed by one type-1 row per item; groups A with two items and B with
		// one give header A, item, item, header B, item. The first group is compared with " ".
		categoryItems.clear();
		for (int i = 0; i < simulateData.size(); i++) {
			Huobi_Listview_Time address = simulateData.get(i);
			String currentTitle = address.getTitle();
			String lastTitle;
			if ((i - 1) >= 0) {
				lastTitle = simulateData.get(i - 1).getTitle();
			} else {
				lastTitle = " ";
			}

			if (!currentTitle.equals(lastTitle)) {
				CategoryEntity firstItem = new CategoryEntity(null, 0, currentTitle);
				categoryItems.add(firstItem);
			}
			List<Huobi_Listview_Item> items = address.getItems();
			for (Huobi_Listview_Item addressItem : items) {
				CategoryEntity item = new CategoryEntity(addressItem, 1, currentTitle);
				categoryItems.add(item);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume restarts at page 1 with a null layout, which clears the old groups.
		pageindex=1;
		getJiFenAll(null);
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	/**
	 * Pull-down does not fetch anything; it only closes the refresh state after 5000 ms.
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener{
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
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			pageindex++;
			// The page is incremented before the request, and the layout is passed so the response
			// appends.
			getJiFenAll(pullToRefreshLayout);
		}
	}

}
