/* Stand-in for the AndEngine pixel-perfect extension's PixelPerfectTextureRegionFactory
 * (com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory): makes pixel-perfect
 * tiled regions sized from the image files' bounds, with its own asset base path. */
package com.qwerjk.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class PixelPerfectTextureRegionFactory {

	private static volatile String sAssetBasePath = "";

	private PixelPerfectTextureRegionFactory() {
	}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY,
			int pTileColumns, int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image's bounds are decoded here, so no pixels are read or placed in the atlas,
		// unlike the extension, which reads the bitmap's pixels to build its collision mask.
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open the image asset " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not a readable image: " + path);
		}
		return new PixelPerfectTiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				options.outWidth, options.outHeight, pTileColumns, pTileRows, path);
	}
}
