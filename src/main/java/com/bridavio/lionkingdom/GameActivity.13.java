package com.bridavio.lionkingdom;

import com.apptutti.ad.ADManager;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import java.util.List;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,Runnable {
	/**
	 * This is static, so one value is shared by every instance of this activity.
	 */
	private static String score = null;
	private Scene gameScene;

	private AnimatedSprite[] gameBG;
	private AnimatedSprite[] treeBG;
	private AnimatedSprite[] treeShadow;
	private AnimatedSprite[] groundBG;
	private AnimatedSprite[] eagleSprite,beeSprites;
	private AnimatedSprite[] branchSprite;
	private AnimatedSprite[] obsBreakSprite, woodBreakSprite;
	private AnimatedSprite[] monkeyBranchSprite, monkeySprite, leftMonkeySprite, rightMonkeySprite;
	private AnimatedSprite[] spikePathSprite;
	private AnimatedSprite[] cactusPlantSprites,flowerJumpSprites, leafSprites;
	private AnimatedSprite powerDashLionSprite;
	private PixelPerfectAnimatedSprite[][] coinArraySprites0;
	private AnimatedSprite[] coinAnimateSprites, coinBags,waterSprites;
	private AnimatedSprite swingSprite,boneSprite, resumeButton, resumeButtonBg,
			restartButton, menuButton, menuButtonBg, restartButtonBg, SoundButton, soundButtonBg, pauseBtnSprite,
			gameOverBg, gameOverBg1, pauseBg, gameOverBestDistSprite, surfingGorillaSprite, saveMeBGSprite,
			saveMeCancel, saveMeTimerSprite;
	private AnimatedSprite diamondSprite, magnetSprite, nestfallingSprite, gorillaSprite, lionDeathSprite,lionDeathSprite1,
			lionDistSprite,honeyDropSprite;
	AnimatedSprite lionSurfingSprtie, lionAlertSprite, rainSprite;
	PixelPerfectAnimatedSprite lionJumpSprite;
	private AnimatedSprite nestFillSprite1, nestFillSprite, magnetPowerUpSprite, powDashBgSprite, powDashFillSprite;
	PixelPerfectAnimatedSprite lionSprite, lionRectangleClone;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen1,inGameElementsScreen2,inGameElementsScreen3,boatSprites;
	AnimatedSprite pigSprite,pigSprite1, lionParachuteSprite, lionFlySprite;
	private ChangeableText scoreText, gamePauseText, savedNestsText, coinText, gameOverDistText, gameOverBestDistText,
			gameOverCoinsText, gameOverTopText, saveMeDiamondsText, saveMeText, totDiamondsText, lionBlinkText;
	ChangeableText bestScoreText, instructionText;
	Rectangle saveMeBg;
	AnimatedSprite fingerSprite, tutLionSprite,
			tutcryingGorilla,fingerHoldSprite, arrowSprite,inactiveTickMarks;
	AnimatedSprite[] tutGorillaKids, tutTickMarks;
	ChangeableText startGameText;
	boolean adsBool = false;
	int timeTaken;
	public List<TiledTextureRegion> listTR;
	private int scoreInt;
	private String coins;
	private String bestscore;
	private String saveMeDiamonds;
	private String totalDiamonds;
	private boolean saveMeBool;
	private int entNum;
	private boolean bsuspend;
	private boolean tryAgainBool;

	/**
	 * Children are drawn in the order they are attached, so this order is the layering:
	 * backgrounds first, then obstacles, coins, lion states, HUD, save-me, tutorial, and the
	 * pause/game-over dialogs on top. Moving an attach call changes what covers what.
	 */
	private void loadScene() {
		// Loading Scene
		/*
		 * Attaching the sprite arrays and sprites to the scene.
		 */
		for (int i = 0; i < gameBG.length; i++) {
			gameScene.attachChild(gameBG[i]);
			printEntityNumber();
		}
		for (int i = 0; i < treeBG.length; i++) {
			gameScene.attachChild(treeBG[i]);
		}

		for (int i = 0; i < treeShadow.length; i++) {
			gameScene.attachChild(treeShadow[i]);
			printEntityNumber();
		}

		for (int i = 0; i < groundBG.length; i++) {
			gameScene.attachChild(groundBG[i]);
			printEntityNumber();
		}
		for (int i = 0; i < branchSprite.length; i++) {
			gameScene.attachChild(branchSprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < eagleSprite.length; i++) {
			gameScene.attachChild(eagleSprite[i]);
			printEntityNumber();
		}

		for (int i = 0; i < monkeyBranchSprite.length; i++) {
			gameScene.attachChild(monkeyBranchSprite[i]);
			printEntityNumber();
		}

		for (int i = 0; i < monkeySprite.length; i++) {
			gameScene.attachChild(monkeySprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			gameScene.attachChild(inGameElementsScreen1[i]);
			printEntityNumber();
		}
		for (int i = 0; i < inGameElementsScreen2.length; i++) {
			gameScene.attachChild(inGameElementsScreen2[i]);
			printEntityNumber();
		}
		for (int i = 0; i < inGameElementsScreen3.length; i++) {
			gameScene.attachChild(inGameElementsScreen3[i]);
			printEntityNumber();
		}

		for (int i = 0; i < boatSprites.length; i++) {
			gameScene.attachChild(boatSprites[i]);
			printEntityNumber();
		}
		for (int i = 0; i < cactusPlantSprites.length; i++) {
			gameScene.attachChild(cactusPlantSprites[i]);
			printEntityNumber();
		}
		for (int i = 0; i < flowerJumpSprites.length; i++) {
			gameScene.attachChild(flowerJumpSprites[i]);
			printEntityNumber();
		}
		for (int i = 0; i < leftMonkeySprite.length; i++) {
			gameScene.attachChild(leftMonkeySprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < rightMonkeySprite.length; i++) {
			gameScene.attachChild(rightMonkeySprite[i]);
			printEntityNumber();
		}
		gameScene.attachChild(swingSprite);
		System.out.println("lion index" + gameScene.getChildIndex(swingSprite));
		printEntityNumber();
		for (int i = 0; i < spikePathSprite.length; i++) {
			gameScene.attachChild(spikePathSprite[i]);
			printEntityNumber();
		}

		// This walks the fixed Utilities.maxCoinRows by Utilities.maxCoinColumns grid, not the
		// array lengths, so coinArraySprites0 must be at least that large in both dimensions.
		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				gameScene.attachChild(coinArraySprites0[i][j]);

				printEntityNumber();
			}
		}
		gameScene.attachChild(pigSprite);
		printEntityNumber();
		gameScene.attachChild(pigSprite1);
		printEntityNumber();
		gameScene.attachChild(lionSprite);
		printEntityNumber();
		gameScene.attachChild(lionSurfingSprtie);
		printEntityNumber();
		gameScene.attachChild(lionDeathSprite);
		printEntityNumber();
		gameScene.attachChild(lionDeathSprite1);
		printEntityNumber();
		gameScene.attachChild(lionAlertSprite);
		printEntityNumber();
		gameScene.attachChild(powerDashLionSprite);
		printEntityNumber();
		gameScene.attachChild(nestfallingSprite);
		printEntityNumber();
		gameScene.attachChild(lionJumpSprite);
		System.out.println("lion index for death" + gameScene.getChildIndex(lionDeathSprite));
		printEntityNumber();
		gameScene.attachChild(lionFlySprite);
		printEntityNumber();
		gameScene.attachChild(lionParachuteSprite);
		printEntityNumber();
		gameScene.attachChild(lionRectangleClone);
		printEntityNumber();
		gameScene.attachChild(gorillaSprite);
		printEntityNumber();
		gameScene.attachChild(surfingGorillaSprite);
		printEntityNumber();
		for (int i = 0; i < obsBreakSprite.length; i++) {
			gameScene.attachChild(obsBreakSprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < woodBreakSprite.length; i++) {
			gameScene.attachChild(woodBreakSprite[i]);
			printEntityNumber();
		}
		
		for (int i = 0; i < beeSprites.length; i++) {
			gameScene.attachChild(beeSprites[i]);
			printEntityNumber();
		}
		printMessage("inGameStart==" + entNum);
		for (int i = 0; i < coinAnimateSprites.length; i++) {
			gameScene.attachChild(coinAnimateSprites[i]);
		}

		for (int i = 0; i < coinBags.length; i++) {
			gameScene.attachChild(coinBags[i]);
		}

		gameScene.attachChild(diamondSprite);
		
		for (int i = 0; i < leafSprites.length; i++) {
			gameScene.attachChild(leafSprites[i]);
		}
		for (int i = 0; i < waterSprites.length; i++) {
			gameScene.attachChild(waterSprites[i]);			
		}
		
		gameScene.attachChild(magnetSprite);
		gameScene.attachChild(magnetPowerUpSprite);
		gameScene.attachChild(boneSprite);
		gameScene.attachChild(lionDistSprite);
		gameScene.attachChild(nestFillSprite1);
		gameScene.attachChild(nestFillSprite);
		gameScene.attachChild(honeyDropSprite);
		printEntityNumber();
		gameScene.attachChild(pauseBtnSprite);
		gameScene.attachChild(scoreText);
		gameScene.attachChild(savedNestsText);
		gameScene.attachChild(coinText);
		gameScene.attachChild(lionBlinkText);
		gameScene.attachChild(powDashFillSprite);
		gameScene.attachChild(powDashBgSprite);
		// SaveMe option Entities
		gameScene.attachChild(saveMeBg);
		gameScene.attachChild(saveMeBGSprite);
		gameScene.attachChild(saveMeCancel);
		gameScene.attachChild(saveMeTimerSprite);
		gameScene.attachChild(saveMeDiamondsText);
		gameScene.attachChild(totDiamondsText);
		gameScene.attachChild(saveMeText);
		// Tutorial Entities
		gameScene.attachChild(tutLionSprite);
		gameScene.attachChild(tutcryingGorilla);
		for (int i = 0; i < tutGorillaKids.length; i++) {
			gameScene.attachChild(tutGorillaKids[i]);
		}
		gameScene.attachChild(startGameText);
		gameScene.attachChild(bestScoreText);
		gameScene.attachChild(fingerSprite);
		gameScene.attachChild(fingerHoldSprite);
		gameScene.attachChild(arrowSprite);
		gameScene.attachChild(inactiveTickMarks);
		gameScene.attachChild(instructionText);
		
		for (int i = 0; i < tutTickMarks.length; i++) {
			gameScene.attachChild(tutTickMarks[i]);
		}
		
		// The dialog backgrounds come after the HUD and tutorial entities so that they hide them.
		// Their buttons and texts are attached after the backgrounds so that they stay visible on
		// top.
		gameScene.attachChild(pauseBg);
		gameScene.attachChild(gameOverBg1);
		gameScene.attachChild(gameOverBg);

		// Game Pause elements
		gameScene.attachChild(gamePauseText);
		gameScene.attachChild(resumeButtonBg);
		gameScene.attachChild(menuButtonBg);
		gameScene.attachChild(soundButtonBg);
		gameScene.attachChild(restartButtonBg);
		gameScene.attachChild(resumeButton);
		gameScene.attachChild(menuButton);
		gameScene.attachChild(SoundButton);
		gameScene.attachChild(restartButton);
		gameScene.attachChild(gameOverBestDistSprite);
		gameScene.attachChild(gameOverCoinsText);
		gameScene.attachChild(gameOverDistText);
		gameScene.attachChild(gameOverBestDistText);
		gameScene.attachChild(gameOverTopText);
		// Only the pause button is touchable after loading. The dialog buttons are registered when
		// gamePause shows them.
		gameScene.registerTouchArea(pauseBtnSprite);
		// Attached last, so the rain is drawn over every other entity, the dialogs included.
		gameScene.attachChild(rainSprite);
		System.out.println("indexes:" + gameScene.getChildIndex(instructionText));
		System.out.println("indexes1:" + gameScene.getChildIndex(startGameText));
		System.out.println("indexes2:" + gameScene.getChildIndex(bestScoreText));
		System.out.println("indexes3:" + gameScene.getChildIndex(saveMeText));
		System.out.println("indexes4:" + gameScene.getChildIndex(gamePauseText));
		
	}
	
	/**
	 * Hides every pause and game-over element and clears bsuspend, tryAgainBool and adsBool, so
	 * the next gamePause starts from a clean state. Each element is null-checked, so this can run
	 * before all of them exist.
	 */
	private void removePauseScreen(){
		timeTaken = 1;
		// Removing pause Screen.
		if (pauseBg != null) {
			pauseBg.setVisible(false);
		}
		
		if (gameOverBg != null) {
			gameOverBg.setVisible(false);
		}
		if (gameOverBg1 != null) {
			gameOverBg1.setVisible(false);
		}
		if( gamePauseText !=null && gamePauseText.isVisible()){
			gamePauseText.setVisible(false);
		}
		// A touch area is unregistered only for a button that is currently visible, which matches
		// when gamePause registered it.
		if (menuButton != null && menuButton.isVisible()) {
			menuButton.setVisible(false);
			gameScene.unregisterTouchArea(menuButton);
		}
		if (restartButton != null && restartButton.isVisible()) {
			restartButton.setVisible(false);
			gameScene.unregisterTouchArea(restartButton);
		}
		if (resumeButton != null && resumeButton.isVisible()) {
			resumeButton.setVisible(false);
			gameScene.unregisterTouchArea(resumeButton);
		}
		if (SoundButton != null && SoundButton.isVisible()) {
			SoundButton.setVisible(false);
			gameScene.unregisterTouchArea(SoundButton);
		}
		if (restartButtonBg != null) {
			restartButtonBg.setVisible(false);
		}
		if (resumeButtonBg != null) {
			resumeButtonBg.setVisible(false);
		}
		if (menuButtonBg != null) {
			menuButtonBg.setVisible(false);
		}
		if (soundButtonBg != null) {
			soundButtonBg.setVisible(false);
		}
		
		if (gameOverBestDistSprite != null) {
			gameOverBestDistSprite.setVisible(false);
		}
		if (gameOverCoinsText != null) {
			gameOverCoinsText.setVisible(false);
		}
		if (gameOverDistText != null) {
			gameOverDistText.setVisible(false);
		}
		if (gameOverBestDistText != null) {
			gameOverBestDistText.setVisible(false);
		}
		if (gameOverTopText != null) {
			gameOverTopText.setVisible(false);
		}
		bsuspend = false;
		tryAgainBool = false;
		adsBool = false;
	}
	
	/*
	 * When ever game is suspended or over, the dialog bg image is drawn on game
	 * screen together with its buttons: menu, restart and, while suspended,
	 * resume.
	 */
	
	// Pausing the Game
		private void gamePause() {
			bgMusicStop();
			if (pauseBg != null) {
				pauseBg.setVisible(true);
				
				// ADManager is called on the Android UI thread through runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						ADManager.getInstance().instl(GameActivity.this);					
					}
				});
			}
			
			// The text is set and placed only on the hidden-to-visible transition. With neither
			// bsuspend nor tryAgainBool set, it shows whatever text and position it last had.
			if (gamePauseText != null && !gamePauseText.isVisible()) {
				if (bsuspend) {
					gamePauseText.setText(Utilities.gamePause_Text);
					// This centres the text on x = 360, half of a 720-wide screen. A 200-wide text
					// gives x = 260.
					gamePauseText.setPosition(360f - (gamePauseText.getWidth() / 2), 90f);
				} else if (tryAgainBool) {
					gamePauseText.setText(Utilities.gameOver_Text);
					gamePauseText.setPosition(360f - (gamePauseText.getWidth() / 2), 57f);
				}
				gamePauseText.setVisible(true);
			}
			

			// When paused, only the running lion animation is stopped. On game over, the
			// falling-nest and death animations are stopped instead.
			if (bsuspend && lionSprite != null) {
				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
					
				}
			} else if (tryAgainBool && gameOverBg != null) {
				if (nestfallingSprite != null && nestfallingSprite.isAnimationRunning()) {
					nestfallingSprite.stopAnimation();
				}
				if (lionDeathSprite1 != null && lionDeathSprite1.isAnimationRunning()) {
					lionDeathSprite1.stopAnimation();
				}
				// The save-me timer is cancelled before the game-over dialog appears.
				saveMeTimerCancel();
				gameOverBg.setVisible(true);
				if (gameOverBg1 != null) {
					gameOverBg1.setVisible(true);
				}
				
				// lionDeathPos chooses the game-over background tile: 3 gives tile 0, 1 gives tile
				// 2, and any other value gives tile 1.
				if (Utilities.lionDeathPos == 3) {
					gameOverBg.setCurrentTileIndex(0);
				}else if (Utilities.lionDeathPos == 1) {
					gameOverBg.setCurrentTileIndex(2);
				} else {
					gameOverBg.setCurrentTileIndex(1);
				}
			}
			// Each button is registered only when it goes from hidden to visible. A repeated
			// gamePause call therefore never registers the same touch area twice, and
			// removePauseScreen unregisters only visible buttons, so visibility and registration
			// stay paired.
			if (menuButton != null && !menuButton.isVisible()) {
				menuButton.setVisible(true);
				menuButtonBg.setVisible(true);
				gameScene.registerTouchArea(menuButton);
			}

			if (restartButton != null && !restartButton.isVisible()) {
				restartButton.setVisible(true);
				restartButtonBg.setVisible(true);
				gameScene.registerTouchArea(restartButton);
			}
			if (resumeButton != null && bsuspend && !resumeButton.isVisible()) {
				resumeButton.setVisible(true);
				resumeButtonBg.setVisible(true);
				gameScene.registerTouchArea(resumeButton);
			}
			
			if (gameOverBestDistSprite != null && bsuspend && !gameOverBestDistSprite.isVisible()) {
				gameOverBestDistSprite.setVisible(true);
			}
			if (gameOverCoinsText != null && tryAgainBool && !gameOverCoinsText.isVisible()) {
				gameOverCoinsText.setText(""+getCoins(coins));
				gameOverCoinsText.setVisible(true);
			}
			if (gameOverDistText != null && tryAgainBool && !gameOverDistText.isVisible()) {				
				// scoreInt is saved through setScore and read back through getDecryptedValue, so
				// the displayed distance is whatever that round trip returns.
				String scrStr = Integer.toString(scoreInt);
				setScore(scrStr);
				gameOverDistText.setText(""+ getDecryptedValue(score));
				gameOverDistText.setVisible(true);
			}
			if (gameOverBestDistText != null && !gameOverBestDistText.isVisible()) {			
				String scrStr = Integer.toString(scoreInt);
				setScore(scrStr);
				// The best score is replaced only by a strictly higher score, and it takes the
				// stored score string itself rather than a new value.
				if (getDecryptedValue(score) > getDecryptedValue(bestscore)) {
					bestscore = score;
				}
				gameOverBestDistText.setText(""+ getDecryptedValue(bestscore));
				gameOverBestDistText.setVisible(true);
			}
			
			// All four buttons and their backgrounds must exist before anything is repositioned.
			// Otherwise the layout step is skipped.
			if (resumeButton != null && restartButton != null && menuButton != null && SoundButton != null
					&& resumeButtonBg != null && restartButtonBg != null && menuButtonBg != null
					&& soundButtonBg != null) {
				
				if (bsuspend) {					
					gameOverBestDistSprite.setPosition(360f
							- ((gameOverBestDistSprite.getWidth() / 2)), (pauseBg.getY() + pauseBg.getHeight() - gameOverBestDistSprite
							.getHeight() * 1.5f));
					gameOverBestDistText.setPosition(360f
							- (gameOverBestDistText.getWidth() / 2), (gameOverBestDistSprite.getY() + 20));
					// Buttons sit on a 720 by 480 layout. With 60-pixel buttons, resume is at x =
					// 120, menu at 720 - 180 = 540, and all of them at y = 480 - 210 = 270.
					resumeButton.setPosition((resumeButton.getWidth() * 2), (480f - (resumeButton.getHeight() * 3.5f)));
					restartButton.setPosition((360f - (restartButton.getWidth() / 2)),
							(480f - (resumeButton.getHeight() * 3.5f)));
					menuButton.setPosition((720f - (menuButton.getWidth() * 3)),
							(480f - (resumeButton.getHeight() * 3.5f)));
					SoundButton.setPosition((resumeButton.getWidth() * 2),
							(480f - (resumeButton.getHeight() * 3.5f)));
					// Each background is shifted left by one seventh of the width of region 61 in
					// listTR, and up by 4. A width of 140 gives an offset of 20.
					resumeButtonBg
							.setPosition((resumeButton.getX() - (listTR.get(61).getWidth()/7)), (resumeButton.getY() - 4));
					restartButtonBg.setPosition(((restartButton.getX() - (listTR.get(61).getWidth()/7)) + 4),
							(restartButton.getY() - 4));
					menuButtonBg.setPosition((menuButton.getX() - (listTR.get(61).getWidth()/7)),
							(menuButton.getY() - 4));
					soundButtonBg.setPosition((SoundButton.getX() - (listTR.get(61).getWidth()/4)), (SoundButton.getY() - 4));
				} else if (tryAgainBool) {
					// On game over, the texts and buttons use their own fixed positions and sit
					// lower on screen, at 480 - 2 × button height.
					gameOverTopText.setVisible(false);					
					gameOverCoinsText.setPosition(490f, 243f);
					gameOverBestDistText.setPosition(gameOverCoinsText.getX(), 183f);					
					float restartX = (pauseBg.getX() + (pauseBg.getWidth()/4) - 10);
					restartButton.setPosition(restartX + (restartButton.getWidth()/2) - 30, (480f - (resumeButton.getHeight() * 2.00f)));
					restartButtonBg.setPosition((restartButton.getX() - (listTR.get(61).getWidth()/7)+4), (restartButton.getY() - 6));
					menuButton.setPosition((restartButton.getX() + (restartButton.getWidth() * 1.8f) + 45), (480f - (resumeButton.getHeight() * 2.00f)));
					menuButtonBg.setPosition((menuButton.getX() - (listTR.get(61).getWidth()/7)), (menuButton.getY() - 6));									
						}
					}
			
			// The game is saved only on game over, after the best score above has been updated.
			if (tryAgainBool) {
				SaveGame();
			}			
	}
	
	// is SaveMe is valid or not
		private void saveMeValidation() {
			// Save-me is offered only when its diamond cost is covered by the total diamonds and
			// is below Utilities.saveMeDiamondLimit. In every other case the game-over flow in
			// gamePause runs at once.
			if ((getDecryptedValue(saveMeDiamonds) <= getDecryptedValue(totalDiamonds))&& (getDecryptedValue(saveMeDiamonds) < Utilities.saveMeDiamondLimit)){
				saveMeBool = true;
				// The lion is hidden before the save-me offer is shown.
				lionSprite.setVisible(false);
				saveMe(saveMeBool);
			} else {
				gamePause();
			}
		}
}
