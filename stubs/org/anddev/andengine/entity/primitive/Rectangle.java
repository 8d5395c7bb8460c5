/* Stand-in for AndEngine GLES1's Rectangle (org.anddev.andengine.entity.primitive.Rectangle): a shape
 * of a given size. Nothing is drawn. */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Rectangle extends Shape {

	private final float mRectWidth;
	private final float mRectHeight;

	public Rectangle(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mRectWidth = pWidth;
		mRectHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mRectWidth;
	}

	@Override
	public float getHeight() {
		return mRectHeight;
	}
}
