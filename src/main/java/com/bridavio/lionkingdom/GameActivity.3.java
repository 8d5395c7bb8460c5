package com.bridavio.lionkingdom;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	public List<TiledTextureRegion> listTR;
	
	private Scene splashScene,menuScene;

	private AnimatedSprite splashSprite, aboutSprite;
	
	private TextureRegion demoTextureRegion;
	Sprite demoSprite;
	boolean demoBool;
	float demoTrans;
	
	Timer  gTimer, sTimer, saveTimer;
	
	gorillaTimerTask gTask;
	
	swipeTestTimerTask sTask   ;
	TestTimerTask3 task3 ;
	
	private AnimatedSprite gorillaSprite;
	
	PixelPerfectAnimatedSprite lionSprite;
	AnimatedSprite lionFlySprite;
	AnimatedSprite pigSprite1;
	private AnimatedSprite lionDeathSprite, lionDeathSprite1;
	private AnimatedSprite powerDashLionSprite;
	private AnimatedSprite[] groundBG;
		
	private int gameTime, saveMeTime, sRightItn;
	
	private float downInt;
	private int scoreInt;
	
	private int enemyAttackDistance;
	private boolean bsuspend;
	private boolean tryAgainBool;
	private boolean downBool;
	private boolean swipeUp, swipeDown, gliding;
	
	private int backVal;
	
	int splashTime;

class TestTimerTask extends TimerTask {
		
		/**
		 * Runs on the Timer thread every 100 ms, so 18 ticks is about 1.8 seconds of game time.
		 */
		public final void run() {
				
			    gameTime++;
					if(mEngine.getScene()==gameScene)
					{
						if(gameTime>18 && tryAgainBool)
						{
							// Cancelled before saveMeValidation so the save-me check fires once,
							// not on every later tick.
							timerCancel();
							saveMeValidation();
						}
					}
				}
			}

class TestTimerTask3 extends TimerTask {
	
	public void run() {
				if(mEngine.getScene()==gameScene)
				{
					if(saveMeBg.isVisible() && saveMeTime<=0)
					{
						
					}
				}
			}
		}

private AnimatedSprite menuSoundSprite,musicSprite;

