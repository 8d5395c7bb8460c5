/* Stand-in for AndEngine GLES1's BaseGameActivity (org.anddev.andengine.ui.activity.BaseGameActivity):
 * the activity that owns the engine. It sets the engine's view as content, loads the game once onCreate
 * has returned (onLoadResources, onLoadScene, onLoadComplete) and runs the update tick while resumed. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {

	protected Engine mEngine;

	// No initialisers with side effects: the game creates a subclass with new inside onCreate.
	private boolean mStandInGameLoaded;
	private boolean mStandInResumed;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		setContentView(new RenderSurfaceView(this, mEngine));
		// Loading runs after the subclass's onCreate has returned.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loadStandInGame();
			}
		});
	}

	private void loadStandInGame() {
		if (mStandInGameLoaded || isDestroyed()) {
			return;
		}
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		mStandInGameLoaded = true;
		if (mStandInResumed) {
			mEngine.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mStandInResumed = true;
		if (mStandInGameLoaded) {
			mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mStandInResumed = false;
		onPauseGame();
	}

	/** Stops the engine's update tick; called from onPause. */
	public void onPauseGame() {
		if (mEngine != null) {
			mEngine.stop();
		}
	}

	/** Queues the runnable for the update tick, before the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	/** Not called by the game; for tests. */
	public Engine getEngine() {
		return mEngine;
	}
}
