/* Stand-in for AndEngine GLES1's Sound (org.anddev.andengine.audio.sound.Sound): a sound effect that
 * plays nothing but keeps its state (playing, looping, loop count, volume). */
package org.anddev.andengine.audio.sound;

public class Sound {

	private volatile boolean mSoundPlaying;
	private volatile boolean mSoundLooping;
	private volatile int mSoundLoopCount;
	private volatile float mSoundVolume = 1;

	Sound() {
	}

	public void play() {
		mSoundPlaying = true;
	}

	public void pause() {
		mSoundPlaying = false;
	}

	public void setVolume(float pVolume) {
		mSoundVolume = pVolume;
	}

	/** Exactly the value last set (1 at first). */
	public float getVolume() {
		return mSoundVolume;
	}

	public void setLooping(boolean pLooping) {
		mSoundLooping = pLooping;
	}

	public void setLoopCount(int pLoopCount) {
		mSoundLoopCount = pLoopCount;
	}
}
