package com.bridavio.lionkingdom;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Timer;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity
		implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	// Movement
	float moveBgInt;

	int powerDashTime;
	private int sRightItn;
	private int scoreInt;

	// Pixel Perfect Sprite
	PixelPerfectTiledTextureRegion boatReg;

	// BG
	private AnimatedSprite[] gameBG, treeBG, treeShadow,
			groundBG, beeSprites, branchSprite, eagleSprite,
			woodBreakSprite, monkeyBranchSprite, monkeySprite, leftMonkeySprite, rightMonkeySprite;
	private AnimatedSprite[] spikePathSprite, cactusPlantSprites, flowerJumpSprites,
			leafSprites, coinAnimateSprites, coinBags;
	private Rectangle[] waterBG;
	/**
	 * Each entry matches the sprite at the same index in leafSprites or boatSprites.
	 */
	private int[] leafAngles, boatDistances;
	private AnimatedSprite nestfallingSprite, swingSprite;
	AnimatedSprite tutcryingGorilla;
	private AnimatedSprite magnetSprite, gorillaSprite, surfingGorillaSprite;
	private AnimatedSprite magnetPowerUpSprite, diamondSprite, nestFillSprite;
	private AnimatedSprite honeyDropSprite;
	private Scene gameScene;

	/**
	 * Must be at least Utilities.maxCoinRows by Utilities.maxCoinColumns.
	 */
	private PixelPerfectAnimatedSprite[][] coinArraySprites0;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen1;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3;
	private PixelPerfectAnimatedSprite[] boatSprites;
	AnimatedSprite pigSprite;
	PixelPerfectAnimatedSprite lionSprite;

	// Sounds
	private Sound rhinoMusic, rhinoFootStepMusic, pigPowerUpSound, monkeySound;

	// Resources
	public List<TiledTextureRegion> listTR;
	PixelPerfectTiledTextureRegion porcupineReg;
	PixelPerfectTiledTextureRegion porcupineRightReg;
	PixelPerfectTiledTextureRegion stoneReg;
	PixelPerfectTiledTextureRegion hippoReg;

	PixelPerfectAnimatedSprite lionRectangleClone;

	// Tutorial
	AnimatedSprite[] tutGorillaKids;
	boolean tutorialBool;
	int tutScore;

	// State
	Timer sTimer;
	private boolean upBool, downBool, gliding;
	private boolean swipeRight;
	boolean treeMoved;
	
	private boolean soundBool;

	private int bgTheme;
	/**
	 * Shake frame count for the hippo effect; 0 when no hippo is on screen.
	 */
	int shakeTime;
	private int lionBlinkTime;


	/**
	 * Moves the background, scenery, coins and other sprites each frame, and
	 * checks their bounds and collisions.
	 */
	private void checkBgBounds() {
		// Hippo flags: on screen means x in (0, 720), near means x in (820, 920), summed over all
		// three element arrays.
		boolean hippoTextureOnScreen = false;
		boolean hippoTextureNearScreen = false;

		for (int fileNamesCnt = 0; fileNamesCnt < inGameElementsScreen1.length; fileNamesCnt++) {
			float value = 0;
			if (inGameElementsScreen1[fileNamesCnt] != null
					&& (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == stoneReg || inGameElementsScreen1[fileNamesCnt]
							.getTextureRegion() == hippoReg)) {
				if (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == stoneReg) {
					inGameElementsScreen1[fileNamesCnt]
							.setRotation(inGameElementsScreen1[fileNamesCnt]
									.getRotation() - 2);
				} else if (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen1[fileNamesCnt].getX() < 720
						&& inGameElementsScreen1[fileNamesCnt].getX() > 0) {
					hippoTextureOnScreen = true;
				}
				if (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen1[fileNamesCnt].getX() < 920
						&& inGameElementsScreen1[fileNamesCnt].getX() > 820) {
					hippoTextureNearScreen = true;
				}
				// Stones and hippos move 2 px faster than the scroll, and stones spin 2 degrees a
				// frame. Porcupines move 2.5 px faster; right-facing porcupines move 1 px slower.
				value = 2;
			} else if (inGameElementsScreen1[fileNamesCnt] != null
					&& inGameElementsScreen1[fileNamesCnt].getTextureRegion() == porcupineReg) {
				value = 2.5f;
			} else if (inGameElementsScreen1[fileNamesCnt] != null
					&& inGameElementsScreen1[fileNamesCnt].getTextureRegion() == porcupineRightReg) {
				value = 0 - 1;
			}
			if (inGameElementsScreen1[fileNamesCnt] != null) {
				inGameElementsScreen1[fileNamesCnt].setPosition(
						inGameElementsScreen1[fileNamesCnt].getX()
								- (moveBgInt + value),
						inGameElementsScreen1[fileNamesCnt].getY());
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < inGameElementsScreen2.length; fileNamesCnt++) {
			float value = 0;
			if (inGameElementsScreen2[fileNamesCnt] != null
					&& (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == stoneReg || inGameElementsScreen2[fileNamesCnt]
							.getTextureRegion() == hippoReg)) {
				if (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == stoneReg) {
					inGameElementsScreen2[fileNamesCnt]
							.setRotation(inGameElementsScreen2[fileNamesCnt]
									.getRotation() - 2);
				} else if (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen2[fileNamesCnt].getX() < 720
						&& inGameElementsScreen2[fileNamesCnt].getX() > 0) {
					hippoTextureOnScreen = true;
				}
				
				if (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen2[fileNamesCnt].getX() < 920
						&& inGameElementsScreen2[fileNamesCnt].getX() > 820) {
					hippoTextureNearScreen = true;
				}
				value = 2;
			} else if (inGameElementsScreen2[fileNamesCnt] != null
					&& inGameElementsScreen2[fileNamesCnt].getTextureRegion() == porcupineReg) {
				value = 2.5f;
			} else if (inGameElementsScreen2[fileNamesCnt] != null
					&& inGameElementsScreen2[fileNamesCnt].getTextureRegion() == porcupineRightReg) {
				value = 0 - 1;
			}
			if (inGameElementsScreen2[fileNamesCnt] != null) {
				inGameElementsScreen2[fileNamesCnt].setPosition(
						inGameElementsScreen2[fileNamesCnt].getX()
								- (moveBgInt + value),
						inGameElementsScreen2[fileNamesCnt].getY());
			}
		}
		for (int fileNamesCnt = 0; fileNamesCnt < inGameElementsScreen3.length; fileNamesCnt++) {
			float value = 0;
			if (inGameElementsScreen3[fileNamesCnt] != null
					&& (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == stoneReg || inGameElementsScreen3[fileNamesCnt]
							.getTextureRegion() == hippoReg)) {
				if (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == stoneReg) {
					inGameElementsScreen3[fileNamesCnt]
							.setRotation(inGameElementsScreen3[fileNamesCnt]
									.getRotation() - 2);
				} else if (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen3[fileNamesCnt].getX() < 720
						&& inGameElementsScreen3[fileNamesCnt].getX() > 0) {
					hippoTextureOnScreen = true;
				}
				if (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen3[fileNamesCnt].getX() < 920
						&& inGameElementsScreen3[fileNamesCnt].getX() > 820) {
					hippoTextureNearScreen = true;
				}
				value = 2;
			} else if (inGameElementsScreen3[fileNamesCnt] != null
					&& inGameElementsScreen3[fileNamesCnt].getTextureRegion() == porcupineReg) {
				value = 2.5f;
			} else if (inGameElementsScreen3[fileNamesCnt] != null
					&& inGameElementsScreen3[fileNamesCnt].getTextureRegion() == porcupineRightReg) {
				value = 0 - 1;
			}
			if (inGameElementsScreen3[fileNamesCnt] != null) {
				inGameElementsScreen3[fileNamesCnt].setPosition(
						inGameElementsScreen3[fileNamesCnt].getX()
								- (moveBgInt + value),
						inGameElementsScreen3[fileNamesCnt].getY());
			}
		}

		for(int i=0;i<tutGorillaKids.length;i++){
			// Tutorial sprites stop scrolling once they pass -720, on y for the kids and x for the
			// crying one.
			if(tutGorillaKids[i]!=null && tutGorillaKids[i].getY()>-720){
				tutGorillaKids[i].setPosition(tutGorillaKids[i].getX()-moveBgInt, tutGorillaKids[i].getY());
			}
		}
		
		if(tutcryingGorilla!=null && tutcryingGorilla.getX()>-720){
			tutcryingGorilla.setPosition(tutcryingGorilla.getX()-moveBgInt, tutcryingGorilla.getY());
		}

		// Sound volume doubles as a playing flag. When the hippo is near (x 820 to 920) but not
		// yet on screen (0 to 720), footsteps stop and the rhino music starts. Each switch happens
		// only when the volume shows the other state, so it fires once per change.
		if (!(hippoTextureOnScreen) && hippoTextureNearScreen) {

			if ((rhinoFootStepMusic != null)
					&& (rhinoFootStepMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
				rhinoFootStepMusic.pause();
			}

			if ((rhinoMusic != null)
					&& (rhinoMusic.getVolume() == Utilities.soundOffVol) && soundBool) {
				rhinoMusic.setVolume(Utilities.soundOnVol);
				rhinoMusic.setLoopCount(2);
				rhinoMusic.play();
			}

		} else if (hippoTextureOnScreen) {

			if ((rhinoFootStepMusic != null)
					&& (rhinoFootStepMusic.getVolume() == Utilities.soundOffVol) && soundBool) {
				rhinoFootStepMusic.setVolume(Utilities.soundOnVol);
				rhinoFootStepMusic.play();
			}

			if ((rhinoMusic != null)
					&& (rhinoMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoMusic.setVolume(Utilities.soundOffVol);
			}

			// The scene shakes while the hippo is on screen: down 5 at count 5, back up 5 at count
			// 10. Past 10 the count restarts at 1, so the offsets always cancel out.
			shakeTime += 1;
			if (shakeTime == 5) {
				gameScene.setPosition(gameScene.getX(), gameScene.getY() + 5);
			} else if (shakeTime == 10) {
				gameScene.setPosition(gameScene.getX(), gameScene.getY() - 5);
			} else if (shakeTime > 10) {
				shakeTime = 1;
			}

		} else {

			if ((rhinoFootStepMusic != null)
					&& (rhinoFootStepMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
				rhinoFootStepMusic.pause();
			}

			if ((rhinoMusic != null)
					&& (rhinoMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoMusic.setVolume(Utilities.soundOffVol);
			}

			// Leaving the hippo state resets the count and pins the scene at (0, 0), so a shake
			// cut off halfway leaves no offset.
			shakeTime = 0;
			gameScene.setPosition(0, 0);
		}

		for (int fileNamesCnt = 0; fileNamesCnt < cactusPlantSprites.length; fileNamesCnt++) {

			if (cactusPlantSprites[fileNamesCnt] != null
					&& cactusPlantSprites[fileNamesCnt].isVisible()) {
				cactusPlantSprites[fileNamesCnt].setPosition(
						cactusPlantSprites[fileNamesCnt].getX() - moveBgInt,
						cactusPlantSprites[fileNamesCnt].getY());

			}

			// A sprite fully past the left edge is hidden. Hidden sprites are no longer moved, so
			// it stays put until reused.
			if (cactusPlantSprites[fileNamesCnt] != null
					&& cactusPlantSprites[fileNamesCnt].getX() < -cactusPlantSprites[fileNamesCnt]
							.getWidth()) {
				cactusPlantSprites[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < flowerJumpSprites.length; fileNamesCnt++) {

			if (flowerJumpSprites[fileNamesCnt] != null
					&& flowerJumpSprites[fileNamesCnt].isVisible()) {
				flowerJumpSprites[fileNamesCnt].setPosition(
						flowerJumpSprites[fileNamesCnt].getX() - moveBgInt,
						flowerJumpSprites[fileNamesCnt].getY());

			}

			if (flowerJumpSprites[fileNamesCnt] != null
					&& flowerJumpSprites[fileNamesCnt].getX() < -flowerJumpSprites[fileNamesCnt]
							.getWidth()) {
				flowerJumpSprites[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < beeSprites.length; fileNamesCnt++) {

			if (beeSprites[fileNamesCnt] != null
					&& beeSprites[fileNamesCnt].isVisible()) {
				beeSprites[fileNamesCnt].setPosition(
						beeSprites[fileNamesCnt].getX() - moveBgInt,
						beeSprites[fileNamesCnt].getY());
			}

			if (beeSprites[fileNamesCnt] != null
					&& beeSprites[fileNamesCnt].getX() < -beeSprites[fileNamesCnt]
							.getWidth()) {
				beeSprites[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < monkeyBranchSprite.length; fileNamesCnt++) {
			if (monkeyBranchSprite[fileNamesCnt] != null
					&& monkeyBranchSprite[fileNamesCnt].isVisible()) {
				monkeyBranchSprite[fileNamesCnt].setPosition(
						monkeyBranchSprite[fileNamesCnt].getX() - moveBgInt,
						monkeyBranchSprite[fileNamesCnt].getY());

			}

			if (monkeyBranchSprite[fileNamesCnt] != null
					&& monkeyBranchSprite[fileNamesCnt].getX() < 0
							- monkeyBranchSprite[fileNamesCnt].getWidth()) {
				monkeyBranchSprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < monkeySprite.length; fileNamesCnt++) {
			if (monkeySprite[fileNamesCnt] != null
					&& monkeySprite[fileNamesCnt].isVisible()) {
				monkeySprite[fileNamesCnt].setPosition(
						monkeySprite[fileNamesCnt].getX() - moveBgInt,
						monkeySprite[fileNamesCnt].getY());
				// The sound plays only while x is in (720 - moveBgInt - 2, 720), a window one step
				// plus 2 px wide. A monkey crossing the right edge at that speed hits it about
				// once. Example: moveBgInt 8 gives 710 to 720.
				if(monkeySprite[fileNamesCnt].getX()>720-moveBgInt-2 && monkeySprite[fileNamesCnt].getX()<720){
					playSound(monkeySound);
				}
			}

			if (monkeySprite[fileNamesCnt] != null
					&& monkeySprite[fileNamesCnt].getX() < -monkeySprite[fileNamesCnt]
							.getWidth()) {
				monkeySprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < leftMonkeySprite.length; fileNamesCnt++) {
			if (leftMonkeySprite[fileNamesCnt] != null
					&& leftMonkeySprite[fileNamesCnt].isVisible()) {
				leftMonkeySprite[fileNamesCnt].setPosition(
						leftMonkeySprite[fileNamesCnt].getX() - moveBgInt,
						leftMonkeySprite[fileNamesCnt].getY());
			}

			if (leftMonkeySprite[fileNamesCnt] != null
					&& leftMonkeySprite[fileNamesCnt].getX() < -leftMonkeySprite[fileNamesCnt]
							.getWidth()) {
				leftMonkeySprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < rightMonkeySprite.length; fileNamesCnt++) {
			if (rightMonkeySprite[fileNamesCnt] != null
					&& rightMonkeySprite[fileNamesCnt].isVisible()) {
				rightMonkeySprite[fileNamesCnt].setPosition(
						rightMonkeySprite[fileNamesCnt].getX() - moveBgInt,
						rightMonkeySprite[fileNamesCnt].getY());
			}

			if (rightMonkeySprite[fileNamesCnt] != null
					&& rightMonkeySprite[fileNamesCnt].getX() < -rightMonkeySprite[fileNamesCnt]
							.getWidth()) {
				rightMonkeySprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < woodBreakSprite.length; fileNamesCnt++) {
			if (woodBreakSprite[fileNamesCnt] != null
					&& woodBreakSprite[fileNamesCnt].isVisible()) {
				woodBreakSprite[fileNamesCnt].setPosition(
						woodBreakSprite[fileNamesCnt].getX() - moveBgInt,
						woodBreakSprite[fileNamesCnt].getY());
			}
		}

		if (nestfallingSprite != null && nestfallingSprite.isVisible()) {
			nestfallingSprite.setPosition(
					(nestfallingSprite.getX() - moveBgInt),
					nestfallingSprite.getY());
		}
		if (swingSprite.isVisible()) {
			swingSprite.setPosition((swingSprite.getX() - moveBgInt),
					swingSprite.getY());
		}

		for (int fileNamesCnt = 0; fileNamesCnt < spikePathSprite.length; fileNamesCnt++) {
			if (spikePathSprite[fileNamesCnt] != null
					&& spikePathSprite[fileNamesCnt].isVisible()) {
				spikePathSprite[fileNamesCnt].setPosition(
						spikePathSprite[fileNamesCnt].getX() - moveBgInt,
						spikePathSprite[fileNamesCnt].getY());
			}

			if (spikePathSprite[fileNamesCnt].getX() < -spikePathSprite[fileNamesCnt]
					.getWidth()) {
				spikePathSprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < branchSprite.length; fileNamesCnt++) {
			if (branchSprite[fileNamesCnt] != null
					&& branchSprite[fileNamesCnt].isVisible()) {
				// eagleSprite is indexed in step with branchSprite, so it must be at least as
				// long. Each eagle sits 65 px right of and 20 px below its branch.
				eagleSprite[fileNamesCnt].setVisible(true);
				if (branchSprite[fileNamesCnt].getX() < -branchSprite[fileNamesCnt]
						.getWidth()) {
					branchSprite[fileNamesCnt].setVisible(false);
					eagleSprite[fileNamesCnt].setVisible(false);
					if (eagleSprite[fileNamesCnt].isAnimationRunning())
						eagleSprite[fileNamesCnt].stopAnimation();
				} else {
					branchSprite[fileNamesCnt].setPosition(
							branchSprite[fileNamesCnt].getX() - moveBgInt,
							branchSprite[fileNamesCnt].getY());

					eagleSprite[fileNamesCnt].setPosition(
							branchSprite[fileNamesCnt].getX() + 65,
							branchSprite[fileNamesCnt].getY() + 20);
				}
			}
		}

		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				if (coinArraySprites0[i][j] != null
						&& coinArraySprites0[i][j].isVisible()) {
					coinArraySprites0[i][j].setPosition(
							coinArraySprites0[i][j].getX() - moveBgInt,
							coinArraySprites0[i][j].getY());
				}
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < coinAnimateSprites.length; fileNamesCnt++) {
			if (coinAnimateSprites[fileNamesCnt].isVisible()) {

				// The atan2 angle is turned into degrees and back, so (cX, cY) is the unit vector
				// toward the magnet. The coin then moves 14 px along it per frame.
				float directionX = magnetSprite.getX()
						- coinAnimateSprites[fileNamesCnt].getX();
				float directionY = magnetSprite.getY()
						- coinAnimateSprites[fileNamesCnt].getY();

				float arrow_angle = (float) Math.toDegrees(Math.atan2(
						directionY, directionX));
				double dirRadians = Math.toRadians(arrow_angle);

				float cX = (float) Math.cos(dirRadians);

				float cY = (float) Math.sin(dirRadians);

				float SPEED = 14;

				coinAnimateSprites[fileNamesCnt]
						.setPosition(
								coinAnimateSprites[fileNamesCnt].getX() + cX
										* SPEED,
								coinAnimateSprites[fileNamesCnt].getY() + cY
										* SPEED);

				// A magnet coin is hidden only once y <= 0.
				if (coinAnimateSprites[fileNamesCnt].getY() <= 0) {
					coinAnimateSprites[fileNamesCnt].setVisible(false);
				}
			}
		}

		if (honeyDropSprite != null && honeyDropSprite.isVisible()) {
			float directionX = nestFillSprite.getX()
					- honeyDropSprite.getX();
			float directionY = nestFillSprite.getY()
					- honeyDropSprite.getY();

			float arrow_angle = (float) Math.toDegrees(Math.atan2(directionY,
					directionX));
			double dirRadians = Math.toRadians(arrow_angle);

			float cX = (float) Math.cos(dirRadians);

			float cY = (float) Math.sin(dirRadians);

			float SPEED = 11;

			honeyDropSprite.setPosition(honeyDropSprite.getX() + cX
					* SPEED, honeyDropSprite
					.getY() + cY * SPEED);

			// The drop is hidden when it reaches the top or passes nest x + 20. Since it is no
			// longer visible, updateNestBar runs once per drop.
			if (honeyDropSprite.getY() <= 0
					|| honeyDropSprite.getX() > nestFillSprite.getX() + 20) {
				honeyDropSprite.setVisible(false);
				updateNestBar();
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < coinBags.length; fileNamesCnt++) {
			if (coinBags[fileNamesCnt] != null
					&& coinBags[fileNamesCnt].isVisible()) {
				coinBags[fileNamesCnt].setPosition(
						(coinBags[fileNamesCnt].getX() - moveBgInt),
						coinBags[fileNamesCnt].getY());
				if (coinBags[fileNamesCnt].getX() < 0
						- coinBags[fileNamesCnt].getWidth()) {
					coinBags[fileNamesCnt].setVisible(false);
				}
			}
		}

		if (diamondSprite != null && diamondSprite.isVisible()) {
			diamondSprite.setPosition((diamondSprite.getX() - moveBgInt),
					diamondSprite.getY());
			if (diamondSprite.getX() < 0 - diamondSprite.getWidth()) {
				diamondSprite.setVisible(false);
			}
		}

		if (magnetPowerUpSprite != null && magnetPowerUpSprite.isVisible()) {
			magnetPowerUpSprite.setPosition((magnetPowerUpSprite.getX() - moveBgInt),
					magnetPowerUpSprite.getY());
			if (magnetPowerUpSprite.getX() < -magnetPowerUpSprite.getWidth()) {
				magnetPowerUpSprite.setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < leafSprites.length; fileNamesCnt++) {
			if (leafSprites[fileNamesCnt] != null
					&& leafSprites[fileNamesCnt].isVisible()) {
				if (bgTheme == 1) {
					leafSprites[fileNamesCnt].setCurrentTileIndex(leafSprites[fileNamesCnt].getCurrentTileIndex());
				}
				// leafAngles 0 spins a leaf clockwise, 1 spins it the other way, and any other
				// value leaves it unspun. Leaves fall 2 px per frame and hide past the left edge
				// or below groundBG[0].
				if (leafAngles[fileNamesCnt] == 0) {
					leafSprites[fileNamesCnt].setRotation(leafSprites[fileNamesCnt].getRotation() + 1);
				} else if (leafAngles[fileNamesCnt] == 1) {
					leafSprites[fileNamesCnt].setRotation(leafSprites[fileNamesCnt].getRotation() - 1);
				}
				leafSprites[fileNamesCnt].setPosition(
						leafSprites[fileNamesCnt].getX() - moveBgInt,
						leafSprites[fileNamesCnt].getY() + 2);

				if (leafSprites[fileNamesCnt].getX() < 0
						- leafSprites[fileNamesCnt].getWidth()
						|| leafSprites[fileNamesCnt].getY() > groundBG[0]
								.getY()) {
					leafSprites[fileNamesCnt].setVisible(false);
				}
			}
		}

		// gameBG is not scrolled here. A panel fully past -720 is put 719 px after the one before
		// it; the 1 px overlap avoids a seam. Index 0 follows the last panel.
		for (int fileNamesCnt = 0; fileNamesCnt < gameBG.length; fileNamesCnt++) {
			if (gameBG[fileNamesCnt].getX() < -720) {
				if (fileNamesCnt == 0) {
					gameBG[fileNamesCnt].setPosition(
							gameBG[gameBG.length - 1].getX() + 720 - 1,
							gameBG[fileNamesCnt].getY());
				} else {
					gameBG[fileNamesCnt].setPosition(
							gameBG[fileNamesCnt - 1].getX() + 720 - 1,
							gameBG[fileNamesCnt].getY());
				}
			}
		}

		for (int i = 0; i < waterBG.length; i++) {
			waterBG[i].setPosition((waterBG[i].getX()-moveBgInt), waterBG[i].getY());
		}
		
		// Water strips recycle only at -1440, two screen widths off, later than gameBG. The strip
		// goes 1 px into the one before it, and index 0 follows the last.
		for (int fileNamesCnt = 0; fileNamesCnt < waterBG.length; fileNamesCnt++) {
			if (waterBG[fileNamesCnt].getX() < -1440) {
				if (fileNamesCnt == 0) {
					waterBG[fileNamesCnt].setPosition(
							waterBG[waterBG.length - 1].getX() + 720 - 1,
							waterBG[fileNamesCnt].getY());
				} else {
					waterBG[fileNamesCnt].setPosition(
							waterBG[fileNamesCnt - 1].getX() + 720 - 1,
							waterBG[fileNamesCnt].getY());
				}
				// Strip k owns ground tiles 8k to 8k+7, so groundBG needs at least waterBG.length
				// * 8 entries. Each recycled tile goes back to tile 0 and is shown again.
				for (int i = fileNamesCnt * 8; i < (fileNamesCnt + 1) * 8; i++) {
					if (groundBG[i] != null) {
						groundBG[i].setCurrentTileIndex(0);
						groundBG[i].setVisible(true);
					}
					// When the last strip recycles, the final ground tile is reset too.
					if (fileNamesCnt == waterBG.length - 1
							&& groundBG[groundBG.length - 1] != null) {
						groundBG[groundBG.length - 1].setCurrentTileIndex(0);
						groundBG[groundBG.length - 1].setVisible(true);
					}
				}
				// Refills the elements for the strip just moved, after its ground has been reset.
				loadElements(fileNamesCnt);
			}
		}

		// Trees move 0.5 px per frame, slower than the scroll, and only in theme 1. They wrap 2 px
		// into the one before them.
		for (int fileNamesCnt = 0; fileNamesCnt < treeBG.length; fileNamesCnt++) {
			if (bgTheme == 1 && treeBG[fileNamesCnt] != null) {
				treeBG[fileNamesCnt]
						.setPosition(
								(float) (treeBG[fileNamesCnt].getX() - 0.5),
								treeBG[fileNamesCnt].getY());
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < treeBG.length; fileNamesCnt++) {
			if (bgTheme == 1 && treeBG[fileNamesCnt] != null
					&& treeBG[fileNamesCnt].getX() < -treeBG[fileNamesCnt]
							.getWidth()) {
				if (fileNamesCnt == 0 && treeBG[fileNamesCnt] != null) {
					treeBG[fileNamesCnt].setPosition(
							treeBG[treeBG.length - 1].getX()
									+ treeBG[fileNamesCnt].getWidth() - 2,
							treeBG[fileNamesCnt].getY());
				} else {
					treeBG[fileNamesCnt].setPosition(
							treeBG[fileNamesCnt - 1].getX()
									+ treeBG[fileNamesCnt].getWidth() - 2,
							treeBG[fileNamesCnt].getY());
				}
			}
		}

		// Shadows move 0.5 px per frame in every theme and wrap with a 1 px overlap.
		for (int i = 0; i < treeShadow.length; i++) {

			if (treeShadow[i] != null) {
				treeShadow[i].setPosition((float) (treeShadow[i].getX() - 0.5),
						treeShadow[i].getY());
			}
		}
		for (int i = 0; i < treeShadow.length; i++) {
			if (treeShadow[i].getX() < -treeShadow[i].getWidth()) {

				if (i == 0 && treeShadow[i] != null) {

					// The first time shadow 0 wraps outside the tutorial, it is detached and
					// replaced by a new sprite from region 13 at the same x, at child index 5.
					// treeMoved makes this happen once. The new sprite is then positioned like the
					// old one.
					if (!treeMoved && !tutorialBool) {
						treeMoved = true;
						float treeX = treeShadow[0].getX();

						gameScene.detachChild(treeShadow[0]);

						treeShadow[0] = null;

						treeShadow[0] = new AnimatedSprite(treeX, 0,
								listTR.get(13));

						gameScene.attachChild(treeShadow[0], 5);
					}

					treeShadow[i].setPosition(treeShadow[treeShadow.length - 1]
							.getX() + treeShadow[i].getWidth() - 1,
							treeShadow[i].getY());

				} else {
					treeShadow[i].setPosition(treeShadow[i - 1].getX()
							+ treeShadow[i].getWidth() - 1,
							treeShadow[i].getY());
				}
			}
		}

		// Ground tiles are placed from their strip's x each frame, not moved by moveBgInt. Tile i
		// sits at stripX + W*(i - base)/4 - (i - 1), with W the int width of region 16. Example: W
		// = 400, i = 10, base 8, gives stripX + 200 - 9.
		for (int i = 16; i < groundBG.length; i++) {
			groundBG[i].setPosition(
					(listTR.get(16).getWidth() * (i - 16) / 4)
							+ waterBG[2].getX() - (i - 1), groundBG[i].getY());

			// While the swipe timer runs, the pig is shown, or lionBlinkTime is non-zero, tiles
			// between x 650 and 820 are forced to tile 0. Tiles 1 and 3 are the ones the surfing
			// check below reacts to.
			if ((sTimer != null || pigSprite.isVisible() || lionBlinkTime != 0)
					&& (groundBG[i].getX() < 820 && groundBG[i].getX() > 650)) {
				groundBG[i].setCurrentTileIndex(0);
			}
		}

		for (int i = 8; i < 16; i++) {
			groundBG[i].setPosition(
					(listTR.get(16).getWidth() * (i - 8) / 4)
							+ waterBG[1].getX() - (i - 1), groundBG[i].getY());

			if ((sTimer != null || pigSprite.isVisible() || lionBlinkTime != 0)
					&& (groundBG[i].getX() < 820 && groundBG[i].getX() > 650)) {
				groundBG[i].setCurrentTileIndex(0);
			}
		}

		for (int i = 0; i < 8; i++) {
			groundBG[i].setPosition((listTR.get(16).getWidth() * i / 4)
					+ waterBG[0].getX() - (i - 1), groundBG[i].getY());

			if ((sTimer != null || pigSprite.isVisible() || lionBlinkTime != 0)
					&& (groundBG[i].getX() < 820 && groundBG[i].getX() > 650)) {
				groundBG[i].setCurrentTileIndex(0);
			}
		}

		// Theme 1 maps tile 0 to 2 and 1 to 3. This must run after the resets to 0 above, or those
		// tiles would show the theme-0 frame. Tile 3 still counts as surf.
		for (int i = 0; i < groundBG.length; i++) {
			if (groundBG[i] != null && bgTheme == 1) {
				if (groundBG[i].getCurrentTileIndex() == 0)
					groundBG[i].setCurrentTileIndex(2);

				else if (groundBG[i].getCurrentTileIndex() == 1)
					groundBG[i].setCurrentTileIndex(3);
			}
		}

		// && binds tighter than ||, so a boat scrolls if (it is not touching the lion and its
		// counter is under 5), or the counter is over 100, or x is over 100. Otherwise, at x <=
		// 100, it creeps 0.1 px per frame and counts frames. A touched boat therefore holds for
		// about 101 frames, then scrolls again.
		for (int i = 0; i < boatSprites.length; i++) {
			if (boatSprites[i] != null
					&& boatSprites[i].isVisible()
					&& (!boatSprites[i].collidesWith(lionRectangleClone)
							&& boatDistances[i] < 5 || boatDistances[i] > 100 || boatSprites[i]
							.getX() > 100)) {
				boatSprites[i].setPosition(boatSprites[i].getX() - moveBgInt,
						boatSprites[i].getY());

			} else if (boatSprites[i] != null
					&& boatSprites[i].isVisible()
					&& ((boatDistances[i] <= 100 && boatDistances[i] < 100) || boatSprites[i]
							.getX() <= 100)) {

				boatDistances[i] = boatDistances[i] + 1;

				boatSprites[i]
						.setPosition((float) (boatSprites[i].getX() - 0.1),
								boatSprites[i].getY());

			} else {

				boatDistances[i] = 0;
			}
			// Once the boat is fully off the left edge it is hidden and its counter is cleared, so
			// a reused boat starts its hold from zero.
			if (boatSprites[i].getX() < -boatReg.getWidth()) {
				boatSprites[i].setVisible(false);

				boatDistances[i] = 0;
			}
		}

		// The pig moves one px per frame slower than the scroll until it touches the lion. The
		// sTimer == null check stops a new pickup while a swipe timer already runs.
		if (pigSprite.isVisible() && !pigSprite.collidesWith(lionRectangleClone)) {
			int value = -1;
			pigSprite.setPosition(pigSprite.getX() - (moveBgInt + value),
					pigSprite.getY());
			if (pigSprite.getX() < -720) {
				pigSprite.setVisible(false);
			}
		} else if (pigSprite.isVisible() && pigSprite.collidesWith(lionRectangleClone) && sTimer == null) {

			gorillaTimerCancel();
			// The gorilla goes back off the left edge, standing on the ground with a 10 px
			// overlap.
			gorillaSprite.setPosition(-gorillaSprite.getWidth(), groundBG[0].getY()
					- gorillaSprite.getHeight() + 10);

			pigSprite.setPosition(lionSprite.getX() + lionSprite.getWidth()
					- (pigSprite.getWidth() / 2), pigSprite.getY());
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			lionSprite.setCurrentTileIndex(4);
			lionSprite.setPosition(lionSprite.getX(), pigSprite.getY());

			gliding = false;
			upBool = false;
			downBool = true;
			swipeRight = true;
			// The dash target is a score plus Utilities.pigDistance; when tutorialBool is false,
			// tutScore is the base. Cancel comes before start so only one swipe timer runs.
			sRightItn = scoreInt;
			powerDashTime = 3;
			Utilities.swipeMovement = (scoreInt + Utilities.pigDistance);
			if(!tutorialBool){
				Utilities.swipeMovement = (tutScore + Utilities.pigDistance);
			}
			swipeTimerCancel();
			swipeTimerStart();
			playSound(pigPowerUpSound);
		}

		// The walking gorilla is shown every frame and swapped for the surfing one only while it
		// overlaps a tile 1 or 3. The surfing sprite follows its x.
		gorillaSprite.setVisible(true);
		surfingGorillaSprite.setVisible(false);

		for (int i = 0; i < groundBG.length; i++) {
			if (groundBG[i] != null && gorillaSprite.collidesWith(groundBG[i])
					&& (groundBG[i].getCurrentTileIndex() == 1
					|| groundBG[i].getCurrentTileIndex() == 3)) {
				gorillaSprite.setVisible(false);
				surfingGorillaSprite.setVisible(true);
				break;
			}
		}

		if (surfingGorillaSprite != null && surfingGorillaSprite.isVisible()) {
			surfingGorillaSprite.setPosition(gorillaSprite.getX(),
					surfingGorillaSprite.getY());
		}

	}

}
