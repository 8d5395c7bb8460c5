package com.bridavio.lionkingdom;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import java.util.Random;
import java.util.TimerTask;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable{
	
	private Scene gameScene, skyGameScene;
	private AnimatedSprite[] groundBG;
	private AnimatedSprite gorillaSprite;
	AnimatedSprite pigSprite;
	AnimatedSprite pigSprite1;
	private boolean swipeUp, swipeDown, swipeRight;
	private boolean skyGameBool;
	boolean skyTapBool;
	int showExer;
	boolean tutorialBool;
	private Sound gameOverSound;
	AnimatedSprite lionFlySprite;
	AnimatedSprite lionAlertSprite;
	private boolean gliding;
	private AnimatedSprite powerDashLionSprite;
	PixelPerfectAnimatedSprite lionSprite;
	private AnimatedSprite lionDeathSprite, lionDeathSprite1;
	ChangeableText instructionText;
	AnimatedSprite lionParachuteSprite;
	PixelPerfectAnimatedSprite lionJumpSprite;
	double eagleLifeTime;
    private int scoreInt;
    private AnimatedSprite skyPowerupSprite;
    private boolean downBool;
    private boolean tryAgainBool;
    private boolean bsuspend;
    PixelPerfectAnimatedSprite skyCharSprite;
    String eagleMovement;
	private int magActTime;
	int powerDashTime;
	private float downInt;
	private int lionBlinkTime;
	boolean tutGamePause;
	int tutExerNo, tutExerNOTicks, tutScreenNo, tutScore;

	class gorillaTimerTask extends TimerTask {
		@Override
		 public final void run() {  	
			if(mEngine.getScene() == gameScene) {
				// Slide the gorilla in until half of it is on screen
	            if(gorillaSprite!=null && gorillaSprite.isVisible() && gorillaSprite.getX()<(-gorillaSprite.getWidth()/2)) {
	            	gorillaSprite.setPosition((gorillaSprite.getX()+1), gorillaSprite.getY());
	            } else if(gorillaSprite!=null && gorillaSprite.isVisible() && lionSprite!=null && 
				    			lionSprite.isVisible() && gorillaSprite.getX()>=(-gorillaSprite.getWidth()/2) && gorillaSprite.collidesWith(lionSprite) &&
				    			!pigSprite1.isVisible() && !powerDashLionSprite.isVisible()) {
    				downInt = 7;
    				swipeUp = false;
    				swipeDown = false;
    				gliding = false;
    				downBool = true;
					if(lionFlySprite!=null && lionFlySprite.isVisible() && !lionDeathSprite.isVisible() && !lionDeathSprite1.isVisible())
						makeLionVisible(0);
					Utilities.lionDeathPos = 1;
					// The collision branch repeats on every overlapping tick, but the music stop,
					// the game-over sound and setLionAction run only while tryAgainBool is false.
					if(!tryAgainBool) {
						bgMusicStop();
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition((lionSprite.getX()+10), (gorillaSprite.getY()+gorillaSprite.getHeight()-lionSprite.getHeight()+Utilities.lionDeathY));
	            }
			}
		}
	}
	
	class powerUpTimerTask extends TimerTask {
		
		@Override
		public void run() {
			if(!(bsuspend) && !(tryAgainBool))
				magActTime++;
		}
	}
	
	class skyTimerTask extends TimerTask {
		
		@Override
		public void run() {
			if(!(bsuspend) && !(tryAgainBool) && mEngine.getScene() == skyGameScene && skyTapBool && skyGameBool) { 
				float skySpeed = 1.5f;
				if(eagleMovement.equals("down")) {
					// The bound is checked before each 1.5 px step, so the eagle can pass 0 or 480
					// minus its height by up to 1.5 px.
					if(skyCharSprite.getY()<480-skyCharSprite.getHeight())
						skyCharSprite.setPosition(skyCharSprite.getX(),skyCharSprite.getY()+skySpeed);
	            }else if(eagleMovement.equals("up")) { 
	            	if(skyCharSprite.getY()>0)
	            		skyCharSprite.setPosition(skyCharSprite.getX(),skyCharSprite.getY()-skySpeed);
	            }
				if(skyPowerupSprite!=null) {
					if(!skyPowerupSprite.isVisible()) {
						// Respawn the power-up off screen at a random height
						skyPowerupSprite.setVisible(true);
						Random rnd = new Random();
						// Java's remainder keeps the sign of nextInt(), so this gives -229..229;
						// abs folds it to 0..229, and +70 makes 70..299. For example, -1000 % 230
						// = -80, which gives a height of 150.
						float pwrY = Math.abs(rnd.nextInt()%230)+70;
						skyPowerupSprite.setPosition(1440.0f, pwrY);
					}
				}
				// Each active tick takes 0.03 of life, so 1.0 of life lasts about 34 ticks.
				eagleLifeTime-=0.03;
				updateEagleLifeBar();
			} else if(mEngine.getScene() != skyGameScene) {
				skyTimerCancel();
			}
		}
	}
	
	class swipeTestTimerTask extends TimerTask {
		@Override
		 public final void run() {  	
			if(mEngine.getScene() == gameScene) {
				gorillaTimerCancel();
				// Putting the gorilla fully past the left edge makes its next slide-in start over.
				gorillaSprite.setPosition(-gorillaSprite.getWidth(), gorillaSprite.getY());
				// Which counter is tested depends on tutorialBool. At or below swipeMovement the
				// slide continues; the else-if below is the exact complement, so one branch runs
				// on every tick.
				if((tutorialBool && scoreInt<=Utilities.swipeMovement) || (!tutorialBool && tutScore<=Utilities.swipeMovement)) {
					try {
						if(tutGamePause) {
							tutGamePause = false;
						}
						showExer = 0;
						// A failure in runGame is only printed, and the sprite changes below still
						// run.
						runGame();
					} catch(Exception e) {e.printStackTrace();}
					pigSprite.setVisible(false);
					pigSprite1.setVisible(true);
					if(powerDashTime==10) {
						powerDashLionSprite.setVisible(true);
						pigSprite1.setVisible(false);
					} else {
						pigSprite1.setPosition(lionSprite.getX(), ((groundBG[0].getY()-pigSprite1.getHeight())+5));
					}
					gliding = false;
					lionSprite.setVisible(false);
					lionJumpSprite.setVisible(false);
					if(lionFlySprite!=null)
						lionFlySprite.setVisible(false);
					lionAlertSprite.setVisible(false);
					if(lionParachuteSprite!=null)
						lionParachuteSprite.setVisible(false);
					lionDeathSprite.setVisible(false);
					powerDashLionSprite.setPosition((lionSprite.getX()-powerDashLionSprite.getWidth()/2), ((groundBG[0].getY()-powerDashLionSprite.getHeight())+5));
				} else if((tutorialBool && scoreInt>Utilities.swipeMovement) || (!tutorialBool && tutScore>Utilities.swipeMovement)) {
					pigSprite.setVisible(false);
					pigSprite1.setVisible(false);
					lionSprite.setVisible(true);
					lionSprite.setPosition(Utilities.lionSwipeX, Utilities.lionSwipeY);
					if(powerDashLionSprite.isVisible()) {
						powerDashLionSprite.setVisible(false);
						// When a dash ends, the lion stands on the ground top rather than at
						// lionSwipeY.
						lionSprite.setPosition(Utilities.lionSwipeX, (groundBG[0].getY()-lionSprite.getHeight()));
					}
					if(!tutorialBool && tutExerNo == 2) {
						tutExerNo = 3;
						tutExerNOTicks = 0;
						instructionText.setText(Utilities.jumpTap);
						instructionText.setPosition(360.0f-(instructionText.getWidth()/2), 70);
						tutScreenNo = 6;
						showExer = 0;
					}
					if(!tutorialBool && tutExerNo == 7) {
						tutExerNo = 8;
						tutExerNOTicks = 0;
						tutScreenNo = 12;
						showExer = 0;
					}
					
					swipeRight = false;
					lionBlinkTime = 1;
					swipeTimerCancel();
				}
		   }
	   }
	}
	
}
