/* Stand-in for AndEngine GLES1's MusicFactory (org.anddev.andengine.audio.music.MusicFactory): reads
 * the track (asset base path + name), so a missing file throws IOException, and takes its duration from
 * its MP3 frame headers. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {

	private static final int[] MPEG1_KBPS = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] MPEG2_KBPS = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
	private static final int[] MPEG1_RATES = { 44100, 48000, 32000 };

	private static volatile String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
		}
		return new Music(mp3DurationMs(bytes.toByteArray()));
	}

	/** Counts the Layer III frames (after an ID3v2 tag): samples per frame / sample rate each. */
	private static long mp3DurationMs(byte[] b) {
		int i = 0;
		if (b.length >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
			i = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
		}
		double seconds = 0;
		while (i + 4 <= b.length) {
			final int h = (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
			final int version = (h >>> 19) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
			final int layer = (h >>> 17) & 3; // 1 Layer III
			final int bitrateIndex = (h >>> 12) & 15;
			final int rateIndex = (h >>> 10) & 3;
			if ((h >>> 21) != 0x7ff || version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15
					|| rateIndex == 3) {
				i++;
				continue;
			}
			final int rate = MPEG1_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
			final int kbps = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[bitrateIndex];
			final int samples = version == 3 ? 1152 : 576;
			final int length = samples / 8 * kbps * 1000 / rate + ((h >>> 9) & 1);
			seconds += (double) samples / rate;
			i += Math.max(length, 1);
		}
		return Math.round(seconds * 1000);
	}
}
