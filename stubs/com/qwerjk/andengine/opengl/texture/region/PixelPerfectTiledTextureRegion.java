/* Stand-in for the AndEngine pixel-perfect extension's PixelPerfectTiledTextureRegion
 * (com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion): a TiledTextureRegion
 * (no pixel mask is kept); clone() gives a PixelPerfectTiledTextureRegion. */
package com.qwerjk.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {

	public PixelPerfectTiledTextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight,
			int pTileColumns, int pTileRows, String pAssetPath) {
		super(pAtlas, pX, pY, pWidth, pHeight, pTileColumns, pTileRows, pAssetPath);
	}

	@Override
	public PixelPerfectTiledTextureRegion clone() {
		return (PixelPerfectTiledTextureRegion) super.clone();
	}
}
