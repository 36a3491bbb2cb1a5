/*
 * Shows a grid of items for the logged-in user, loaded through two chained POST requests. The
 * stored mobile number is first exchanged for an access token, and that token then requests one
 * page of items with type "1". Each item is parsed into a GouWuChe and added to a list that the
 * grid adapter shares. A call with a null PullToRefreshLayout clears the list and reloads it. A
 * non-null layout, passed from MyListener's load-more, appends the next page and is told when
 * loading ends. The edit and cancel controls swap visibility and turn the adapter's delete mode on
 * or off.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.adapter.Wdsc_Gridview_adapter;
import cn.beltavik.model.GouWuChe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Wode_Shoucang extends BaseActivity implements View.OnClickListener {

	// Gridview
	private GridView gv;
	// 编辑
	private ImageView iv_del;
	Button btn_cancle;
	private ImageView wode_shoucang_fanhui;

	// 适配器 数据
	private Wdsc_Gridview_adapter adapter;
	/**
	 * Backing list handed to the adapter in onCreate; responses change it in place and then call
	 * notifyDataSetChanged, so it must not be swapped for a new list.
	 */
	private List<GouWuChe> gouWuChes;
	
	/**
	 * Page number sent as pageindex, starting at 1; only onLoadMore increments it.
	 */
	private int pageindex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_shoucang);
		// Gridview
		gv = findViewById(R.id.wode_shoucang_gidview);

		// 编辑
		iv_del = findViewById(R.id.fragment_shoucang_del);
		iv_del.setOnClickListener(this);
		// 取消
		btn_cancle = findViewById(R.id.fragment_shoucang_btn_cancle);
		btn_cancle.setOnClickListener(this);

		// 返回
		wode_shoucang_fanhui = findViewById(R.id.wode_shoucang_fanhui);
		wode_shoucang_fanhui.setOnClickListener(this);

		// 适配器 初始化
		gouWuChes = new ArrayList<GouWuChe>();
		adapter = new Wdsc_Gridview_adapter(this, gouWuChes);
		gv.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passing null marks a full reload: sendListPost clears the list first, and no refresh
		// layout is notified.
		getShouCangData(null);
	}

	private void getShouCangData(final PullToRefreshLayout pullToRefreshLayout) {
		// The "mobile" value in the "accessToken" preferences serves as the login check; when it
		// is empty only a toast is shown and no request is sent.
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(Activity_Wode_Shoucang.this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> usernameMap = new HashMap<String, Object>();
			usernameMap.put("username", mobile);
			// 获取access_token
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", usernameMap, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] data) {
					String json = new String(data);
					Log.i("zzz", json);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// A non-zero code or a JSON parse error is dropped silently, so the list
						// and any pending load-more stay as they were.
						if (code == 0) {
							JSONObject dataJson = jsonObject.getJSONObject("data");
							String access_token = dataJson.getString("access_token");
							sendListPost(access_token,pullToRefreshLayout);

						}
					} catch (JSONException e) {
					}
				}

				@Override
				public void getDataFail(boolean statFail) {
					if (statFail) {
						Toast.makeText(Activity_Wode_Shoucang.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
					// Only a load-more call carries a layout; it is told through a posted message
					// that loading failed (status 1).
					if(pullToRefreshLayout!=null){
					new Handler() {
					@Override
					public void handleMessage(Message msg) {
					pullToRefreshLayout.loadmoreFinish(1); // 1：加载失败
					}
					}.sendEmptyMessage(0);
					}
				}
			});
		}
	}

	private void sendListPost(String access_token, final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		Log.i("ddde", pageindex + "");
		
		// pageindex goes out as a string and pagesize is sent empty.
		map.put("pageindex", pageindex + "");
		map.put("pagesize", "");
		map.put("type", "1");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/GetMyShopcar", map, new NetworkUtils.JsonCallBack() {

			@Override
			public void getData(byte[] data) {
				String json = new String(data);
				Log.i("dddee", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code == 0) {
						// A null layout means a reload, so old items are cleared; with a layout
						// the new page is appended after the existing items.
						if (pullToRefreshLayout == null) gouWuChes.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							GouWuChe gc = new GouWuChe();
							// Every field is read strictly, so an item missing any key throws
							// JSONException and ends the loop; items added before it stay in the
							// list, but notifyDataSetChanged is skipped.
							gc.setCount(item.getInt("count"));
							gc.setPrice(item.getString("price"));
							gc.setProductcode(item.getString("productcode"));
							gc.setProductimg(item.getString("productimg"));
							gc.setProductname(item.getString("productname"));
							gc.setSkucode(item.getString("skucode"));

							gouWuChes.add(gc);

						}
						adapter.notifyDataSetChanged();
						if(pullToRefreshLayout!=null){
						new Handler() {
						@Override
						public void handleMessage(Message msg) {
						// Status 0 tells the layout the load-more succeeded.
						pullToRefreshLayout.loadmoreFinish(0);
						}
						}.sendEmptyMessage(0);
						}
						 
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void getDataFail(boolean statFail) {
				if (statFail) {
					Toast.makeText(Activity_Wode_Shoucang.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	
	// 点击监听
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 编辑
		case R.id.fragment_shoucang_del:
			Log.i("qqq", "onclick");
			// Entering edit mode turns on the adapter's delete controls and replaces the edit icon
			// with the cancel button; the cancel case below reverses both.
			adapter.setIsShowDelete(true);
			btn_cancle.setVisibility(View.VISIBLE);
			iv_del.setVisibility(View.GONE);
			break;

		// 取消
		case R.id.fragment_shoucang_btn_cancle:
			adapter.setIsShowDelete(false);
			iv_del.setVisibility(View.VISIBLE);
			btn_cancle.setVisibility(View.GONE);
			break;

		// 返回
		case R.id.wode_shoucang_fanhui:
			finish();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Pull-down refresh reloads nothing; it only ends the refresh animation after 5000 ms.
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
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

		// The page number advances before the request, so successive load-mores append pages 2, 3
		// and so on.
		pageindex+=1;
		getShouCangData(pullToRefreshLayout);
		}
	}

}
