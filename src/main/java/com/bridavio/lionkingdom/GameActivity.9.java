package com.bridavio.lionkingdom;

import android.content.SharedPreferences;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener,Scene.IOnSceneTouchListener,Runnable{
	
	
	private int powerDashWidth;
	private int maxHeight;
	
	float moveBgInt;
	private int magDeActTime;
	private int backVal;
	private float lionUpY;
	private int collectedFruits;
	private int scoreIncrement;
	private int scoreInt;
	private int bestScoreInt; 

	private int lionBlinkTime;
	int timeTaken;
	private int levelNo;
	private Font hudFont1;
	

	private int selectedLangCode; 
	private int screenNo; 
	private Scene langSelScene;
    private Scene gameScene;
    private Scene splashScene;
    AnimatedSprite tutLionSprite;
    private int enemyAttackDistance;
    
    boolean demoBool; 
    private float eagleLifeWidth;
    private String coins;
    private String saveMeDiamonds;
    private String totalDiamonds; 

    private String bestscore; 

    private int bgTheme;
    

	/************************* Audio Varibles ************************/
	
	private Sound clickSound;

	private Sound lionRunMusic;
	private Sound surfingMusic;

	PixelPerfectTiledTextureRegion boatReg;
	PixelPerfectTiledTextureRegion landReg;
	PixelPerfectTiledTextureRegion landReg1; 

	private String[] purchasedFlags = {"","","","","","","","","","","","",""};
	
	private int[] lionUnlockInd;
	private int[] levelArray;	
	public List<TiledTextureRegion> listTR;

	private int textLengthVal;

	private boolean rememberBool; 
	SharedPreferences myPrefs;


	private boolean onLand; 



	int parachuteIndex; 
	private boolean swipeRight; 
    private Font mFont; 

	Rectangle selRect;

	float scoreScale;
	boolean scoreScaleBool;
	float demoTrans;
	
	private AnimatedSprite surfingGorillaSprite;
	
	AnimatedSprite goBtn;
	Sprite demoSprite;
	private TextureRegion demoTextureRegion;
	private boolean swipeUp; 
	private boolean swipeDown; 
	boolean skyTapBool; 
	

	AnimatedSprite langBg, langBg1;
	AnimatedSprite selectedCountry;
	ChangeableText selLangText,langText;
    
	/**************** Select the Language *************************/

	AnimatedSprite remindMeBox;
	ChangeableText rememberText; 

	private IUpdateHandler handler;
	String bestScoreEncry;
	String totalCoinsEncry;
	boolean tutorialBool; 
	String noAdsEncry;
	private String noAds;
	AnimatedSprite lionSurfingSprtie; 
	private int magActTime;
	int rateUsShow;
	int rateUsInt; 
	boolean bestScoreBool;
	
	private boolean upBool; 
	private boolean downBool;
	private boolean obsTop;

	private boolean tryAgainBool;
	private boolean flowerJump;


	private boolean gliding; 

	private boolean saveMeBool;
	boolean gameStartBool;
	private int nests; 

	private boolean powerDashBool;
	private boolean skyGamePause;
	private boolean bsuspend;

	
	private boolean fbAdsBool; 

	
	private boolean skyGameBool;
	private AnimatedSprite nestfallingSprite; 
	
	private boolean obsLanded;
	PixelPerfectAnimatedSprite lionSprite; 

	private boolean enemyAttackBool;
	private boolean soundBool; 
	private int gameTime;
	AnimatedSprite[] countrieSprites;

	private int earnedCoins;
	private float totWidth;
	private float upInt;
	private float downInt;
	private AnimatedSprite[] gameBG;
	private int saveMeCoins;

	private void loadSelectLangScene(){
	        langSelScene = new Scene(1);	
            
            langBg = new AnimatedSprite(0, 0,listTR.get(2).clone());
        	langBg1 = new AnimatedSprite(0, 0,listTR.get(12).clone());

        	// The flag is vertically centred on y=240 and moved down 30. Its tile index equals the
        	// language code.
        	selectedCountry =  new AnimatedSprite(80, 240-listTR.get(118).getHeight()/2+30,listTR.get(118).clone ());
        	selectedCountry.setCurrentTileIndex (selectedLangCode);
        	
    		/**************** Select the Language *************************/

        	selLangText = new ChangeableText(0, 0,hudFont1,Utilities.selectLangText,textLengthVal);
        	// The text is centred on x=360, half of the 720-wide layout.
        	selLangText.setPosition(360-selLangText.getWidth()/2, 10);
        	langText = new ChangeableText(0, 0,hudFont1,"English",textLengthVal);
        	
       	 rememberText = new ChangeableText(0, 0,mFont,Utilities.rememberText,textLengthVal);
    		
        	

        	
        	remindMeBox = new AnimatedSprite(3+selectedCountry.getX(), selectedCountry.getY() +selectedCountry.getHeight()+80,listTR.get(120).clone ()){
        		@Override
            	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){

        			// The click sound plays on every touch event, including move and up. The
        			// toggle only reacts to ACTION_DOWN.
        			playSound(clickSound);
        			
        			if(pSceneTouchEvent.getAction ()== TouchEvent.ACTION_DOWN){
        				
            			/************************* Remember Me ************************/
            			if(remindMeBox.getCurrentTileIndex ()== 0){
            				rememberBool = true;
            				remindMeBox.setCurrentTileIndex (1);
            			}
            			
            			else {
            				rememberBool = false;
            				remindMeBox.setCurrentTileIndex (0);
            			}
            		}
        			return true;
        	 }
        	};
        	
        	remindMeBox.setCurrentTileIndex (0);

			
        	
        	
        	
        	goBtn = new AnimatedSprite(0,0,listTR.get(121).clone()){
  			  @Override
  	          public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
  	              if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
  	            	goBtn.setCurrentTileIndex (1);
  	            	playSound(clickSound);
  	              }else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
  	            	goBtn.setCurrentTileIndex (0);
	            	// Only on release is the chosen language stored and the splash scene shown. A
	            	// press just shows tile 1.
	            	SharedPreferences.Editor prefsEditor = myPrefs.edit();
	                prefsEditor.remove("lanCode");
	            	prefsEditor.putString("lanCode",Integer.toString(selectedLangCode));
	
  	            	if(rememberBool){
  	                    prefsEditor.remove("remind");
  		            	prefsEditor.putString("remind","true");
  	            	}
  	            	prefsEditor.commit();
  	            	gameTime = 0;
  		    	   mEngine.setScene (splashScene);
  	              }else{
  	            	goBtn.setCurrentTileIndex (0);
  	            }
  				return true;

  	         }
  		};
  		// The button sits 1.5 button sizes in from the right and bottom of the 720x480 layout.
  		goBtn.setPosition (720-goBtn.getWidth ()*1.5f, 480-goBtn.getHeight ()*1.5f);
  	
  	
			    	 
		    		 langText.setText (Utilities.language);
		    		 selLangText.setText (Utilities.selectLangText);
		    		 rememberText.setText (Utilities.rememberText);
		        	selLangText.setPosition(360-selLangText.getWidth()/2, 10);
		        	langText.setPosition(selectedCountry.getX()+30, selectedCountry.getY() +selectedCountry.getHeight()+5);
		        	rememberText.setPosition(selectedCountry.getX()+35, selectedCountry.getY() +selectedCountry.getHeight()+90);

        	
        	langSelScene.attachChild(langBg);
        	langSelScene.attachChild(langBg1);
        	langSelScene.attachChild(selectedCountry);
        	langSelScene.attachChild(rememberText);
        	langSelScene.attachChild(langText);
        	langSelScene.attachChild(selLangText);

        	langSelScene.attachChild(remindMeBox);
            langSelScene.attachChild(goBtn);

    		langSelScene.registerTouchArea(remindMeBox);  	
    		langSelScene.registerTouchArea(goBtn);  	
    		         	
        	
        	
		/************************* Country Sprites ************************/
        	
		for(int i=0;i<countrieSprites.length;i++){
    		countrieSprites[i] = new AnimatedSprite(0,0,listTR.get(119).clone()){
			
			  @Override
	          public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	              if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
	            	 // Tile 9 is the pressed frame. Every action other than down or up resets all
	            	 // sprites to their own index.
	            	 setCurrentTileIndex(9);
	            	playSound(clickSound);
	              }else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
	            	
	            	// The tapped sprite is found by matching its position, and its array index
	            	// becomes the language code. Two sprites at the same position would resolve to
	            	// the first one.
	            	for(int j = 0 ; j< countrieSprites.length;j++){
	            		  if(this.getX ()==countrieSprites[j].getX () && this.getY ()==countrieSprites[j].getY ()){
	            			  setCurrentTileIndex(j); 
    						   selectedLangCode = j;
    						   selectedCountry.setCurrentTileIndex (selectedLangCode);
    						   // The strings are reloaded first so the texts below show the new
    						   // language. The selection text is then re-centred because its width
    						   // changes.
    						   loadStringValues();
    						   langText.setText (Utilities.language);
    				    		 selLangText.setText (Utilities.selectLangText);
    				    		 rememberText.setText (Utilities.rememberText);
    				        	selLangText.setPosition(360-selLangText.getWidth()/2, 10);

    						   
    						   SaveGame();
    						   return true;
	            		  }
	            	}
	            		            	   
	              }else{
		  				for(int j = 0 ; j < countrieSprites.length;j++){
							countrieSprites[j].setCurrentTileIndex (j);
		  				}
	              
	            }

	            return true;
			}
		};
		

		// langMap(i) must give each sprite a distinct position, since the touch handler tells
		// sprites apart by coordinates.
		langMap(i);
		countrieSprites[i].setCurrentTileIndex (i);
		langSelScene.attachChild(countrieSprites[i]);
		langSelScene.registerTouchArea(countrieSprites[i]);
		}
     
    }
	
    private void loadGameScene(){
        	gameScene = new Scene(1);			
            
            // init() runs before the images load, so it relies only on listTR, levelArray and
            // gameBG being ready. It skips the tile changes while gameBG[0] is still null.
            init();
            loadPixelImages();
            loadImages();
            loadScene();
    		
            // demoTextureRegion must already be set here, since its size centres the sprite on
            // (360, 240).
            demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2, 240-demoTextureRegion.getHeight()/2,demoTextureRegion);
    		

	        gameScene.attachChild (demoSprite);

	        demoSprite.setVisible (demoBool);
	        demoSprite.setAlpha (demoTrans);
	        
	        
        	gameScene.setOnSceneTouchListener (this);
	        
	        handler =  new IUpdateHandler() {
	                            
	                    public void reset() {
	                    }
	                            
	                    public void onUpdate(float pSecondsElapsed) {
	    	                // runGame only runs while no pause, try-again or right swipe is
	    	                // pending. timeTaken acts as a guard: it is 0 while the step runs and
	    	                // goes back to 1 only if the whole try block finishes. If anything
	    	                // throws, timeTaken stays 0 and later frames skip this branch until
	    	                // init() sets it to 1.
	    	                if(!bsuspend && !tryAgainBool && !swipeRight && timeTaken>0) {
		    	                 try{
		    	                	 timeTaken = 0;
		    	                	 runGame();
		    	                	 
		    	                	 if(gameStartBool){
		    	                	/* ******************************Resume Run Music ************************ */
		    	                	 
		    	 	                if(lionSprite.isVisible() && soundBool && lionSprite.isAnimationRunning() && soundBool && lionRunMusic!=null && lionRunMusic.getVolume() == Utilities.soundOffVol 
		    	 	                		&& lionSurfingSprtie!=null && !lionSurfingSprtie.isVisible() ){
		    	 	                	lionRunMusic.setVolume(Utilities.soundOnRunVol);
		    	 	                	lionRunMusic.play();
		    	 	                }

		    	 	                /************************* Run Or Surfing Music While Running ********************/
		    	 	            	
		    	 	                if(lionSprite.isVisible() && soundBool && lionSprite.isAnimationRunning() )
		    	 	                {
				    	 	                if(soundBool && lionRunMusic!=null && lionRunMusic.getVolume() == Utilities.soundOffVol 
				    	 	                		&& lionSurfingSprtie!=null && !lionSurfingSprtie.isVisible() ){
				    	 	                	lionRunMusic.setVolume(Utilities.soundOnRunVol);
				    	 	                	lionRunMusic.play();

			    	 	                	if(surfingMusic!=null && surfingMusic.getVolume() >Utilities.soundEnableVol){
				    	 	                 	surfingMusic.setVolume(Utilities.soundOffVol);
				    	 	                 	surfingMusic.pause();
			    	 	                	}

				    	 	                }


				    	 	                else if(soundBool && surfingMusic!=null &&surfingMusic.getVolume() == Utilities.soundOffVol && lionSurfingSprtie!=null && (lionSurfingSprtie.isVisible() ||
				    	 	                		(surfingGorillaSprite.isVisible() && surfingGorillaSprite.getX() > -200 )) ){
				    	 	                	surfingMusic.setVolume(Utilities.soundOnVol);
				    	 	                	surfingMusic.play();

				    	 	                } 
		    	 	                	
		    	 	                } 
		    	 	                /* **************************** GORILLA SURFING************************ */
		    	 					else if (surfingGorillaSprite!=null && surfingGorillaSprite.isVisible() && surfingGorillaSprite.getX() > -200 ){
		    	 						if(surfingMusic!=null && surfingMusic.getVolume() == Utilities.soundOffVol && soundBool){
			    	 	                	surfingMusic.setVolume(Utilities.soundOnVol);
			    	 	                	surfingMusic.play();
		    	 						}
		    	 					}

			    	 		        /************************STOP PLAYING THE RUN SOUNDS**********************/
			    	 		        
		    	 		       else{
		    	 		    	   			// This is reached while the game runs but neither lion
		    	 		    	   			// nor gorilla is running or surfing. Surfing music is
		    	 		    	   			// only paused here when run music was also playing.
		    	 		    	   			if(lionRunMusic!=null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
			    	 		    	   			lionRunMusic.pause();
			    	 		    	   			lionRunMusic.setVolume(Utilities.soundOffVol);
			    	 		    	   			
					    	 	                	if(surfingMusic!=null && surfingMusic.getVolume() >Utilities.soundEnableVol){
						    	 	                 	surfingMusic.pause();
						    	 	                 	surfingMusic.setVolume(Utilities.soundOffVol);
					    	 	                	}
				    	 	                	
		    	 		    	   			}
		    	                 }
		    	                 }
		    	                 	 // This is called on every update that reaches this point, not
		    	                 	 // only once.
		    	                 	 bgMusicPlay();
		    	                	 timeTaken = 1;
		    	                 }catch(Exception e){
		    	                	 e.printStackTrace();
		    	                 	}    
	                }
	                    
	    	                /************************ PAUSE AND TRY AGAIN ************************/
	    	                
	    	                else if (tryAgainBool || bsuspend){
	    	                	// Pause and try-again stop the background music and the run music
	    	                	// every frame. Surfing music is left as it is.
	    	                	bgMusicStop();
	    	                	if(lionRunMusic !=null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
    	 		    	   			lionRunMusic.pause();
    	 		    	   			lionRunMusic.setVolume(Utilities.soundOffVol);
    	 		    	   			}
    	                };
	                };
	        };
	        
	        gameScene.registerUpdateHandler (handler);
	    
        
	         }
    
	
    
	// Fisher-Yates shuffle
	 private void shuffleArray(int[] ar)
	  {
	    Random rnd = new Random();
	    for (int i = ar.length - 1; i > 0; i--)
	    {
	      // The bound i+1 lets an element stay in place, which keeps every permutation equally
	      // likely.
	      int index = rnd.nextInt(i + 1);
	      // Simple swap
	      int temp = ar[index];
	      ar[index] = ar[i];
	      ar[i] = temp;
	    }
	  }
	 
	
    private void init() {
		
		if(nestfallingSprite!= null && nestfallingSprite.isVisible ()){
			nestfallingSprite.setVisible (false);
			if(nestfallingSprite.isAnimationRunning ()){
				nestfallingSprite.stopAnimation ();
			}
		}
    	
        // tutorialBool here still holds the value from the previous ReadGamedata, since this call
        // reads prefs only further down. Without a finished tutorial and a positive best score,
        // bgTheme keeps its earlier value.
        if(tutorialBool && getDecryptedValue(bestscore)>0){
        Random rnd = new Random();
	    int rndNo = rnd.nextInt(2);
	    if(rndNo==0){
	    	bgTheme = 0;
	    }
	    else{
	    	bgTheme = 1;
	    }
        }
        // The tiles are only switched once gameBG[0] exists. Theme 1 uses tile 0 of the three
        // regions and theme 0 uses tile 1.
        if(bgTheme==1 && gameBG[0] != null){
    		landReg.setCurrentTileIndex (0);
    		landReg1.setCurrentTileIndex (0);
    		boatReg.setCurrentTileIndex (0);
        }
    	if(bgTheme==0 && gameBG[0] != null){
    		boatReg.setCurrentTileIndex (1);
    		landReg.setCurrentTileIndex (1);
    		landReg1.setCurrentTileIndex (1);
    	}

    	// Pending timers are cancelled before the flags are reset, so no timer fires against the
    	// new round's state.
    	timerCancel();
    	swipeTimerCancel();
		saveMeTimerCancel();
		powerUpTimerCancel();
		gorillaTimerCancel();
    	fbAdsBool = false;
    	skyGamePause = false;
    	bsuspend = false;
    	skyGameBool = false;
    	tryAgainBool = false;
    	obsTop = false;
    	obsLanded = false;
    	upBool = false;
    	downBool = true;
    	onLand = false;
    	powerDashBool = false;
    	swipeUp = false;
    	swipeDown = false;
    	swipeRight = false;
    	gliding = false;
    	enemyAttackBool = false;
    	flowerJump = false;
    	saveMeBool = false;
    	bestScoreBool = false;
    	enemyAttackDistance = 0;
    	totWidth =  listTR.get(18).getWidth()/2;
    	eagleLifeWidth = listTR.get(58).getWidth();
    	Utilities.lionDeathPos = 0;
    			scoreScaleBool = false;
    			scoreScale = 0.5f;
    	screenNo = 0;
    	nests = 0;
    	powerDashWidth = 0;
    	gameTime = 0;
    	backVal = 0;
    	lionUpY = 0;
    	collectedFruits = 0;
    	scoreIncrement = 0;
    	int scrVal = 0;
    	String scrStr = Integer.toString(scrVal);
    	setScore(scrStr);
    	scoreInt = 0;

    	maxHeight = 160;
    	upInt = 6f;
    	downInt = 7f;
    	moveBgInt = Utilities.movingSpeed;
    	magActTime = 0;
    	magDeActTime = 0;
    	lionBlinkTime = 0;
    	timeTaken = 1;
    	levelNo = 0;
    	
    	int coinsVal = 0;
    	String coinStr = Integer.toString(coinsVal);
    	// The coins are reset to "0" before ReadGamedata, which replaces them whenever a stored
    	// total exists.
    	setCoins(coinStr);

    	saveMeCoins = Utilities.saveMeCoin;
    	saveMeDiamonds = Utilities.saveMeDiamonds;
    	
        for(int i=0; i<levelArray.length;i++){
        	levelArray[i] = i+1;
        }
        shuffleArray(levelArray);
    	// levelArray holds 1..n in random order, then 1 is swapped into slot 0 so the first level
    	// is always level 1. For example, a shuffle of [3,1,2] becomes [1,3,2]. levelArray must
    	// have at least one element, or index 0 throws.
    	if (levelArray[0]!=1){
    		int num = levelArray[0];
        	for(int i=0; i<levelArray.length;i++){
    			if (levelArray[i]==1){
    				levelArray[i] = num;
    			levelArray[0] = 1;
        			break;
    		}
        	}
    	}
        ReadGamedata();
    	// ******************************************* INITIALIZE THE TUTORIAL ******************************** 
        if(!tutorialBool && tutLionSprite!= null){
        initTutorial();
        }
        
        // Until the tutorial is done, the limits are 2 and 3; afterwards they are 8 and 50.
        if(!tutorialBool){
        	// POTION FRUIT COUNT
	        Utilities.eaglePowerLimit = 2;
	    	Utilities.powDashFruitCnt = 3;
        }
        
        else{
	        Utilities.eaglePowerLimit = 8;
	    	Utilities.powDashFruitCnt = 50;
        }
        
	// ********************************************* SET THE BACKGROUND MUSIC AT THE INITILIZATION ****************************//
    	 bgMusicPlay();
    }
    

    public void SaveGame(){
    	 SharedPreferences.Editor GameGlobals = myPrefs.edit();

        // Coins and best score are written only after a try-again or while selRect is visible. All
        // other values are written on every call.
        if (tryAgainBool || (selRect!=null && selRect.isVisible ())) {
            GameGlobals.remove(totalCoinsEncry);
            GameGlobals.putString(totalCoinsEncry,coins);
            GameGlobals.remove(bestScoreEncry);
            GameGlobals.putString(bestScoreEncry,bestscore);
        }
        
		for(int i = 0 ; i<purchasedFlags.length;i++){
			GameGlobals.remove("shop"+i);
			GameGlobals.putString("shop"+i,purchasedFlags[i]);
		}

		// "remind" is only ever set to "true" here, never removed, so unticking the box does not
		// clear a stored value.
		if(rememberBool){
            GameGlobals.remove("remind");
        	GameGlobals.putString("remind","true");
		}
        
        GameGlobals.remove("diamonds");
    	GameGlobals.putString("diamonds",totalDiamonds);

    	
    	// A negative parachuteIndex is not saved and leaves any earlier stored value in place.
    	if(parachuteIndex>=0){
            GameGlobals.remove("parachute");
        	GameGlobals.putString("parachute",Integer.toString(parachuteIndex));
    	}
    	
        
        GameGlobals.commit();  
    }

    
    public void ReadGamedata(){
    	// With no prefs, every field keeps its current value.
    	if(myPrefs != null){
    	// Reading from SharedPreferences

    		String does_exist = myPrefs.getString(totalCoinsEncry, null);
    		String skyTap = myPrefs.getString("tapFly", null);
    		String totDiamonds = myPrefs.getString("diamonds", null);
    		String tutorial = myPrefs.getString("tutorial", null);
    		String bestScore = myPrefs.getString(bestScoreEncry, null);
    		String parachute = myPrefs.getString("parachute", null);
    		String remData = myPrefs.getString("remind", null);
    		String lanCodeVal = myPrefs.getString("lanCode", null);
    		String noAdsOn = myPrefs.getString(noAdsEncry, null);
    		String rateUsShowVal = myPrefs.getString("rateus", null);
    		String rateUsIntVal = myPrefs.getString("rateint", null);
    		String lionUnlock1 = myPrefs.getString("lion1unlocked", null);
    		String lionUnlock2 = myPrefs.getString("lion2unlocked", null);

    		if (does_exist != null) {
       		 	earnedCoins = getCoins(does_exist);
       		 	String coinStr = Integer.toString(earnedCoins);
	       	  	setCoins(coinStr);
    		}
    		if (skyTap != null) {
    			skyTapBool = true;
    		}

    		if (totDiamonds != null) {
    			totalDiamonds = totDiamonds;
    		}
    		// parseInt throws NumberFormatException on non-numeric stored text, and nothing here
    		// catches it. The same holds for parachute, rateus, rateint and the lion unlock keys.
    		if (tutorial != null && Integer.parseInt(tutorial)>0) {
    			tutorialBool = true;
    			gameStartBool = true;
    		}

    		if (bestScore != null) {
    			bestscore = bestScore;
    			bestScoreInt = getDecryptedValue(bestscore);
    		}
    		
    		
    		
    		if (parachute != null) {
    			parachuteIndex = Integer.parseInt(parachute);
    		}
    		
    		if (remData != null) {
    			rememberBool = true;
    		}
    		
    		// Any stored language code, whatever its text, sets selectedLangCode to 5. The stored
    		// number is not parsed.
    		if (lanCodeVal != null) {
    			selectedLangCode = 5;
    		}
    		
    		if (noAdsOn != null) {
    			noAds = noAdsOn;
    		}
    		
    		if (rateUsShowVal != null) {
    			rateUsShow = Integer.parseInt(rateUsShowVal);
    		}
    		if (rateUsIntVal != null) {
    			rateUsInt = Integer.parseInt(rateUsIntVal);
    		}
    		
			if (lionUnlock1!= null) {
				// lionUnlockInd needs at least three elements. Slot 0 is never read from prefs.
				lionUnlockInd[1] = Integer.parseInt(lionUnlock1);
			}
			if (lionUnlock2!= null) {
				lionUnlockInd[2] = Integer.parseInt(lionUnlock2);
			}
			
			// Keys shop0 up to shop(length-1) match SaveGame. A missing key keeps the slot's
			// current value, "" at start.
			for(int i = 0 ; i<purchasedFlags.length;i++){
				String shopFlag = myPrefs.getString("shop"+i, null);
				if (shopFlag != null) {
					purchasedFlags[i] = shopFlag;
				}
    		}

    	}
    }

}
