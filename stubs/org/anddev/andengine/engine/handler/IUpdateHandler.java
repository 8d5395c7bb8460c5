/* Stand-in for AndEngine GLES1's IUpdateHandler (org.anddev.andengine.engine.handler.IUpdateHandler):
 * called on every engine update of the scene it is registered with, while that scene is current.
 * The engine never calls reset() itself. No constants: the game subclasses it anonymously. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
