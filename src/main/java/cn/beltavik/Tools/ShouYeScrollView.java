/*
 * Hands every scroll offset change to one optional listener, together with the view and its old
 * offsets; with no listener set, scrolling works as usual.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener every scroll position change. */
public class ShouYeScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(ShouYeScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener;

	public ShouYeScrollView(Context context) {
		super(context);
	}

	public ShouYeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShouYeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		// Replaces any earlier listener; passing null turns reporting off.
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass update happens before the listener is told, so the listener sees a
		// finished scroll step.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
