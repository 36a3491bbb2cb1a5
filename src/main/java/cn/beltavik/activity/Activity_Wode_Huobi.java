/*
 * Shows the user's coin count with an avatar and three paged record lists, and links to the points
 * exchange and the rules screen. The figures reach the screen from outside: hbchange and hbcount
 * are public fields, and the count label is written through setCount. The exchange button only
 * acts once hbcount is set. The avatar URL comes from the accessToken preferences, with a bundled
 * image when it is empty.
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
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.CircleImageView;
import cn.beltavik.Tools.PagerSlidingTabStrip;
import cn.beltavik.fragment.Wode_Huobi_all;
import cn.beltavik.fragment.Wode_Huobi_shouru;
import cn.beltavik.fragment.Wode_huobi_zhichu;

import com.lidroid.xutils.BitmapUtils;

/** My coins: the coin count, the All / Income / Spending tabs, exchange and rules. */
public class Activity_Wode_Huobi extends FragmentActivity implements View.OnClickListener {

	/** Coins per exchanged point and the coin count, set by Wode_Huobi_all from the backend. */
	public String hbchange;
	public String hbcount;
	private TextView wode_huobi_geshu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_huo_bi);
		wode_huobi_geshu = findViewById(R.id.wode_huobi_geshu);
		findViewById(R.id.wode_huobi_fanhui).setOnClickListener(this);
		findViewById(R.id.wode_huobi_huanjifen).setOnClickListener(this);
		findViewById(R.id.wode_huobi_guize).setOnClickListener(this);

		ViewPager pagerr = findViewById(R.id.pagerr);
		pagerr.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		PagerSlidingTabStrip tabss = findViewById(R.id.tabss);
		tabss.setViewPager(pagerr);
		tabss.setShouldExpand(true);
		tabss.setDividerColor(Color.TRANSPARENT);
		// Converts 2 dp to pixels for this screen, e.g. 6 px at a density of 3.0.
		tabss.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics()));
		tabss.setIndicatorColor(Color.parseColor("#e61e19"));
		tabss.setSelectedTextColor(Color.parseColor("#e61e19"));

		CircleImageView touxiang = findViewById(R.id.wode_huobi_touxiang);
		// Read only on create, so a changed avatar shows after the screen is reopened.
		String avatar = getSharedPreferences("accessToken", MODE_PRIVATE).getString("avatar", "");
		if (TextUtils.isEmpty(avatar)) {
			touxiang.setImageResource(R.drawable.img_touxiang2x);
		} else {
			new BitmapUtils(this).display(touxiang, avatar);
		}
	}

	/**
	 * Sets the label to the text as given, without formatting.
	 */
	public void setCount(String count) {
		wode_huobi_geshu.setText(count);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wode_huobi_fanhui:
			finish();
			break;
		case R.id.wode_huobi_huanjifen:
			// A null hbcount means the figures have not arrived yet, so the tap does nothing.
			// hbchange is forwarded without a check of its own.
			if (hbcount != null) {
				Intent intent = new Intent(this, Activity_ExchangedJiFen.class);
				intent.putExtra("hbchange", hbchange);
				intent.putExtra("hbcount", hbcount);
				startActivity(intent);
			}
			break;
		case R.id.wode_huobi_guize:
			startActivity(new Intent(this, Activity_Qiandao_Guize.class));
			break;
		}
	}

	class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "全部", "收入", "支出" };

		MyPagerAdapter(FragmentManager fm) {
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
			if (position == 0) {
				return new Wode_Huobi_all();
			}
			// Position 1 is income; 2 and any other value fall to spending.
			return position == 1 ? new Wode_Huobi_shouru() : new Wode_huobi_zhichu();
		}
	}
}
