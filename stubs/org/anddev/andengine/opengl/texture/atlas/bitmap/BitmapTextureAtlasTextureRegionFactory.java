/* Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory
 * (org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory): makes
 * regions sized from the image files' own bounds (asset base path + name). No pixels are loaded. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A missing or undecodable image asset throws IllegalArgumentException at once. Unlike AndEngine,
 * no source is added to the atlas, so the atlas never holds the regions made here.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static volatile String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1], path);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY,
			int pTileColumns, int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0],
				size[1], pTileColumns, pTileRows, path);
	}

	private static int[] readImageSize(Context pContext, String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open the image asset " + pPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not a readable image: " + pPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
