/* Stand-in for AndEngine GLES1's HorizontalAlign (org.anddev.andengine.util.HorizontalAlign): the
 * alignments the game names. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER
}
