/* Stand-in for AndEngine GLES1's Engine (org.anddev.andengine.engine.Engine): holds the current scene
 * and the managers, and runs the update tick on the main looper (every 16 ms, a fixed 16 ms step):
 * the runOnUpdateThread queue, then the current scene's update handlers and sprite animations.
 * Touches from the view go to the current scene. Nothing is drawn. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {

	private static final long UPDATE_PERIOD_MS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ConcurrentLinkedQueue<Runnable> mUpdateThreadQueue = new ConcurrentLinkedQueue<Runnable>();
	private final Handler mTickHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			onTick();
		}
	};
	private volatile Scene mScene;
	private boolean mRunning;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Scene getScene() {
		return mScene;
	}

	/** Synchronous: getScene() returns the new scene at once. */
	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public ZoomCamera getCamera() {
		return mEngineOptions.getCamera();
	}

	/** Runs on the update tick before the next update; never synchronously. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadQueue.add(pRunnable);
	}

	/** Starts the update tick (main thread). */
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mTickHandler.postDelayed(mTick, UPDATE_PERIOD_MS);
		}
	}

	/** Stops the update tick (main thread). */
	public void stop() {
		mRunning = false;
		mTickHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() {
		return mRunning;
	}

	/** Gives a touch in camera coordinates to the current scene. */
	public boolean onTouch(TouchEvent pTouchEvent) {
		final Scene scene = mScene;
		if (scene != null) {
			scene.onEngineTouch(pTouchEvent);
		}
		return true;
	}

	private void onTick() {
		if (!mRunning) {
			return;
		}
		mTickHandler.postDelayed(mTick, UPDATE_PERIOD_MS);
		// Only what was queued before this tick runs now; later additions wait for the next one.
		for (int n = mUpdateThreadQueue.size(); n > 0; n--) {
			final Runnable runnable = mUpdateThreadQueue.poll();
			if (runnable == null) {
				break;
			}
			runnable.run();
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onEngineUpdate(UPDATE_PERIOD_MS);
		}
	}
}
