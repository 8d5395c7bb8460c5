/* Stand-in for AndEngine GLES1's FillResolutionPolicy
 * (org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy): the view fills the
 * screen and the camera is stretched over it (see RenderSurfaceView's touch mapping). */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
