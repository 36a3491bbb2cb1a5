/*
 * Shows an account screen with the stored avatar, a balance figure and a three-tab pager titled
 * all, income and expense, each tab backed by its own fragment. On every resume the balance is
 * reloaded in two requests: the mobile number from the "accessToken" preferences is exchanged for
 * an access token, which is then posted to the charge endpoint whose withdraw value fills
 * zsd_price. Back, recharge and camera clicks finish the screen or open other activities.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.CircleImageView;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PagerSlidingTabStrip;
import cn.beltavik.fragment.ZhanShi_all;
import cn.beltavik.fragment.ZhanShi_shouru;
import cn.beltavik.fragment.ZhanShi_zhichu;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示店
 * 
 */
public class Activity_ZhanShiDian extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager pagerr;
	private PagerSlidingTabStrip tabss;
	private DisplayMetrics dm;
	// 返回
	ImageView zsd_fanhui;
	// 充值,相机
	ImageView zsd_huafei, zsd_xj;
	// 头像，钻石数目
	CircleImageView zsd_touxiang;
	TextView zsd_price;
	// 全部
	private ZhanShi_all quanbu;
	// 收入
	private ZhanShi_shouru shouru;
	// 支出
	private ZhanShi_zhichu zhichu;
	// 加载图片的类
	BitmapUtils bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhan_shi_dian);
		// init must run before data, since data sets listeners on the views that init finds.
		init();
		data();

		// dm is read before setTabsValue, which needs it to convert dp and sp sizes to pixels.
		dm = getResources().getDisplayMetrics();
		pagerr = findViewById(R.id.pagerr);
		tabss = findViewById(R.id.tabss);
		pagerr.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		tabss.setViewPager(pagerr);
		setTabsValue();

		SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
		 String avatar = sp.getString("avatar", "");
		 bt = new BitmapUtils(this);
		// A stored avatar value is loaded with BitmapUtils; an empty value shows the bundled
		// default image instead.
		if(TextUtils.isEmpty(avatar)){
			zsd_touxiang.setImageResource(R.drawable.img_touxiang2x);
		}else{
			bt.display(zsd_touxiang, avatar);
		}
	}

	public void init() {
		zsd_fanhui = findViewById(R.id.zsd_fanhui);
		zsd_huafei = findViewById(R.id.zsd_huafei);
		zsd_xj = findViewById(R.id.zsd_xj);
		zsd_touxiang = findViewById(R.id.zsd_touxiang);
		zsd_price = findViewById(R.id.zsd_price);
	}

	/**
	 * Avatar and balance clicks reach onClick, but its switch has no case for them, so they do
	 * nothing.
	 */
	public void data() {
		// 返回
		zsd_fanhui.setOnClickListener(this);
		// 充值
		zsd_huafei.setOnClickListener(this);
		// 相机
		zsd_xj.setOnClickListener(this);
		// 头像
		zsd_touxiang.setOnClickListener(this);
		// 钻石数目
		zsd_price.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.zsd_fanhui:
			finish();
			break;
		// 充值
		case R.id.zsd_huafei:
			startActivity(new Intent(Activity_ZhanShiDian.this,
					Activity_HuaFei.class));
			break;
		// 相机
		case R.id.zsd_xj:
			startActivity(new Intent(Activity_ZhanShiDian.this,
					Activity_AddPhoto.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Sizes are given in dp or sp, converted with dm, then cast to int, which drops any fraction:
	 * at a density of 2.0 the 2 dp indicator becomes 4 px, and the 0 dp underline is always 0 px.
	 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		tabss.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		tabss.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		tabss.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// 设置Tab Indicator的高度
		tabss.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的大小
		tabss.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		// 设置Tab Indicator的颜色
		tabss.setIndicatorColor(Color.parseColor("#e61e19"));
		// 设置选中Tab文字的颜色
		tabss.setSelectedTextColor(Color.parseColor("#e61e19"));
	}

	private void setOverflowShowingAlways() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume here and onPause below must stay paired so the analytics library
		// sees where each visit to this screen starts and ends.
		MobclickAgent.onResume(this);
		// The balance is fetched again on each resume, so it is refreshed whenever the user comes
		// back from another screen.
		zhanshibalance();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * pagerslidingtab选项卡
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] titles = { "全部", "收入", "支出" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			// The title array length fixes the page count at 3, so getItem only ever sees
			// positions 0 to 2 and its default branch returning null is not reached.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Each fragment is created on first request and kept in an activity field, so later
			// calls for the same position return that same instance.
			Fragment fragment = null;
			switch (position) {
			case 0:
				if (quanbu == null) {
					quanbu = new ZhanShi_all();
				}
				fragment = quanbu;
				break;
			case 1:
				if (shouru == null) {
					shouru = new ZhanShi_shouru();
				}
				fragment = shouru;
				break;
			case 2:
				if (zhichu == null) {
					zhichu = new ZhanShi_zhichu();
				}
				fragment = zhichu;
				break;
			default:
				break;
			}
			return fragment;
		}
	}
	
	/**
	 * 展示店钻石数目
	 */

	String balance;
	public void zhanshibalance() {
		// 获取手机上的mobile
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");

		// Without a stored mobile number no request is made; a login prompt is shown and zsd_price
		// keeps its current text.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(Activity_ZhanShiDian.this, "请登录", Toast.LENGTH_SHORT)
					.show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);

			NetworkUtils.sendPostRequest("https://api.mallapp.example/Api/AccessToken/GetToken",
					map, new NetworkUtils.JsonCallBack() {

				@Override
				public void getData(byte[] result) {
					String json = new String(result);
					Log.i("zzz", json);
					// 第一步获取密钥
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// A non-zero code or unparsable JSON ends the chain silently, with no
						// balance request and no message.
						if (code == 0) {
							JSONObject data = jsonObject
									.getJSONObject("data");
							String access_token = data
									.getString("access_token");
							sendChargePost(access_token);
						}
					} catch (JSONException e) {
					}
				}

				@Override
				public void getDataFail(boolean isFail) {
					// The network-failure toast appears only when the callback passes true.
					if (isFail) {
						Toast.makeText(Activity_ZhanShiDian.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
	}

	/**
	 * 获取数字
	 * @param access_token
	 */
	public void sendChargePost(String access_token) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		// 用户令牌
		map.put("access_token", access_token);
		NetworkUtils.sendPostRequest("https://api.mallapp.example/Api/PresentApplication/Getcharge",
				map, new NetworkUtils.JsonCallBack() {

			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("dddee", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code == 0) {

						JSONObject data = jsonObject
								.getJSONObject("data");
						String withdraw = data.getString("withdraw");
						// An empty withdraw string is shown as "0"; a missing withdraw key instead
						// throws JSONException, which is only printed and leaves the old text.
						if (!TextUtils.isEmpty(withdraw)) {
							zsd_price.setText(withdraw);
						} else {
							zsd_price.setText("0");
						}

					} else {
						// Any non-zero code shows the server's msg text; if msg is absent, the
						// exception is printed and nothing is shown.
						String msg = jsonObject.getString("msg");
						Toast.makeText(Activity_ZhanShiDian.this, msg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void getDataFail(boolean isFail) {
				if (isFail) {
					Toast.makeText(Activity_ZhanShiDian.this,
							R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
}
