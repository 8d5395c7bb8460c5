/* Stand-in for AndEngine GLES1's Scene (org.anddev.andengine.entity.scene.Scene): an entity holding
 * its children in order (draw order; Scene(n) starts with n placeholder layers), its touch areas and
 * update handlers and its scene touch listener. The engine gives only the current scene updates and
 * touches. Lists are copy-on-write: timer threads attach and detach while the engine iterates. */
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	/** No constants: AnimatedSprite implements it and the game subclasses AnimatedSprite. */
	public interface ITouchArea {

		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {

		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnAreaTouchListener {

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	private final List<Entity> mSceneChildren = new CopyOnWriteArrayList<Entity>();
	private final List<ITouchArea> mSceneTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private final List<IUpdateHandler> mSceneUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private volatile IOnSceneTouchListener mSceneTouchListener;

	/** Starts with pLayerCount empty placeholder children at indexes 0 .. pLayerCount-1. */
	public Scene(int pLayerCount) {
		for (int i = 0; i < pLayerCount; i++) {
			mSceneChildren.add(new Entity());
		}
	}

	public void attachChild(Entity pEntity) {
		mSceneChildren.add(pEntity);
	}

	/** Inserts at pIndex (List.add(index, e)). */
	public void attachChild(Entity pEntity, int pIndex) {
		mSceneChildren.add(pIndex, pEntity);
	}

	/** Removes the child; false if it was not one. */
	public boolean detachChild(Entity pEntity) {
		return mSceneChildren.remove(pEntity);
	}

	public int getChildIndex(Entity pEntity) {
		return mSceneChildren.indexOf(pEntity);
	}

	/** Not called by the game; for tests. */
	public int getChildCount() {
		return mSceneChildren.size();
	}

	/** Not called by the game; for tests. */
	public Entity getChild(int pIndex) {
		return mSceneChildren.get(pIndex);
	}

	/** List semantics: registering twice dispatches twice. */
	public void registerTouchArea(ITouchArea pTouchArea) {
		mSceneTouchAreas.add(pTouchArea);
	}

	/** Removes one registration; a no-op for an area that is not registered. */
	public void unregisterTouchArea(ITouchArea pTouchArea) {
		mSceneTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mSceneUpdateHandlers.add(pUpdateHandler);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mSceneTouchListener = pOnSceneTouchListener;
	}

	/** Update handlers first, then the children's animations (each over a snapshot of its list). */
	@Override
	public void onEngineUpdate(long pMillis) {
		final float seconds = pMillis / 1000f;
		for (IUpdateHandler handler : mSceneUpdateHandlers) {
			handler.onUpdate(seconds);
		}
		for (Entity child : mSceneChildren) {
			child.onEngineUpdate(pMillis);
		}
	}

	/**
	 * A touch in scene coordinates: the touch areas containing the point, in registration order and
	 * visible or not, until one returns true; then, if none did, the scene touch listener.
	 */
	public boolean onEngineTouch(TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		for (ITouchArea area : mSceneTouchAreas) {
			if (area.contains(x, y)) {
				float localX = x;
				float localY = y;
				if (area instanceof Entity) {
					localX -= ((Entity) area).getX();
					localY -= ((Entity) area).getY();
				}
				if (area.onAreaTouched(pTouchEvent, localX, localY)) {
					return true;
				}
			}
		}
		final IOnSceneTouchListener listener = mSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pTouchEvent);
	}
}
