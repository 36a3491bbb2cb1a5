/*
 * Hosts three swipeable tabs, each backed by one cached fragment, in a ViewPager linked to a
 * PagerSlidingTabStrip. The header shows the avatar stored in preferences and a balance text that
 * changes only through setBalance. The withdraw button sends whatever text the balance view holds
 * to Activity_TiXian as "yue", and the recharge button opens Activity_ChongZhi. Resume and pause
 * are reported to MobclickAgent.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.CircleImageView;
import cn.beltavik.Tools.PagerSlidingTabStrip;
import cn.beltavik.fragment.Wode_balance_all;
import cn.beltavik.fragment.Wode_balance_shouru;
import cn.beltavik.fragment.Wode_balance_zhichu;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class Activity_Wode_balance extends FragmentActivity implements View.OnClickListener {

	private ImageView wode_balance_fanhui;
	TextView wode_balance_tixian;
	TextView wode_banlance_chongzhi;
	private DisplayMetrics dm;
	private PagerSlidingTabStrip tabss;
	private ViewPager pagerr;
	private Wode_balance_all quanbu;
	private Wode_balance_shouru shouru;
	private Wode_balance_zhichu zhichu;
	String balance;//用户余额
	TextView tv_balance;
	CircleImageView wode_balance_touxiang;
	BitmapUtils bt;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_balance);
		// Runs before the layout views are set up; any reflection failure is only printed.
		setOverflowShowingAlways();
		init();
		data();
		dm = getResources().getDisplayMetrics();

		pagerr = findViewById(R.id.pagerr);
		tabss = findViewById(R.id.tabss);
		// The pager gets its adapter first and is then linked to the tab strip.
		pagerr.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

		tabss.setViewPager(pagerr);

		// dm must be assigned before this call, because every size in setTabsValue is converted
		// with it.
		setTabsValue();
		String avatar = getSharedPreferences("accessToken", MODE_PRIVATE).getString("avatar", "");
		System.out.println("tx1:"+avatar);
		
		bt = new BitmapUtils(Activity_Wode_balance.this);
		
		if(TextUtils.isEmpty(avatar)){
			wode_balance_touxiang.setImageResource(R.drawable.img_touxiang2x);
		}else{
			bt.display(wode_balance_touxiang, avatar);
		}
		
		
	}


	public void init() {
		wode_balance_fanhui = findViewById(R.id.wode_balance_fanhui);
		wode_balance_tixian = findViewById(R.id.wode_balance_tixian);
		wode_banlance_chongzhi = findViewById(R.id.wode_banlance_chongzhi);
		tv_balance = findViewById(R.id.wode_balance_price);
		wode_balance_touxiang = findViewById(R.id.wode_balance_touxiang);
	}

	public void data() {

		wode_balance_fanhui.setOnClickListener(this);
		wode_balance_tixian.setOnClickListener(this);
		wode_banlance_chongzhi.setOnClickListener(this);
	}
	
	/**
	 * Only updates the displayed text; the withdraw click later reads this text back.
	 */
	public void setBalance(String money){
		tv_balance.setText(money);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.wode_balance_fanhui:
			finish();
			break;

		case R.id.wode_banlance_chongzhi:
			startActivity(new Intent(this, Activity_ChongZhi.class));
			break;

		case R.id.wode_balance_tixian:
			// The balance text is passed on unchanged, so before setBalance has run it holds
			// whatever the layout defines.
			String price = tv_balance.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("yue", price);
			intent.setClass(this, Activity_TiXian.class);
			startActivity(intent);

			break;
		}
	}

	private void setTabsValue() {
		tabss.setShouldExpand(true);
		tabss.setDividerColor(Color.TRANSPARENT);
		// A 0 dp underline hides it, the indicator is 2 dp, and text is 14 sp, each converted to
		// pixels with the screen metrics.
		tabss.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		tabss.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		tabss.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
		tabss.setIndicatorColor(Color.parseColor("#e61e19"));
		tabss.setSelectedTextColor(Color.parseColor("#e61e19"));
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The length of this array gives getCount (3), and each index is also the tab position
		 * used in getItem.
		 */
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
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;
			switch (position) {
			case 0:
				// Each fragment is created once and kept in a field, so later calls for the same
				// position return the same instance; a position outside 0–2 returns null.
				if (quanbu == null) {
					quanbu = new Wode_balance_all();
				}
				fragment = quanbu;
				break;

			case 1:
				if (shouru == null) {
					shouru = new Wode_balance_shouru();
				}
				fragment = shouru;
				break;
			case 2:
				if (zhichu == null) {
					zhichu = new Wode_balance_zhichu();
				}
				fragment = zhichu;
				break;
			}
			return fragment;
		}
	}

	/**
	 * 将溢出菜单设置为永远显示
	 */
	private void setOverflowShowingAlways() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Reflection sets sHasPermanentMenuKey to false on the ViewConfiguration, so the
			// framework treats the device as having no hardware menu key. If the field is missing
			// or not accessible, the exception is printed and nothing changes.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume and onPause both call super first and then report to MobclickAgent, which pairs
		// each resume with a pause for this activity.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
