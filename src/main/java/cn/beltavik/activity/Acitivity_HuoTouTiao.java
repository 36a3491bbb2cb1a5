/*
 * Hosts five fragments in a ViewPager with a tab strip bound to it. The adapter's title array sets
 * both the number of pages and their labels, and getItem maps each position to its fragment in the
 * same order. The back button only finishes the activity.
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
import cn.beltavik.fragment.HuoTouTiao_Actiy;
import cn.beltavik.fragment.HuoTouTiao_Focus;
import cn.beltavik.fragment.HuoTouTiao_Info;
import cn.beltavik.fragment.HuoTouTiao_Other;
import cn.beltavik.fragment.HuoTouTiao_Red;

/** Headlines: one tab per plate (news, activities, red, focus, other). */
public class Acitivity_HuoTouTiao extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huo_tou_tiao);
		findViewById(R.id.Huotoutiao_fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager pagerr = findViewById(R.id.pagerr);
		PagerSlidingTabStrip tabss = findViewById(R.id.tabss);
		// The support fragment manager is passed so the adapter can add and keep the page
		// fragments.
		pagerr.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// The strip is bound after the pager has its adapter.
		tabss.setViewPager(pagerr);
		tabss.setShouldExpand(true);
		// The same red is used for the indicator and the selected tab's text.
		tabss.setIndicatorColor(Color.parseColor("#e61e19"));
		tabss.setSelectedTextColor(Color.parseColor("#e61e19"));
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The order here must match the switch in getItem. Because titles.length is also the page
		 * count, a new title with no matching case gets the default fragment.
		 */
		private final String[] titles = { "资讯", "活动", "红人", "聚焦", "其他" };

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

		/**
		 * FragmentPagerAdapter calls this only the first time a position is needed and keeps the
		 * fragment afterwards, so each call must return a new instance.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return new HuoTouTiao_Info();
			case 1:
				return new HuoTouTiao_Actiy();
			case 2:
				return new HuoTouTiao_Red();
			case 3:
				return new HuoTouTiao_Focus();
			// Position 4 lands here.
			default:
				return new HuoTouTiao_Other();
			}
		}
	}
}
