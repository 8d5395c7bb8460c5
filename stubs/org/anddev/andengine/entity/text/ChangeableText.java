/* Stand-in for AndEngine GLES1's ChangeableText (org.anddev.andengine.entity.text.ChangeableText):
 * a text of fixed capacity whose unscaled size is measured with its font (widest line; lines times
 * line height). Nothing is drawn. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Shape {

	private final Font mTextFont;
	private final HorizontalAlign mTextAlign;
	private final int mTextMaxLength;
	private volatile String mTextString;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaxLength) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT, pMaxLength);
	}

	public ChangeableText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			int pMaxLength) {
		super(pX, pY);
		mTextFont = pFont;
		mTextAlign = pHorizontalAlign;
		mTextMaxLength = pMaxLength;
		setText(pText);
	}

	/** Text beyond the capacity given at construction is cut off. */
	public void setText(String pText) {
		if (pText != null && pText.length() > mTextMaxLength) {
			pText = pText.substring(0, Math.max(0, mTextMaxLength));
		}
		mTextString = pText;
	}

	public String getText() {
		return mTextString;
	}

	@Override
	public float getWidth() {
		float width = 0;
		for (String line : lines()) {
			width = Math.max(width, mTextFont.getStringWidth(line));
		}
		return width;
	}

	@Override
	public float getHeight() {
		return lines().length * mTextFont.getLineHeight();
	}

	private String[] lines() {
		final String text = mTextString;
		return (text == null ? "" : text).split("\n", -1);
	}
}
