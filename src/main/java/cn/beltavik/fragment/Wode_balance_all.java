/*
 * Lists balance records grouped by day under date headers, loads them page by page with pull-up,
 * and passes the reported balance to the host activity. onResume sets pageindex to 1 and loads
 * with a null layout, which marks a first-page load that clears earlier groups. Pull-up raises
 * pageindex and loads with the layout, which appends and then ends the load-more state. Each load
 * swaps the stored mobile number for an access token, then posts for one page of ten records.
 * Records are merged into list by formatted day, flattened into categoryItems as header and record
 * entries, and shown through a new adapter.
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
import cn.beltavik.activity.Activity_Wode_balance;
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

public class Wode_balance_all extends Fragment {
	Context context;
	private Activity_Wode_balance ac;
	ListView activity_wode_huobi_listview;
	private Activity_Banlance_adapter mAdapter;
	List<Huobi_Listview_Time> list;
	/**
	 * Flattened rows for the adapter, rebuilt from list on every load: header entries have type 0
	 * and record entries type 1.
	 */
	private List<CategoryEntity> categoryItems = new ArrayList<CategoryEntity>();
	private PullToRefreshLayout ptrl;
	/**
	 * The page number sent to the server. It is set to 1 on resume, raised before each pull-up
	 * load and lowered again if that load fails, so a failed page is requested again next time.
	 */
	private int pageindex;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The host must be Activity_Wode_balance, because each successful load calls its
		// setBalance.
		ac =(Activity_Wode_balance) context;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_wode_huobi_listview,
				null);
		activity_wode_huobi_listview = view
				.findViewById(R.id.activity_wode_huobi_listview);
		list = new ArrayList<Huobi_Listview_Time>();

		ptrl = view.findViewById(R.id.refresh_view);
		// Pull-down only closes the refresh after a delay; pull-up loads the next page.
		ptrl.setOnRefreshListener(new MyListener());
		return view;
	}

	// 余额所有记录
	private void getYueAll(final PullToRefreshLayout pullToRefreshLayout) {
		// pullToRefreshLayout is null for the first-page load from onResume and non-null for
		// pull-up loads; the rest of the chain uses that to choose between clearing and appending.
		String mobile = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();

		} else {
			// 1.获取accessToken
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			// Token step: only code 0 continues to sendBalancePost, carrying the same layout
			// argument.
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken",map, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] t) {

							String result = new String(t);
							try {
								JSONObject jsonObject=new JSONObject(result);
								int code=jsonObject.getInt("code");
								if(code==0){
									JSONObject data=jsonObject.getJSONObject("data");
									String accessToken=data.getString("access_token");
									sendBalancePost(accessToken,pullToRefreshLayout);
								}
							} catch (JSONException e) {
							}

						}

						@Override
						public void getDataFail(boolean fail) {
							if (fail && getActivity() != null) {
								Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
							// On a failed pull-up, the page counter is rolled back and load-more
							// ends with state 1 through a Handler on the calling thread's Looper;
							// a first-page load has no layout to finish.
							if(null!=pullToRefreshLayout){
							pageindex--;
							new Handler(){ 
								public void handleMessage(android.os.Message msg) {
									pullToRefreshLayout.loadmoreFinish(1); 
								}
							}.sendEmptyMessage(0)	;		
							}
						}

					});

		}

	}

	private void sendBalancePost(String accessToken,final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", accessToken);
		// pageindex is read here when the request is built, so the resume or pull-up handler must
		// already have set it.
		map.put("pageindex", pageindex+"");
		map.put("pagesize", "10");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/BalanceDetails", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] t) {

						String result = new String(t);
						Log.i("rrrss", result);
						try {
							JSONObject jsonObject=new JSONObject(result);
							int code=jsonObject.getInt("code");
							if(code==0){

								// On success, a pull-up ends load-more with state 0, while a
								// first-page load clears list so this page replaces the old
								// groups.
								if(null!=pullToRefreshLayout){
									new Handler(){ 
										public void handleMessage(android.os.Message msg) {
											pullToRefreshLayout.loadmoreFinish(0); 
										}
									}.sendEmptyMessage(0)	;		
								}else{
									list.clear();
								}
								
								// money is the current balance, passed on as text: 12.5 becomes
								// "12.5" and 10 becomes "10.0".
								double balance=jsonObject.getDouble("money");
								ac.setBalance(balance+"");
								JSONArray ja=jsonObject.getJSONArray("data");
								// arr is the same object as list, not a copy, so groups made here
								// go straight into list, and a pull-up page extends the groups
								// already shown.
								List<Huobi_Listview_Time> arr=list;
								for(int i=0;i<ja.length();i++){
									JSONObject item=ja.getJSONObject(i);
									Huobi_Listview_Time h=new Huobi_Listview_Time();
									long rmbTime=item.getLong("rmbtime");
									SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");   
									// rmbtime is in seconds; times 1000 gives the milliseconds
									// Date expects, and the day is formatted in the device's
									// default time zone.
									String times=sdr.format(new Date(rmbTime*1000));
									Log.i("rrrss", times);
									Huobi_Listview_Item hh=new Huobi_Listview_Item();
									hh.setDetails(item.getString("details"));
									hh.setHbuse(item.getDouble("balancemoney"));
									hh.setUsetype(item.getInt("balancetype"));
									
									boolean isJiaru=false;
				
									// A record joins the group whose title equals its day, and a
									// new group is appended only when none matches, so groups keep
									// first-seen order. Records on days A, A, B give group A with
									// two records and group B with one.
									for(int j=0;j<arr.size();j++){
										
										Huobi_Listview_Time hhhhh=arr.get(j);
										String titieg=hhhhh.getTitle();
										
										if(titieg.equals(times)){
											hhhhh.getItems().add(hh);
											isJiaru=true;
										}
									}
									if(!isJiaru){
										ArrayList<Huobi_Listview_Item> items=new ArrayList<Huobi_Listview_Item>();
										items.add(hh);
										h.setTitle(times);
										h.setItems(items);
										arr.add(h);
									}
									

								}
								for(int i=0;i<arr.size();i++){
									
									Log.i("rrrss", arr.get(i).toString());
								}
								
								
								// Rebuilds rows and adapter from the whole list, including groups
								// from earlier pages.
								initView(arr);
							}else if(code==9){
								// Code 9 restarts from the token step with the same layout, so the
								// same page is requested again.
								getYueAll(pullToRefreshLayout);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail && getActivity() != null) {
							Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
						// Same rollback as the token failure: the page counter goes back and
						// load-more ends with state 1.
						if(null!=pullToRefreshLayout){
							pageindex--;
							new Handler(){ 
								public void handleMessage(android.os.Message msg) {
									pullToRefreshLayout.loadmoreFinish(1); 
								}
							}.sendEmptyMessage(0)	;		
							}
					}

				});
	}

	/**
	 * A fresh adapter is set on every load, but only while attached, since getActivity() is null
	 * after detach.
	 */
	private void initView(List<Huobi_Listview_Time> list) {
		initCategoryItems(list);
		if(getActivity()!=null){
			mAdapter = new Activity_Banlance_adapter(getActivity(),categoryItems);
			activity_wode_huobi_listview.setAdapter(mAdapter);	
		}
		
	}

	private void initCategoryItems(List<Huobi_Listview_Time> simulateData) {
		
		// Cleared first so that each rebuild replaces the earlier rows instead of adding to them.
		categoryItems.clear();
		
		for (int i = 0; i < simulateData.size(); i++) {
			Huobi_Listview_Time address = simulateData.get(i);
			String currentTitle = address.getTitle();
			String lastTitle;
			
			if(i-1>=0){
				lastTitle=simulateData.get(i-1).getTitle();
			}else{
				// A single space never equals a yyyy.MM.dd title, so the first group always gets a
				// header.
				lastTitle= " ";
			}

			// entry type 0 is a date header, 1 is a record under it
			if (currentTitle.equals(lastTitle)) {
				
			} else {
				// Groups A with two records and B with one flatten to header A, two records,
				// header B and one record: five entries.
				CategoryEntity firstItem = new CategoryEntity(null,0, currentTitle);
				categoryItems.add(firstItem);
			}
			
			
			List<Huobi_Listview_Item> addressItems = address.getItems();
			
			for (Huobi_Listview_Item addressItem : addressItems) {
				// Record entries also carry their group's title.
				CategoryEntity entity = new CategoryEntity(addressItem,1, currentTitle);
				categoryItems.add(entity);
			}
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts from page 1 with a null layout, so the list is rebuilt, not extended.
		pageindex = 1;
		getYueAll(null);
		// Analytics page tracking under "MainScreen", started here and ended in onPause.
		MobclickAgent.onPageStart("MainScreen");

	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down reloads nothing: the refresh state is closed with code 0 after 5000 ms,
			// whatever the data.
			new Handler(){ 
				public void handleMessage(android.os.Message msg) {
					pullToRefreshLayout.refreshFinish(0); 
				}
			}.sendEmptyMessageDelayed(0, 5000)	;	
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// The page advances before the request, so sendBalancePost asks for the next page;
				// the failure handlers undo this.
				pageindex++;
				getYueAll(pullToRefreshLayout) ;

		}

	}
}
