/* Stand-in for AndEngine GLES1's Sprite (org.anddev.andengine.entity.sprite.Sprite): a shape the size
 * of its texture region. Nothing is drawn. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Shape {

	private final TextureRegion mSpriteRegion;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY);
		mSpriteRegion = pTextureRegion;
	}

	@Override
	public float getWidth() {
		return mSpriteRegion.getWidth();
	}

	@Override
	public float getHeight() {
		return mSpriteRegion.getHeight();
	}
}
