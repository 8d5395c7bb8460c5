package com.bridavio.lionkingdom;

import android.content.SharedPreferences;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Timer;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,Runnable {
	
	private Scene gameScene, skyGameScene;
	
	// sprites 
	String eagleMovement;
	PixelPerfectAnimatedSprite lionSprite,skyCharSprite;
	
	PixelPerfectTiledTextureRegion lionReg,landReg;

	private AnimatedSprite gorillaSprite,powDashFillSprite;
	private Sound gorillaSound;
	
	AnimatedSprite pigSprite1;
	private AnimatedSprite lionDeathSprite,lionDeathSprite1;
	private AnimatedSprite[] groundBG;
	
	private int sRightItn;
	private int scoreInt;
	private int levelNo;
	private int collectedFruits;
	
	private boolean gliding;
	// while set, touches are ignored.
	private boolean bsuspend;
	
	private boolean obsLanded, onLand;

	private boolean flowerJump;

	private boolean obsTop;
	
	// boolean to get current status of power dash.
	private boolean powerDashBool;
	private boolean tryAgainBool;
	
	private boolean landed;
	
	private boolean upBool;
	private boolean downBool;
	private boolean swipeRight;
	private boolean swipeUp,swipeDown;
	
	// touch coordinates, tutorial finger position and start text scale.
	float	dx,dy,x1, y1, x2, y2, y3, x4, y4,fingerX,fingerY,startGameScale;
	int showExer;
	
	boolean gameStartBool,skyTapBool,startSkyGame,nestJump;
	
	// SharedPreferences used to remember that the Sky Tap Tool Tip was seen.
	SharedPreferences myPrefs;
	
	// Arrow Boolean used in tutorial exercise 6
	boolean arrowBool;
	
	// Bool to check if the Tree has moved
	boolean treeMoved;
	
	// Width the power dash fill is reset to after a power dash.
	private int powerDashWidth;

	// Timer for the Swipe Action
	Timer sTimer;

	// variables used for Sky Tap ToolTip
	private ChangeableText skyTapText;

	// Time for which power dash lasts
	int powerDashTime;
	
	// Tutorial Specific Variables.
	
	ChangeableText instructionText,startGameText;

	boolean tutorialBool,tutGlideBool,tutGamePause;
	int tutExerNo,tutExerNOTicks,tutExerTotTicks,tutScreenNo,tutScore,tutCoins;
		
	AnimatedSprite tutcryingGorilla,fingerSprite,fingerHoldSprite,tutLionSprite,tutGorillaKids[],lionFlySprite,skyTapSprite;
	
	AnimatedSprite tutTickMarks[],inactiveTickMarks;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(mEngine.getScene() == skyGameScene && startSkyGame){
			
			// Functionality when (user) Touches when in Sky Scene (Glide Scene)
			
			if(!bsuspend){
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_MOVE:
			    break;
			case TouchEvent.ACTION_DOWN:	
			    eagleMovement = "up";
			    // A tap lifts the character by 100 px only while its Y is above 360, so a tap at Y
			    // 400 moves it to 300 and a tap at 360 does nothing.
			    if (skyCharSprite.getY() > 360){
			    skyCharSprite.setPosition(skyCharSprite.getX(), skyCharSprite.getY()-100);
			   }
				break;
			case 7:
			    break;
			// Any other action turns an upward movement into a downward one; a movement that is
			// already down stays as it is.
			default:
				if(eagleMovement.equals("up")){
				eagleMovement = "down";
				}
			    break;
			}
			
			// Code to check whether the Sky Tap Tool Tip was viewed and then delete it
			if(!skyTapBool && eagleMovement.equals("up")){
				skyTapText.setVisible(false);
				skyTapSprite.setVisible(false);
				skyTapBool = true;
				SharedPreferences.Editor prefsEditor = myPrefs.edit();
				prefsEditor.remove("tapFly");
				prefsEditor.putString("tapFly", "1");
				prefsEditor.commit();
			}
			}
			
		} else if (mEngine.getScene() == gameScene) {

			// Game-scene touches are ignored until the intro sets gameStartBool, and while any
			// swipe, suspend or try-again state is active.
			if (gameStartBool && !swipeUp && !swipeDown && !swipeRight && !bsuspend && !tryAgainBool) {

			if(!flowerJump && lionSprite != null && pigSprite1 != null) {
				
			if(!pigSprite1.isVisible()) {

			switch (pSceneTouchEvent.getAction()) {

			case TouchEvent.ACTION_DOWN:
				
				tutGlideBool = false;
				swipeUp = false;
				landed = false;
				// While tutorialBool is false, gliding is only allowed from exercise 5 onward.
				if(!tutorialBool){
				if(tutExerNo > 4){
					gliding = true;
				}
				}else{
					gliding = true;
				}
				if (onLand || obsLanded || obsTop) {
				landed = true;
				}

				if(lionSprite != null){ 
				// y3 keeps the lion height at touch-down. Down swipes and power dashes use it as
				// their starting point.
				y3 = lionSprite.getY();
				}
					
				if (!upBool) {
					if(!tutorialBool){
						if(tutExerNo == 2 && showExer > 0){
							// touches do not move the lion while exercise 2 is shown
						}else if(tutExerNo == 6){
							if(!nestJump && showExer > 0 && !arrowBool){
								showExer = 0;
								nestJump = true;
							tutGamePause = false;
							moveUp();
							}else if(arrowBool && showExer == 2 && nestJump){
								arrowBool = false;
								tutGamePause = false;
								showExer = 0;
								moveUp();
							}
						}else{
				moveUp();
						}
					}else{
						moveUp();
				}
				}

				obsTop = false;
				obsLanded = false;

				// In exercise 3, each tap counts as a tick while the instruction is visible, up to
				// tutExerTotTicks.
				if(!tutorialBool && tutExerNo == 3){
				if(showExer == 2){
				if(tutExerNOTicks < tutExerTotTicks){
					if(instructionText.isVisible()){
				tutExerNOTicks = tutExerNOTicks+1;
					}
				}
			}
				}

				// The outer guard already requires swipeRight to be false, so this branch always
				// runs and ACTION_DOWN always returns here, after storing the gesture start.
				// Setting x4,y4 equal to x1,y1 marks the gesture as not yet used by a swipe.
				if (!swipeRight) {
					swipeRight = false;
					x1 = pSceneTouchEvent.getX();
					y1 = pSceneTouchEvent.getY();
					x4 = x1;
					y4 = y1;
					return true;
				}
				break;

			case TouchEvent.ACTION_UP:

				gliding = false;

				if (lionFlySprite != null && lionDeathSprite != null
						&& !lionDeathSprite.isVisible() && !lionDeathSprite1.isVisible()) {
				
					if(lionFlySprite.isVisible()){
						lionFlySprite.setVisible(false);
					}
				
					if(!tryAgainBool) { 
					lionSprite.setVisible(true);
					return true;
					}
					
				}
				return true;

			case TouchEvent.ACTION_MOVE:
				break;

			default:
				return true;
			}

					// Only ACTION_MOVE reaches this point; every other action has already returned
					// or broken out above.
					x2 = pSceneTouchEvent.getX();
					y2 = pSceneTouchEvent.getY();

					dx = x1 - x2;
					dy = y1 - y2;
					
					// check if direction is vertical
					if (Math.abs(dx) <= Math.abs(dy) && x4 == x1 && y4 == y1) {

						// Check for up and down swipes :)
						if (y1 >= y2 + 50  && gliding) {
				
							gliding = false;
							swipeUp = true;
							// Moving x4,y4 to the lion position makes later MOVE events of the
							// same gesture fail the x4 == x1 check, so each gesture triggers at
							// most one swipe.
							y4 = lionSprite.getY();
							x4 = lionSprite.getX();

							moveUp();
						}			
						if (y1 <= y2 - 50  && lionSprite != null) {
							
							if((gliding || !tutorialBool) && !swipeDown){
							if((tutorialBool) || (!tutorialBool && tutExerNo >= 4 && showExer == 2)){
				
							gliding = false;
							upBool = false;

					
							if (landed && ((!nestJump)|| (tutorialBool))) {
							
								onLand = false;
							
								landed = false;

								// The lion drops from its touch-down height y3 by half the land
								// height plus half its own height. For example, y3 = 200, land 40
								// and lion 80 gives 260. If that passes the ground limit, the lion
								// is placed on the ground with a 5 px overlap.
								float lionDownY = y3+ (landReg.getHeight()/2) + (lionReg.getHeight()/2);
							if(lionDownY > groundBG[0].getY() - (lionReg.getHeight()/2)){
							lionSprite.setPosition(lionSprite.getX(), groundBG[0].getY()-lionSprite.getHeight()+5 );
		
							}else{
							lionSprite.setPosition(lionSprite.getX(), lionDownY );
								
							}
							if(tutExerNo == 4 && showExer == 2){
								tutExerNOTicks++;
							}
							}
							
							y4 = lionSprite.getY();
							x4 = lionSprite.getX();
							}
							}
						}
					} else if (x4 == x1 && y4 == y1) {

						// check for a move right swipe
						if (x2 > x1 + 100 && !swipeRight && !swipeUp && !swipeDown && sTimer == null) {

							if  (powerDashBool && lionSprite != null && (gliding  || !tutorialBool)){
								if((!tutorialBool && !nestJump && showExer == 2 && tutGamePause) || (tutorialBool)){
								gliding = false;
						
								lionSprite.setPosition(lionSprite.getX(), y3);
								upBool = false;
								downBool = true;
								
								swipeRight = true;
								// The dash target is the current score plus powerDashDistance,
								// e.g. 500 + 200 = 700. While tutorialBool is false, tutScore
								// replaces scoreInt as the base.
								sRightItn  = scoreInt;
								powerDashTime = 10;
								Utilities.swipeMovement = scoreInt + Utilities.powerDashDistance;
							if(!tutorialBool){
								Utilities.swipeMovement = tutScore+Utilities.powerDashDistance;
							}
					
								swipeTimerCancel();
								swipeTimerStart();
								
								
								// Using the dash spends it: collected fruits and the fill bar are
								// both reset.
								powerDashBool = false;
								collectedFruits = 0;
								powDashFillSprite.setWidth(powerDashWidth);
								updatePowerDash();


							}
							}
								// This runs for every qualifying right swipe, even when no dash
								// was available.
								printMessage("swipeRight");
							}
						}
		}
	}

	}
	}
	// Scene touches are always reported as consumed.
	return true;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
	
	public void initTutorial(){
		startGameScale = 0.0f;
		levelNo = 0;
		
		tutExerNo = 1;
		tutExerNOTicks = 0;
		tutScreenNo = 3;
		tutCoins = 0;
		tutExerTotTicks = 3;
		showExer = 0;
		tutScore = 0;
		nestJump = false;
		arrowBool = false;
		fingerSprite.setPosition(inactiveTickMarks.getX()-fingerSprite.getWidth(), inactiveTickMarks.getY());
		fingerHoldSprite.setPosition(inactiveTickMarks.getX()-fingerHoldSprite.getWidth(), inactiveTickMarks.getY());
		fingerX = inactiveTickMarks.getX()-fingerSprite.getWidth();
		fingerY = inactiveTickMarks.getY();
		
		tutGlideBool = false;
		// Cleared so touches stay blocked until the lion intro animation sets it again.
		gameStartBool = false;
		tutGamePause = false;
		treeMoved = false;
		
		tutGorillaKids[0].setPosition(260, 230);
		// Sprites are placed on the ground top and sink 5 px into it.
		tutGorillaKids[1].setPosition(100, groundBG[0].getY() - tutGorillaKids[1].getHeight()+5);
		tutGorillaKids[2].setPosition(500,  groundBG[0].getY() - tutGorillaKids[2].getHeight()+5);
		
		if(tutcryingGorilla.isAnimationRunning()){
		tutcryingGorilla.stopAnimation();
		}
		if(tutLionSprite.isAnimationRunning()){
			tutLionSprite.stopAnimation();
			}
		tutLionSprite.setPosition(360-tutLionSprite.getWidth()/4-30,  groundBG[0].getY() - tutLionSprite.getHeight()+5);
		tutcryingGorilla.setPosition(360 - tutcryingGorilla.getWidth(), groundBG[0].getY()-tutcryingGorilla.getHeight()+20);
		// The crying gorilla plays frames 0–9 once, then loops frames 6–9 without end.
		tutcryingGorilla.animate(new long[]{120, 120,120,120,120,120,120,120,120,120}, 0, 9, 0, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				tutcryingGorilla.animate(new long[]{120, 120,120,120}, 6, 9, -1, new AnimatedSprite.IAnimationListener() {
					
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						
					}
				});
			}
		});
		tutLionSprite.setCurrentTileIndex(0);
		// The lion plays frames 0–6 once, then 0–3 once. Only then does the gorilla enter half
		// off-screen, the game lion appear and play begin.
		tutLionSprite.animate(new long[]{180,180,180,180,160,160,160},0,6,0, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				tutLionSprite.animate(new long[]{180, 180,180,180},0,3,0, new AnimatedSprite.IAnimationListener() {
					
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						
						gorillaSprite.setVisible(true);
						gorillaSprite.setPosition(0-gorillaSprite.getWidth()/2, gorillaSprite.getY());

						playSound(gorillaSound);
						pAnimatedSprite.setVisible(false);
						
						if(!tryAgainBool) {
						lionSprite.setVisible(true);	
						}
						
						gameStartBool = true;
					}
				});
			}
		});
		
		tutGorillaKids[0].animate(130);
		tutGorillaKids[1].animate(120);
		tutGorillaKids[2].animate(130);
		
		
		tutLionSprite.setVisible(true);
		tutcryingGorilla.setVisible(true);
		
		for(int j=0;j<tutGorillaKids.length;j++){
			tutGorillaKids[j].setVisible(true);
		}
		fingerSprite.setVisible(false);
		fingerHoldSprite.setVisible(false);
		instructionText.setVisible(false);
		
		inactiveTickMarks.setVisible(false);
		for(int i=0;i<tutTickMarks.length;i++){
			tutTickMarks[i].setVisible(false);
		}
		
		
		startGameText.setText(Utilities.readyText);
		startGameText.setVisible(false);
	}
	
}
