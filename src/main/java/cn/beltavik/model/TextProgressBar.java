/*
 * Draws a percentage label over a horizontal progress bar. The constructor sets up a black,
 * centred 12sp paint, and onDraw paints the bar first and the text on top.
 */
package cn.beltavik.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that draws its progress as a percentage in the middle of the bar.
 */
public class TextProgressBar extends ProgressBar {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centres the text vertically because ascent is negative: with height 40, ascent -11 and
		// descent 3, y = 20 - (3 - 11) / 2 = 24.
		float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
		// Integer math: progress 37 of max 80 gives 3700 / 80 = 46, drawn as "46%".
		canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() / 2f, y, paint);
	}
}
