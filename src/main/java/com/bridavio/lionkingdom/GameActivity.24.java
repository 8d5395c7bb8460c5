package com.bridavio.lionkingdom;

import android.content.Context;
import android.os.AsyncTask;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import java.util.TimerTask;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity
		implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	AnimatedSprite arrowSprite;
	AnimatedSprite fingerSprite;
	PixelPerfectAnimatedSprite lionSprite;
	ChangeableText instructionText;
	PixelPerfectTiledTextureRegion foodReg;
	PixelPerfectTiledTextureRegion foodReg1;
	PixelPerfectTiledTextureRegion foodReg2;
	PixelPerfectTiledTextureRegion landReg1;
	PixelPerfectTiledTextureRegion obsReg;
	AnimatedSprite pigSprite;
	boolean nestJump;
	int showExer;
	float fingerX, fingerY;
	private AnimatedSprite[] groundBG;
	private AnimatedSprite[] beeSprites;
	private AnimatedSprite[] waterSprites;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen1;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3;

	private Scene gameScene;
	/**
	 * Score is static and kept encrypted, so it is shared by every instance and read through
	 * getScore or getEncryptedScore.
	 */
	private static String score = null;
	/**
	 * This is the lion's left edge, used as a fixed reference in the exercise 6 bee check.
	 */
	private static int lionX = 100;

	private int saveMeTime;
	private String coins, bestscore;
	private String saveMeDiamonds;
	private String totalDiamonds;
	private boolean tryAgainBool;
	private int bgTheme;

	Rectangle saveMeBg;

	private int gameTime;

	boolean tutGamePause;

	AnimatedSprite[] tutTickMarks;
	AnimatedSprite inactiveTickMarks, fingerHoldSprite;
	int tutExerNo, tutExerTotTicks, tutExerNOTicks, tutScreenNo, tutCoins;
	boolean arrowBool;
	float arrowNum;

	/**
	 * This runs each callback's workToDo in order on a background thread. When all have finished,
	 * it calls each onComplete on the UI thread in the same order.
	 */
	public class AsyncTaskLoader extends
			AsyncTask<IAsyncCallback, Integer, Boolean> {

		public AsyncTaskLoader(Context applicationContext) {

		}

		IAsyncCallback[] _params;

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Boolean doInBackground(IAsyncCallback... arg0) {
			int count = arg0.length;
			_params = arg0;
			for (int i = 0; i < count; i++) {
				arg0[i].workToDo();
			}

			return true;
		}

		protected void onPostExecute(Boolean result) {
			// _params is assigned in doInBackground, so this depends on that having run first.
			int count = this._params.length;
			for (int i = 0; i < count; i++) {
				_params[i].onComplete();
			}
		}

		protected void onProgressUpdate(Integer... progress) {

			super.onProgressUpdate(progress);
		}

		protected void onCancelled() {

			super.onCancelled();
		}
	}

	public void makeNotify() {

	}

	@Override
	public void run() {

	}

	// Decides which tutorial prompt to show for the current exercise
	private void checkExercise() {
		// Index i is used on all three screen arrays, so screens 2 and 3 must be at least as long
		// as screen 1. The first matching branch sets showExer and ends the scan. showExer is
		// never reset to 0 here, so it keeps its last value until runTutorial advances a step.
		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			// Exercise 6 bee prompt works in two stages. A visible bee between x 360 and 720 arms
			// arrowNum = 1. Once an armed bee is below x 310 but still right of the lion's right
			// edge (lionX + width, e.g. 100 + 80 = 180), the game pauses and shows prompt 2. This
			// inner break leaves only the bee loop.
			if (tutExerNo == 6 && !arrowBool && nestJump) {
				for (int l = 0; l < beeSprites.length; l++) {
					if (beeSprites[l] != null && beeSprites[l].isVisible()
							&& beeSprites[l].getX() < 720
							&& beeSprites[l].getX() > 360) {

						arrowNum = 1;
					}
					if (beeSprites[l] != null && beeSprites[l].isVisible()
							&& beeSprites[l].getX() < 310
							&& beeSprites[l].getX() > (lionX +

							lionSprite.getWidth()) && arrowNum == 1) {
						arrowNum = 0;
						arrowBool = true;
						tutGamePause = true;
						showExer = 2;
						break;
					}
				}

			}
			if (tutExerNo == 1 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 360
					&& ((inGameElementsScreen1[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen1[i].getTextureRegion() == foodReg1) || (inGameElementsScreen1[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;
			} else if (tutExerNo == 1 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 360
					&& ((inGameElementsScreen2[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen2[i].getTextureRegion() == foodReg1) || (inGameElementsScreen2[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;
			} else if (tutExerNo == 1 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 360
					&& ((inGameElementsScreen3[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen3[i].getTextureRegion() == foodReg1) || (inGameElementsScreen3[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;
			} else if (tutExerNo == 2 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 480
					&& (inGameElementsScreen1[i].getTextureRegion() == obsReg)) {
				showExer = 2;
				tutGamePause = true;
				break;
			} else if (tutExerNo == 2 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 480
					&& (inGameElementsScreen2[i].getTextureRegion() == obsReg)) {
				showExer = 2;
				tutGamePause = true;
				break;
			} else if (tutExerNo == 2 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 480
					&& (inGameElementsScreen3[i].getTextureRegion() == obsReg)) {
				showExer = 2;
				tutGamePause = true;
				break;
			} else if (tutExerNo == 3 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 360
					&& (inGameElementsScreen1[i].getTextureRegion() == landReg1)) {
				showExer = 2;
				break;
			} else if (tutExerNo == 3 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 360
					&& (inGameElementsScreen2[i].getTextureRegion() == landReg1)) {
				showExer = 2;
				break;

			} else if (tutExerNo == 3 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 360
					&& (inGameElementsScreen3[i].getTextureRegion() == landReg1)) {
				showExer = 2;
				break;
			} else if (tutExerNo == 4
					&& inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 180
					&& (inGameElementsScreen1[i].getTextureRegion() == landReg1)
					&& inGameElementsScreen1[i].getY() > 140
					&& inGameElementsScreen1[i].getY() < 200) {
				showExer = 2;
				break;
			} else if (tutExerNo == 4
					&& inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 180
					&& (inGameElementsScreen2[i].getTextureRegion() == landReg1)
					&& inGameElementsScreen2[i].getY() > 140
					&& inGameElementsScreen2[i].getY() < 200) {
				showExer = 2;
				break;
			} else if (tutExerNo == 4
					&& inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 180
					&& (inGameElementsScreen3[i].getTextureRegion() == landReg1)
					&& inGameElementsScreen3[i].getY() > 140
					&& inGameElementsScreen3[i].getY() < 200) {
				showExer = 2;
				break;
			} else if (tutExerNo == 5 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 360
					&& ((inGameElementsScreen1[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen1[i].getTextureRegion() == foodReg1) || (inGameElementsScreen1[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;

			} else if (tutExerNo == 5 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 360
					&& ((inGameElementsScreen2[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen2[i].getTextureRegion() == foodReg1) || (inGameElementsScreen2[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;

			} else if (tutExerNo == 5 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 360
					&& ((inGameElementsScreen3[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen3[i].getTextureRegion() == foodReg1) || (inGameElementsScreen3[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;

			} else if (tutExerNo == 6
					&& inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 120
					&& inGameElementsScreen1[i].getTextureRegion() == landReg1
					&& inGameElementsScreen1[i].getY() == 240) {

				// The land tile must sit at y exactly 240, which is a float equality. The jump
				// prompt appears only while the lion is within 15 px of standing on the ground, so
				// a lion already in the air is not paused.
				if (nestJump) {
					instructionText.setText(Utilities.nestTap);
					instructionText
							.setPosition(360 - (instructionText.getWidth() / 2),
									120);
				} else if (lionSprite.getY() > (groundBG[0].getY()
						- lionSprite.getHeight() - 15)) {
					tutGamePause = true;
					tutExerNOTicks = 0;
					showExer = 1;
					instructionText.setText(Utilities.jumpTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
				}
				break;

			} else if (tutExerNo == 6
					&& inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 120
					&& inGameElementsScreen2[i].getTextureRegion() == landReg1
					&& inGameElementsScreen2[i].getY() == 240) {

				if (nestJump) {
					instructionText.setText(Utilities.nestTap);
					instructionText
							.setPosition(360 - (instructionText.getWidth() / 2),
									120);
				} else if (lionSprite.getY() > (groundBG[0].getY()
						- lionSprite.getHeight() - 15)) {
					tutGamePause = true;
					showExer = 1;
					tutExerNOTicks = 0;
					instructionText.setText(Utilities.jumpTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
				}
				break;

			} else if (tutExerNo == 6
					&& inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 120
					&& inGameElementsScreen3[i].getTextureRegion() == landReg1
					&& inGameElementsScreen3[i].getY() == 240) {

				if (nestJump) {
					instructionText.setText(Utilities.nestTap);
					instructionText
							.setPosition(360 - (instructionText.getWidth() / 2),
									120);
				} else if (lionSprite.getY() > (groundBG[0].getY()
						- lionSprite.getHeight() - 15)) {
					tutGamePause = true;
					showExer = 1;
					tutExerNOTicks = 0;
					instructionText.setText(Utilities.jumpTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
				}
				break;

			} else if (tutExerNo == 7 && pigSprite != null
					&& pigSprite.isVisible() && pigSprite.getX() < 540) {
				showExer = 2;
				break;
			}

		}
	}

	/**
	 * This is called per frame. Each step advances once its tick count reaches tutExerTotTicks:
	 * step 1 needs Utilities.powDashFruitCnt coins, step 3 needs 2, step 4 needs 1, step 5 needs 3
	 * and step 6 needs 2. Every advance sets showExer to 0, so prompts stay hidden until
	 * checkExercise matches the next step.
	 */
	private void runTutorial() {
		checkExercise();
		if (showExer == 1) {

			if (tutExerNo != 6) {
				inactiveTickMarks.setVisible(true);
			}
			fingerSprite.setVisible(true);
			instructionText.setVisible(true);
			fingerHoldSprite.setVisible(false);
		} else if (showExer == 2) {
			fingerSprite.setVisible(true);
			inactiveTickMarks.setVisible(false);
			instructionText.setVisible(true);
			fingerHoldSprite.setVisible(false);
		} else {
			arrowSprite.setVisible(false);
			fingerSprite.setVisible(false);
			inactiveTickMarks.setVisible(false);
			instructionText.setVisible(false);
			fingerHoldSprite.setVisible(false);

			for (int i = 0; i < tutTickMarks.length; i++) {
				tutTickMarks[i].setVisible(false);

			}
		}
		if (tutExerNo == 1) {
			if (!fingerSprite.isAnimationRunning()) {
				fingerSprite.animate(200);
			}
			// The finger stays at the anchor, so only the tap animation gives the hint.
			fingerSprite.setPosition(fingerX, fingerY);

			instructionText.setText(Utilities.collectTap);
			instructionText.setPosition(360 - (instructionText.getWidth() / 2),
					70);

			// Step 1 counts collected coins, not ticks, so the tick marks mirror tutCoins.
			tutExerNOTicks = tutCoins;
			tutExerTotTicks = Utilities.powDashFruitCnt;

			if (tutCoins >= tutExerTotTicks) {
				tutExerNo = 2;
				tutExerNOTicks = 0;
				instructionText.setText(Utilities.swipeRightTap);
				instructionText
						.setPosition(360 - (instructionText.getWidth() / 2), 70);
				tutScreenNo = 5;
				tutCoins = 0;
				showExer = 0;
			}
		} else if (tutExerNo == 2) {
			if (lionSprite.isAnimationRunning() && showExer == 2) {
				lionSprite.stopAnimation();
				lionSprite.setCurrentTileIndex(0);
			}
			if (fingerSprite != null && fingerSprite.isVisible()) {
				// This moves the finger 1 px right per call and wraps it after 50 px, which gives
				// a looping swipe-right hint.
				fingerSprite.setPosition(fingerSprite.getX() + 1,
						fingerSprite.getY());
				if (fingerSprite.getX() > (fingerX + 50)) {
					fingerSprite.setPosition(fingerX, fingerSprite.getY());
				}

			}
		} else if (tutExerNo == 3) {
			if (!fingerSprite.isAnimationRunning()) {
				fingerSprite.animate(200);
			}
			fingerSprite.setPosition(fingerX, fingerY);

			tutExerTotTicks = 2;
			if (tutExerNOTicks >= tutExerTotTicks) {
				tutExerNo = 4;
				tutExerNOTicks = 0;
				instructionText.setText(Utilities.swipeDownTap);
				instructionText
						.setPosition(360 - (instructionText.getWidth() / 2), 70);
				tutScreenNo = 7;
				showExer = 0;
			}
		} else if (tutExerNo == 4) {
			tutExerTotTicks = 1;
			if (fingerSprite.isAnimationRunning()) {
				fingerSprite.stopAnimation();
			}
			// This moves the finger 2 px down per call and wraps it after 100 px, so one cycle is
			// 50 calls.
			fingerSprite.setPosition(fingerX, fingerSprite.getY() + 2);
			if (fingerSprite.getY() > (fingerY + 100)) {

				fingerSprite.setPosition(fingerX, fingerY);

			}

			if (tutExerNOTicks >= tutExerTotTicks) {
				tutExerNo = 5;
				tutExerNOTicks = 0;
				instructionText.setText(Utilities.holdTap);
				instructionText
						.setPosition(360 - (instructionText.getWidth() / 2), 70);
				tutScreenNo = 9;
				showExer = 0;
			}
		} else if (tutExerNo == 5) {
			if (!fingerHoldSprite.isAnimationRunning()) {
				fingerHoldSprite.animate(500);
			}
			// During the hold exercise the hold sprite replaces the tap finger whenever a prompt
			// is active.
			fingerHoldSprite.setPosition(fingerX, fingerY);
			if (showExer > 0) {
				fingerSprite.setVisible(false);
				fingerHoldSprite.setVisible(true);
			}

			tutExerTotTicks = 3;
			if (tutExerNOTicks >= tutExerTotTicks) {
				tutExerNo = 6;

				tutScreenNo = 11;
				tutCoins = 0;
				showExer = 0;
			}
		} else if (tutExerNo == 6) {
			if (nestJump) {
				tutExerTotTicks = 2;
				fingerSprite.setVisible(false);
				if (showExer == 2) {
					fingerSprite.setVisible(true);
					arrowSprite.setVisible(true);
					if (!fingerSprite.isAnimationRunning()) {
						fingerSprite.animate(200);
					}
					// In the nest jump, the finger is drawn 200 px right and 30 px above the
					// anchor, with the arrow tilted -45 degrees beside it.
					fingerSprite.setPosition(fingerX + 200, fingerY - 30);
				}

				arrowSprite.setRotation(-45);
				arrowSprite.setPosition(fingerX + 50, fingerY);

				if (tutExerNOTicks >= tutExerTotTicks) {
					tutExerNo = 7;
					tutExerNOTicks = 0;
					instructionText.setText(Utilities.pigTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
					tutScreenNo = 12;
					tutCoins = 0;
					showExer = 0;

					// The pig is placed only if it is hidden, so a pig already on screen is not
					// moved. At x 1440 it starts off to the right, resting on top of groundBG[0].
					if (!pigSprite.isVisible()) {

						pigSprite.setVisible(true);

						pigSprite
								.setPosition(
										1440,
										groundBG[0].getY()
												- pigSprite.getHeight());

					}
				}

			} else {
				if (!nestJump && showExer == 1) {
					if (lionSprite.getY() > (groundBG[0].getY()
							- lionSprite.getHeight() - 15)) {
						tutGamePause = true;

					}
				}
			}
		} else if (tutExerNo == 7) {
			fingerSprite.setPosition(fingerX, fingerY);
		} else if (tutExerNo == 8) {
			tutGamePause = true;
		}

		// Of the tick marks, exactly the first tutExerNOTicks are shown, and only under prompt 1
		// outside step 6. All others are hidden every frame.
		for (int i = 0; i < tutTickMarks.length; i++) {
			tutTickMarks[i].setVisible(false);
			if (i < tutExerNOTicks && showExer == 1 && tutExerNo != 6) {
				tutTickMarks[i].setVisible(true);
			}
		}
	}

	private void showWaterSprites() {

		if (bgTheme == 1) {
			// nextInt() % 5 can be negative (-4..4), so water appears only for results 1 to 4. The
			// x position likewise lies between -719 and 719.
			int no = new Random().nextInt() % 5;

			int waterspeed = 100;

			if (no > 0) {
				for (int j = 0; j < waterSprites.length; j++) {
					// Only hidden sprites are reused, so one already playing is never restarted.
					if (waterSprites[j] != null && !waterSprites[j].isVisible()) {
						waterSprites[j].setVisible(true);
						waterSprites[j]
								.setPosition(
										(new Random().nextInt() % 720),
										groundBG[0].getY()
												- waterSprites[j].getHeight()
												+ 5);

						for (int k = 0; k < groundBG.length; k++) {
							if (groundBG[k] != null
									&& groundBG[k]
											.collidesWith(waterSprites[j])
									&& (groundBG[k].getCurrentTileIndex() == 1 || groundBG[k]
											.getCurrentTileIndex() == 3)) {
								// Water that lands on ground tiles 1 or 3 is hidden again at once.
								waterSprites[j].setVisible(false);
							}
						}
						// This plays frames 0 to 3 at 100 ms each. The end listener hides the
						// sprite, which makes it available for the next spawn.
						waterSprites[j].animate(new long[] { waterspeed,
								waterspeed, waterspeed, waterspeed }, 0, 3, 1,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
										if (pAnimatedSprite != null
												&& pAnimatedSprite.isVisible()) {

											pAnimatedSprite.stopAnimation();
											pAnimatedSprite.setVisible(false);
										}

									}

								});

					}
				}
			}
		}

	}

	/**
	 * This returns 0 when decryption or parsing fails, so a failure cannot be told apart from a
	 * real zero.
	 */
	public int getCoins(String score) {
		int val = 0;
		try {
			String decCoins = TripleDES._decrypt(score);

			val = Integer.parseInt(decCoins);

		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return val;
	}

	/**
	 * If encryption fails, the previous encrypted value in coins is kept.
	 */
	public void setCoins(String score) {
		try {
			String enCoins = TripleDES._encrypt(score);
			coins = enCoins;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * A null input returns 0 without attempting decryption.
	 */
	private static int getDecryptedValue(String score2) {
		int val = 0;
		if (score2 != null)
			try {
				String decScore = TripleDES._decrypt(score2);

				val = Integer.parseInt(decScore);

			} catch (Exception exp) {
				exp.printStackTrace();
			}

		return val;
	}

	/**
	 * If encryption fails, score keeps its previous encrypted value.
	 */
	public void setScore(String scr) {
		try {
			String enScore = TripleDES._encrypt(scr);
			score = enScore;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * This returns 0 when no score has been set, because the value is still null.
	 */
	public static int getScore() {
		int val = 0;
		try {
			val = getDecryptedValue(score);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return val;
	}

	/**
	 * This returns the encrypted string as stored, or null if setScore has never succeeded.
	 */
	public static String getEncryptedScore() {

		return score;
	}

	/**
	 * As with the other setters, a failed encryption leaves the earlier value in place.
	 */
	public void setBestscore(String scr) {
		try {
			String enScore = TripleDES._encrypt(scr);
			bestscore = enScore;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	public void setSaveMeDiamonds(String pSaveMeDiamonds) {
		try {
			String enDiam = TripleDES._encrypt(pSaveMeDiamonds);
			saveMeDiamonds = enDiam;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	public void setTotalDiamonds(String pTotalDiamonds) {
		try {
			String enDiam = TripleDES._encrypt(pTotalDiamonds);
			totalDiamonds = enDiam;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	class TestTimerTask3 extends TimerTask {

		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene && saveMeBg.isVisible()) {
				if (saveMeTime > 0) {

				} else {

				}
			}

		}
	}

	class TestTimerTask extends TimerTask {

		@Override
		public final void run() {

			// This runs on the Timer thread, not the engine's update thread, and counts one tick
			// per run.
			gameTime++;

			// On the 19th run, if the game scene is showing and tryAgainBool is set, the timer is
			// cancelled before validation, so this task does not fire again while saveMeValidation
			// runs.
			if (mEngine.getScene() == gameScene && gameTime > 18
					&& tryAgainBool) {

				timerCancel();
				saveMeValidation();
			}

		}
	}

	class GameTimerTask extends TimerTask {
		@Override
		public final void run() {

		}
	}
}
