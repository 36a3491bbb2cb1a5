/*
 * Shows the user's coupons in four paged lists: all, discount, cash and expired. Two intent extras
 * are read into public fields before the pager is built. type defaults to 1 when absent. The
 * coupon list under "kaquan" stays null when it is not passed.
 */
package cn.beltavik.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.beltavik.R;
import cn.beltavik.Tools.PagerSlidingTabStrip;
import cn.beltavik.fragment.Wode_Kaquan_all;
import cn.beltavik.fragment.Wode_Kaquan_guoqi;
import cn.beltavik.fragment.Wode_Kaquan_xianjin;
import cn.beltavik.fragment.Wode_Kaquan_youhui;
import cn.beltavik.model.WoDe_KaQuan;

import java.util.List;

/** My coupons: type 1 browses the user's coupons, type 2 picks one of the usable list "kaquan" (result 3). */
public class Activity_Wode_Kaquan extends FragmentActivity {

	/**
	 * Public and assigned once in onCreate; nothing in this class reads them afterwards.
	 */
	public int type;
	public List<WoDe_KaQuan> list;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_kaquan);
		type = getIntent().getIntExtra("type", 1);
		// An extra that is not a list throws here. A list holding other items only fails when an
		// element is used as WoDe_KaQuan.
		list = (List<WoDe_KaQuan>) getIntent().getSerializableExtra("kaquan");

		ViewPager pagerr = findViewById(R.id.pagerr);
		pagerr.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		PagerSlidingTabStrip tabss = findViewById(R.id.tabss);
		tabss.setViewPager(pagerr);
		tabss.setShouldExpand(true);
		tabss.setDividerColor(Color.TRANSPARENT);
		tabss.setIndicatorColor(Color.parseColor("#e61e19"));
		tabss.setSelectedTextColor(Color.parseColor("#e61e19"));
	}

	class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "全部", "优惠券", "现金券", "已过期" };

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
			switch (position) {
			case 0:
				return new Wode_Kaquan_all();
			case 1:
				return new Wode_Kaquan_youhui();
			case 2:
				return new Wode_Kaquan_xianjin();
			// Position 3 and anything beyond fall to the expired list.
			default:
				return new Wode_Kaquan_guoqi();
			}
		}
	}
}
