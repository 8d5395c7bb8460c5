/* Stand-in for AndEngine GLES1's TextureManager (org.anddev.andengine.opengl.texture.TextureManager):
 * nothing is rendered, so loading textures does nothing. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(BitmapTextureAtlas pTexture) {
	}

	public void loadTextures(BitmapTextureAtlas... pTextures) {
	}
}
