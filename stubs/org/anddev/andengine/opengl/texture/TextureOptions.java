/* Stand-in for AndEngine GLES1's TextureOptions (org.anddev.andengine.opengl.texture.TextureOptions):
 * the three option sets the game names; nothing uses them. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions("NEAREST_PREMULTIPLYALPHA");
	public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions(
			"REPEATING_NEAREST_PREMULTIPLYALPHA");

	private final String mName;

	private TextureOptions(String pName) {
		mName = pName;
	}

	@Override
	public String toString() {
		return mName;
	}
}
