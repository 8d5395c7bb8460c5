package com.bridavio.lionkingdom;

import java.util.List;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity  extends BaseGameActivity implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener,Runnable {

	// ===========================================================
	// Fields
	// ===========================================================

	public List<TiledTextureRegion> listTR;
	private AnimatedSprite[] groundBG;

	private Scene gameScene;
	private Scene menuScene;
	private Scene skyGameScene;

	AnimatedSprite tutLionSprite;
	AnimatedSprite tutcryingGorilla;
	AnimatedSprite inactiveTickMarks;
	AnimatedSprite fingerSprite;
	AnimatedSprite fingerHoldSprite;

	private AnimatedSprite pauseBg;

	private AnimatedSprite skyPauseBg;
	private ChangeableText skyGamePauseText;
	private AnimatedSprite skygameOverBestDistSprite;
	private ChangeableText skygameOverBestDistText;
	private AnimatedSprite skyResumeBtn;
	private AnimatedSprite skyMenuBtn;
	private AnimatedSprite skyRestartBtn;
	private AnimatedSprite skyResumeBg;
	private AnimatedSprite skyRestartBg;
	private AnimatedSprite skyMenuBg;
	
	private AnimatedSprite gameOverBg;
	private AnimatedSprite gameOverBg1;
	private AnimatedSprite gameOverBestDistSprite;
	private ChangeableText gamePauseText;
	private ChangeableText gameOverCoinsText;
	private ChangeableText gameOverDistText;
	private ChangeableText gameOverBestDistText;
	private AnimatedSprite menuButton;
	private AnimatedSprite resumeButton;
	private AnimatedSprite restartButton;
	private AnimatedSprite SoundButton;
	private AnimatedSprite resumeButtonBg;
	private AnimatedSprite restartButtonBg;
	private AnimatedSprite menuButtonBg;
	private AnimatedSprite soundButtonBg;
	private ChangeableText gameOverTopText;

	AnimatedSprite arrowSprite;
	AnimatedSprite tutTickMarks[];
	AnimatedSprite tutGorillaKids[];


	ChangeableText instructionText;
	ChangeableText startGameText;


	ChangeableText bestScoreText;


	private boolean skyGamePause;

	private boolean soundBool;
	private Sound clickSound;
	private Sound playClickSound;

	private boolean fbAdsBool;


	private Font hudFont;
	private Font hudFont1;
	private Font hudFont2;

	private Font mFont2;
	private Font mFont;
	private Font titleFont;

	private int textLengthVal;
	
	/**
	 * Builds the sky game's pause screen with every part hidden. Positions assume a 720 by 480
	 * frame, so 360 and 240 are its centre. listTR, the fonts and textLengthVal must be set first.
	 */
	private void loadSkyPauseImages() {
		
		skyPauseBg = new AnimatedSprite(0, 0, listTR.get(60).clone());

		skyPauseBg.setPosition(360-skyPauseBg.getWidth()/2, 240-skyPauseBg.getHeight()/2);


		// Centring uses the text width at construction, so a different text set later is not
		// re-centred.
		skyGamePauseText = new ChangeableText(0, 0, titleFont,Utilities.gamePause_Text,textLengthVal);
		skyGamePauseText.setPosition((360-skyGamePauseText.getWidth()/2), 60);



		skygameOverBestDistSprite = new AnimatedSprite(0,0,listTR.get(112).clone());

		// Capacity comes from textLengthVal and is fixed when the text is built. "10000" is only
		// the starting text.
		skygameOverBestDistText = new ChangeableText(0, 0, mFont2,"10000",textLengthVal);
	

		// Each button gets a cloned region because setCurrentTileIndex changes the frame of the
		// region itself. Both pause screens take their resume button from entry 4, so without the
		// clone, pressing one would show the other pressed as well. Tile 1 is the pressed look and
		// tile 0 the normal one.
		skyResumeBtn = new AnimatedSprite(0, 0 ,  listTR.get(4).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


				// The action runs only on ACTION_UP. Any other action, such as a move, puts the
				// normal frame back without acting. Returning true keeps the touch from reaching
				// anything under the button.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					removeSkyPauseScreen();
					if(skyGamePause){
						skyGamePause = false;
					}
				}else{
					setCurrentTileIndex(0);
				}

				return true;
			}
		};

		skyMenuBtn = new AnimatedSprite(0, 0 ,  listTR.get(8).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					removeSkyPauseScreen();
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}else{
					setCurrentTileIndex(0);
				}

				return true;
			}

		};


		skyRestartBtn = new AnimatedSprite(0, 0 ,  listTR.get(9).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					removeSkyPauseScreen();

					// The scene is switched before init() and restartGame() run, so the reset
					// happens on the game scene already shown.
					mEngine.setScene(gameScene);
					init();
					GameActivity.this.restartGame();
				}else{
					setCurrentTileIndex(0);
				}

				return true;
			}
		};


		skyResumeBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
		skyRestartBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
		skyMenuBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
	

		// All three buttons sit in one row set by resume's height, so they line up even if the
		// images differ. With a 60 by 40 button, resume x = 120, restart x = 330, menu x = 540,
		// and y = 480 - 140 = 340.
		skyResumeBtn.setPosition(skyResumeBtn.getWidth()*2, 480-skyResumeBtn.getHeight()*3.5f);
		skyRestartBtn.setPosition(360-skyRestartBtn.getWidth()/2,480-skyResumeBtn.getHeight()*3.5f);
		skyMenuBtn.setPosition(720-skyMenuBtn.getWidth()*3, 480-skyResumeBtn.getHeight()*3.5f);

		// Each backing plate is shifted left by a seventh of its own width, so a 140-wide plate
		// starts 20 px left of its button. The restart plate is nudged a further 4 px right.
		skyResumeBg.setPosition(skyResumeBtn.getX()-listTR.get(61).getWidth()/7, skyResumeBtn.getY()-4f);
		skyRestartBg.setPosition(skyRestartBtn.getX()-listTR.get(61).getWidth()/7+4f, skyRestartBtn.getY()-4f);
		skyMenuBg.setPosition(skyMenuBtn.getX()-listTR.get(61).getWidth()/7, skyMenuBtn.getY()-4f);

        // The best-distance badge sits 1.5 of its own heights above the bottom edge of the pause
        // panel. Its number goes 80 px right and 20 px down from the badge corner.
        skygameOverBestDistSprite.setPosition(360-skygameOverBestDistSprite.getWidth()/2, skyPauseBg.getY()+skyPauseBg.getHeight()-skygameOverBestDistSprite.getHeight()*1.5f);
        skygameOverBestDistText.setPosition(skygameOverBestDistSprite.getX()+80, skygameOverBestDistSprite.getY()+20);
		
        skyPauseBg.setVisible(false);
		skyGamePauseText.setVisible(false);
		skyResumeBtn.setVisible(false);
		skyMenuBtn.setVisible(false);
		skyRestartBtn.setVisible(false);
		
		skyResumeBg.setVisible(false);
		skyRestartBg.setVisible(false);
		skyMenuBg.setVisible(false);
		
	    skygameOverBestDistSprite.setVisible(false);
		skygameOverBestDistText.setVisible(false);
	}
	
	/**
	 * Expects groundBG[0] placed and tutGorillaKids and tutTickMarks allocated before this runs.
	 * Tick marks need at least three slots, since 0 to 2 are nudged by hand. Kid i takes region 99
	 * + i, so three kids use 99 to 101.
	 */
	private void loadTutorialImages() {

		tutLionSprite = new AnimatedSprite(0, 0,  listTR.get(103));
		tutcryingGorilla = new AnimatedSprite(0, 0, listTR.get(102));
		for (int i = 0; i < tutGorillaKids.length; i++) {
			tutGorillaKids[i] = new AnimatedSprite(0, 0, listTR.get(99+i));
		}

		tutLionSprite.setPosition(360-tutLionSprite.getWidth()/4-30, groundBG[0].getY()-tutLionSprite.getHeight()+5f);
		tutcryingGorilla.setPosition(360-tutcryingGorilla.getWidth(), groundBG[0].getY()-tutcryingGorilla.getHeight()+20f);
		
		inactiveTickMarks = new AnimatedSprite(0,0, listTR.get(105));
		for (int i = 0; i < tutTickMarks.length; i++) {
			tutTickMarks[i] = new AnimatedSprite(0,0, listTR.get(104).clone());
		}
		
		fingerSprite = new AnimatedSprite(0, 0, listTR.get(106).clone());
		// Frame durations are in milliseconds: 200 ms per frame here, 500 ms for the hold finger.
		fingerSprite.animate(200);
		
		fingerHoldSprite = new AnimatedSprite(0, 0, listTR.get(108).clone());
		fingerHoldSprite.animate(500);
		
		arrowSprite = new AnimatedSprite(0,0, listTR.get(107));
	    arrowSprite.animate(200);

		instructionText = new ChangeableText(0, 0, hudFont1,"",textLengthVal);
		startGameText = new ChangeableText(0, 0, hudFont2,Utilities.readyText,textLengthVal);
		bestScoreText = new ChangeableText(0, 0, hudFont2,"",textLengthVal);
		
		inactiveTickMarks.setPosition(360-inactiveTickMarks.getWidth()/2, 240-inactiveTickMarks.getHeight()/2);
		// Ticks start at the left edge of the inactive strip and step one tick width each. With 40
		// px ticks and the strip at x = 300, they land at 300, 340 and 380.
		for (int i = 0; i < tutTickMarks.length; i++) {
			tutTickMarks[i].setPosition(inactiveTickMarks.getX() + i * tutTickMarks[i].getWidth(), 240 - tutTickMarks[i].getHeight() / 2);
		}
		//adjusting position of tick
		tutTickMarks[0].setPosition(tutTickMarks[0].getX()+3, tutTickMarks[0].getY()+2);
		tutTickMarks[1].setPosition(tutTickMarks[1].getX()-2, tutTickMarks[1].getY()+2);
		tutTickMarks[2].setPosition(tutTickMarks[2].getX()-11, tutTickMarks[2].getY()+2);
		
		// The strip and its ticks move up 100 px together. The fingers are placed after this so
		// they follow the moved strip.
		inactiveTickMarks.setPosition(inactiveTickMarks.getX(), inactiveTickMarks.getY()-100);
		for (int i = 0; i < tutTickMarks.length; i++) {
			tutTickMarks[i].setPosition(tutTickMarks[i].getX(),  tutTickMarks[i].getY()-100);
		}
		
		
		fingerSprite.setPosition(inactiveTickMarks.getX()-fingerSprite.getWidth(), inactiveTickMarks.getY());
		fingerHoldSprite.setPosition(inactiveTickMarks.getX()-fingerHoldSprite.getWidth(), inactiveTickMarks.getY());
		tutLionSprite.setVisible(false);
		tutcryingGorilla.setVisible(false);
		
		for (int i = 0; i < tutGorillaKids.length; i++) {
			tutGorillaKids[i].setVisible(false);
		}
		
		inactiveTickMarks.setVisible(false);
		for (int i = 0; i < tutTickMarks.length; i++) {
			tutTickMarks[i].setVisible(false);
		}
		
		fingerSprite.setVisible(false);
		fingerHoldSprite.setVisible(false);
		
		arrowSprite.setVisible(false);
		instructionText.setVisible(false);
		startGameText.setVisible(false);
	}

	/**
	 * Builds the regular pause and game-over screen with every part hidden.
	 */
	private void loadPauseImages() {
		
		pauseBg = new AnimatedSprite(0, 0, listTR.get(60).clone());

		pauseBg.setPosition(360-pauseBg.getWidth()/2, 240-pauseBg.getHeight()/2);

		
		gameOverBg = new AnimatedSprite(0, 0, listTR.get(62).clone());
		gameOverBg.setPosition(pauseBg.getX()+30,240-gameOverBg.getHeight()/2-20);
		
		gameOverBg1 = new AnimatedSprite(0, 0, listTR.get(110));
		gameOverBg1.setPosition(360-gameOverBg1.getWidth()/2, 240-gameOverBg1.getHeight()/2-30);
		
		gamePauseText = new ChangeableText(0, 0, titleFont,Utilities.gamePause_Text,textLengthVal);
		gamePauseText.setPosition((360-gamePauseText.getWidth()/2), 60);
		
		gameOverCoinsText = new ChangeableText(0, 0, mFont2,"10000",textLengthVal);
		
		gameOverDistText = new ChangeableText(0, 0, hudFont,"10000",textLengthVal);
		
		gameOverBestDistText = new ChangeableText(0, 0, mFont2,"10000",textLengthVal);

		resumeButton = new AnimatedSprite(0, 0 ,  listTR.get(4).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					playSound(clickSound);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					fbAdsBool = false;
					removePauseScreen();
					// Only a pause that came from the sky game switches back to skyGameScene on
					// resume. Otherwise the current scene stays.
					if(skyGamePause){
						skyGamePause = false;
						bgMusicStop();
						mEngine.setScene(skyGameScene);
					}
				}else{
					setCurrentTileIndex(0);
				}

				return true;
			}
		};
		
		menuButton = new AnimatedSprite(0, 0 ,  listTR.get(8).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					playSound(playClickSound);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					removePauseScreen();
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					// Stop is called before play, so the menu starts its music from a stopped
					// state.
					bgMusicStop();
					bgMusicPlay();
				}else{
					setCurrentTileIndex(0);
				}

				return true;
			}

		};
		
		SoundButton = new AnimatedSprite(0, 0, listTR.get(5).clone()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// The setting flips on ACTION_DOWN, so once per tap. soundBtnChanges runs after
				// the flip, so it reads the new value.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (soundBool)
						soundBool = false;
					else
						soundBool = true;
					soundBtnChanges();
					playSound(clickSound);
				}
				return true;
			};
		};
		
		restartButton = new AnimatedSprite(0, 0 ,  listTR.get(9).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {


				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					playSound(clickSound);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					removePauseScreen();
					init();
					restartGame();
				}else{
					setCurrentTileIndex(0);
				}

				return true;
			}
		};
		
		// This line is longer than the other texts, so it gets twice the capacity.
		gameOverTopText = new ChangeableText(0, 0, mFont,"Submit score and win Free Mobile Recharge!",textLengthVal*2);
		

		
		resumeButtonBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
		restartButtonBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
		menuButtonBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
		soundButtonBg = new  AnimatedSprite(0, 0, listTR.get(61).clone());
		
		gameOverBestDistSprite = new AnimatedSprite(0,0,listTR.get(112).clone());
		
		gameOverBestDistSprite.setPosition(0,0);
		// These are fixed coordinates on the 720 by 480 frame. Best distance shares the coins
		// column, and distance sits 20 px left of it.
		gameOverCoinsText.setPosition(500, 222);
		gameOverDistText.setPosition(gameOverCoinsText.getX()-20, 125);
		gameOverBestDistText.setPosition(gameOverCoinsText.getX(), 292);
		
		resumeButton.setPosition(resumeButton.getWidth()*2, 480-resumeButton.getHeight()*3.5f);
		restartButton.setPosition(360-restartButton.getWidth()/2,480-resumeButton.getHeight()*3.5f);
		menuButton.setPosition(720-menuButton.getWidth()*3, 480-resumeButton.getHeight()*3.5f);
		// The sound button takes exactly the resume button's position.
		SoundButton.setPosition(resumeButton.getWidth()*2, 480-resumeButton.getHeight()*3.5f);
		
		// This is the same row layout as the sky screen, but here the plates shift by a quarter of
		// their width, 35 px for a 140-wide plate.
		resumeButtonBg.setPosition(resumeButton.getX()-listTR.get(61).getWidth()/4-0, resumeButton.getY()-4f);
		restartButtonBg.setPosition(restartButton.getX()-listTR.get(61).getWidth()/4+4f-0, restartButton.getY()-4f);
		menuButtonBg.setPosition(menuButton.getX()-listTR.get(61).getWidth()/4-0, menuButton.getY()-4f);
		soundButtonBg.setPosition(SoundButton.getX()-listTR.get(61).getWidth()/4, SoundButton.getY()-4f);
		
		
		
		pauseBg.setVisible(false);
		gameOverBg.setVisible(false);
		gameOverBg1.setVisible(false);
		gamePauseText.setVisible(false);
		resumeButton.setVisible(false);
		menuButton.setVisible(false);
		SoundButton.setVisible(false);
		restartButton.setVisible(false);
		resumeButtonBg.setVisible(false);
		restartButtonBg.setVisible(false);
		menuButtonBg.setVisible(false);
		soundButtonBg.setVisible(false);
		if(gameOverTopText != null){
			gameOverTopText.setVisible(false);
		}
		
	    gameOverBestDistSprite.setVisible(false);
	    gameOverCoinsText.setVisible(false);
	    gameOverBestDistText.setVisible(false);
	    gameOverDistText.setVisible(false);
	}

}
