/* Stand-in for AndEngine GLES1's Font (org.anddev.andengine.opengl.font.Font): a Paint with the
 * typeface and size, used to measure texts. No glyphs are rendered. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final BitmapTextureAtlas mFontTexture;
	private final Paint mFontPaint = new Paint();
	private final float mFontSize;
	private final boolean mFontPaintMeasures;

	public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mFontTexture = pTexture;
		mFontSize = pSize;
		mFontPaint.setTypeface(pTypeface);
		mFontPaint.setTextSize(pSize);
		mFontPaint.setAntiAlias(pAntiAlias);
		mFontPaint.setColor(pColor);
		// A Paint that measures nothing real (a host without text layout, e.g. Robolectric's legacy
		// graphics, gives 1 px per character) cannot fit ten Ms of this size in ten pixels.
		mFontPaintMeasures = pSize <= 1 || mFontPaint.measureText("MMMMMMMMMM") > 10;
	}

	/** Width of one line of text. */
	public synchronized float getStringWidth(String pText) {
		if (mFontPaintMeasures) {
			return mFontPaint.measureText(pText);
		}
		// Estimate where the Paint cannot measure: CJK a full em, spaces 0.3, other characters 0.55.
		float width = 0;
		for (int i = 0; i < pText.length(); ) {
			final int c = pText.codePointAt(i);
			width += mFontSize * (c >= 0x2E80 ? 1f : c == ' ' ? 0.3f : 0.55f);
			i += Character.charCount(c);
		}
		return width;
	}

	/** Height of one line, from the Paint's font metrics. */
	public synchronized float getLineHeight() {
		if (mFontPaintMeasures) {
			final Paint.FontMetrics metrics = mFontPaint.getFontMetrics();
			final float height = metrics.descent - metrics.ascent + metrics.leading;
			if (height > 0) {
				return height;
			}
		}
		return mFontSize * 1.2f;
	}
}
