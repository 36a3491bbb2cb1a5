package cn.beltavik.Tools;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the pages of a VerticalViewPager. */
public abstract class VerticalPagerAdapter {

	/**
	 * The pager ignores positions outside 0 to count-1.
	 */
	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	/** Creates the page for position, adds its view to container and returns the page object. */
	public abstract Object instantiateItem(ViewGroup container, int position);

	/**
	 * The pager never removes child views itself, so this must remove the page's view.
	 */
	public abstract void destroyItem(ViewGroup container, int position, Object object);
}
