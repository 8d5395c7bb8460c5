/* Stand-in for AndEngine GLES1's TiledTextureRegion
 * (org.anddev.andengine.opengl.texture.region.TiledTextureRegion): an image cut into cols x rows tiles.
 * getWidth/getHeight are the whole image. The current tile and the horizontal flip belong to the
 * region object (shared by its sprites); clone() gives an independent copy of the same class. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion implements Cloneable {

	private final int mTileColumns;
	private final int mTileRows;
	private volatile int mCurrentTileIndex;
	private volatile boolean mFlippedHorizontal;

	public TiledTextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight,
			int pTileColumns, int pTileRows, String pAssetPath) {
		super(pAtlas, pX, pY, pWidth, pHeight, pAssetPath);
		if (pTileColumns < 1 || pTileRows < 1) {
			throw new IllegalArgumentException("A tiled region needs at least 1x1 tiles: " + pAssetPath);
		}
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	public int getTileWidth() {
		return getWidth() / mTileColumns;
	}

	public int getTileHeight() {
		return getHeight() / mTileRows;
	}

	/** Indexes outside 0 .. tileCount-1 are ignored. */
	public void setCurrentTileIndex(int pTileIndex) {
		if (pTileIndex >= 0 && pTileIndex < getTileCount()) {
			mCurrentTileIndex = pTileIndex;
		}
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	/** A new region over the same image and grid, starting with this one's tile and flip. */
	@Override
	public TiledTextureRegion clone() {
		try {
			return (TiledTextureRegion) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
