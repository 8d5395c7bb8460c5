/* Stand-in for AndEngine GLES1's TextureRegion (org.anddev.andengine.opengl.texture.region.TextureRegion):
 * an image's place and size on an atlas. An image that does not fit its atlas is refused, as AndEngine
 * does. toString() gives the asset path. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {

	private final BitmapTextureAtlas mRegionAtlas;
	private final int mRegionX;
	private final int mRegionY;
	private final int mRegionWidth;
	private final int mRegionHeight;
	private final String mRegionAssetPath;

	public TextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight, String pAssetPath) {
		if (pX < 0 || pY < 0 || pX + pWidth > pAtlas.getWidth() || pY + pHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException("The image " + pAssetPath + " (" + pWidth + "x" + pHeight + " at "
					+ pX + "," + pY + ") exceeds its atlas of " + pAtlas.getWidth() + "x" + pAtlas.getHeight());
		}
		mRegionAtlas = pAtlas;
		mRegionX = pX;
		mRegionY = pY;
		mRegionWidth = pWidth;
		mRegionHeight = pHeight;
		mRegionAssetPath = pAssetPath;
	}

	/** The whole image. */
	public int getWidth() {
		return mRegionWidth;
	}

	public int getHeight() {
		return mRegionHeight;
	}

	@Override
	public String toString() {
		return mRegionAssetPath;
	}
}
