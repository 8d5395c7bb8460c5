/* Stand-in for AndEngine GLES1's Shape (org.anddev.andengine.entity.shape.Shape): an entity with an
 * unscaled, unrotated size, and the rectangle test behind collidesWith. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;

public abstract class Shape extends Entity {

	public Shape(float pX, float pY) {
		super(pX, pY);
	}

	public abstract float getWidth();

	public abstract float getHeight();

	/** Axis-aligned overlap of the two rectangles (touching edges count); visibility is ignored. */
	public boolean collidesWith(Shape pOtherShape) {
		final float x = getX();
		final float y = getY();
		final float otherX = pOtherShape.getX();
		final float otherY = pOtherShape.getY();
		return x <= otherX + pOtherShape.getWidth() && otherX <= x + getWidth()
				&& y <= otherY + pOtherShape.getHeight() && otherY <= y + getHeight();
	}
}
