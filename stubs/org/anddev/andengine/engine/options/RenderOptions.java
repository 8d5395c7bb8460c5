/* Stand-in for AndEngine GLES1's RenderOptions (org.anddev.andengine.engine.options.RenderOptions):
 * nothing is rendered, so the flag is only kept. */
package org.anddev.andengine.engine.options;

public class RenderOptions {

	private boolean mDisableExtensionVertexBufferObjects;

	public void disableExtensionVertexBufferObjects() {
		mDisableExtensionVertexBufferObjects = true;
	}
}
