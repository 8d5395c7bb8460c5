/* Stand-in for AndEngine GLES1's BitmapTextureAtlas
 * (org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas): only its size, which bounds
 * the regions placed on it. No texture is made. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mAtlasWidth;
	private final int mAtlasHeight;
	private final TextureOptions mAtlasOptions;

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mAtlasWidth = pWidth;
		mAtlasHeight = pHeight;
		mAtlasOptions = pTextureOptions;
	}

	public int getWidth() {
		return mAtlasWidth;
	}

	public int getHeight() {
		return mAtlasHeight;
	}
}
