/*
 * Tracks a drag as two offsets, pullDownY (zero or more) and pullUpY (zero or less), which
 * dispatchTouchEvent updates and onLayout adds together to slide header, content and footer as one
 * column. The state field moves from INIT through a RELEASE_TO_ state to REFRESHING or LOADING,
 * then to DONE through the finish calls, and back to INIT a second later. changeState keeps the
 * header and footer texts in step with it, and in the three busy states, moves leave the offsets
 * alone.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beltavik.R;

/**
 * Holds three children in this order: a refresh header, a content view implementing {@link Pullable}
 * and a load-more footer. Dragging the content down past the header's height and releasing calls
 * onRefresh; dragging it up past the footer's height calls onLoadMore. The caller then ends the
 * state with refreshFinish / loadmoreFinish (0 succeeded, anything else failed).
 */
public class PullToRefreshLayout extends RelativeLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	private int state = INIT;
	private OnRefreshListener listener;
	private float pullDownY;
	private float pullUpY;
	private float lastY;
	private final Handler handler = new Handler();

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Shows the header in its refreshing state and calls onRefresh, as releasing a long enough pull does. */
	public void autoRefresh() {
		pullUpY = 0;
		// An offset equal to the header's height brings the whole header into view; before the
		// first measure this is 0.
		pullDownY = getChildAt(0).getMeasuredHeight();
		changeState(REFRESHING);
		requestLayout();
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	/** Shows the footer in its loading state and calls onLoadMore, as releasing a long enough push does. */
	public void autoLoad() {
		pullDownY = 0;
		// Negative, so the content moves up by the footer's height and the footer shows in full.
		pullUpY = -getChildAt(2).getMeasuredHeight();
		changeState(LOADING);
		requestLayout();
		if (listener != null) {
			listener.onLoadMore(this);
		}
	}

	public void refreshFinish(int refreshResult) {
		setText(getChildAt(0), refreshResult == 0 ? R.string.refresh_succeed : R.string.refresh_fail);
		hideLater();
	}

	public void loadmoreFinish(int loadResult) {
		setText(getChildAt(2), loadResult == 0 ? R.string.load_succeed : R.string.load_fail);
		hideLater();
	}

	private void hideLater() {
		// Set without changeState so the succeeded or failed text stays visible, and moves are
		// ignored until the delayed reset.
		state = DONE;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullDownY = 0;
				pullUpY = 0;
				changeState(INIT);
				requestLayout();
			}
		}, 1000);
	}

	private void changeState(int to) {
		state = to;
		View head = getChildAt(0);
		View foot = getChildAt(2);
		switch (to) {
		case INIT:
			setText(head, R.string.pull_to_refresh);
			setText(foot, R.string.pullup_to_load);
			break;
		case RELEASE_TO_REFRESH:
			setText(head, R.string.release_to_refresh);
			break;
		case REFRESHING:
			setText(head, R.string.refreshing);
			break;
		case RELEASE_TO_LOAD:
			setText(foot, R.string.release_to_load);
			break;
		case LOADING:
			setText(foot, R.string.loading);
			break;
		}
	}

	/** Writes the text into the first TextView found in the header or footer. */
	private static boolean setText(View v, int resId) {
		if (v instanceof TextView) {
			((TextView) v).setText(resId);
			return true;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (setText(g.getChildAt(i), resId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Halving makes the content move at half the finger's speed: a 100px header needs
			// 200px of finger travel to arm a refresh.
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			// In these states moves reach the children unchanged.
			if (state == REFRESHING || state == LOADING || state == DONE) {
				break;
			}
			Pullable content = (Pullable) getChildAt(1);
			// A pull-down continues while the header shows, or starts only when no pull-up is
			// under way, the finger moves down and the content reports it can be pulled down;
			// dragging back past zero clamps to 0.
			if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && content.canPullDown())) {
				pullDownY = Math.max(0, pullDownY + dy);
				// With a 100px header, 100 arms the refresh and 99 returns the text to its INIT
				// wording.
				changeState(pullDownY >= getChildAt(0).getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
				requestLayout();
				// The children get a cancel so they stop handling the gesture, and returning true
				// keeps this move from them while the layout drags.
				cancelChildren(ev);
				return true;
			}
			// Reached only when pullDownY is 0, so at most one offset is nonzero at a time.
			if (pullUpY < 0 || (dy < 0 && content.canPullUp())) {
				pullUpY = Math.min(0, pullUpY + dy);
				changeState(-pullUpY >= getChildAt(2).getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
				requestLayout();
				cancelChildren(ev);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel is handled like lifting the finger.
			if (state == RELEASE_TO_REFRESH) {
				autoRefresh();
			} else if (state == RELEASE_TO_LOAD) {
				autoLoad();
			} else if (state == INIT && (pullDownY != 0 || pullUpY != 0)) {
				pullDownY = 0;
				pullUpY = 0;
				requestLayout();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * A copy of the event with its action set to cancel is sent straight to the children, then
	 * recycled.
	 */
	private void cancelChildren(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View head = getChildAt(0);
		View content = getChildAt(1);
		View foot = getChildAt(2);
		// Only one of the two is nonzero, so this is the signed shift of the whole column.
		int offset = (int) (pullDownY + pullUpY);
		// The header sits just above the content: with offset 60 and a 100px header it spans -40
		// to 60, showing its lower 60px.
		head.layout(0, offset - head.getMeasuredHeight(), head.getMeasuredWidth(), offset);
		content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
		// The footer hangs below the content, so a pullUpY of -80 lifts the content 80px and shows
		// the footer's top 80px.
		int bottom = offset + content.getMeasuredHeight();
		foot.layout(0, bottom, foot.getMeasuredWidth(), bottom + foot.getMeasuredHeight());
	}
}
