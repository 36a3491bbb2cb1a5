/*
 * Keeps its buttons both as children and in items, in the same order, so a list index is also the
 * child index and the position given to the listener. Click listeners apply single choice after
 * the button has toggled itself, and setItemChecked does the same from code. onMeasure and
 * onLayout share one wrapping rule, so the measured height matches the rows laid out.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import cn.beltavik.R;

/**
 * Checkable items that wrap onto as many rows as they need. Each item is inflated from child_layout
 * (a CompoundButton) or is a CheckBox; with single_choice (the default) checking one unchecks the others.
 */
public class MultiLineRadioGroup extends ViewGroup {

	public interface OnCheckedChangedListener {
		void onItemChecked(MultiLineRadioGroup group, int position, boolean checked);
	}

	private final List<CompoundButton> items = new ArrayList<CompoundButton>();
	private final int marginHorizontal;
	private final int marginVertical;
	private final int childLayout;
	private final boolean singleChoice;
	private OnCheckedChangedListener listener;

	public MultiLineRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineRadioGroup);
		marginHorizontal = a.getDimensionPixelSize(R.styleable.MultiLineRadioGroup_child_margin_horizontal, 0);
		marginVertical = a.getDimensionPixelSize(R.styleable.MultiLineRadioGroup_child_margin_vertical, 0);
		childLayout = a.getResourceId(R.styleable.MultiLineRadioGroup_child_layout, 0);
		singleChoice = a.getBoolean(R.styleable.MultiLineRadioGroup_single_choice, true);
		// Entries from child_values are appended in order, after the other attributes are read,
		// because append relies on childLayout.
		CharSequence[] values = a.getTextArray(R.styleable.MultiLineRadioGroup_child_values);
		a.recycle();
		if (values != null) {
			for (CharSequence value : values) {
				append(value.toString());
			}
		}
	}

	public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
		this.listener = listener;
	}

	public void append(String text) {
		// The inflated root must be a CompoundButton, or the cast fails.
		final CompoundButton item = childLayout != 0
				? (CompoundButton) LayoutInflater.from(getContext()).inflate(childLayout, this, false)
				: new CheckBox(getContext());
		item.setText(text);
		// The position is captured before adding, so it equals this button's index in items.
		final int position = items.size();
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A CompoundButton toggles before its click listener runs, so this is the new
				// state; clicking the checked item unchecks it and reports false.
				boolean checked = item.isChecked();
				if (checked && singleChoice) {
					uncheckOthers(position);
				}
				if (listener != null) {
					listener.onItemChecked(MultiLineRadioGroup.this, position, checked);
				}
			}
		});
		items.add(item);
		addView(item);
	}

	public void setItemChecked(int position) {
		if (singleChoice) {
			uncheckOthers(position);
		}
		// setChecked does not fire the click listener, so the listener hears only user clicks.
		items.get(position).setChecked(true);
	}

	private void uncheckOthers(int position) {
		for (int i = 0; i < items.size(); i++) {
			if (i != position) {
				items.get(i).setChecked(false);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int rowHeight = 0;
		int height = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// The first item on a row never wraps, even if it is wider than the row. With width
			// 300, margin 10 and items of 120, x reaches 130, then 260, and the third item (260 +
			// 120 > 300) starts a new row.
			if (x > 0 && x + w > maxWidth) {
				height += rowHeight + marginVertical;
				x = 0;
				rowHeight = 0;
			}
			x += w + marginHorizontal;
			// The trailing margin is subtracted, so in that example the widest row measures 250.
			widest = Math.max(widest, x - marginHorizontal);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		height += rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			// Same rule as onMeasure with padding offsets added, so items land on the rows that
			// were measured.
			if (x > getPaddingLeft() && x + w > maxRight) {
				y += rowHeight + marginVertical;
				x = getPaddingLeft();
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + child.getMeasuredHeight());
			x += w + marginHorizontal;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
