/*
 * Shows the user's balance and a paged list of balance detail records (balancetype 3). The stored
 * mobile number is exchanged for an access token, which then posts for one page of ten details.
 * onResume resets pageindex to 1 and reloads with a null layout, which clears the shared list.
 * MyListener's load-more increments the page and passes its PullToRefreshLayout, so results are
 * appended and the layout is told when loading finishes. The "type" intent extra picks the title
 * and whether iv_shenqing shows, and the formatted balance is kept so the tixian button can pass
 * it to Activity_TiXian.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.CircleImageView;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.adapter.Activity_wodezhixiao_Adapter;
import cn.beltavik.model.Wode_Zhixiao_listview;

import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的直销
 */
public class Activity_Wode_Zhixiao extends BaseActivity implements
		View.OnClickListener {

	ListView activity_wode_zhixiao_listview;
	ImageView activity_wode_zhixiao_fanhui;
	ImageView activity_wode_zhixiao_tixian;
	LinearLayout phb_xn;
	LinearLayout wyyy_xn;
	TextView tv_title;

	List<Wode_Zhixiao_listview> list;
	Activity_wodezhixiao_Adapter adapter;
	/**
	 * Page number sent to the server; reset to 1 on each resume and incremented on each load-more.
	 */
	private int pageindex;//分页
	private PullToRefreshLayout ptrl;//下拉刷新
	/**
	 * Balance from the latest successful response, formatted by df; it stays null until then,
	 * which keeps the tixian click from opening the next screen.
	 */
	private String myBanlance;//余额
	/**
	 * "#0.##" keeps at most two decimals and drops trailing zeros: 12.5 shows as "12.5", 3.456 as
	 * "3.46" and 7.0 as "7".
	 */
	private DecimalFormat df;
	ImageView iv_shenqing;
	CircleImageView touxiang;
	TextView tv_yue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_zhixiao);
		// init must run before data, because data sets listeners on the views that init looks up.
		init();
		data();

		list = new ArrayList<Wode_Zhixiao_listview>();
		adapter = new Activity_wodezhixiao_Adapter(Activity_Wode_Zhixiao.this,
				list);
		activity_wode_zhixiao_listview.setAdapter(adapter);
		
		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());
		df = new DecimalFormat("#0.##");
		// The value is -1 when the extra is absent, and any value other than 1 or 2 leaves the
		// title and iv_shenqing as the layout defines them.
		int type = getIntent().getIntExtra("type", -1);
		if (type == 1) {
			tv_title.setText("我的直销");
			iv_shenqing.setVisibility(View.GONE);
		} else if (type == 2) {
			tv_title.setText("我的分销");
			iv_shenqing.setVisibility(View.VISIBLE);
		}
		
		String avatar = getSharedPreferences("accessToken", MODE_PRIVATE).getString("avatar", "");
		System.out.println("tx1:"+avatar);
		
		BitmapUtils bt = new BitmapUtils(Activity_Wode_Zhixiao.this);
		
		// An empty avatar URL falls back to a bundled drawable; otherwise BitmapUtils loads the
		// image from the stored URL.
		if(TextUtils.isEmpty(avatar)){
			touxiang.setImageResource(R.drawable.img_touxiang2x);
		}else{
			bt.display(touxiang, avatar);
		}

		

	}

	public void init() {
		activity_wode_zhixiao_listview = findViewById(R.id.activity_wode_zhixiao_listview);
		activity_wode_zhixiao_fanhui = findViewById(R.id.activity_wode_zhixiao_fanhui);
		activity_wode_zhixiao_tixian = findViewById(R.id.activity_wode_zhixiao_tixian);
		phb_xn = findViewById(R.id.phb_xn);
		wyyy_xn = findViewById(R.id.wyyy_xn);
		tv_title = findViewById(R.id.tv_title);
		iv_shenqing = findViewById(R.id.iv_shenqing);
		tv_yue = findViewById(R.id.activity_wode_zhixiao_price);
		touxiang = findViewById(R.id.activity_wode_zhixiao_touxiang);
	}

	public void data() {

		activity_wode_zhixiao_fanhui.setOnClickListener(this);
		activity_wode_zhixiao_tixian.setOnClickListener(this);
		phb_xn.setOnClickListener(this);
		wyyy_xn.setOnClickListener(this);
		iv_shenqing.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phb_xn:
			startActivity(new Intent(this, Activity_Paihangbang.class));
			break;
		case R.id.activity_wode_zhixiao_fanhui:
			onBackPressed();
			break;
		case R.id.activity_wode_zhixiao_tixian:
			// The withdrawal screen opens only after a balance has loaded, and it receives the
			// formatted string as the "yue" extra.
			if (!TextUtils.isEmpty(myBanlance)){
				Intent intent = new Intent(this, Activity_TiXian.class);
				intent.putExtra("yue", myBanlance);
				startActivity(intent);
			}
			break;
		case R.id.wyyy_xn:
			startActivity(new Intent(this, Activity_WoYaoYue.class));
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Reset to the first page so that the null-layout reload below replaces the list instead
		// of appending to it.
		pageindex=1;
		getYueAll(null);
	}

	private void getYueAll(final PullToRefreshLayout pullToRefreshLayout) {

		//获取用户手机
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(Activity_Wode_Zhixiao.this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> usernameMap = new HashMap<String, Object>();
			usernameMap.put("username", mobile);
			//获取access_token
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", usernameMap, new NetworkUtils.JsonCallBack() {

				//获取access_token
				@Override
				public void getData(byte[] data) {
					String json = new String(data);
					Log.i("zzz", json);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						//code == 0;有access_token
						if (code == 0) {
							JSONObject dataJson = jsonObject.getJSONObject("data");
							String access_token = dataJson.getString("access_token");
							//获取名下余额
							sendBalancePost(access_token,pullToRefreshLayout);
						}
					} catch (JSONException e) {
					}
				}

				//获取access_token失败
				@Override
				public void getDataFail(boolean statFail) {
					// The no-network toast is shown whatever statFail is, and a pending load-more
					// is finished with status 1.
					Toast.makeText(Activity_Wode_Zhixiao.this, R.string.wuwangluo, Toast.LENGTH_SHORT)
							.show();
					if (pullToRefreshLayout != null) {
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								pullToRefreshLayout
										.loadmoreFinish(1); // 1：加载失败
							}
						}.sendEmptyMessage(0);
					}
				}
			});
		}

	}

	//获取名下余额
	private void sendBalancePost(String access_token,
			final PullToRefreshLayout pullToRefreshLayout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("pageindex", pageindex + "");
		map.put("pagesize", "10");
		// balancetype is put as an Integer while the other values are strings; pagesize is fixed
		// at 10.
		map.put("balancetype", 3);
		Log.i("rrrss", "access_token");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/BalanceDetails", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] data) {
						String json = new String(data);
						Log.i("rrrss", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								
								// With a layout this is a load-more: its finish (status 0) is
								// posted before parsing and the page is appended. Without a layout
								// the list is cleared for a fresh reload.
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
								// The top-level money is read and shown on every page, so the
								// header balance also refreshes on a load-more.
								double money = jsonObject.getDouble("money");						
								myBanlance = df.format(money);
								tv_yue.setText(myBanlance);
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject itemJson = jsonArray
											.getJSONObject(i);
									Wode_Zhixiao_listview zx = new Wode_Zhixiao_listview();
									zx.setDingdane(itemJson
											.getString("Transactionmoney"));							
									double balancemoney = itemJson.getDouble("balancemoney");
									// balancemoney is turned into text by concatenation rather
									// than df, so 5.0 shows as "5.0".
									zx.setFanlie(balancemoney+"");//返利
									zx.setPhone(itemJson.getString("iphone"));
									// rmbtime is read as seconds, multiplied by 1000 into
									// milliseconds, and formatted as yyyy.MM.dd in the device's
									// default time zone.
									long rmbtime = itemJson.getLong("rmbtime");
									SimpleDateFormat sdr = new SimpleDateFormat(
											"yyyy.MM.dd");
									String times = sdr.format(
											new Date(rmbtime * 1000))
											.toString();
									zx.setTime(times);

									list.add(zx);

								}
								adapter.notifyDataSetChanged();

							} else {
								// A non-zero code shows the server's msg text as a toast.
								Toast.makeText(Activity_Wode_Zhixiao.this,
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// Parse errors are only printed; items added before the failure remain
							// in the list, but the adapter is not notified.
							e.printStackTrace();
						}

					}

					@Override
					public void getDataFail(boolean statFail) {
						Toast.makeText(Activity_Wode_Zhixiao.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						if (pullToRefreshLayout != null) {
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									pullToRefreshLayout
											.loadmoreFinish(1); // 1：加载失败
								}
							}.sendEmptyMessage(0);
						}

					}
				});
	}

	
	//下拉刷新加载
	class MyListener implements PullToRefreshLayout.OnRefreshListener{

		/**
		 * Pull-down refresh reloads nothing; it only ends the refresh animation after 5000 ms.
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

		// The page advances first, so the request with a layout appends the next page to the list.
		pageindex+=1;
		getYueAll(pullToRefreshLayout);
		}
	}

}
