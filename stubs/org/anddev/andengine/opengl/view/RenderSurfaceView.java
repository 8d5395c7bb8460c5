/* Stand-in for AndEngine GLES1's RenderSurfaceView (org.anddev.andengine.opengl.view.RenderSurfaceView):
 * the activity's content view. It draws nothing (a black background); its touches are stretched onto
 * the camera (as FillResolutionPolicy does) and given to the engine. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {

	private final Engine mViewEngine;

	public RenderSurfaceView(Context pContext, Engine pEngine) {
		super(pContext);
		mViewEngine = pEngine;
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		final ZoomCamera camera = mViewEngine.getCamera();
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (camera != null && getWidth() > 0 && getHeight() > 0) {
			x = x * camera.getWidth() / getWidth();
			y = y * camera.getHeight() / getHeight();
		}
		mViewEngine.onTouch(TouchEvent.obtain(x, y, pEvent.getActionMasked()));
		return true;
	}
}
