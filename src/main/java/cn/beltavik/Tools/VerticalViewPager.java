/*
 * Keeps at most one page alive at a time. setAdapter tears down the current page and creates page
 * 0. setCurrentItem destroys the shown page before asking the adapter for the new one, then finds
 * the new page's view among the children and slides it in. Adding views to the container is left
 * to the adapter's instantiateItem.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/** Shows one page of a VerticalPagerAdapter at a time; a new current page slides in from below. */
public class VerticalViewPager extends FrameLayout {

	private VerticalPagerAdapter adapter;
	private int currentItem;
	private Object currentPage;

	public VerticalViewPager(Context context) {
		super(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(VerticalPagerAdapter adapter) {
		// The old adapter destroys its own page before it is replaced.
		if (this.adapter != null && currentPage != null) {
			this.adapter.destroyItem(this, currentItem, currentPage);
			currentPage = null;
		}
		this.adapter = adapter;
		currentItem = 0;
		// With zero pages, currentPage stays null and currentItem stays 0.
		if (adapter.getCount() > 0) {
			currentPage = adapter.instantiateItem(this, 0);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		// Calls before setAdapter, out-of-range positions and the current position are ignored.
		if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
			return;
		}
		if (currentPage != null) {
			adapter.destroyItem(this, currentItem, currentPage);
		}
		// Direction is read before currentItem is overwritten: going from 2 to 3 enters from one
		// view height below (1), and going from 3 to 2 enters from above (-1).
		boolean forward = item > currentItem;
		currentItem = item;
		currentPage = adapter.instantiateItem(this, item);
		for (int i = 0; i < getChildCount(); i++) {
			// Only the child that belongs to the new page object is animated.
			if (adapter.isViewFromObject(getChildAt(i), currentPage)) {
				Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, forward ? 1 : -1, Animation.RELATIVE_TO_SELF, 0);
				in.setDuration(300);
				getChildAt(i).startAnimation(in);
			}
		}
	}
}
