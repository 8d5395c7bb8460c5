/* Stand-in for the AndEngine pixel-perfect extension's PixelPerfectAnimatedSprite
 * (com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite): an AnimatedSprite whose pixel-perfect
 * collision compares rectangles, since every placeholder image is a solid shape. */
package com.qwerjk.andengine.entity.sprite;

import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class PixelPerfectAnimatedSprite extends AnimatedSprite {

	public PixelPerfectAnimatedSprite(float pX, float pY, PixelPerfectTiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** The very region instance given to the constructor. */
	@Override
	public PixelPerfectTiledTextureRegion getTextureRegion() {
		return (PixelPerfectTiledTextureRegion) super.getTextureRegion();
	}

	/** Rectangle overlap, like collidesWith; visibility is ignored. */
	public boolean pixelPerfectCollidesWith(PixelPerfectAnimatedSprite pOtherSprite) {
		return collidesWith(pOtherSprite);
	}
}
