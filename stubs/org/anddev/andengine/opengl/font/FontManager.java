/* Stand-in for AndEngine GLES1's FontManager (org.anddev.andengine.opengl.font.FontManager): nothing is
 * rendered, so loading fonts does nothing. */
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFonts(Font... pFonts) {
	}
}