public void loadSounds() {
		
		// Base paths must be set before the factory calls, because each asset name is resolved
		// against them.
		MusicFactory.setAssetBasePath("gfx/sound/mfx/");
	
		try {

			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "In_Game.mp3");
			bgMusic.setLooping(true);
			bgMusic.setVolume(0.7f);
			
			menuMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "Menu_Music.mp3");
			menuMusic.setLooping(true);
			menuMusic.setVolume(0.7f);
			
			skyBgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "Sky_Stage.mp3");
			skyBgMusic.setLooping(true);
			skyBgMusic.setVolume(0.7f);
			
			lionCouchingSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "lion_monkey.mp3");

			SoundFactory.setAssetBasePath("gfx/sound/sfx/");
			
			lionRunMusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Lion_Run_Footstep_3.mp3");
			lionRunMusic.setLooping(true);
			// Looping sounds start at the sound-off volume; playing them doesn't make them heard
			// until the volume is changed.
			lionRunMusic.setVolume(Utilities.soundOffVol);
			
			surfingMusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Monkey_surfing.mp3");
			surfingMusic.setLooping(true);
			surfingMusic.setVolume(Utilities.soundOffVol);
			
			rhinoMusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Rhino_Sound.mp3");
			rhinoMusic.setVolume(Utilities.soundOffVol);
			
			rhinoFootStepMusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Rhino_Footstep.mp3");
			rhinoFootStepMusic.setLooping(true);
			rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
			
			glideMusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Lion_Gliding.mp3");
			glideMusic.setLooping(true);
			glideMusic.setVolume(Utilities.soundOffVol);
			
			eagleMusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Eagle_Call.mp3");
			eagleMusic.setLooping(true);
			eagleMusic.setVolume(Utilities.soundOffVol);

			chickenCollectSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Chicken_Piece_Collection_1.mp3");
			chickenCollectSound1 = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Chicken_Piece_Collection_2.mp3");
			chickenCollectSound2 = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Chicken_Piece_Collection_3.mp3");
			chickenCollectSound3 = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Chicken_Piece_Collection_4.mp3");
			
			coinBagSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Big_Coin_Bag_Collection.mp3");
			
			clickSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Button_Click.mp3");
			playClickSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Play_Home_Button.mp3");
			
			saveNestSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Behive_Breaking.mp3");
			honeyCollectingSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Honey_Collected.mp3");
			
			pigPowerUpSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Pig_Power_Up_1.mp3");
			magnetCollectionSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Magnet_collection.mp3");
			
			mashroomRhinoJumpSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Mushroom_Rhino_Jump.mp3");
			gorillaSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Gorilla_Attack.mp3");
			jumpCactusSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Jump_Cactus_Pop.mp3");
			lionJumpSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Lion_Jump.mp3");
			monkeySound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Monkey_Sound.mp3");
			monkeyTileSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Lion_swinging_monekey's_tail.mp3");
			razorBladeSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Razor_blade_death_sound.mp3");
			gameOverSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Game_Over.mp3");
			// Same file as pigPowerUpSound, loaded as a separate Sound.
			highScoreSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Pig_Power_Up_1.mp3");

			gameOverSound.setVolume(.4f);
			obsCrushingSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "Obstacle_Crushing.mp3");
			
		} 
		catch (IllegalStateException e) {
			e.printStackTrace();
			Debug.e(e);
		}catch (Exception e) {
			e.printStackTrace();
			Debug.e(e);
		}
		
	}
	
	private Music bgMusic, menuMusic, skyBgMusic;
	
	private Sound clickSound, playClickSound , lionRunMusic,surfingMusic, rhinoMusic, rhinoFootStepMusic;
	private Sound eagleMusic,glideMusic,lionJumpSound,obsCrushingSound;
	
	private Sound monkeyTileSound;
	private Sound chickenCollectSound, chickenCollectSound1, chickenCollectSound2, chickenCollectSound3;
	
	private Sound saveNestSound, honeyCollectingSound, pigPowerUpSound, magnetCollectionSound,coinBagSound;
			
	private Sound  jumpCactusSound, mashroomRhinoJumpSound, gorillaSound;
	private Sound  monkeySound, razorBladeSound,gameOverSound,highScoreSound;
	
	private Music  lionCouchingSound;
	
	private void loadingScenes()
	{
		
		loadSplashScene();
		loadSelectLangScene();
		loadMenuScene();
		loadhelpScene();
		loadAboutScene();
		
		loadGameScene();
		loadCharacterScene();
		loadSkyScene();
		
	}
	
	// Swipe Variables
	int powerDashTime;
	
	TestTimerTask task;
	
	Timer timer;
	
	public void timerStart() {
		if (timer == null) {
			timer = new Timer();
			task = new TestTimerTask();
			timer.schedule(task, 0, 100);
		}
	}
	
	public void timerCancel() {
		try {
			if (timer != null) {
				timer.cancel();
				// A cancelled Timer cannot take new tasks, so the field is cleared to let
				// timerStart build a fresh one.
				timer = null;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	Timer gameTimer;
	GameTimerTask gameTask;
	
	class GameTimerTask extends TimerTask {
		
		public final void run() {
							}
	}
	
	public void gameTimerStart() {
		if (gameTimer == null) {
			gameTimer = new Timer();
			gameTask = new GameTimerTask();
			gameTimer.schedule(gameTask, 0, 5);
		}
	}
	
	public void gameTimerCancel() {
		try {
			if (gameTimer != null) {
				gameTimer.cancel();
				gameTimer = null;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

public void swipeTimerStart() {
	if (sTimer == null) {
		Utilities.lionSwipeX = lionSprite.getX();
		// A powerDashTime of 10 means power dash: the lion is snapped onto the ground top (ground
		// y minus lion height) before moving.
		if (powerDashTime != 10) {
			Utilities.lionSwipeY = lionSprite.getY();
		}
		else {
			Utilities.lionSwipeY = groundBG[0].getY()-lionSprite.getHeight();
			lionSprite.setPosition(Utilities.lionSwipeX,Utilities.lionSwipeY);
		}
		sTimer = new Timer();
		sTask = new swipeTestTimerTask();
		// powerDashTime is the period in ms and must be above zero, or Timer.schedule throws.
		sTimer.schedule(sTask, 0, powerDashTime);
	}
}

public void swipeTimerCancel() {
	try {
		if (sTimer != null) {
			sTimer.cancel();
			sTimer = null;
		}
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}

public void saveMeTimerStart() {
	// Any running countdown is dropped, so each call restarts the save-me wait at 11.
	if (saveTimer != null) {
		saveTimer.cancel();
		saveTimer = null;
	}
	if (saveTimer == null) {
		saveMeTime = 11;
		saveTimer = new Timer();
		task3 = new TestTimerTask3();
		saveTimer.schedule(task3, 0, 1000);
	}
}

public void saveMeTimerCancel() {
	try {
		if (saveTimer != null) {
			saveTimer.cancel();
			saveTimer = null;
		}
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}

// First call starts the gorilla timer; later calls move the gorilla closer or kill the lion when it is caught
private void gorillaTimerStart()
{
	if (gTimer == null) {
		gTimer = new Timer();
		gTask = new gorillaTimerTask();
		gTimer.schedule(gTask, 0, 1000);
		playSound(gorillaSound);
		// Starts two thirds of its width off the left edge, so only the front third shows.
		gorillaSprite.setPosition((float)(0-(gorillaSprite.getWidth()/1.5)),gorillaSprite.getY());
	}
	else if (gTimer != null) {
			// Each call moves the gorilla through three zones: left of -width/1.5 it snaps back to
			// that start point, left of -width/2 it steps 20 px right, otherwise it can catch the
			// lion. For a 90 px wide gorilla: start -60, half -45, one step reaches -40, so the
			// next call can catch.
			if(gorillaSprite != null && gorillaSprite.getX() < (float)(0-(gorillaSprite.getWidth()/1.5)))
					{
						playSound(gorillaSound);
						gorillaSprite.setPosition((float)(0-(gorillaSprite.getWidth()/1.5)),gorillaSprite.getY());
					}
					else if (gorillaSprite.getX()< -gorillaSprite.getWidth()/2)
						{
						playSound(gorillaSound);
						gorillaSprite.setPosition(gorillaSprite.getX()+20,gorillaSprite.getY());
						
						}else if(gorillaSprite != null && gorillaSprite.isVisible() && 
								lionSprite != null && lionSprite.isVisible() && gorillaSprite.getX()>= -gorillaSprite.getWidth()/2 && 
								gorillaSprite.collidesWith(lionSprite) && !pigSprite1.isVisible() && !powerDashLionSprite.isVisible())
						{
							
							downInt = 7;
							swipeUp = false;
							swipeDown = false;
							gliding = false;
							downBool = true;
							if(lionFlySprite!= null && lionFlySprite.isVisible() && !lionDeathSprite.isVisible() 
									&& !lionDeathSprite1.isVisible())
							{
								makeLionVisible(0);
							}
							
							// Music stops and the game-over sound plays only outside the try-again
							// state, so a save-me offer doesn't end the run.
							if(!tryAgainBool)
							{
								bgMusicStop();
								playSound(gameOverSound);
								downBool = true;
								setLionAction(downBool);
							}
							Utilities.lionDeathPos = 1;
							// The death sprite's feet line up with the gorilla's bottom edge,
							// shifted by Utilities.lionDeathY.
							lionDeathSprite.setPosition(lionSprite.getX()+10, gorillaSprite.getY()+gorillaSprite.getHeight()-lionSprite.getHeight()+Utilities.lionDeathY);
							
						}
				
						// Only later calls record the score at which the gorilla last acted; the
						// first call leaves it unchanged.
						enemyAttackDistance = scoreInt;
	}
}

private void gorillaTimerCancel()
{
	try {
		if (gTimer != null) {
			gTimer.cancel();
			gTimer = null;
		}
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}

class powerUpTimerTask extends TimerTask
{
	public void run()
	{
		// The power-up clock counts seconds only while play is neither suspended nor waiting on
		// try-again.
		if(!bsuspend && !tryAgainBool)
		{
			magActTime++;
		}
	}
	

}

Timer powerUpTimer, skyTimer;
powerUpTimerTask pwrTask;
skyTimerTask skyTask;
private void powerUpTimerStart()
{
	if (powerUpTimer == null) {
		// The counter restarts only when a new power-up timer is created, not while one is
		// running.
		sRightItn = 0;
		powerUpTimer = new Timer();
		pwrTask = new powerUpTimerTask();
		powerUpTimer.schedule(pwrTask, 0, 1000);
	}
}
private void powerUpTimerCancel()
{
	try {
		if (powerUpTimer != null) {
			powerUpTimer.cancel();
			powerUpTimer = null;
		}
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
	
}
private void skyTimerStart()
{
	if (skyTimer == null) {
		skyTimer = new Timer();
		skyTask = new skyTimerTask();
		skyTimer.schedule(skyTask, 0, 10);
	}
}
private void skyTimerCancel()
{
	if(skyTimer!= null)
	{
		skyTimer.cancel();
		skyTimer = null;
	}
}

// Splash Scene
private void loadSplashScene()
{
	splashScene = new Scene(1);
	
	// listTR needs at least two regions; index 1 is the splash animation.
	splashSprite = new AnimatedSprite(0, 0, listTR.get(1));
	splashScene.attachChild(splashSprite);
	
	// Centred on the point (360, 240); demoTextureRegion must be loaded before this runs.
	demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2, 240-demoTextureRegion.getHeight()/2, demoTextureRegion);
	splashScene.attachChild(demoSprite);
	demoSprite.setAlpha(demoTrans);
	demoSprite.setVisible(demoBool);
	splashScene.registerUpdateHandler(new IUpdateHandler(){
		
		public void reset() {	
			gameTime = 0;	
		}	
		public void onUpdate(float pSecondsElapsed) {	
			changeAllTexts();
			if(mEngine.getScene()== splashScene)
			{
				gameTime+=0.1f;
				// gameTime also rises by one on each TestTimerTask tick, so the switch waits for
				// that timer; it happens only if splashTime is above zero.
				if(gameTime>30)
				{
					if(splashTime>0)
					{
						bsuspend = false;
						soundBtnChanges();
						// Called before setScene so the current scene is still the splash, which
						// resets backVal to 0.
						menuIconVisible(false);
						mEngine.setScene(menuScene);
						bgMusicStop();
						bgMusicPlay();
						// The shared 100 ms timer is stopped after the switch so it isn't running
						// when the menu opens.
						timerCancel();
					}
				}
				
			}
		}

			
	});
	
}

private void menuIconVisible(boolean vBool)
{
	// backVal keeps its value only while the menu scene is current.
	if(mEngine.getScene()!= menuScene){
		backVal = 0;
	}
	if(musicSprite!=null){
		musicSprite.setVisible(vBool);
	}
	if(menuSoundSprite!= null)
	{
		menuSoundSprite.setVisible(vBool);
	}
	if(aboutSprite != null)
	{
		aboutSprite.setVisible(vBool);
	}
	isIndia();
}

}
