/* Stand-in for AndEngine GLES1's Music (org.anddev.andengine.audio.music.Music): a track that plays
 * nothing but keeps its state. isPlaying() is true from play() until pause() or, unless looping, until
 * the track's duration has passed on SystemClock.uptimeMillis() (Robolectric's fake clock). */
package org.anddev.andengine.audio.music;

import android.os.SystemClock;

public class Music {

	private final long mMusicDurationMs;
	private boolean mMusicPlaying;
	private boolean mMusicLooping;
	private float mMusicVolume = 1;
	private long mMusicPositionMs;
	private long mMusicStartedAt;

	Music(long pDurationMs) {
		mMusicDurationMs = pDurationMs;
	}

	/** Starts, or resumes where pause() left it; a finished track starts again. */
	public synchronized void play() {
		if (!isPlaying()) {
			mMusicPlaying = true;
			mMusicStartedAt = SystemClock.uptimeMillis();
		}
	}

	public synchronized void pause() {
		if (isPlaying()) {
			mMusicPositionMs += SystemClock.uptimeMillis() - mMusicStartedAt;
			mMusicPlaying = false;
		}
	}

	public synchronized boolean isPlaying() {
		if (mMusicPlaying && !mMusicLooping
				&& mMusicPositionMs + SystemClock.uptimeMillis() - mMusicStartedAt >= mMusicDurationMs) {
			mMusicPlaying = false;
			mMusicPositionMs = 0;
		}
		return mMusicPlaying;
	}

	public synchronized void setLooping(boolean pLooping) {
		mMusicLooping = pLooping;
	}

	public synchronized void setVolume(float pVolume) {
		mMusicVolume = pVolume;
	}
}
