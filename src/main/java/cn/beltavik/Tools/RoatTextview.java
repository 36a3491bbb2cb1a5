/*
 * TextView whose entire drawing is rotated 45 degrees counter-clockwise.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoatTextview extends TextView{

	public RoatTextview(Context context) {
		super(context);
	}
	public RoatTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public RoatTextview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		// Rotating before super.onDraw tilts the text as it is drawn. The pivot is one third
		// across and down; a 90x60 view pivots at (30,20).
		canvas.rotate(-45, this.getMeasuredWidth()/3, this.getMeasuredHeight()/3);
		super.onDraw(canvas);
	}
	
	
}
