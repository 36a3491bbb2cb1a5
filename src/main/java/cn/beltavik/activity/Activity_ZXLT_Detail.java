/*
 * Shows one forum board: a header image, title and text taken from the ZXLT_ShouYe passed in the
 * intent, and below it a paged list of posts. Each list load first exchanges the mobile number
 * saved in the "accessToken" preferences for an access token. It then posts the page number, a
 * page size of 10, the filter letter and the board code to the invitation list endpoint, and turns
 * the returned rows into ZaiXianLunTan items. The tab clicks, onResume and the pull-to-refresh
 * listener all share the pageindex and type fields, and a null layout argument marks a fresh
 * first-page load while a non-null one marks load-more.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.DelayNetworkUtils;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.adapter.ZaiXianLunTan_Bk_Adapter;
import cn.beltavik.model.ZXLT_ShouYe;
import cn.beltavik.model.ZaiXianLunTan;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线论坛
 * 
 */
public class Activity_ZXLT_Detail extends BaseActivity implements
		View.OnClickListener {
	// 返回
	ImageView zxlt_detail_fanhui;
	// 详情
	ListView zxlt_detail_listview;
	private TextView tv_all, tv_hot, tv_jinghua;
	ImageView iv_fatie;
	// 列表
	List<ZaiXianLunTan> list;
	// 适配器
	ZaiXianLunTan_Bk_Adapter adapter;
	// 用于接收首页跳转传过来的参数
	private String platecode;
	// 加载图片的类
	private BitmapUtils bitmapUtils;
	// 首页，上面的图片，标题，内容
	ImageView zxly_sy_img;
	private TextView zxly_sy_title;
	private TextView zxly_sy_neirong;
	// 刷新，加载更多，当前显示的第几页,全部Q,精华J,热门H,
	private String type = "Q";
	private PullToRefreshLayout ptrl;
	/**
	 * Page number sent to the server: reset to 1 for every fresh load, raised by one on load-more
	 * and lowered again when that load fails, so the next pull asks for the same page.
	 */
	private int pageindex;
	Context context;

	/**
	 * init must run before data, because data attaches listeners to the views that init looks up;
	 * the list and adapter are built here, before onResume fires the first request that fills
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxlt_detail);
		init();
		data();
		list = new ArrayList<ZaiXianLunTan>();
		adapter = new ZaiXianLunTan_Bk_Adapter(this, list);
		zxlt_detail_listview.setAdapter(adapter);
		// 加载图片的类
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
		// 刷新控件
		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());
		// 用序列化接收传过来的值
		ZXLT_ShouYe zxlt_ShouYe = (ZXLT_ShouYe) getIntent().getSerializableExtra("type");
		// Without the extra, platecode stays null and the header views keep what the layout gives
		// them.
		if (zxlt_ShouYe != null) {
			// 用于接收首页跳转传过来的参数
			platecode = zxlt_ShouYe.getPlatecode();
			// 取出首页上面图片，内容，标题
			String img = zxlt_ShouYe.getImg();
			String title = zxlt_ShouYe.getTitle();
			String neirong = zxlt_ShouYe.getNeirong();
			// 用到图片
			bitmapUtils.display(zxly_sy_img, img);
			// 为标题赋值
			zxly_sy_title.setText(title);
			// 为内容赋值
			zxly_sy_neirong.setText(neirong);
		}

	}

	public void init() {
		// ListView控件
		zxlt_detail_listview = findViewById(R.id.zxlt_detail_listview);
		// 返回
		zxlt_detail_fanhui = findViewById(R.id.zxlt_detail_fanhui);
		// 首页上面控件
		// 图片
		zxly_sy_img = findViewById(R.id.zxly_sy_img);
		// 标题
		zxly_sy_title = findViewById(R.id.zxly_sy_title);
		// 内容
		zxly_sy_neirong = findViewById(R.id.zxly_sy_neirong);
		// 全部，精华，热门
		tv_all = findViewById(R.id.tv_all);
		tv_hot = findViewById(R.id.tv_hot);
		tv_jinghua = findViewById(R.id.tv_jinghua);
		// 发帖
		iv_fatie = findViewById(R.id.iv_fatie);
	}

	public void data() {
		// 返回
		zxlt_detail_fanhui.setOnClickListener(this);
		// 全部
		tv_all.setOnClickListener(this);
		tv_hot.setOnClickListener(this);
		tv_jinghua.setOnClickListener(this);
		// 发帖
		iv_fatie.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to this screen restarts at page 1 with a null layout, so the list is
		// cleared and reloaded with the current filter.
		pageindex = 1;
		getInvitationList(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.zxlt_detail_fanhui:
			finish();
			break;
		// 全部
		case R.id.tv_all:
			// Switching the filter resets to page 1 and passes null, so the old rows are replaced
			// rather than appended.
			type = "Q";
			pageindex = 1;
			getInvitationList(null);
			break;
		// 热门
		case R.id.tv_hot:
			type = "H";
			pageindex = 1;
			getInvitationList(null);
			break;
		// 精华
		case R.id.tv_jinghua:
			type = "J";
			pageindex = 1;
			getInvitationList(null);
			break;
		// 发帖
		case R.id.iv_fatie:
			Intent intent = new Intent(Activity_ZXLT_Detail.this,
					Activity_WebView.class);
			// The post-composing page opens in a web view with the board code as its typecode
			// query value.
			intent.putExtra("url",
					"https://h5.mallapp.example/mobile/forum/forumsend?typecode="
							+ platecode);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * 获取密钥
	 */
	private void getInvitationList(
			final PullToRefreshLayout pullToRefreshLayout) {

		// 获取手机上的mobile
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		// An empty string comes back when no mobile number is stored; that case skips the token
		// step and requests the list with an empty token.
		String mobile = sp.getString("mobile", "");

		if (TextUtils.isEmpty(mobile)) {
			// 有些接口不需要密钥
			sendPost("", pullToRefreshLayout);
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);

			NetworkUtils.sendPostRequest("https://api.mallapp.example/Api/AccessToken/GetToken",
					map, new NetworkUtils.JsonCallBack() {

				@Override
				public void getData(byte[] result) {
					String json = new String(result);
					Log.i("ccc", json);
					// 第一步获取密钥
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// When code is not 0 or the JSON can't be parsed, no list request is sent
						// and the list stays as it was.
						if (code == 0) {
							JSONObject data = jsonObject
									.getJSONObject("data");
							String access_token = data
									.getString("access_token");
							sendPost(access_token, pullToRefreshLayout);
						}
					} catch (JSONException e) {
					}
				}

				@Override
				public void getDataFail(boolean isFail) {
					Toast.makeText(Activity_ZXLT_Detail.this,
							R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					// Only a load-more call has a layout to finish; undoing the increment keeps
					// pageindex on the last page that loaded.
					if (pullToRefreshLayout != null) {
						pageindex--;
						// A Handler built without a Looper argument binds to the calling thread's
						// Looper, so loadmoreFinish(1) runs later from that thread's message
						// queue.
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
	 * 为Listview赋值
	 * 
	 * @param access_token
	 * @param pullToRefreshLayout 
	 */
	private void sendPost(String access_token, final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Paging example: after two load-mores pageindex is 3, so the server is asked for the
		// third page of 10.
		map.put("pageindex", pageindex + "");
		map.put("pagesize", "10");
		map.put("access_token", access_token);
		map.put("screen", type);
		map.put("type", platecode);
		DelayNetworkUtils.sendPostRequest(
				"https://api.mallapp.example/Api/Communication/InvitationList", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("wwwss", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								// With a layout, new rows are appended to the existing ones; with
								// null, the list is cleared first so a fresh load replaces it.
								if(pullToRefreshLayout != null){
									new Handler() {

										@Override
										public void handleMessage(Message msg) {
											pullToRefreshLayout.loadmoreFinish(0);
										}

									}.sendEmptyMessage(0);
								}else{
									list.clear();
								}
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								// Each row needs invitationdata and userdata objects and all six
								// string keys; a missing one throws JSONException, which ends the
								// loop before the adapter is notified of rows already added.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									JSONObject invitation = item
											.getJSONObject("invitationdata");
									ZaiXianLunTan zaiXianLunTan = new ZaiXianLunTan();
									zaiXianLunTan
											.setIsessence(invitation
													.getString("isessence"));
									zaiXianLunTan
											.setTitle(invitation
													.getString("title"));

									zaiXianLunTan.setPublishtime(invitation
											.getString("publishtime"));
									zaiXianLunTan.setReadcount(invitation
											.getString("readcount"));
									zaiXianLunTan.setPostedcode(invitation
											.getString("postedcode"));
									JSONObject userdata = item
											.getJSONObject("userdata");
									zaiXianLunTan.setUsername(userdata
											.getString("username"));

									list.add(zaiXianLunTan);
								}
								adapter.notifyDataSetChanged();
							} else if (pullToRefreshLayout != null) {
								pageindex--;
								new Handler() {

									@Override
									public void handleMessage(Message msg) {
										pullToRefreshLayout.loadmoreFinish(1);
									}

								}.sendEmptyMessage(0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean isFail) {
						Toast.makeText(Activity_ZXLT_Detail.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						if (pullToRefreshLayout != null) {
							pageindex--;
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

	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		/**
		 * Pull-down refresh fetches nothing; it only calls refreshFinish(0) 5000 ms later.
		 */
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout
							.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 5000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			pageindex++;
			getInvitationList(pullToRefreshLayout);
		}

	}
}
