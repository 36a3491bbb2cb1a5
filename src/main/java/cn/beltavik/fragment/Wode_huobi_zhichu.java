/*
 * Shows the signed-in user's expense records as a paged list grouped by day. onResume resets
 * pageindex to 1 and calls getHuoBiZhiChu, which exchanges the mobile number stored in the
 * "accessToken" preferences for an access token and passes it to sendHuobiPost. sendHuobiPost
 * requests the page, merges each returned row into the day group whose title matches its formatted
 * date, and rebuilds the adapter through initView. Load-more increments pageindex and runs the
 * same chain with the PullToRefreshLayout, whose presence makes rows append instead of replacing
 * list and whose failures roll pageindex back.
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

public class Wode_huobi_zhichu extends Fragment{
	/**
	 * Flattened rows handed to the adapter: one header entry per day group, followed by that
	 * group's item entries. initCategoryItems rebuilds it in place.
	 */
	private List<CategoryEntity> categoryItems = new ArrayList<CategoryEntity>();
	private Activity_Huobi_adapter mAdapter;
	ListView activity_wode_huobi_listview;
	Context context;
	/**
	 * Day groups accumulated across pages. It is cleared only on a first-page load (piRefresh
	 * null), so load-more pages add to it.
	 */
	List<Huobi_Listview_Time> list;
	private PullToRefreshLayout ptrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context=getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_wode_huobi_listview, null);

		activity_wode_huobi_listview = view.findViewById(R.id.activity_wode_huobi_listview);
		list = new ArrayList<Huobi_Listview_Time>();
		ptrl = view.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());

		return view;
	}
	//先获取 access_token，再请求货币支出明细
	private void getHuoBiZhiChu(final PullToRefreshLayout piRefresh) {
		
		// An empty or missing mobile means nobody is logged in. Only a toast is shown; no request
		// is sent and no load-more finish is posted.
		SharedPreferences pre=getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile=pre.getString("mobile", "");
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
						// Only code 0 continues the chain; any other code, or a JSON error, ends
						// it without feedback.
						if(code==0){
							JSONObject jsonobject=object.getJSONObject("data");
							String access_token=jsonobject.getString("access_token");
							sendHuobiPost(access_token,piRefresh);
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
						// Undoes the increment made by onLoadMore, so the next pull requests the
						// same page again.
						pageindex--;
						// The Handler is bound to the looper of the callback's thread and runs
						// loadmoreFinish(1) as a posted message.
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
	private void sendHuobiPost(String access_token,
			final PullToRefreshLayout piRefresh) {
		HashMap<String,Object> map=new HashMap<String, Object>();
		map.put("access_token", access_token);
		// pageindex is sent as a string, and each page holds 10 rows.
		map.put("pageindex", pageindex+"");
		map.put("pagesize", "10");
		map.put("usetype", 1);	
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Asset/HbdetailRead",map,  new NetworkUtils.JsonCallBack() {
	
			@Override
			public void getData(byte[] result) {
				final String jsonString=new String(result);
				Log.i("rrrss", jsonString);
				
				try {
					JSONObject object=new JSONObject(jsonString);
					int code=object.getInt("code");
					if(code==0){
						// A non-null piRefresh means load-more: its indicator is finished with 0
						// and the existing groups are kept. A null piRefresh means a first-page
						// load, so the groups start empty.
						if (piRefresh != null) {
							new Handler() {
								public void handleMessage(android.os.Message msg) {
									piRefresh.loadmoreFinish(0);
								};
							}.sendEmptyMessage(0);
						}else{
							list.clear();
						}
						JSONObject json=object.getJSONObject("data");
						JSONArray jsonArray=json.getJSONArray("content");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobject=jsonArray.getJSONObject(i);
							Huobi_Listview_Time regionInfo=new Huobi_Listview_Time();
							long usetime = jsonobject.getLong("usetime");
							SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
							// usetime is in seconds; multiplying by 1000L gives the milliseconds
							// Date expects (1500 s becomes 1,500,000 ms). SimpleDateFormat formats
							// in the device's default time zone.
							String  times = sdr.format(new Date(usetime * 1000L));
							Log.i("rrrss", times);
							Huobi_Listview_Item Address = new Huobi_Listview_Item();
							Address.setDetails(jsonobject.getString("details"));
							Address.setHbuse(jsonobject.getDouble("hbuse"));
							Address.setHttype(jsonobject.getInt("httype"));
							Address.setUsetype(jsonobject.getInt("usetype"));
							// Rows are grouped by exact title match. Every matching group receives
							// the item, and a new group is appended only when none matched. With
							// rows dated A, A, B, the list ends with group A holding two items and
							// group B holding one.
							boolean have=false;
							for (int j = 0; j <list.size(); j++) {
								Huobi_Listview_Time huobi_Listview_Time=list.get(j);
								String title=huobi_Listview_Time.getTitle();
								if(title.equals(times)){
									have=true;
									huobi_Listview_Time.getItems().add(Address);
								}
							}
							if(have==false){
								List<Huobi_Listview_Item> items=new ArrayList<Huobi_Listview_Item>();
								items.add(Address);
								regionInfo.setTitle(times);
								regionInfo.setItems(items);
								list.add(regionInfo);
							}
						}
						for (int i = 0; i < list.size(); i++) {
							Log.i("rrrss", list.get(i).toString());
						}
						
						// The adapter is rebuilt from the whole accumulated list, not only from
						// the new page.
						initView(list);
						
					}else if(code==9){
						getHuoBiZhiChu(piRefresh);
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
					// Rolls back the page advanced by onLoadMore, as the token failure path does.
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
	/**
	 * categoryItems is rebuilt even when the fragment is detached; only the adapter binding is
	 * skipped when getActivity is null.
	 */
	private void initView(List<Huobi_Listview_Time> list) {
		initCategoryItems(list);
		if(getActivity()!=null){
			mAdapter = new Activity_Huobi_adapter(getActivity(),categoryItems);
			activity_wode_huobi_listview.setAdapter(mAdapter);
		}
	}
	/**
	 * For each group, adds a header entity (type 0, no item) if its title differs from the
	 * previous group's title, then one type-1 entity per item. The first group is compared against
	 * " ", so it always gets a header. For example, groups A{x,y} and B{z} yield: header A, x, y,
	 * header B, z.
	 */
	private void initCategoryItems(List<Huobi_Listview_Time> simulateData) {
		categoryItems.clear();
		for (int i = 0; i < simulateData.size(); i++) {
			Huobi_Listview_Time address = simulateData.get(i);
			String currentTitle = address.getTitle();			
			String preTitle;
			if ((i - 1) >= 0)
				preTitle = simulateData.get(i - 1).getTitle();
			else
				preTitle = " ";
			if (!currentTitle.equals(preTitle)) {							
				CategoryEntity first = new CategoryEntity(null, 0, currentTitle);
				categoryItems.add(first);
			}
			List<Huobi_Listview_Item> addresses =address.getItems();
			for (Huobi_Listview_Item addressItem : addresses) {
				CategoryEntity second = new CategoryEntity(addressItem, 1, currentTitle);
				categoryItems.add(second);								
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from page 1 with no PullToRefreshLayout, which clears list before
		// refilling it.
		pageindex=1;
		getHuoBiZhiChu(null);
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	/**
	 * 1-based page number sent to the server. It is reset in onResume, raised by load-more, and
	 * lowered again when a load-more request fails at either step.
	 */
	private int pageindex;
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down only closes the indicator with result 0 after 5000 ms; no request is made
			// here.
			new Handler() {
				public void handleMessage(android.os.Message msg) {
					// 千万别忘了告诉控件刷新完毕了哦！
					pullToRefreshLayout.refreshFinish(0);
				};
			}.sendEmptyMessageDelayed(0, 5000L);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// The page is advanced before the request; both failure callbacks decrement it back.
			pageindex++;
			getHuoBiZhiChu(pullToRefreshLayout);
		}

	}

}
