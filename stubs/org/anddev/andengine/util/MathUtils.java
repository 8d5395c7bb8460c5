/* Stand-in for AndEngine GLES1's MathUtils (org.anddev.andengine.util.MathUtils): power-of-two helpers. */
package org.anddev.andengine.util;

public class MathUtils {

	private MathUtils() {
	}

	public static boolean isPowerOfTwo(int n) {
		return n > 0 && (n & (n - 1)) == 0;
	}

	/** The smallest power of two >= n (1 for n <= 1). */
	public static int nextPowerOfTwo(int n) {
		int p = 1;
		while (p < n) {
			p <<= 1;
		}
		return p;
	}
}
