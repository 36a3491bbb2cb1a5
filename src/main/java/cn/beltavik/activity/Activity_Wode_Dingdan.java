/*
 * Hosts the six order lists in a swipeable pager under a tab strip and can open straight on one
 * status. onCreate builds the pager and strip, then reads the intent: for each name in TABS, an
 * int extra equal to 1 selects the page one past that name's index, because page 0 is the
 * all-orders list. The back view just finishes the activity.
 */
package cn.beltavik.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.beltavik.R;
import cn.beltavik.Tools.PagerSlidingTabStrip;
import cn.beltavik.fragment.Wode_Dingdan_Daifahuo;
import cn.beltavik.fragment.Wode_Dingdan_Daifukuan;
import cn.beltavik.fragment.Wode_Dingdan_Daipingjia;
import cn.beltavik.fragment.Wode_Dingdan_Daishouhuo;
import cn.beltavik.fragment.Wode_Dingdan_SQSH;
import cn.beltavik.fragment.Wode_Dingdan_all;

/** My orders: all, to pay, to ship, to receive, to review, after-sales; an int extra named after a tab = 1 opens it. */
public class Activity_Wode_Dingdan extends FragmentActivity {
	/**
	 * The order matches pages 1 to 5 of the adapter, so keep it in step with titles and getItem.
	 */
	private static final String[] TABS = { "daifukuan", "daifahuo", "daishouhuo", "daipingjia", "shouhou" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_dingdan);
		ViewPager pagerr = findViewById(R.id.pagerr);
		PagerSlidingTabStrip tabss = findViewById(R.id.tabss);
		pagerr.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		tabss.setShouldExpand(true);
		tabss.setIndicatorColor(Color.parseColor("#e61e19"));
		tabss.setSelectedTextColor(Color.parseColor("#e61e19"));
		tabss.setViewPager(pagerr);
		// Each match moves the pager, so when several extras are 1 the last in TABS order wins. A
		// missing extra reads as 0 and is skipped. Example: daifahuo=1 gives i=1 and opens page 2.
		for (int i = 0; i < TABS.length; i++) {
			if (getIntent().getIntExtra(TABS[i], 0) == 1) {
				pagerr.setCurrentItem(i + 1);
			}
		}
		findViewById(R.id.wode_dingdan_fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "全部", "待付款", "待发货", "待收货", "待评价", "售后" };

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
			// Position 0, and anything outside 1 to 5, falls to the all-orders fragment.
			switch (position) {
			case 1:
				return new Wode_Dingdan_Daifukuan();
			case 2:
				return new Wode_Dingdan_Daifahuo();
			case 3:
				return new Wode_Dingdan_Daishouhuo();
			case 4:
				return new Wode_Dingdan_Daipingjia();
			case 5:
				return new Wode_Dingdan_SQSH();
			default:
				return new Wode_Dingdan_all();
			}
		}
	}
}
