/*
 * Draws the view's contentDescription on top of its image twice at the same spot, first as a white
 * stroke and then as a dark fill, giving outlined letters centred both ways. Text size and stroke
 * width are set once in the constructor from display metrics.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that draws its contentDescription as its word, centred over its placeholder: dark letters with a light outline. */
public class WordImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		// This is 12 scaled pixels, so the size follows the user's font scale; the stroke is 3
		// density pixels.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word == null) {
			return;
		}
		float x = getWidth() / 2f;
		// The ascent is negative, so this baseline centres the text: with height 100, ascent -28
		// and descent 7, the baseline is 60.5 and the glyphs span 32.5 to 67.5 around the middle
		// at 50.
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		canvas.drawText(word.toString(), x, y, paint);
		// The fill is drawn second so the dark letters sit on top of the white outline; swapping
		// the order would cover them.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF222222);
		canvas.drawText(word.toString(), x, y, paint);
	}
}
