package cn.beltavik.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that PullToRefreshLayout can pull: down at its top, up at its end. */
public class PullableGridView extends GridView implements Pullable {

	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// Both checks reuse the static helpers in PullableListView, so lists and grids decide
		// their edges the same way.
		return PullableListView.canPullDown(this);
	}

	@Override
	public boolean canPullUp() {
		return PullableListView.canPullUp(this);
	}
}
