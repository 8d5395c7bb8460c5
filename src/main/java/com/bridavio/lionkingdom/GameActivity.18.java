package com.bridavio.lionkingdom;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import java.util.Timer;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	PixelPerfectTiledTextureRegion foodReg;
	PixelPerfectTiledTextureRegion wheelReg;

	PixelPerfectAnimatedSprite lionSprite;
	PixelPerfectAnimatedSprite lionRectangleClone;
	AnimatedSprite lionSurfingSprtie;

	AnimatedSprite lionFlySprite;
	PixelPerfectAnimatedSprite lionJumpSprite;
	AnimatedSprite lionParachuteSprite;

	private AnimatedSprite lionDeathSprite;
	private AnimatedSprite lionDeathSprite1;

	boolean tutGlideBool;
	int tutExerNo, tutExerNOTicks;

	private AnimatedSprite diamondSprite;
	private AnimatedSprite magnetSprite;

	private AnimatedSprite magnetPowerUpSprite;

	private AnimatedSprite[] groundBG;
	private AnimatedSprite[] spikePathSprite;
	private AnimatedSprite[] leafSprites;
	private int[] leafAngles;
	private PixelPerfectAnimatedSprite[][] coinArraySprites0;
	private AnimatedSprite[] coinBags;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen1;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3;
	private PixelPerfectAnimatedSprite[] boatSprites;

	Timer sTimer;

	private int sRightItn;
	private int maxHeight;
	private int scoreInt;

	private Sound magnetCollectionSound;

	private Sound coinBagSound;
	private Sound gameOverSound;

	private AnimatedSprite swingSprite;
	AnimatedSprite lionAlertSprite;

	private boolean obsTop;

	private boolean swipeUp, swipeDown, swipeRight, gliding, flowerJump;
	private boolean magBool, magZoomBool;
	private int magActTime;
	private int magDeActTime;
	private int magZoomTime;
	private float upInt, downInt;

	private boolean tryAgainBool;
	private boolean onLand;

	private boolean upBool, downBool;
	private int lionAnimateSpeed;
	private int bgTheme;

	private String coins;
	private String totalDiamonds;
	int showExer;
	private int lionBlinkTime;

	private void checkNavigation() {
		// Above y -10 the lion is forced to descend, so it cannot leave the top of the screen.
		if (lionSprite.getY() < -10 && !swipeRight) {
			upBool = false;
			downBool = true;
		}

		if ((upBool && !swipeRight && !swingSprite.isVisible())) {
			// The rise is lionUpY minus the current Y. It climbs 6 px per call up to maxHeight, or
			// 8 px per call up to 1.5 × maxHeight for a flower jump. With maxHeight 100, a normal
			// jump turns after about 17 calls.
			if (lionUpY < lionSprite.getY() + maxHeight && !obsTop
					&& !flowerJump) {
				upInt = 6f;
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						- upInt);
			} else if (lionUpY < lionSprite.getY() + maxHeight + maxHeight / 2
					&& !obsTop && flowerJump) {
				upInt = 8.0f;
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						- upInt);
			} else if (lionUpY >= lionSprite.getY() + maxHeight) {
				upBool = false;
				downBool = true;
			}
		} else if ((downBool && !swipeRight && !obsTop && !swingSprite
				.isVisible())) {
			if (gliding) {

				if (downBool && lionFlySprite != null) {
					// The glide exercise is counted once per glide, and tutGlideBool blocks
					// repeats within the same glide.
					if (!tutGlideBool && tutExerNo == 5 && showExer > 0) {
						tutExerNOTicks++;
						tutGlideBool = true;
					}
					lionSprite.setVisible(false);
					lionJumpSprite.setVisible(false);
					lionFlySprite.setVisible(true);
					lionAlertSprite.setVisible(false);
				}
				// A glide falls 2 px per call against 7 px normally. A flower jump overrides both
				// with 9.
				downInt = 2.0f;

			} else {

				if (lionFlySprite != null) {
					gliding = false;
					lionFlySprite.setVisible(false);
					// The plain lion reappears only if no other lion form is showing.
					if (!tryAgainBool && !lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()
							&& !lionJumpSprite.isVisible())
						lionSprite.setVisible(true);
				}
				lionSprite.setCurrentTileIndex(0);
				downInt = 7.0f;

			}

			if (flowerJump)
				downInt = 9;

			// The lion moves down only if the whole step stays above the top of groundBG[0]. It
			// can stop up to downInt short of the ground, and the collision snap closes that gap.
			if (lionSprite.getY() + lionSprite.getHeight() < groundBG[0].getY()
					+ downInt)
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						+ downInt);
		}
		// This runs on every call, even when the lion did not move, so the hit box (offset 60, 40)
		// and the jump sprite (30 px higher) never lag behind the lion.
		lionRectangleClone.setPosition(lionSprite.getX() + 60,
				lionSprite.getY() + 40);
		lionJumpSprite.setPosition(lionSprite.getX(), lionSprite.getY() - 30);
	}

	/**
	 * This is the Y a jump is measured from in checkNavigation.
	 */
	private float lionUpY;

	private void checkCollision() {

		boolean groundBool = false;

		// Boat collision
		for (int i = 0; i < boatSprites.length; i++) {

			if ((boatSprites[i] != null) && boatSprites[i].isVisible()
					&& lionRectangleClone.pixelPerfectCollidesWith(boatSprites[i])) {
				downInt = 7.0f;
				swipeUp = false;
				swipeDown = false;
				gliding = false;
				flowerJump = false;
				downBool = false;
				groundBool = true;
				onLand = true;
				if ((lionFlySprite != null) && lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
					lionFlySprite.setVisible(false);
				}
				setLionAction(downBool);
				// The lion snaps to sit 10 px into the boat. Spike paths use 24 px and ground uses
				// 5 px.
				lionSprite.setPosition(lionSprite.getX(), boatSprites[i].getY()
						- lionSprite.getHeight() + 10);

			}
		}

		for (int i = 0; i < spikePathSprite.length; i++) {
			if ((spikePathSprite[i] != null)
					&& spikePathSprite[i].isVisible()
					&& lionRectangleClone
							.collidesWith(spikePathSprite[i])) {
				downInt = 7.0f;
				swipeUp = false;
				swipeDown = false;
				gliding = false;
				downBool = false;
				groundBool = true;
				onLand = true;
				if (!tryAgainBool && (lionFlySprite != null)
						&& lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
					lionFlySprite.setVisible(false);
				}
				setLionAction(downBool);
				lionSprite.setPosition(lionSprite.getX(),
						spikePathSprite[i].getY() - lionSprite.getHeight()
								+ 24);

			}
		}

		// Hidden every frame; it is shown again only by the hazard branches below, so it
		// disappears as soon as contact ends.
		lionSurfingSprtie.setVisible(false);

		if (!obsTop) {

			for (int i = 0; i < groundBG.length; i++) {

				if (swipeRight || sTimer != null || lionSprite == null
						|| groundBG[i] == null
						|| (groundBG[i].getCurrentTileIndex() != 0
								&& groundBG[i].getCurrentTileIndex() != 2)
						|| !groundBG[i].isVisible()
						|| !lionRectangleClone
								.collidesWith(groundBG[i])) {
					// A collision with an invisible tile 0 or 2 is fatal, so a gap in the ground
					// kills like water. Death needs scoreInt above 10, no retry, no right swipe,
					// no sTimer and no blink time. The early return also skips the coin, bag,
					// diamond and magnet checks for this frame.
					if (((scoreInt > 10 && !tryAgainBool && !swipeRight
							&& sTimer == null && lionBlinkTime == 0)
							&& (lionSprite != null)
							&& (groundBG[i] != null)
							&& ((groundBG[i].getCurrentTileIndex() == 0) || (groundBG[i]
									.getCurrentTileIndex() == 2))
							&& !groundBG[i].isVisible() && lionRectangleClone
								.collidesWith(groundBG[i]))) {
						downInt = 7.0f;
						swipeUp = false;
						swipeDown = false;
						gliding = false;
						downBool = true;
						flowerJump = false;
						if ((lionFlySprite != null)
								&& lionFlySprite.isVisible()
								&& !lionDeathSprite.isVisible()
								&& !lionDeathSprite1.isVisible()) {
							makeLionVisible(0);
						}
						bgMusicStop();
						waterBounce();
						playSound(gameOverSound);
						Utilities.lionDeathPos = 0;
						lionDeathSprite1.setPosition(lionSprite.getX()
								+ Utilities.lionDeathX, groundBG[0].getY()
								- 45);

						return;
					} else {
						continue;
					}
				}

				downInt = 7.0f;
				swipeUp = false;
				swipeDown = false;
				flowerJump = false;
				gliding = false;
				downBool = false;
				groundBool = true;
				if (lionFlySprite != null && lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {

					makeLionVisible(0);
				}
				setLionAction(downBool);
				// All ground tiles use groundBG[0]'s Y, so every tile is taken to share one ground
				// line.
				lionSprite.setPosition(lionSprite.getX(), groundBG[0].getY()
						- lionSprite.getHeight() + 5);
				break;
			}

			// The hazard tiles 1 and 3 are checked only when nothing was landed on this frame, so
			// standing on a boat or spike path overrides water underneath.
			if (!groundBool) {

				for (int i = 0; i < groundBG.length; i++) {

					if ((scoreInt > 10 && !tryAgainBool && !swipeRight
							&& sTimer == null && lionBlinkTime == 0)
							&& (lionSprite != null)
							&& (groundBG[i] != null)
							&& (groundBG[i].isVisible())
							&& ((groundBG[i].getCurrentTileIndex() == 1) || (groundBG[i]
									.getCurrentTileIndex() == 3))
							&& lionRectangleClone
									.collidesWith(groundBG[i])) {
						downInt = 7.0f;
						swipeUp = false;
						swipeDown = false;
						gliding = false;
						downBool = true;
						if ((lionFlySprite != null)
								&& lionFlySprite.isVisible()
								&& !lionDeathSprite.isVisible()
								&& !lionDeathSprite1.isVisible()) {
							makeLionVisible(0);
						}

						bgMusicStop();
						playSound(gameOverSound);
						Utilities.lionDeathPos = 0;
						waterBounce();
						lionDeathSprite1.setPosition(lionSprite.getX()
								+ Utilities.lionDeathX, groundBG[0].getY()
								- 45);

						return;
					} else if (sTimer != null && lionSprite != null
							&& groundBG[i] != null
							&& (groundBG[i].getCurrentTileIndex() == 1 || groundBG[i]
									.getCurrentTileIndex() == 3)
							&& lionRectangleClone.collidesWith(groundBG[i])) {
						// While sTimer runs, each frame spent over a hazard tile takes 4 off
						// sRightItn and shows the surfing sprite instead of killing.
						sRightItn -= 4;
						lionSurfingSprtie.setVisible(true);
						lionSurfingSprtie.setPosition(lionSprite.getX(),
								lionSprite.getY() + lionSprite.getHeight() / 2);

					} else if (lionBlinkTime > 0 && groundBG[i] != null
							&& lionRectangleClone.collidesWith(groundBG[i])) {
						lionSurfingSprtie.setVisible(true);
						lionSurfingSprtie.setPosition(lionSprite.getX(),
								lionSprite.getY() + lionSprite.getHeight() / 2);
					}
				}

			}

		}

		// A coin left of the screen by more than one food width is hidden before any hit test, so
		// it can never be collected. Coins are tested against the full lion sprite, not the
		// smaller clone.
		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				if ((coinArraySprites0[i][j] != null)
						&& (coinArraySprites0[i][j]
								.getX() < 0 - foodReg.getWidth())) {
					coinArraySprites0[i][j].setVisible(false);
				} else if ((coinArraySprites0[i][j] != null)
						&& coinArraySprites0[i][j].isVisible()
						&& lionSprite
								.pixelPerfectCollidesWith(coinArraySprites0[i][j])) {
					coinArraySprites0[i][j].setVisible(false);
					coinCollectionAnimation(coinArraySprites0[i][j].getX(),
							coinArraySprites0[i][j].getY(),
							coinArraySprites0[i][j].getTextureRegion());

				}
			}
		}

		for (int i = 0; i < coinBags.length; i++) {

			if ((coinBags[i] != null) && coinBags[i].isVisible()
					&& lionRectangleClone.collidesWith(coinBags[i])) {
				coinBags[i].setVisible(false);
				int coinsVal = getCoins(coins) + 100;
				String coinStr = Integer.toString(coinsVal);
				setCoins(coinStr);
				playSound(coinBagSound);

			}
		}

		if ((diamondSprite != null) && diamondSprite.isVisible()
				&& lionRectangleClone.collidesWith(diamondSprite)) {
			diamondSprite.setVisible(false);
			// The diamond is saved at once, unlike coin bags, which only update the stored string.
			int tot = getDecryptedValue(totalDiamonds) + 1;
			setTotalDiamonds(Integer.toString(tot));
			SaveGame();

		}

		if ((magnetPowerUpSprite != null) && (lionSprite != null)
				&& magnetPowerUpSprite.isVisible()
				&& lionRectangleClone.collidesWith(magnetPowerUpSprite)) {

			magnetPowerUpSprite.setVisible(false);
			playSound(magnetCollectionSound);
			Random random = new Random();
			magActTime = 0;
			magZoomTime = 0;
			magZoomBool = false;
			// nextInt() % 5 is in -4..4, and abs gives 0..4, so the deactivation time is 15..19.
			magDeActTime = Math.abs(random.nextInt() % 5) + 15;
			magBool = true;
			magnetSprite.setScale(1.0f);
			magnetSprite.setVisible(true);
			magnetSprite.setPosition(360f, 0f);
			// The old timer is cancelled first, so picking up a second magnet restarts the timer
			// and does not stack a second one.
			powerUpTimerCancel();
			powerUpTimerStart();
		}

	}

	private void rotateWheels() {

		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			if ((sTimer == null && lionBlinkTime == 0)
					&& (inGameElementsScreen1[i] != null)
					&& inGameElementsScreen1[i].isVisible()
					&& (inGameElementsScreen1[i].getTextureRegion() == wheelReg)) {
				inGameElementsScreen1[i].setRotation(
						(inGameElementsScreen1[i].getRotation() + 3.0f));
				// Resetting to 0 keeps the angle under 360. The three screens turn at 3, 2 and 4
				// degrees per call, and all stop while sTimer runs or the lion blinks.
				if (inGameElementsScreen1[i].getRotation() >= 360.0f) {
					inGameElementsScreen1[i].setRotation(0);
				}
			}
		}

		for (int i = 0; i < inGameElementsScreen2.length; i++) {
			if ((sTimer == null && lionBlinkTime == 0)
					&& (inGameElementsScreen2[i] != null)
					&& inGameElementsScreen2[i].isVisible()
					&& (inGameElementsScreen2[i].getTextureRegion() == wheelReg)) {
				inGameElementsScreen2[i].setRotation(
						(inGameElementsScreen2[i].getRotation() + 2.0f));
				if (inGameElementsScreen2[i].getRotation() >= 360.0f) {
					inGameElementsScreen2[i].setRotation(0);
				}
			}
		}

		for (int i = 0; i < inGameElementsScreen3.length; i++) {
			if ((sTimer == null && lionBlinkTime == 0)
					&& (inGameElementsScreen3[i] != null)
					&& inGameElementsScreen3[i].isVisible()
					&& (inGameElementsScreen3[i].getTextureRegion() == wheelReg)) {
				inGameElementsScreen3[i].setRotation(
						(inGameElementsScreen3[i].getRotation() + 4.0f));
				if (inGameElementsScreen3[i].getRotation() >= 360.0f) {
					inGameElementsScreen3[i].setRotation(0);
				}
			}
		}

	}

	private void leafFallingAnimation() {

		Random random = new Random();
		// fallStatus is 0..149. Theme 0 spawns leaves only on 1, about once per 150 calls. Theme 1
		// spawns on every even value, about half of calls.
		int fallStatus = Math.abs(random.nextInt() % 150) + 0;
		if (bgTheme == 0) {
			if (fallStatus == 1) {
				int leafNo = Math.abs(random.nextInt() % 3) + 0;
				int leafs = 0;
				for (int i = 0; i < leafSprites.length; i++) {
					// Because the test is leafs <= leafNo, up to leafNo + 1 hidden leaves start.
					// That is 1–3 for theme 0 and 1–6 for theme 1. Each starts at x 250..969 and y
					// 0.
					if (leafs <= leafNo && (leafSprites[i] != null)
							&& !leafSprites[i].isVisible()) {
						leafs += 1;
						leafAngles[i] = Math.abs(random.nextInt() % 2);
						leafSprites[i].setVisible(true);
						leafSprites[i].setCurrentTileIndex(Math.abs(random
								.nextInt() % 4));
						if (bgTheme == 1)
							leafSprites[i].setCurrentTileIndex(Math.abs(random
									.nextInt() % 8));
						leafSprites[i]
								.setPosition(
										Math.abs(random.nextInt() % 720) + 250,
										0);
					}
				}
			}
		} else if (bgTheme == 1) {
			if (fallStatus % 2 == 0) {
				int leafNo = Math.abs(random.nextInt() % 6) + 0;
				int leafs = 0;
				for (int i = 0; i < leafSprites.length; i++) {
					if (leafs <= leafNo && (leafSprites[i] != null)
							&& !leafSprites[i].isVisible()) {
						leafs += 1;
						leafAngles[i] = Math.abs(random.nextInt() % 2);
						leafSprites[i].setVisible(true);
						leafSprites[i].setCurrentTileIndex(Math.abs(random
								.nextInt() % 8));
						leafSprites[i]
								.setPosition(
										Math.abs(random.nextInt() % 720) + 250,
										0);
					}
				}

			}

		}

	}

	private void lionAlertAnimation() {
		gliding = false;
		lionSprite.setVisible(false);
		if (lionParachuteSprite != null)
			lionParachuteSprite.setVisible(false);
		if (lionFlySprite != null)
			lionFlySprite.setVisible(false);
		lionAlertSprite.setVisible(true);
		lionAlertSprite.setPosition(lionSprite.getX(), lionSprite.getY());
		// The animation is stopped first so it restarts at frame 0.
		if (lionAlertSprite.isAnimationRunning())
			lionAlertSprite.stopAnimation();
		// There are eight durations for frames 0–7. The first frame lasts 0 ms. When it ends, the
		// listener restores the plain lion unless a retry is pending.
		lionAlertSprite.animate(new long[] { 0, lionAnimateSpeed,
				lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed,
				lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed }, 0, 7,
				0, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						lionAlertSprite.setVisible(false);
						if (!tryAgainBool)
							lionSprite.setVisible(true);
					}
				});
	}

}
