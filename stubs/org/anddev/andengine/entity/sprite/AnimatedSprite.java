/* Stand-in for AndEngine GLES1's AnimatedSprite (org.anddev.andengine.entity.sprite.AnimatedSprite):
 * a shape one tile of its tiled region in size, and a touch area. Its current tile is the region's
 * (shared by every sprite on the same region object). Frame animations advance only on the engine
 * updates of the current scene. Members are named so that none shadows a GameActivity member in the
 * game's anonymous subclasses; all fields are private. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Shape implements Scene.ITouchArea {

	/** Told once when a finite animation has played out; never on stopAnimation(). */
	public interface IAnimationListener {

		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final TiledTextureRegion mSpriteRegion;
	private volatile float mSpriteWidth;
	private volatile float mSpriteHeight;

	// The running animation. Timer threads start and stop animations while the tick advances them.
	private final Object mAnimLock = new Object();
	private volatile boolean mAnimRunning;
	private long[] mAnimDurations;
	private long mAnimTotal;
	private int mAnimFirstTile;
	private int mAnimFrame;
	private long mAnimElapsed;
	private int mAnimLoopsLeft;
	private IAnimationListener mAnimListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY);
		mSpriteRegion = pTiledTextureRegion;
		mSpriteWidth = pTiledTextureRegion.getTileWidth();
		mSpriteHeight = pTiledTextureRegion.getTileHeight();
	}

	/** The region instance given to the constructor. */
	public TiledTextureRegion getTextureRegion() {
		return mSpriteRegion;
	}

	/** One tile, unless setWidth changed it; unscaled. */
	@Override
	public float getWidth() {
		return mSpriteWidth;
	}

	@Override
	public float getHeight() {
		return mSpriteHeight;
	}

	public void setWidth(float pWidth) {
		mSpriteWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mSpriteHeight = pHeight;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mSpriteRegion.setCurrentTileIndex(pTileIndex);
	}

	public int getCurrentTileIndex() {
		return mSpriteRegion.getCurrentTileIndex();
	}

	/** Loops over all tiles forever, pFrameDurationEach ms each; a region needs 2 tiles or more. */
	public void animate(long pFrameDurationEach) {
		final int tileCount = mSpriteRegion.getTileCount();
		if (tileCount < 2) {
			throw new IllegalArgumentException("animate(long) needs at least 2 tiles, the region has " + tileCount);
		}
		final long[] durations = new long[tileCount];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, tileCount - 1, -1, null);
	}

	/**
	 * Shows tile pFirstTileIndex+k for pFrameDurations[k] ms (0 ms frames are passed over), starting at
	 * once. pLoopCount: -1 forever, 0 once, n 1+n times. At the end of a finite run the last tile stays,
	 * the animation is no longer running, and then the listener (if any) is told once.
	 */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
			IAnimationListener pAnimationListener) {
		if (pLastTileIndex < pFirstTileIndex || pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have one duration per tile from "
					+ pFirstTileIndex + " to " + pLastTileIndex);
		}
		final long[] durations = new long[pFrameDurations.length];
		long total = 0;
		for (int i = 0; i < durations.length; i++) {
			durations[i] = Math.max(0, pFrameDurations[i]);
			total += durations[i];
		}
		synchronized (mAnimLock) {
			mAnimDurations = durations;
			mAnimTotal = total;
			mAnimFirstTile = pFirstTileIndex;
			mAnimFrame = 0;
			mAnimElapsed = 0;
			mAnimLoopsLeft = pLoopCount < 0 ? -1 : pLoopCount;
			mAnimListener = pAnimationListener;
			mAnimRunning = true;
			mSpriteRegion.setCurrentTileIndex(pFirstTileIndex);
		}
	}

	public boolean isAnimationRunning() {
		return mAnimRunning;
	}

	/** Stops where it is; the listener is not told. */
	public void stopAnimation() {
		synchronized (mAnimLock) {
			mAnimRunning = false;
			mAnimListener = null;
		}
	}

	/** Advances the animation by pMillis ms (engine tick of the current scene). */
	@Override
	public void onEngineUpdate(long pMillis) {
		IAnimationListener endedListener = null;
		synchronized (mAnimLock) {
			if (!mAnimRunning) {
				return;
			}
			mAnimElapsed += pMillis;
			while (mAnimElapsed >= mAnimDurations[mAnimFrame]) {
				mAnimElapsed -= mAnimDurations[mAnimFrame];
				if (mAnimFrame + 1 < mAnimDurations.length) {
					mAnimFrame++;
				} else if (mAnimLoopsLeft != 0) {
					if (mAnimLoopsLeft > 0) {
						mAnimLoopsLeft--;
					}
					mAnimFrame = 0;
					if (mAnimTotal == 0) {
						// All frames 0 ms: one pass per update, not an endless loop.
						mAnimElapsed = 0;
						mSpriteRegion.setCurrentTileIndex(mAnimFirstTile);
						break;
					}
				} else {
					// Finished: the state is final before the listener runs, so it may animate again.
					mAnimRunning = false;
					endedListener = mAnimListener;
					mAnimListener = null;
					break;
				}
				mSpriteRegion.setCurrentTileIndex(mAnimFirstTile + mAnimFrame);
			}
		}
		if (endedListener != null) {
			endedListener.onAnimationEnd(this);
		}
	}

	/** The sprite's rectangle, visible or not. */
	@Override
	public boolean contains(float pX, float pY) {
		final float x = getX();
		final float y = getY();
		return pX >= x && pX <= x + getWidth() && pY >= y && pY <= y + getHeight();
	}

	/** Not consumed unless a subclass overrides it. */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
