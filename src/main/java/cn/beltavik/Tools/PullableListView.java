/*
 * Tells a pull-to-refresh container whether this list sits at its top or its end by checking the
 * first or last visible child against the list's bounds. The static helpers accept any
 * AbsListView, not only this class.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** A ListView that PullToRefreshLayout can pull: down at its top, up at its end. */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return canPullDown(this);
	}

	@Override
	public boolean canPullUp() {
		return canPullUp(this);
	}

	static boolean canPullDown(AbsListView list) {
		// An empty list, or one not yet laid out with children, counts as being at its top, so a
		// pull is allowed.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// Item 0 must be visible and its top not scrolled above the list; a first child at top -12
		// means 12 pixels are still hidden, so no pull down.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
	}

	static boolean canPullUp(AbsListView list) {
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// The last adapter item must be visible and its bottom within the measured height; a
		// bottom of 1010 in a 1000-pixel list leaves 10 pixels hidden, so no pull up.
		return list.getLastVisiblePosition() == list.getCount() - 1 && last.getBottom() <= list.getMeasuredHeight();
	}
}
