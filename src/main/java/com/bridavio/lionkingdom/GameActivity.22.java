package com.bridavio.lionkingdom;

import android.view.KeyEvent;
import android.widget.Toast;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, Runnable  {
	
	// ===========================================================
	// Fields
	// ===========================================================

	private Scene gameScene;
	private Scene skyGameScene;
		
	private Scene menuScene;
	private Scene helpScene;
	private Scene aboutScene;

	private Scene charSelScene;
	
	
	private AnimatedSprite woodBreakSprite[];

	private AnimatedSprite lionSelBuy[] = new AnimatedSprite[3];
	private int lionUnlockInd[];

	private Sound monkeyTileSound;
	private Sound rhinoMusic;
	private Sound rhinoFootStepMusic;
	private Sound lionRunMusic;
	private Sound eagleMusic;
	private Sound glideMusic;
	private Sound surfingMusic;
	private Sound obsCrushingSound;
	private Sound lionJumpSound;
	
	private Music bgMusic;
	private Music skyBgMusic;
	private Music menuMusic;

	
	boolean startSkyGame;
	
	private AnimatedSprite[] groundBG;
	private AnimatedSprite[] branchSprite;
	private AnimatedSprite[] eagleSprite;
	private AnimatedSprite[] obsBreakSprite;
	private AnimatedSprite swingSprite;

	private AnimatedSprite nestFillSprite;
	private AnimatedSprite nestFillSprite1;
	
	PixelPerfectAnimatedSprite lionSprite;
	private AnimatedSprite lionDeathSprite;
	private AnimatedSprite lionDeathSprite1;
	PixelPerfectAnimatedSprite lionJumpSprite;

	private AnimatedSprite nestfallingSprite;
	
	AnimatedSprite pigSprite;

	AnimatedSprite selPopup;
	Rectangle selRect;
	ChangeableText selInfoText;
	AnimatedSprite selOk;
	ChangeableText selTotCoinsText;
	ChangeableText selTotDiamondsText;
	
	AnimatedSprite selRightBtn;
	AnimatedSprite selPopupClose;
	private int lionIndex;

	
	private int nests;
	private String coins;
	private String totalDiamonds;

	private int lionAnimateSpeed;
	private int lionJumpSpeed;
	private int lionSwingSpeed;
	
	AnimatedSprite lionFlySprite;
	AnimatedSprite lionAlertSprite;

	private boolean bsuspend;	
	
	private boolean tryAgainBool;
	
	boolean tutorialBool;
	int showExer;
	
	int tutExerNo;
	
	int tutCoins;
	
	private boolean skyGameBool;	

	private boolean soundBool;
	private boolean musicBool;

	boolean tutGamePause;
	
	boolean pauseBool;
	
	private boolean skyGamePause;
	
	ChangeableText instructionText;
	
	int tutScreenNo;
	
	// Counts back presses on the menu: the first shows a hint, the second exits
	private int backVal;
	
	int tutExerNOTicks;
	
	/**
	 * Shows the lion selection popup when sBool is true and hides it otherwise. The coin and
	 * diamond totals are refreshed either way.
	 */
	private void showSelectionItems(boolean sBool){

        changeLionRegion();

		if(sBool){
			// Move the selection buttons off screen while the popup is shown
			selRightBtn.setPosition(-145, -120);
			lionSelBuy[lionIndex].setPosition(-100, -120);
		}
		else{
			selRightBtn.setPosition(505, 123);
			// Unlocked lions (1) and locked ones centre their buy button on x 360 with different
			// nudges, -4 and +5 pixels.
			if(lionUnlockInd[lionIndex] == 1)
				lionSelBuy[lionIndex].setPosition(360 - lionSelBuy[lionIndex].getWidth() / 2 - 4, 220);
			else
				lionSelBuy[lionIndex].setPosition(360 - lionSelBuy[lionIndex].getWidth() / 2 + 5, 220);
		}
		
		if(selRect != null)
			selRect.setVisible(sBool);
		if(selPopup != null)
			selPopup.setVisible(sBool);
		
		if(selInfoText != null)
			selInfoText.setVisible(sBool);

		if(selPopupClose != null)
			selPopupClose.setVisible(sBool);
		if(selOk != null)
			selOk.setVisible(sBool);

		// The confirm message shows OK and close side by side near the popup's bottom. Any other
		// message hides OK and puts close on the popup's top-right corner.
		if(selInfoText != null && selInfoText.getText().equals(Utilities.confirmMsg)){
			selOk.setPosition(360 - selOk.getWidth() / 2 - 30, selPopup.getY() + selPopup.getHeight() - selOk.getHeight() - 20);
			selPopupClose.setPosition(360 + selPopupClose.getWidth() / 2 - 20, selPopup.getY() + selPopup.getHeight() - selOk.getHeight() - 23);
		}
		else if(selOk != null && selPopupClose != null){
			selOk.setVisible(false);
			selPopupClose.setPosition(selPopup.getX() + selPopup.getWidth() - selPopupClose.getWidth()/1.5f, selPopup.getY() - selPopupClose.getHeight()/2 );
		}
		
		
		if(selTotCoinsText != null && selTotDiamondsText != null){
			selTotCoinsText.setText(""+getCoins(coins));
			selTotDiamondsText.setText(""+getDecryptedValue(totalDiamonds));
		}
			
	}
	
	
	
	private void woodBreakAnimation(final float dX, final float dY) {
		// Every idle sprite in the pool is started at the same point, and the crush sound plays
		// once for each sprite started.
		for(int i = 0; i < woodBreakSprite.length; i++){
			if(woodBreakSprite[i] != null && !woodBreakSprite[i].isVisible()){
				
				playSound(obsCrushingSound);
				woodBreakSprite[i].setVisible(true);
				woodBreakSprite[i].setCurrentTileIndex(0);
				woodBreakSprite[i].setPosition(dX, dY);
				// The duration array needs one entry per frame, six for frames 0 to 5. A loop
				// count of 0 plays the frames once, and the listener then hides the sprite.
				woodBreakSprite[i].animate(new long[]{Utilities.woodAnimSpeed, Utilities.woodAnimSpeed, Utilities.woodAnimSpeed,
						Utilities.woodAnimSpeed, Utilities.woodAnimSpeed, Utilities.woodAnimSpeed},0,5,0, new AnimatedSprite.IAnimationListener(){

							@Override
							public void onAnimationEnd(
									AnimatedSprite pAnimatedSprite) {

								pAnimatedSprite.setVisible(false);
								if(!pAnimatedSprite.isVisible())
									pAnimatedSprite.stopAnimation();
							}

				});
			}
		}
	}
	
	private void obsBreakAnimation(final int i) {
		obsBreakSprite[i].setVisible(true);
		obsBreakSprite[i].animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed,
				Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed},0,5,0, new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {

						pAnimatedSprite.setVisible(false);
						if(!pAnimatedSprite.isVisible())
							pAnimatedSprite.stopAnimation();
					}

		});
		
		
	}
	
	
	private void nestBreakingAnimation() {
			nestfallingSprite.setVisible(true);
			nestfallingSprite.animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed,
					Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed,
					Utilities.obsAnimSpeed},0,7,0, new AnimatedSprite.IAnimationListener(){

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {

							if(pAnimatedSprite != null)
								pAnimatedSprite.setVisible(false);

							if(pAnimatedSprite != null && !pAnimatedSprite.isVisible() && !bsuspend && !tryAgainBool)
								pAnimatedSprite.stopAnimation();
							
							// Enough nests collected: switch to the sky game
							if(pAnimatedSprite != null && nests >= Utilities.eaglePowerLimit && !bsuspend && !tryAgainBool){

									if(!tutorialBool && tutExerNo == 6){
										tutExerNo = 7;
										tutExerNOTicks = 0;
										instructionText.setText(Utilities.pigTap);
										instructionText.setPosition(360 - instructionText.getWidth() / 2, 70);

										tutScreenNo = 12;
										
										tutCoins = 0;
										showExer = 0;
										if(!pigSprite.isVisible()){
											pigSprite.setVisible(true);
											// Puts the pig's bottom edge on the top of the first
											// ground tile, at x 1440.
											pigSprite.setPosition(1440, groundBG[0].getY() - pigSprite.getHeight());
										}
									}

									
									skyGameBool = true;
									
									nests = 0;
									nestFillSprite1.setHeight(0);
									nestFillSprite.setCurrentTileIndex(0);
									startSkyGame = false;

									// Stop the ground music before switching, because bgMusicPlay
									// picks its track from whichever scene is current.
									bgMusicStop();
									resetSkyScene();
									mEngine.setScene(skyGameScene);
									// The flag is raised only after the sky scene is reset and
									// made current; it stays false while the switch is in
									// progress.
									startSkyGame = true;

							}
						}

			});
		
	}
	
	
	
	private void monkeySwingAnimation() {
		playSound(monkeyTileSound);
		lionJumpSprite.setVisible(false);
		if (lionFlySprite != null) {
			lionFlySprite.setVisible(false);
		}
		// Only the swing sprite stays visible while the lion swings.
		lionSprite.setVisible(false);
		swingSprite.setVisible(true);
		swingSprite.animate(new long[] { lionSwingSpeed, lionSwingSpeed,
				lionSwingSpeed, lionSwingSpeed, lionSwingSpeed,
				lionSwingSpeed, lionSwingSpeed }, 0, 6, 0,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {

						swingSprite.setVisible(false);
						// After a game over the run sprite stays hidden.
						if (!tryAgainBool)
							lionSprite.setVisible(true);
					}

				});
	}
	
	
	private void lionRunAnimation(){
		
		// Guarded so that a pause, a game over or a death sequence is not overwritten by the run
		// loop.
		if( !tutGamePause && !tryAgainBool &&  !bsuspend && !lionDeathSprite.isVisible() && !lionDeathSprite1.isVisible()){
	
			if(lionSprite.isAnimationRunning()){
				lionSprite.stopAnimation();				
			}
			lionJumpSprite.setVisible(false);
						
			if(!tryAgainBool)
				lionSprite.setVisible(true);
			
			lionSprite.setCurrentTileIndex(0);
			// A loop count of -1 repeats the eight run frames until stopped.
			lionSprite.animate(new long[]{lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed,
					lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed},0,7,-1, new AnimatedSprite.IAnimationListener(){

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {

						}

			});
		}
		
	}
	
	
	private void lionJumpAnimation(){
		
		// These looping sounds use their volume as the playing flag: above soundEnableVol counts
		// as playing, and pausing also drops it to soundOffVol so the same check skips it next
		// time.
		if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
			lionRunMusic.pause();
			lionRunMusic.setVolume(Utilities.soundOffVol);
		}
		if(!tryAgainBool && !bsuspend){
			if(lionSprite.isAnimationRunning()){
				lionSprite.stopAnimation();
				lionSprite.setCurrentTileIndex(0);
			}
			lionSprite.setVisible(false);
			lionAlertSprite.setVisible(false);
			// The jump sprite is shown only while the fly sprite exists and is hidden, so a null
			// fly sprite leaves the jump invisible.
			if(lionFlySprite != null && !lionFlySprite.isVisible())
				lionJumpSprite.setVisible(true);
		
			playSound(lionJumpSound);
			// The jump frames are drawn 30 pixels above the run sprite.
			lionJumpSprite.setPosition(lionSprite.getX(), lionSprite.getY() - 30);
			
			lionJumpSprite.animate(new long[]{lionJumpSpeed, lionJumpSpeed, lionJumpSpeed,
					lionJumpSpeed, lionJumpSpeed, lionJumpSpeed},0,5,0, new AnimatedSprite.IAnimationListener(){
	
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
	
							// Hand back to the run sprite only if the lion is not flying and not
							// dying.
							if(lionFlySprite != null && (lionJumpSprite.isVisible() || !lionFlySprite.isVisible()) && !lionDeathSprite.isVisible() && !lionDeathSprite1.isVisible()){
								lionJumpSprite.setVisible(false);
								lionAlertSprite.setVisible(false);
								if(!tryAgainBool)
									lionSprite.setVisible(true);
							}
						}
	
			});
			
		}
	}
	
	
	
	private void eagleAnimation(){
		
		if( !tryAgainBool && !bsuspend){
			for(int i = 0; i < eagleSprite.length; i++){
				if(eagleSprite[i] != null && eagleSprite[i].isVisible()){
					// The branch's y value picks the eagle frames: exactly 0 plays frames 0 to 2
					// and exactly 1 plays frames 3 to 5. Any other y leaves the eagle still.
					// branchSprite is indexed in step with eagleSprite, so it must be at least as
					// long.
					if(branchSprite[i].getY() == 0){
						if(!eagleSprite[i].isAnimationRunning())
							eagleSprite[i].animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed},0,2,0, new AnimatedSprite.IAnimationListener(){
				
								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
				
									if(!pAnimatedSprite.isVisible())
										pAnimatedSprite.stopAnimation();
								}
				
					    	});
					}
					else if(branchSprite[i].getY() == 1){
						if(!eagleSprite[i].isAnimationRunning())
							eagleSprite[i].animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed},3,5,0, new AnimatedSprite.IAnimationListener(){
							
								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
								
									if(!pAnimatedSprite.isVisible())
										pAnimatedSprite.stopAnimation();
								}
							
							});
					}
				}
			}
			
		}
	}
		
	
	/**
	 * Must be called after setScene, since the track is chosen by the current scene. Nothing plays
	 * when musicBool is false.
	 */
	private void bgMusicPlay() {
		
		if(mEngine.getScene() == gameScene){
			if(bgMusic != null && musicBool && !bgMusic.isPlaying())
				bgMusic.play();
		}
		else if(mEngine.getScene() == skyGameScene){
			if(skyBgMusic != null && musicBool && !skyBgMusic.isPlaying())
				skyBgMusic.play();
			if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
				lionRunMusic.pause();
				lionRunMusic.setVolume(Utilities.soundOffVol);
			}
		}
		else if(mEngine.getScene() == menuScene){
			
			if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
				lionRunMusic.pause();
				lionRunMusic.setVolume(Utilities.soundOffVol);
			}
			if(menuMusic != null && musicBool && !menuMusic.isPlaying())
				menuMusic.play();
		}
	}
	
	private void bgMusicStop(){
		if(bgMusic != null && bgMusic.isPlaying()){
			bgMusic.pause();
		}
		if(menuMusic != null && menuMusic.isPlaying())
			menuMusic.pause();

		if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
			lionRunMusic.pause();
			lionRunMusic.setVolume(Utilities.soundOffVol);
		}
		if(surfingMusic != null && surfingMusic.getVolume() > Utilities.soundEnableVol){
			surfingMusic.setVolume(Utilities.soundOffVol);
			surfingMusic.pause();
		}
		if(skyBgMusic != null && skyBgMusic.isPlaying()){
			skyBgMusic.pause();
		}

		if(rhinoMusic != null && rhinoMusic.getVolume() > Utilities.soundEnableVol){
			rhinoMusic.setVolume(Utilities.soundOffVol);
			rhinoMusic.pause();
		}
		if(rhinoFootStepMusic != null && rhinoFootStepMusic.getVolume() > Utilities.soundEnableVol){
			rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
			rhinoFootStepMusic.pause();
		}

		// The eagle sound counts as playing at a lower threshold than the other looping sounds.
		if(eagleMusic != null && eagleMusic.getVolume() > Utilities.soundEnableVol - 3){
			eagleMusic.setVolume(Utilities.soundOffVol);
			eagleMusic.pause();
		}
		if(glideMusic != null && glideMusic.getVolume() > Utilities.soundEnableVol){
			glideMusic.setVolume(Utilities.soundOffVol);
			glideMusic.pause();
		}
	}
	
	/**
	 * Does nothing when sound is off or the sound is null.
	 */
	private void playSound(Sound playSnd){
		if(playSnd != null && soundBool)		
			playSnd.play();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if((mEngine.getScene() == helpScene) || (mEngine.getScene() == aboutScene)){
				backVal = 0;
				menuIconVisible(false);
				mEngine.setScene(menuScene);
				bgMusicStop();
				bgMusicPlay();
			}
			else if(mEngine.getScene() == gameScene){
				backVal = 0;
				// Back toggles the pause: the first press pauses, the next press resumes. After a
				// game over, back returns to the menu.
				if(!bsuspend && !tryAgainBool){
					bsuspend = true;
					gamePause();
				}
				else if(bsuspend){
					removePauseScreen();
					// A pause raised from the sky game resumes into the sky scene.
					if(skyGamePause){
						skyGamePause = false;
						bgMusicStop();
						mEngine.setScene(skyGameScene);
					}
				}
				else if(tryAgainBool){
					removePauseScreen();
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}
			}
			else if(mEngine.getScene() == skyGameScene){
				backVal = 0;
				// Set before the branch, so after a pause it stays true until the next back press
				// clears it.
				skyGamePause = true;

				if(!bsuspend && !tryAgainBool){
					bsuspend = true;
					skyGamePause();
				}
				else if(bsuspend){
					removeSkyPauseScreen();
					if(skyGamePause)
						skyGamePause = false;
				}
				else if(tryAgainBool){
					removeSkyPauseScreen();
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}
				
			}
			else if(mEngine.getScene() == menuScene){
				// Other scenes reset the counter to 0, so only two presses in a row on the menu
				// exit.
				backVal++;
				
				if(backVal == 1)
					Toast.makeText(GameActivity.this, Utilities.backAlert_Text, Toast.LENGTH_SHORT).show();
				if(backVal == 2)
					finish();
			}
			else if(mEngine.getScene() == charSelScene){
				backVal = 0;
				// With the popup open, back only closes it. Otherwise it leaves for the menu.
				if(selRect != null && selRect.isVisible())
					showSelectionItems(false);
				else{
					showSelectionItems(false);
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}
			}
			
			// Cleared after every back press, whichever scene handled it.
			pauseBool = false;
		}
		return false;
	}
	
}
