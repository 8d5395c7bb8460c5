package com.bridavio.lionkingdom;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Timer;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Collision handling of the lion against map elements. Elements are told apart by the identity of
 * their texture region.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	AnimatedSprite lionFlySprite;
	PixelPerfectAnimatedSprite lionSprite, lionJumpSprite;

	private int scoreInt;
	private int enemyAttackDistance;
	private boolean gliding;
	private boolean flowerJump;

	/**
	 * The collision code treats a non-null sTimer as the enemy attack running. While it runs, no
	 * death and no new attack starts, and obstacles and stones break instead of blocking.
	 */
	Timer sTimer;

	/**
	 * Per-element state read by checkRegion. The code uses 0, 1 and 2, and a landed platform moves
	 * from 1 to 2.
	 */
	private int[][] elemStatus;
	private Sound honeyCollectingSound, saveNestSound, mashroomRhinoJumpSound, obsCrushingSound, jumpCactusSound, gameOverSound, razorBladeSound;

	/**
	 * Any value other than zero stops the deaths and attack starts below, just as a non-null
	 * sTimer does.
	 */
	private int lionBlinkTime;
	private AnimatedSprite honeyDropSprite;

	private boolean downBool, upBool;
	private float lionUpY;

	private boolean tryAgainBool;
	private boolean obsTop;
	private boolean onLand;
	private boolean obsLanded;

	private AnimatedSprite lionDeathSprite, lionDeathSprite1;
	private AnimatedSprite[] obsBreakSprite;

	private ChangeableText savedNestsText;

	private AnimatedSprite swingSprite, nestfallingSprite;
	private AnimatedSprite[] monkeySprite, beeSprites, branchSprite,
			eagleSprite;

	private AnimatedSprite[] flowerJumpSprites, cactusPlantSprites;

	private int nests = 0;
	private AnimatedSprite[] groundBG;


	// Texture regions of the map elements, compared with the region of the
	// sprite the lion collides with
	PixelPerfectTiledTextureRegion foodReg, foodReg1, nestReg,
			wheelReg, tailReg, spikeReg, landReg, landReg1, flowerReg,
			cactusReg, spikeObsReg, obsReg, hillFlipReg, hillReg, bushReg,
			porcupineReg, porcupineRightReg, bwReg, hippoReg, octopusReg,
			stoneReg, pathObsReg, foodReg2;

	// Swipe directions of the lion sprite
	private boolean swipeUp;
	private boolean swipeDown;
	private boolean swipeRight;

	// Handles the collision of the lion with a map element
	private void checkRegion(PixelPerfectAnimatedSprite animSprite,
			int rowTI, int columnTI) {

		// Both indices must lie inside elemStatus, or this throws before any branch runs.
		int checkStatus = elemStatus[rowTI][columnTI];

		// This is one else-if chain, so the order of branches decides the result. Food with status
		// 1 is caught here, and food with any other status only by the later branch that checks
		// visibility. obsReg and stoneReg each have a branch for a running sTimer placed before
		// their blocking branch.
		if (((animSprite.getTextureRegion() == foodReg)
				|| (animSprite.getTextureRegion() == foodReg1) || (animSprite
				.getTextureRegion() == foodReg2)) && (checkStatus == 1)) {

			coinCollectionAnimation(animSprite.getX(), animSprite.getY(),
					animSprite.getTextureRegion());

			animSprite.setVisible(false);

		} else if (animSprite.getTextureRegion() == bwReg
				&& (checkStatus == 1)) {

			animSprite.setVisible(false);

			woodBreakAnimation(animSprite.getX(), animSprite.getY());

			// Handle enemy attack
			if (sTimer == null && lionBlinkTime == 0) {
				// Both checks keep a running attack or blink from being restarted. The score at
				// the moment of the hit is kept as enemyAttackDistance.
				enemyAttackDistance = scoreInt;
				lionAlertAnimation();
				gorillaTimerStart();
			}

		} else if (animSprite.getTextureRegion() == bushReg
				&& (checkStatus == 1)) {

			// Enemy attack on the lion when colliding with it

			if (sTimer == null && lionBlinkTime == 0) {
				enemyAttackDistance = scoreInt;
				lionAlertAnimation();
				gorillaTimerStart();
			}

		} else if (animSprite.getTextureRegion() == hippoReg && (sTimer == null)
				&& (lionBlinkTime == 0)) {

			// Rhino: the lion bounces off its top and dies when running into it

			if (lionSprite.getY() <= animSprite.getY()
					- lionSprite.getHeight() / 2) {
				// The lion counts as on top when its y is at most the rhino's top minus half its
				// own height. Its bottom is then set 20 px into the rhino and it bounces up.
				obsTop = true;

				if (lionSprite.isAnimationRunning())
					lionSprite.stopAnimation();
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() + 20);
				playSound(mashroomRhinoJumpSound);
				moveUp();

			} else if (tryAgainBool == false
					&& (lionSprite.getY() > animSprite.getY()
							- lionSprite.getHeight() / 2)
					&& !(animSprite.getX() < lionSprite.getX())
					&& (checkStatus == 0)) {

				// Death needs the rhino not to be left of the lion, and status 0.
				Utilities.lionDeathPos = 3;

				if (tryAgainBool == false) {
					bgMusicStop();
					playSound(gameOverSound);
					downBool = true;
					setLionAction(downBool);
				}
				// The death sprite's bottom lines up with the obstacle's bottom, shifted by
				// Utilities.lionDeathY. For example, an obstacle at y 200 with height 40 and a 60
				// px sprite gives y 180 plus that offset.
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);

			}

		}

		// SPIKES COLLISION CODE
		else if ((animSprite.getTextureRegion() == spikeReg
				&& animSprite.getCurrentTileIndex() > 0
				|| animSprite.getTextureRegion() == spikeObsReg)
				&& (checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0)) {

			// Lion death animation on stepping over spike
			Utilities.lionDeathPos = 2;
			// spikeReg kills only when its current tile is past frame 0, while spikeObsReg kills
			// on any frame. Music, sound and lion action are skipped while tryAgainBool is set,
			// but the death sprite is placed either way.
			if (tryAgainBool == false) {
				bgMusicStop();
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}
			lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
					animSprite.getY() + animSprite.getHeight()
							- lionDeathSprite.getHeight() + Utilities.lionDeathY);

		} else if (animSprite.getTextureRegion() == wheelReg
				&& (checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0)) {

			playSound(razorBladeSound);
			Utilities.lionDeathPos = 2;
			if (tryAgainBool == false) {
				bgMusicStop();
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}

			// Only a wheel at exactly y 191, 201 or 211 gets the death sprite placed against it.
			// At any other y the sprite goes on the first ground tile, its bottom 10 px below the
			// tile's top.
			if (animSprite.getY() != 191 && animSprite.getY() != 201
					&& animSprite.getY() != 211) {
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						groundBG[0].getY() - lionDeathSprite.getHeight() + 10);
			} else {
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);
			}

		} else if (animSprite.getTextureRegion() == octopusReg
				&& (checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0)) {
			playSound(razorBladeSound);
			Utilities.lionDeathPos = 2;
			if (tryAgainBool == false) {
				bgMusicStop();
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}

			lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
					animSprite.getY() + animSprite.getHeight()
							- lionDeathSprite.getHeight() + Utilities.lionDeathY);
		}

		// COLLISION CODE ON COLLIDING WITH THE PORCUPINE
		else if (((checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0) && (((animSprite.getTextureRegion() == porcupineReg) || animSprite
				.getTextureRegion() == porcupineRightReg)))) {

			gliding = false;
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			// Set Lion visible and flying Lion invisible
			if (tryAgainBool == false && lionFlySprite != null) {
				if (lionFlySprite.isVisible() && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionFlySprite.setVisible(false);
					lionSprite.setVisible(true);
				}
			}
			lionSprite.setCurrentTileIndex(0);
			// Above the porcupine's midline the lion stands on it with 20 px overlap. Otherwise
			// the hit counts only once the lion's y is lower than 30 px above the porcupine's top,
			// and it then starts the enemy attack instead of killing.
			if (lionSprite.getY() < animSprite.getY()
					- lionSprite.getHeight() / 2) {
				obsTop = true;

				if (lionSprite.isAnimationRunning())
					lionSprite.stopAnimation();
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() + 20);
			} else if ((lionSprite.getY() > animSprite.getY() - 30)
					&& (sTimer == null) && (lionBlinkTime == 0)) {
				playSound(obsCrushingSound);
				enemyAttackDistance = scoreInt;
				lionAlertAnimation();
				gorillaTimerStart();

			}

			// Monkey tail: the lion swings on it
		} else if (animSprite.getTextureRegion() == tailReg
				&& (checkStatus == 1)) {

			animSprite.setVisible(false);

			// The monkey is matched to the tail by exact x equality. Only the first match is
			// hidden, and null entries are skipped.
			for (int i = 0; i < monkeySprite.length; i++) {
				if (monkeySprite[i] != null) {
					if (animSprite.getX() == monkeySprite[i].getX()) {
						monkeySprite[i].setVisible(false);
						break;
					}
				}
			}

			makeLionVisible(4);

			// The swing sprite starts 165 px left of the tail, at the fixed y 36.
			swingSprite.setPosition(animSprite.getX() - 165, 36);

			obsLanded = true;
			monkeySwingAnimation();

			// Nest: collect the honey, drop the nest and set the eagle off

		} else if (animSprite.getTextureRegion() == nestReg
				&& (checkStatus == 1)) {

			animSprite.setVisible(false);
			playSound(saveNestSound);
			nests++;
			honeyDropSprite.setVisible(true);
			honeyDropSprite.setCurrentTileIndex(0);
			honeyDropSprite.setPosition(animSprite.getX(), animSprite.getY());
			long durations[] = { 100, 100, 100, 100, 100, 100 };
			// Frames 0 to 5 run at 100 ms each, so the collecting sound plays when the drop ends,
			// about 600 ms after the nest is hit.
			honeyDropSprite.animate(durations, 0, 5, 0,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

							playSound(honeyCollectingSound);

						}
					});

			savedNestsText.setText("");

			// Every bee at the nest's x is hidden; the loop does not stop at the first.
			for (int i = 0; i < beeSprites.length; i++) {
				if (beeSprites[i] != null) {
					if (beeSprites[i].getX() == animSprite.getX()) {
						beeSprites[i].setVisible(false);
					}
				}
			}

			// Falling Nest Animation
			nestfallingSprite.setPosition(animSprite.getX(),
					animSprite.getY() + 20);

			nestBreakingAnimation();

			for (int i = 0; i < branchSprite.length; i++) {

				// A nest belongs to a branch when its x equals branch x + width / 2 - 30. For
				// example, a branch at x 400 with width 120 matches a nest at 430. eagleSprite
				// uses the same index, and branch entries are not null-checked.
				if ((animSprite.getX() == (branchSprite[i].getX()
						+ branchSprite[i].getWidth() / 2 - 30))) {

					// Handle hawk attack
					branchSprite[i].setPosition(branchSprite[i].getX(), 1);
					eagleSprite[i].stopAnimation();
					eagleAnimation();
					break;

				}

			}

			lionSprite.getY();
			lionSprite.getHeight();
			animSprite.getY();

			if (nests >= Utilities.eaglePowerLimit) {
			}

		} else if (animSprite.getTextureRegion() == obsReg
				&& (checkStatus == 1) && (sTimer != null)) {

			// The first break sprite that is not visible gets used. If all are busy, the obstacle
			// stays visible and nothing else happens.
			for (int i = 0; i < obsBreakSprite.length; i++) {
				if (obsBreakSprite[i].isVisible() == false) {

					playSound(obsCrushingSound);
					obsBreakSprite[i].setPosition(animSprite.getX(),
							animSprite.getY());
					animSprite.setVisible(false);
					obsBreakAnimation(i);
					break;
				}
			}

		} else if (animSprite.getTextureRegion() == pathObsReg
				&& (sTimer == null) && (lionBlinkTime == 0)) {

			// The lion dies only when it is left of the element and not above its top. Otherwise
			// it stands on it, bottom flush with the top, with all swipe and jump flags cleared.
			if (lionSprite.getX() < animSprite.getX()
					&& !(lionSprite.getY() < animSprite.getY())) {

				Utilities.lionDeathPos = 2;

				if (tryAgainBool == false) {
					bgMusicStop();
					playSound(gameOverSound);
					downBool = true;
					setLionAction(downBool);
				}
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);

			} else {
				swipeUp = false;
				swipeDown = false;
				swipeRight = false;
				upBool = false;
				downBool = false;
				gliding = false;
				obsTop = true;
				if (lionFlySprite != null && lionFlySprite.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if ((tryAgainBool == false) && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
				}

				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight());

			}

		} else if (((animSprite.getTextureRegion() == foodReg1)
				|| (animSprite.getTextureRegion() == foodReg)
				|| (animSprite.getTextureRegion() == foodReg2))
				&& (animSprite.isVisible())) {

			// Reached only for food whose status is not 1. The visibility check keeps an item
			// already taken from being counted again.
			animSprite.setVisible(false);

			coinCollectionAnimation(animSprite.getX(), animSprite.getY(),
					animSprite.getTextureRegion());

		} else if (animSprite.getTextureRegion() == obsReg
				&& (sTimer == null) && (lionBlinkTime == 0)) {

			if (lionSprite.getY() < animSprite.getY()) {

				obsTop = true;
				gliding = false;
				if (lionFlySprite != null && lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
				}
				if (tryAgainBool == false) {
					lionSprite.setVisible(true);
				}
				lionSprite.setCurrentTileIndex(0);
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight());
			} else {

				// A lion whose y is below the obstacle's bottom minus 20 px is left alone here.
				if (lionSprite.getY() > animSprite.getY()
						+ animSprite.getHeight() - 20) {

				} else if ((checkStatus == 1)) {

					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);

				}

			}

			// Flower: the lion bounces up from its top
		} else if (animSprite.getTextureRegion() == flowerReg
				&& (sTimer == null)) {

			if (lionSprite.getY() <= animSprite.getY()
					- lionSprite.getHeight() / 2) {
				obsTop = true;

				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
				}
				makeLionVisible(0);

				if (tryAgainBool == false) {
					lionSprite.setVisible(true);
				} else {
					lionSprite.setVisible(false);
				}
				// The lion's bottom is set 30 px into the flower before the bounce.
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() + 30);
				playSound(mashroomRhinoJumpSound);
				moveUp();

				// The flower is hidden and flowerJump set only when a free jump sprite is found.
				// If all are busy, the lion still bounces but the flower stays.
				for (int i = 0; i < flowerJumpSprites.length; i++) {
					if (flowerJumpSprites[i].isVisible() == false) {

						flowerJumpSprites[i].setCurrentTileIndex(0);
						flowerJumpSprites[i].setVisible(true);
						flowerJumpSprites[i].setPosition(animSprite.getX(),
								animSprite.getY());

						long durations[] = { 250, 250 };
						flowerJumpSprites[i].animate(durations, 0, 1, 0,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {

									}
								});
						flowerJump = true;
						animSprite.setVisible(false);
						break;
					}
				}

			}
			// Cactus Attack Animation and lion death on checking the collision
			// with the Cactus
		} else if (animSprite.getTextureRegion() == cactusReg
				&& (sTimer == null) && (lionBlinkTime == 0)) {

			gliding = false;

			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			// Set Lion visible and flying Lion invisible
			if (tryAgainBool == false && lionFlySprite != null) {
				if (lionFlySprite.isVisible() && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionFlySprite.setVisible(false);
					lionSprite.setVisible(true);
				}
			}
			lionSprite.setCurrentTileIndex(0);

			if (lionSprite.getY() < animSprite.getY()
					- lionSprite.getHeight() / 2) {
				obsTop = true;
				if (lionSprite.isAnimationRunning())
					lionSprite.stopAnimation();

				// Here the lion is put 30 px above the cactus's top, not into it. The cactus is
				// hidden only if a free plant sprite is found.
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() - 30);
				for (int i = 0; i < cactusPlantSprites.length; i++) {
					if (cactusPlantSprites[i].isVisible() == false) {
						animSprite.setVisible(false);
						playSound(jumpCactusSound);

						cactusPlantSprites[i].setCurrentTileIndex(0);
						cactusPlantSprites[i].setVisible(true);
						cactusPlantSprites[i].setPosition(animSprite.getX(),
								animSprite.getY());

						long durations[] = { 250, 250 };
						cactusPlantSprites[i].animate(durations, 0, 1, 0,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
									}
								});
						break;
					}
				}

			} else if ((lionSprite.getY() > animSprite.getY() - 20)
					&& (checkStatus == 1) && (lionBlinkTime == 0)
					&& (sTimer == null)) {

				// Death from the side needs the lion's y lower than 20 px above the cactus's top,
				// and status 1.
				Utilities.lionDeathPos = 2;
				if (tryAgainBool == false) {
					playSound(gameOverSound);
					downBool = true;
					setLionAction(downBool);
				}

				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);

			}

			// Collision Code with Hill
		} else if ((animSprite.getTextureRegion() == hillReg || animSprite
				.getTextureRegion() == hillFlipReg) && (lionBlinkTime == 0)
				&& (sTimer == null)) {

			// Every hill contact first clears the swipe and jump flags, whichever sub-branch
			// follows.
			swipeUp = false;
			swipeDown = false;
			swipeRight = false;
			upBool = false;
			downBool = false;
			gliding = false;

			// Past a normal hill's x and not above it, the lion dies. A flipped hill kills only
			// once the lion is more than 100 px past its x.
			if (lionSprite.getX() > animSprite.getX()
					&& !(lionSprite.getY() < animSprite.getY()
							+ lionSprite.getHeight() / 2)
					&& (animSprite.getTextureRegion() == hillReg)) {
				if (lionBlinkTime == 0 && sTimer == null) {

					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						bgMusicStop();
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);
				}

			} else if ((lionSprite.getX() > animSprite.getX() + 100)
					&& !(lionSprite.getY() < animSprite.getY()
							+ lionSprite.getHeight() / 2)
					&& (animSprite.getTextureRegion() == hillFlipReg)) {
				if (lionBlinkTime == 0 && sTimer == null) {

					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						bgMusicStop();
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);
				}
			} else if (!(lionSprite.getX() > animSprite.getX() + 100)
					&& lionSprite.getY() < animSprite.getY()
							+ lionSprite.getHeight() / 2
					&& (animSprite.getTextureRegion() == hillFlipReg)) {
				obsTop = true;
				if (lionFlySprite != null && lionFlySprite.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if ((tryAgainBool == false) && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
				}
				// The lion's bottom is set 10 px into the flipped hill.
				lionSprite.setPosition(lionSprite.getX(),
						animSprite.getY() + 10 - lionSprite.getHeight());

			} else if (lionSprite.getY() < animSprite.getY()
					+ lionSprite.getHeight() / 2
					&& (animSprite.getTextureRegion() == hillReg)) {
				obsTop = true;

				gliding = false;
				if (lionFlySprite != null && lionFlySprite.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if ((tryAgainBool == false) && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
				}
				// Status 1 snaps the lion 25 px into the hill. Any other status lifts it 1 px per
				// call, so it climbs gradually.
				if (checkStatus == 1) {
					lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
							- lionSprite.getHeight() + 25);
				} else {
					lionSprite.setPosition(lionSprite.getX(),
							lionSprite.getY() - 1);
				}

			}

			// OBSTACLE COLLISIONS
		} else if ((animSprite.getTextureRegion() == stoneReg)
				&& (checkStatus == 1) && (sTimer != null)) {

			// The stone breaks while the enemy attack timer runs
			gliding = false;
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			if (lionFlySprite != null && lionFlySprite.isVisible()
					&& !lionDeathSprite.isVisible()
					&& !lionDeathSprite1.isVisible()) {
				lionFlySprite.setVisible(false);
			}
			if (tryAgainBool == false) {
				lionSprite.setVisible(true);
			}
			lionSprite.setCurrentTileIndex(0);
			for (int i = 0; i < obsBreakSprite.length; i++) {
				if (obsBreakSprite[i].isVisible() == false) {
					obsBreakSprite[i].setPosition(animSprite.getX(),
							animSprite.getY());
					animSprite.setVisible(false);
					obsBreakAnimation(i);
				}
			}

		} else if ((animSprite.getTextureRegion() == stoneReg)
				&& (lionBlinkTime == 0) && (sTimer == null)) {

			// Lion lands on top of the stone
			if (lionSprite.getY() < animSprite.getY()
					- lionSprite.getHeight() / 2) {
				// Standing needs the lion above the stone's midline, and its bottom is set flush
				// with the stone's top.
				gliding = false;
				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
				}
				// Set Lion visible and flying Lion invisible
				if (tryAgainBool == false && lionFlySprite != null) {
					if (lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()) {
						lionFlySprite.setVisible(false);
						lionSprite.setVisible(true);
					}
				}
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight());

			} else if (checkStatus == 1) {
				// Lion runs into the stone and dies
				if (lionBlinkTime == 0) {
					gliding = false;
					if (lionFlySprite != null && lionFlySprite.isVisible()) {
						lionFlySprite.setVisible(false);

					}

					// The lion is first moved 20 px above the stone's top, then the death sprite
					// is placed relative to the stone.
					lionSprite.setPosition(lionSprite.getX(),
							animSprite.getY() - 20);
					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);

					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);

				}

			}

			// Landing on a platform
		} else if ((animSprite.getTextureRegion() == landReg)
				|| (animSprite.getTextureRegion() == landReg1)) {
			// Platforms are ignored while swipeRight is set.
			if (!swipeRight) {

				// A first landing needs status 1, downBool set and the lion above the platform's
				// midline. Status then becomes 2, so later contacts take the next branch, which
				// needs no swipe in progress.
				if ((checkStatus == 1) && downBool
						&& (lionSprite.getY() < animSprite.getY()
								- lionSprite.getHeight() / 2)) {

					swipeUp = false;
					swipeDown = false;
					gliding = false;
					flowerJump = false;
					if (lionFlySprite != null && lionFlySprite.isVisible()) {
						lionFlySprite.setVisible(false);

					}

					if ((tryAgainBool == false)
							&& lionFlySprite != null
							&& !lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()
							&& !lionJumpSprite.isVisible()) {

						lionSprite.setVisible(true);
					}

					// landReg sinks the lion 15 px and landReg1 5 px. For example, a platform at y
					// 300 with a lion 80 px tall gives y 235 or 225.
					if ((animSprite.getTextureRegion() == landReg)) {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 15);
					} else {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 5);
					}
					// lionUpY keeps the resting y on the platform.
					lionUpY = lionSprite.getY();

					onLand = true;

					elemStatus[rowTI][columnTI] = 2;

				} else if (checkStatus != 1 && (checkStatus == 2) && !swipeUp
						&& !swipeRight && !swipeDown
						&& (lionSprite.getY() < animSprite.getY()
								- lionSprite.getHeight() / 2)) {

					swipeUp = false;
					swipeDown = false;
					gliding = false;
					flowerJump = false;
					if (lionFlySprite != null && lionFlySprite.isVisible()) {
						lionFlySprite.setVisible(false);
					}

					if ((tryAgainBool == false)
							&& lionFlySprite != null
							&& !lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()
							&& !lionJumpSprite.isVisible()) {

						lionSprite.setVisible(true);
					}

					if ((animSprite.getTextureRegion() == landReg)) {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 15);
					} else {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 5);
					}
					
					lionUpY = lionSprite.getY();

					onLand = true;
				}

			}

		}

	}

}
