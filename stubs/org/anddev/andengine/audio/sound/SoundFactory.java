/* Stand-in for AndEngine GLES1's SoundFactory (org.anddev.andengine.audio.sound.SoundFactory): reads
 * the sound asset (asset base path + name), so a missing file throws IOException, and makes a Sound. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {

	private static volatile String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		return new Sound();
	}
}
