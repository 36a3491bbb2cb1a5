/*
 * Draws a vertical picker of the adapter's item texts, with the current item centred over a grey
 * band and any partial scroll kept in scrollingOffset. Touches go through a GestureDetector. Drags
 * call scrollBy directly, flings start a Scroller that computeScroll drains into scrollBy frame by
 * frame, and taps jump through setCurrentItem. scrollBy turns the pixel offset into whole-item
 * steps and clamps at both ends. justify snaps the leftover offset to the nearest item once the
 * finger lifts or a fling ends, and every change of item is reported through setCurrentItem.
 */
package cn.beltavik.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import cn.beltavik.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows the adapter's items with the current one highlighted in the
 * middle. Dragging or flinging scrolls it, a tap on an item makes that item current, and every
 * change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

	private WheelViewAdapter adapter;
	/**
	 * Only setCurrentItem changes this, and it rejects indices outside the adapter's range.
	 */
	private int currentItem;
	private int visibleItems = 5;
	/**
	 * Pixel shift of the drawn items from their rest position; positive moves them down. After
	 * scrollBy its magnitude is below itemHeight.
	 */
	private int scrollingOffset;
	/**
	 * Scroller Y already applied, so computeScroll passes only the new delta to scrollBy; a fling
	 * starts at Y 0.
	 */
	private int lastFlingY;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	/**
	 * 2.2 times the text size, truncated: a 16sp text of 32 px gives 70 px rows.
	 */
	private final int itemHeight;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(0xFFE8E8E8);
		itemHeight = (int) (textSize * 2.2f);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so a touch catches the wheel; returning true lets the
				// detector go on to report scrolls and flings.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous Y minus the current Y, so dragging down gives a
				// negative value, and negating it moves the items down.
				scrollBy((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingY = 0;
				// Flings from 0 with very wide bounds; the ends are enforced by scrollBy, not by
				// the scroller.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				float fromCenter = e.getY() - getHeight() / 2f;
				// Rounds the tap's distance from the centre to whole rows: with 70 px rows, a tap
				// 150 px below centre gives 2.14, then 2, then currentItem + 2. An index out of
				// range is ignored.
				setCurrentItem(currentItem + Math.round(fromCenter / itemHeight));
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		// Width depends on the item texts, so a new adapter needs a new measure.
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item and tells the listeners if it changed; an index outside the
	 * adapter's items is ignored.
	 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= itemsCount()) {
			return;
		}
		// Cleared even when the index is unchanged; scrollBy sets the offset again after calling
		// this.
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/**
	 * Moves the items by dy pixels (down is positive, towards the first item), changing the
	 * current item for every whole item passed and stopping at both ends.
	 */
	private void scrollBy(int dy) {
		// Integer division truncates toward zero, so each whole itemHeight moves one item. With 70
		// px rows, current 5 and offset 20, a dy of 60 gives 80, so target is 4 and offset 10. For
		// -80 the target is 6 and the offset -10.
		int offset = scrollingOffset + dy;
		int target = currentItem - offset / itemHeight;
		offset %= itemHeight;
		// At the first item and still pulled down, or past it: pin to item 0 and stop any fling.
		if (target <= 0 && offset > 0 || target < 0) {
			target = 0;
			offset = 0;
			scroller.forceFinished(true);
		} else if (target >= itemsCount() - 1 && offset < 0 || target >= itemsCount()) {
			// Math.max keeps 0 when the adapter is empty.
			target = Math.max(0, itemsCount() - 1);
			offset = 0;
			scroller.forceFinished(true);
		}
		setCurrentItem(target);
		// Must come after setCurrentItem, which zeroes the offset.
		scrollingOffset = offset;
		invalidate();
	}

	/**
	 * Settles on the nearest item once scrolling stops.
	 */
	private void justify() {
		// Past half a row, scroll the rest of the way: an offset of 40 with 70 px rows calls
		// scrollBy(30), which reaches 70 and steps one item up; -40 calls scrollBy(-30) and steps
		// one down.
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			scrollBy(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
		}
		scrollingOffset = 0;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// A running fling is justified by computeScroll when it ends, not here.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			scrollBy(y - lastFlingY);
			lastFlingY = y;
			// Also true when scrollBy force-finished the fling at an end.
			if (scroller.isFinished()) {
				justify();
			} else {
				// Schedules the next frame, which calls computeScroll again.
				postInvalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float widest = 0;
		for (int i = 0; i < itemsCount(); i++) {
			widest = Math.max(widest, textPaint.measureText(adapter.getItemText(i).toString()));
		}
		int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		canvas.drawRect(0, center - itemHeight / 2f, getWidth(), center + itemHeight / 2f, bandPaint);
		// Ascent is negative, so this shift puts the glyphs' vertical middle on the row's y.
		float textShift = -(textPaint.descent() + textPaint.ascent()) / 2f;
		// One extra item on each side keeps partly scrolled edge rows drawn: 5 visible items draw
		// 7.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= itemsCount()) {
				continue;
			}
			float y = center + (i - currentItem) * itemHeight + scrollingOffset;
			boolean current = i == currentItem;
			textPaint.setColor(current ? Color.BLACK : Color.GRAY);
			textPaint.setFakeBoldText(current);
			canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, y + textShift, textPaint);
		}
	}
}
