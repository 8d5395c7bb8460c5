/* Stand-in for AndEngine GLES1's SmoothCamera (org.anddev.andengine.engine.camera.SmoothCamera):
 * a ZoomCamera; the velocities are kept but nothing moves the camera. */
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends ZoomCamera {

	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private final float mMaxZoomFactorChange;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
	}
}
