/* Stand-in for AndEngine GLES1's EngineOptions (org.anddev.andengine.engine.options.EngineOptions):
 * keeps the options; the camera gives the engine its coordinate size. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/**
 * Keeps the engine settings, but only the camera is read back; the music and sound flags are
 * stored and nothing here reads them.
 */
public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE
	}

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final FillResolutionPolicy mResolutionPolicy;
	private final ZoomCamera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private boolean mNeedsMusic;
	private boolean mNeedsSound;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			FillResolutionPolicy pResolutionPolicy, ZoomCamera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}

	public EngineOptions setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public ZoomCamera getCamera() {
		return mCamera;
	}
}
