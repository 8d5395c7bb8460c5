/* Stand-in for AndEngine GLES1's Debug (org.anddev.andengine.util.Debug): logs to android.util.Log. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {

	private Debug() {
	}

	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", "AndEngine", pThrowable);
	}
}
