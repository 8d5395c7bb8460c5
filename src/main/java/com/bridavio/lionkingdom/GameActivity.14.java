package com.bridavio.lionkingdom;
import android.content.SharedPreferences;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {
	private int levelNo, scoreInt, bestScoreInt;

	private int[] levelArray;
	private boolean obsTop, bsuspend, tryAgainBool,
			skyGameBool, soundBool, musicBool;
	boolean gameStartBool, tutorialBool, nestJump, tutGamePause,
			bestScoreBool;
	float startGameScale, bestScoreGameScale;
	float fingerX;
	int tutExerNo, tutScreenNo;
	private Scene gameScene;
	private int screenNo;
	SharedPreferences myPrefs;
	private String coins, totalDiamonds, saveMeDiamonds;
	private ChangeableText coinText, scoreText, savedNestsText,
			lionBlinkText, saveMeDiamondsText, totDiamondsText, saveMeText;
	ChangeableText startGameText, bestScoreText;
	Rectangle saveMeBg;
	
	private int enemyAttackDistance;
	private int lionDyingSpeed, saveMeTimerSpeed, lionBlinkTime;

	PixelPerfectAnimatedSprite lionSprite, lionJumpSprite;
	private AnimatedSprite menuSoundSprite, lionDeathSprite, lionDeathSprite1,
			powerDashLionSprite, gorillaSprite, musicSprite, SoundButton,
			saveMeCancel, saveMeTimerSprite, saveMeBGSprite, groundBG[];
	AnimatedSprite lionAlertSprite, tutLionSprite, fingerSprite, lionParachuteSprite,
			lionFlySprite;
	private Sound glideMusic, highScoreSound;
	private Music lionCouchingSound;

	private void saveMe(boolean saveMeBool) {
		if (saveMeBool)
			bgMusicStop();

		if (saveMeBg != null)
			saveMeBg.setVisible(saveMeBool);
		if (saveMeBGSprite != null)
			saveMeBGSprite.setVisible(saveMeBool);
		if (saveMeCancel != null)
			saveMeCancel.setVisible(saveMeBool);
		if (saveMeTimerSprite != null)
			saveMeTimerSprite.setVisible(saveMeBool);
		if (saveMeDiamondsText != null) {
			saveMeDiamondsText.setVisible(saveMeBool);
			saveMeDiamondsText.setText(getDecryptedValue(saveMeDiamonds) + "");
		}
		if (totDiamondsText != null) {
			totDiamondsText.setText(getDecryptedValue(totalDiamonds) + "");
			totDiamondsText.setVisible(saveMeBool);
		}

		if (saveMeText != null)
			saveMeText.setVisible(saveMeBool);

		// The cancel and accept sprites are touch areas only while the offer is shown. The code
		// below assumes both sprites and the timer sprite exist, unlike the null-checked
		// visibility steps above.
		if (saveMeBool) {
			gameScene.registerTouchArea(saveMeCancel);
			gameScene.registerTouchArea(saveMeBGSprite);
			// The countdown plays the 16 timer frames (0 to 15) once, each for saveMeTimerSpeed
			// ms. At 250 ms per frame the offer lasts 16 × 250 = 4000 ms.
			saveMeTimerSprite.animate(new long[] { saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed }, 0,
					15, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							// timer ran out while the save-me offer was still shown
							if (pAnimatedSprite.isVisible()) {
								saveMeTimerCancel();
								saveMe(false);
								gamePause();
							}

						}
					});
		} else {
			gameScene.unregisterTouchArea(saveMeBGSprite);
			gameScene.unregisterTouchArea(saveMeCancel);
		}

	}

	/**
	 * Runs once per frame. All scale and blink counters step once per call.
	 */
	public void runGame() {
		if (!(bsuspend || tryAgainBool || skyGameBool) && gameStartBool
				&& !tutGamePause) {
			if (startGameText.getText().equals(Utilities.speedUpText)) {
				startGameText.setVisible(true);

				// The scale grows 0.01 per frame, so the text clears after about 100 frames.
				startGameScale = startGameScale + 0.01f;
				if (startGameScale > 1) {
					startGameText.setText("");
				}
				startGameText.setScale(startGameScale);
			}
			if(startGameText != null){
				// A best score of 0 never triggers the banner, so it does not fire in a first
				// game. bestScoreBool limits it to once per run.
				if (!bestScoreBool && scoreInt > bestScoreInt
						&& bestScoreInt != 0) {
					bestScoreBool = true;
					
					bestScoreGameScale = 0.2f;
					bestScoreText.setText(Utilities.bestScoreText);
					if (!startGameText.isVisible()) {
						bestScoreText.setPosition(360f - bestScoreText.getWidth() / 2,
								(240f - bestScoreText.getHeight() / 2));
					} else {
						// The banner sits 50 px higher while the start text is shown, so the two
						// do not overlap.
						bestScoreText.setPosition(360f - bestScoreText.getWidth() / 2,
								(240f - bestScoreText.getHeight() / 2) - 50.0f);
					}
					playSound(highScoreSound);
				}
			}
			if (bestScoreText.getText().equals(Utilities.bestScoreText)) {
				bestScoreText.setVisible(true);

				// The banner grows from 0.2 to past 1.1 at 0.01 per frame, which takes about 91
				// frames. Clearing its text stops this block.
				bestScoreGameScale = bestScoreGameScale + 0.01f;
				if (bestScoreGameScale > 1.1f) {
					bestScoreGameScale = 0f;
					bestScoreText.setText("");
				}
				bestScoreText.setScale(bestScoreGameScale);
			}

			if(!tutorialBool)
				runTutorial();
			if (gorillaSprite != null) {
				if (!gorillaSprite.isAnimationRunning())
					gorillaSprite.animate(100);
			}
			checkBgBounds();
			checkNavigation();
			rotateWheels();
			leafFallingAnimation();
			checkElementCollision();
			checkPowerUps();
			// These flags are tested again, so these steps are skipped in any frame where either
			// became set after the check at the top.
			if (!(bsuspend || tryAgainBool)) {
				eagleAnimation();
				checkCollision();
				updateScore();
				checkEnemyPos();
			}

			if (lionFlySprite != null && lionFlySprite.isVisible()) {
				lionSprite.setVisible(false);
				lionAlertSprite.setVisible(false);
				if (lionParachuteSprite != null) {
					lionParachuteSprite.setVisible(true);
					lionParachuteSprite.setPosition(lionFlySprite.getX(), lionFlySprite.getY());
				}
			} else {
				if (lionParachuteSprite != null && lionFlySprite != null && !lionFlySprite.isVisible()) {
					lionParachuteSprite.setVisible(false);
				}
			}

			if (lionParachuteSprite != null && lionParachuteSprite.isVisible()) {
				// The glide sound's volume doubles as its play state. It is started only while at
				// soundOffVol, so play() is not called again every frame.
				if (glideMusic != null && glideMusic.getVolume() == Utilities.soundOffVol && soundBool) {
					glideMusic.setVolume(Utilities.soundOnVol);
					glideMusic.play();
				}
			}
			if (lionParachuteSprite != null && !lionParachuteSprite.isVisible()) {
				if (glideMusic != null && glideMusic.getVolume() > Utilities.soundEnableVol) {
					glideMusic.setVolume(Utilities.soundOffVol);
					glideMusic.pause();
				}
			}
			if (powerDashLionSprite != null && powerDashLionSprite.isVisible()) {
				lionSprite.setVisible(false);

			}
			if (lionBlinkTime > 0) {
				lionBlinkTime++;
				// The counter runs from 10 down to 1. For example, lionBlinkTime 1 shows 10, 55
				// shows 5 and 99 shows 1.
				lionBlinkText.setText((10 - (lionBlinkTime / 10)) + "");
				lionBlinkText.setScale(0.5f);
				lionBlinkText.setPosition(lionSprite.getX() + lionSprite.getWidth() / 2,
						lionSprite.getY() - lionSprite.getHeight() / 2);

				if (lionBlinkTime % 6 == 0) {
					if (lionJumpSprite != null && !lionJumpSprite.isVisible() && lionFlySprite != null && !lionFlySprite.isVisible()) {
						lionSprite.setVisible(true);
					}
				}
				// This runs after the multiple-of-6 step, so at multiples of 12 the lion ends up
				// hidden. That gives a show/hide blink every 6 frames.
				if (lionBlinkTime % 12 == 0) {
					lionSprite.setVisible(false);
				}
				// The blink ends at 100. The lion is shown again only if neither the jump nor the
				// fly sprite is in its place.
				if (lionBlinkTime == 100) {
					lionBlinkTime = 0;
					lionBlinkText.setText("");
					if (lionJumpSprite != null && !lionJumpSprite.isVisible() && lionFlySprite != null && !lionFlySprite.isVisible()) {
						lionSprite.setVisible(true);
					}
				}
			}

			if (lionJumpSprite != null && lionJumpSprite.isVisible()) {
				lionSprite.setVisible(false);
				lionAlertSprite.setVisible(false);
			}
			if (lionAlertSprite != null && lionAlertSprite.isVisible()) {
				lionSprite.setVisible(false);
				lionAlertSprite.setPosition(lionSprite.getX(), lionSprite.getY());
			} else {
				if ((lionParachuteSprite != null && lionParachuteSprite.isVisible()) || lionDeathSprite.isVisible() || lionDeathSprite1.isVisible() || powerDashLionSprite.isVisible()) {
					lionAlertSprite.setVisible(false);
				}
			}

		}
		if (!skyGameBool && gameStartBool && tutGamePause) {
			if (tutExerNo == 2) {
				lionSprite.setCurrentTileIndex(4);
				lionSprite.setPosition(lionSprite.getX(), groundBG[0].getY()
						- lionSprite.getHeight() + 15f);
				if (fingerSprite != null && fingerSprite.isVisible()) {
					if (fingerSprite.isAnimationRunning()) {
						fingerSprite.stopAnimation();
						fingerSprite.setCurrentTileIndex(0);
					}

					// The finger slides 2 px per frame and jumps back after 100 px, so it loops
					// every 50 frames.
					fingerSprite.setPosition(fingerSprite.getX() + 2f, fingerSprite.getY());
					if (fingerSprite.getX() > fingerX + 100f) {
						fingerSprite.setPosition(fingerX, fingerSprite.getY());
					}
				}
			}
			if (tutExerNo == 8) { // ready/go countdown ending the tutorial
				lionSprite.setCurrentTileIndex(4);
				lionSprite.setPosition(lionSprite.getX(),
						groundBG[0].getY() - lionSprite.getHeight() + 15f);
				tutGamePause = true;
				startGameText.setVisible(true);
				if (startGameText.getText().equals(Utilities.readyText)) {
					startGameScale = startGameScale + 0.01f;
					if (startGameScale > 1) {
						startGameText.setText(Utilities.goText);
					}
					startGameText.setScale(startGameScale);
				} else if (startGameText.getText().equals(Utilities.goText)) {
					startGameScale = startGameScale - 0.01f;
					if (startGameScale < 0.1f) {
						tutorialBool = true;
						if (!tutorialBool) {
							Utilities.eaglePowerLimit = 2;
							Utilities.powDashFruitCnt = 3;
						} else {
							Utilities.eaglePowerLimit = 8;
							Utilities.powDashFruitCnt = 50;
						}

						SharedPreferences.Editor prefsEditor = myPrefs.edit();
						prefsEditor.remove("tutorial");
						// The tutorial flag is stored as the string "1", and the old key is
						// removed first.
						prefsEditor.putString("tutorial", Integer.toString(1));
						prefsEditor.commit();
						ReadGamedata();

						nestJump = false;
						init();
						tutScreenNo = 0;
						tutExerNo = 0;
						lionBlinkTime = 0;
						startGameText.setVisible(false);
						levelNo = 0;
						scoreText.setText(" : " + scoreInt);
						savedNestsText.setText("");
						coinText.setText(" : " + getCoins(coins));
						updatePowerDash();
						updateNestBar();
						lionBlinkText.setText("");
						for (int i = 0; i < levelArray.length; i++) {
							levelArray[i] = i + 1;
						}
						// The array is filled with 1..n, shuffled, and then level 1 is swapped
						// into slot 0. For example, [3,1,2] becomes [1,3,2].
						shuffleArray(levelArray);
						// keep level 1 as the first level after shuffling
						if (levelArray[0] != 1) {
							int num = levelArray[0];
							for (int i = 0; i < levelArray.length; i++) {
								if (levelArray[i] == 1) {
									levelArray[i] = num;
									levelArray[0] = 1;
									break;
								}
							}
						}
						screenNo = 0;
						tutGamePause = false;
						
						// The enemy attack distance starts from the score at the moment the
						// tutorial ends.
						enemyAttackDistance=scoreInt;
						
					 // The timer is cancelled before it is started, so only one gorilla timer
					 // runs.
					 gorillaTimerCancel();
					 gorillaTimerStart();

					}
					startGameText.setScale(startGameScale);
				}
				startGameText.setPosition(
						360f - startGameText.getWidth() / 2,
						240f - startGameText.getHeight() / 2);
			}
		} else if (!gameStartBool && !tutorialBool) {
			// The crouch sound starts once the tutorial lion passes tile 2, and it is not
			// restarted while it is still playing.
			if (soundBool && tutLionSprite != null && tutLionSprite.getCurrentTileIndex() > 2) {
				if (lionCouchingSound != null && !lionCouchingSound.isPlaying()) {
					lionCouchingSound.play();
				}
			}
			lionSprite.setVisible(false);
			if (lionSprite.isAnimationRunning())
				lionSprite.stopAnimation();
		}
	}

	private void soundBtnChanges() {
		if (soundBool) {
			// Tile 0 is the "on" look and tile 1 the "off" look, on both sound buttons.
			menuSoundSprite.setCurrentTileIndex(0);
			SoundButton.setCurrentTileIndex(0);
		} else {
			menuSoundSprite.setCurrentTileIndex(1);
			SoundButton.setCurrentTileIndex(1);
		}
	}

	private void musicBtnChanges() {
		if (musicBool) {
			bgMusicPlay();
			musicSprite.setCurrentTileIndex(0);
		} else {
			bgMusicStop();
			musicSprite.setCurrentTileIndex(1);
		}
	}

	private void setLionAction(boolean isDead) {
		// The tryAgainBool guard makes the death sequence run only once per life. It is skipped
		// while the game is suspended.
		if (isDead && !tryAgainBool && !bsuspend) {
			bgMusicStop();
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			lionSprite.setCurrentTileIndex(0);
			if (lionParachuteSprite != null)
				lionParachuteSprite.setVisible(false);
			if (gorillaSprite != null && gorillaSprite.isAnimationRunning())
				gorillaSprite.stopAnimation();
			makeLionVisible(2);

			tryAgainBool = true;

			// The death animation plays frames 0 to 2 once.
			lionDeathSprite.animate(new long[] { lionDyingSpeed, lionDyingSpeed,
					lionDyingSpeed }, 0, 2, 0,
					new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						}
					});
			swipeTimerCancel();
			timerCancel();
			// The timer is cancelled before it is restarted, so only one instance is pending.
			timerStart();
		} else {
			timerCancel();
			tryAgainBool = false;
			// Clearing the death state restarts the run animation, except while obsTop is set.
			if (!lionSprite.isAnimationRunning() && !obsTop) {
				lionRunAnimation();
			}
		}
	}

	private void waterBounce() {
		if (!tryAgainBool) {
			if (lionSprite.isAnimationRunning())
				lionSprite.stopAnimation();
			lionSprite.setCurrentTileIndex(0);

			makeLionVisible(5);

			tryAgainBool = true;

			// The last of the four frames is held 30 ms longer, and the sprite is hidden when the
			// animation ends.
			lionDeathSprite1.animate(new long[] { lionDyingSpeed,
					lionDyingSpeed, lionDyingSpeed, lionDyingSpeed + 30 }, 0, 3,
					0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							if (lionDeathSprite1 != null)
								lionDeathSprite1.setVisible(false);
						}
					});
			swipeTimerCancel();
			timerCancel();
			timerStart();
		}
	}
}
