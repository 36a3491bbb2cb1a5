/*
 * Builds a view for every adapter item, measures each at its natural width and places them side by
 * side, shifted left by scrollOffset. A GestureDetector turns horizontal drags into changes of
 * scrollOffset and a new layout pass, which clamps the offset and repositions the children. The
 * dataChanged flag, raised by the observer or setAdapter, makes the next measure or layout rebuild
 * every child from the adapter.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** An AdapterView that lays its items out in one row and scrolls them sideways; a tap on an item is an item click. */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Starts true so the first measure pass creates the children.
	 */
	private boolean dataChanged = true;
	private int scrollOffset;
	private boolean scrolling;
	private final GestureDetector detector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			dataChanged = true;
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scrolling = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrolling = true;
				// distanceX is positive when the finger moves left, which raises the offset and
				// slides the items left.
				scrollOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Only x is tested; the child index equals the adapter position because
					// fillViews adds every item in order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The new adapter must not be null, since it is registered right away.
		adapter.registerDataSetObserver(observer);
		scrollOffset = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		int x = 0;
		// Sums the widths of the items before position, capped at the child count; onLayout clamps
		// the result.
		for (int i = 0; i < position && i < getChildCount(); i++) {
			x += getChildAt(i).getMeasuredWidth();
		}
		scrollOffset = x;
		requestLayout();
	}

	private void fillViews() {
		// Every child is discarded and rebuilt with no convertView, and the InLayout calls add no
		// further layout requests.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		dataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			fillViews();
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? heightMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Width is unspecified so each item takes its natural width; height is capped at the
			// parent's height unless that is unspecified too.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (dataChanged) {
			fillViews();
			// The data can change between measure and layout, so the new children are measured
			// against the final bounds before placement.
			measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// Keeps the offset between 0 and content width minus view width: 900 of content in a 400
		// view allows 0 to 500, and content narrower than the view pins it at 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - (right - left)));
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		// Once onScroll has fired, the gesture is taken from the children; onDown resets the flag
		// for each new touch.
		return scrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		return true;
	}
}
