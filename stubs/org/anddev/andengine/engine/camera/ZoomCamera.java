/* Stand-in for AndEngine GLES1's ZoomCamera (org.anddev.andengine.engine.camera.ZoomCamera):
 * only the camera's size, used to map view touches to camera coordinates. */
package org.anddev.andengine.engine.camera;

public class ZoomCamera {

	private final float mCameraX;
	private final float mCameraY;
	private final float mCameraWidth;
	private final float mCameraHeight;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		mCameraX = pX;
		mCameraY = pY;
		mCameraWidth = pWidth;
		mCameraHeight = pHeight;
	}

	public float getWidth() {
		return mCameraWidth;
	}

	public float getHeight() {
		return mCameraHeight;
	}
}
