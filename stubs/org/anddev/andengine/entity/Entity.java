/* Stand-in for AndEngine GLES1's Entity (org.anddev.andengine.entity.Entity): what every scene member
 * has, a top-left position, visibility and its look (alpha, colour, scale, rotation). Nothing is drawn.
 * All fields are private: the game's anonymous sprite subclasses read its own fields unqualified. */
package org.anddev.andengine.entity;

public class Entity {

	private volatile float mEntityX;
	private volatile float mEntityY;
	private volatile boolean mEntityVisible = true;
	private volatile float mEntityAlpha = 1;
	private volatile float mEntityRotation;
	private volatile float mEntityScaleX = 1;
	private volatile float mEntityScaleY = 1;
	private volatile float mEntityRed = 1;
	private volatile float mEntityGreen = 1;
	private volatile float mEntityBlue = 1;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mEntityX = pX;
		mEntityY = pY;
	}

	public void setPosition(float pX, float pY) {
		mEntityX = pX;
		mEntityY = pY;
	}

	public float getX() {
		return mEntityX;
	}

	public float getY() {
		return mEntityY;
	}

	public void setVisible(boolean pVisible) {
		mEntityVisible = pVisible;
	}

	public boolean isVisible() {
		return mEntityVisible;
	}

	public void setAlpha(float pAlpha) {
		mEntityAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mEntityRed = pRed;
		mEntityGreen = pGreen;
		mEntityBlue = pBlue;
	}

	public void setScale(float pScale) {
		mEntityScaleX = pScale;
		mEntityScaleY = pScale;
	}

	public void setScaleX(float pScaleX) {
		mEntityScaleX = pScaleX;
	}

	/** Degrees. */
	public void setRotation(float pRotation) {
		mEntityRotation = pRotation;
	}

	public float getRotation() {
		return mEntityRotation;
	}

	/** One engine update of pMillis ms, given only to the current scene and its children. */
	public void onEngineUpdate(long pMillis) {
	}
}
