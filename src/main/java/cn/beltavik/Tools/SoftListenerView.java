package cn.beltavik.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Reports the soft keyboard showing or hiding: when the window resizes for the keyboard this view's
 * height shrinks or grows by the keyboard's height.
 */
public class SoftListenerView extends FrameLayout {

	public enum SoftState {
		SHOW, HIDE
	}

	public interface SoftListener {
		void onSoftChange(SoftState softState, int softHeight);
	}

	private SoftListener softListener;

	public SoftListenerView(Context context) {
		super(context);
	}

	public SoftListenerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSoftListener(SoftListener softListener) {
		this.softListener = softListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a height change at the same width counts. oldh 0 is the first layout, and a width
		// change is a rotation. For example, 1800 to 1100 reports SHOW with 700.
		if (softListener != null && oldh != 0 && w == oldw && h != oldh) {
			softListener.onSoftChange(h < oldh ? SoftState.SHOW : SoftState.HIDE, Math.abs(oldh - h));
		}
	}
}
