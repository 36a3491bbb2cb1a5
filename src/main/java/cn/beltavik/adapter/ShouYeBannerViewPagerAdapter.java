/*
 * Turns a list of ShouYeBanner into ViewPager pages, each a fresh ImageView filled by xUtils
 * BitmapUtils from the banner's image address. The pager is given a huge page count, and each
 * position is folded back onto the list by modulo here, so swiping keeps cycling through the same
 * banners. Tapping a page starts Activity_WebView with the banner's link under the extra "url".
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.model.ShouYeBanner;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Home-page banner pages, endless (the caller takes the position modulo the banner count); a banner
 * opens its link.
 */
public class ShouYeBannerViewPagerAdapter extends PagerAdapter {

	private List<ShouYeBanner> banners;
	private Context context;
	private BitmapUtils bitmapUtils;

	public ShouYeBannerViewPagerAdapter(List<ShouYeBanner> banners, Context context) {
		this.banners = banners;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		// Shown in place of any banner picture that fails to load.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.morendatu);
	}

	@Override
	public int getCount() {
		// An empty list reports 0, so the pager asks for no pages and the modulo below never runs
		// against a size of zero.
		return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Folds the pager position onto the list: with 3 banners, position 7 gives 7 % 3 = 1, the
		// second banner.
		final ShouYeBanner banner = banners.get(position % banners.size());
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		bitmapUtils.display(iv, banner.getImgurl());
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Activity_WebView.class);
				intent.putExtra("url", banner.getLinkurl());
				context.startActivity(intent);
			}
		});
		// The same view is added to the container and returned as the page key; isViewFromObject
		// matches it by identity and destroyItem removes it.
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
