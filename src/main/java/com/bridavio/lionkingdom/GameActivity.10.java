package com.bridavio.lionkingdom;
import android.content.SharedPreferences;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game screen activity that also serves as the scene touch handler, the area touch handler and a
 * Runnable.
 */
public class GameActivity extends BaseGameActivity
implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable{


	PixelPerfectTiledTextureRegion lionReg1;
	PixelPerfectTiledTextureRegion boatReg;
	PixelPerfectTiledTextureRegion rectReg;
	PixelPerfectTiledTextureRegion jumpReg ;
	PixelPerfectTiledTextureRegion cactusReg;
	PixelPerfectTiledTextureRegion flowerReg;
	PixelPerfectTiledTextureRegion foodReg , foodReg1 , foodReg2;
	PixelPerfectTiledTextureRegion bwReg; 
	AnimatedSprite lionAlertSprite,lionFlySprite, lionParachuteSprite, lionSurfingSprtie;
	PixelPerfectAnimatedSprite lionSprite, lionRectangleClone, lionJumpSprite;
	private AnimatedSprite[] gameBG , treeBG,treeShadow, groundBG, beeSprites, branchSprite, eagleSprite, obsBreakSprite, woodBreakSprite,
	monkeyBranchSprite, monkeySprite, leftMonkeySprite, rightMonkeySprite, spikePathSprite, cactusPlantSprites, flowerJumpSprites ,
	leafSprites , waterSprites;
	private AnimatedSprite powerDashLionSprite, nestfallingSprite, powDashBgSprite, powDashFillSprite,gorillaSprite, surfingGorillaSprite,
	lionDeathSprite, lionDeathSprite1, boneSprite, lionDistSprite, honeyDropSprite,
	nestFillSprite, nestFillSprite1, magnetSprite, magnetPowerUpSprite;
	private PixelPerfectAnimatedSprite[][] coinArraySprites0;
	private AnimatedSprite[] coinAnimateSprites, coinBags;

	private PixelPerfectAnimatedSprite[]  inGameElementsScreen1, inGameElementsScreen2, inGameElementsScreen3, boatSprites;
	private AnimatedSprite diamondSprite, swingSprite;
	AnimatedSprite pigSprite, pigSprite1;
	private Rectangle[] waterBG;
	AnimatedSprite rainSprite;



	private boolean bsuspend;
	private int enemyAttackDistance;
	private boolean enemyAttackBool;
	private ChangeableText coinText, savedNestsText, scoreText, saveMeDiamondsText, totDiamondsText,saveMeText, lionBlinkText;
	private boolean obsTop;
	private boolean obsLanded;
	private boolean upBool;
	private static int lionX = 100;
	private static int lionY = 265;
	Rectangle saveMeBg;
	private boolean tryAgainBool;
	/**
	 * Looked up by parachuteIndex in loadImages; each entry is one more than the listTR index of
	 * that parachute's region, and entry 0 is never read there.
	 */
	private int[] purchasedFlagIndexes = {35, 35, 35, 93, 97, 96, 98, 94, 35, 92, 95, 114, 115};
	private int powerDashWidth;
	private boolean gliding, onLand, flowerJump;
	private boolean swipeUp;
	private boolean swipeDown;
	private int nests;
	private int textLengthVal;
	private int scoreInt;
	private boolean saveMeBool;
	private String coins;
	private String saveMeDiamonds;
	private String totalDiamonds;
	private AnimatedSprite saveMeCancel;

	private AnimatedSprite pauseBtnSprite, saveMeBGSprite, saveMeTimerSprite;
	private Font hudFont, hudFont1;
	private Font mFont;
	private Font mFont2;
	public List<TiledTextureRegion> listTR;
	private Sound clickSound;

	int parachuteIndex;
	private int[] leafAngles;
	private int[] boatDistances;
	SharedPreferences myPrefs;
	
	
	/**
	 * Builds every sprite, text and rectangle for a run. Every array field must already be
	 * allocated and listTR and the named regions loaded, because this only fills slots and reads
	 * region sizes.
	 */
	private void loadImages() {

		for (int i = 0; i < gameBG.length; i++) {
			// Tiles overlap by one pixel per step to hide seams; for a width of 720 the x values
			// are 0, 719, 1438.
			gameBG[i] = new AnimatedSprite(0
					+ listTR.get(2).getWidth()
					* i - i, 0,listTR.get(2).clone());
		}

		for (int i = 0; i < treeBG.length; i++) {
			// Tiles after the first overlap by two pixels per step; for a width of 800 the x
			// values are 0, 798, 1596.
			int adj = 0;
			if(i>0)
				adj= 2;
			treeBG[i] = new AnimatedSprite(0
					+ listTR.get(123).getWidth()
					* i - i * adj , 0,listTR.get(123).clone());
		}

		for (int i = 0; i < treeShadow.length; i++) {
			// Spacing comes from region 13's width, but tile i uses region 13+i uncloned, so those
			// regions must share that width and listTR must reach 13+length-1.
			treeShadow[i] = new AnimatedSprite(0
					+ listTR.get(13).getWidth()
					* i, 0,	listTR.get(i+13));
		}

		for (int i = 0; i < groundBG.length; i++) {
			// Ground tiles step by a quarter width minus i. The y leaves two thirds of the height
			// above 480; for a height of 150, y is 380.
			groundBG[i] = new AnimatedSprite(0
					+ listTR.get(16).getWidth()
					* i / 4 - i,(float) ((480 - listTR.get(16).getHeight()/1.5)), listTR.get(16).clone());
		}

		for(int i=0;i<waterBG.length;i++)
		{
			// Full-screen black layers kept transparent (alpha 0) until something raises their
			// alpha.
			waterBG[i] = new Rectangle(0+listTR.get(13).getWidth()*i - i, 20, 720,480);
			waterBG[i].setColor(0,0,0);
			waterBG[i].setAlpha(0);
		}


		// Pooled items start hidden at y -480, one screen above the view.
		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			inGameElementsScreen1[i] = new PixelPerfectAnimatedSprite(0
					, -480,foodReg);
			inGameElementsScreen1[i].setVisible(false);
		}

		for (int i = 0; i < inGameElementsScreen2.length; i++) {
			inGameElementsScreen2[i] = new PixelPerfectAnimatedSprite(0
					, -480,foodReg);
			inGameElementsScreen2[i].setVisible(false);
		}

		for (int i = 0; i < inGameElementsScreen3.length; i++) {
			inGameElementsScreen3[i] = new PixelPerfectAnimatedSprite(0
					, -480,foodReg);
			inGameElementsScreen3[i].setVisible(false);
		}

		for (int i = 0; i < beeSprites.length; i++) {
			beeSprites[i] = new AnimatedSprite(0, 0,listTR.get(11).clone());
			beeSprites[i].setVisible(false);
			beeSprites[i].animate(130);
		}

		for (int i = 0; i < boatSprites.length; i++) {
			boatSprites[i] = new PixelPerfectAnimatedSprite(0, 0,boatReg);
			boatSprites[i].setVisible(false);
			// boatDistances is indexed with boatSprites, so it must be at least as long.
			boatDistances[i] = 0;
		}


		for (int i = 0; i < cactusPlantSprites.length; i++) {
			cactusPlantSprites[i] = new AnimatedSprite(0, 0,cactusReg.clone());
			cactusPlantSprites[i].setVisible(false);
			cactusPlantSprites[i].setCurrentTileIndex(0);
		}		

		for (int i = 0; i < flowerJumpSprites.length; i++) {
			flowerJumpSprites[i] = new AnimatedSprite(0, 0,flowerReg.clone());
			flowerJumpSprites[i].setVisible(false);
		}

		/** Lion sprite*/
		lionSprite = new PixelPerfectAnimatedSprite(lionX,lionY,lionReg1);
		lionSurfingSprtie = new AnimatedSprite(0, 0, listTR.get(56).clone());
		lionSurfingSprtie.animate(100);
		lionDeathSprite = new AnimatedSprite(0, 0, listTR.get(21).clone());
		lionDeathSprite.setVisible(false);
		lionDeathSprite1 = new AnimatedSprite(0, 0, listTR.get(42).clone());
		lionDeathSprite1.setVisible(false);
		lionAlertSprite = new AnimatedSprite(0,0, listTR.get(39));
		lionAlertSprite.setVisible(false);
		nestfallingSprite = new AnimatedSprite(0,0, listTR.get(22).clone());
		nestfallingSprite.setVisible(false);

		/** Lion Sprites*/
		lionJumpSprite = new PixelPerfectAnimatedSprite(lionX,lionY,jumpReg);
		lionJumpSprite.setVisible(false);
		// Parked far off-screen to the left as well as hidden.
		lionFlySprite = new AnimatedSprite(-2000, 0, listTR.get(23).clone());
		lionFlySprite.setVisible(false);
		lionFlySprite.animate(Utilities.lionFlyingSpeed);

		//Parachute
		if(parachuteIndex>0 && parachuteIndex<purchasedFlagIndexes.length){
			lionParachuteSprite = new AnimatedSprite(0, 0, listTR.get(purchasedFlagIndexes[parachuteIndex]-1));
		}else{
			lionParachuteSprite = new AnimatedSprite(0, 0, listTR.get(111));
		}
		lionParachuteSprite.setVisible(false);
		lionParachuteSprite.animate(Utilities.lionFlyingSpeed);

		lionRectangleClone = new PixelPerfectAnimatedSprite(lionX,lionY,rectReg);
		lionRectangleClone.setColor(0,0,0);
		lionRectangleClone.setVisible(false);

		powerDashLionSprite = new AnimatedSprite(0, 0, listTR.get(36).clone());
		powerDashLionSprite.setVisible(false);
		powerDashLionSprite.animate(60);

		/** Gorilla Sprite*/
		gorillaSprite =new AnimatedSprite(0,0,listTR.get(31).clone());
		gorillaSprite.animate(100);
		// Needs groundBG built first: the surfing gorilla stands on the ground top and sinks 15
		// pixels into it.
		float yy1 = (groundBG[0].getY()-listTR.get(41).getHeight())+15;
		surfingGorillaSprite = new AnimatedSprite(0, yy1,
				listTR.get(41).clone());
		surfingGorillaSprite.animate(100);
		honeyDropSprite = new AnimatedSprite(0, 0,  listTR.get(55).clone());

		for (int i = 0; i < obsBreakSprite.length; i++) {
			obsBreakSprite[i] = new AnimatedSprite(0, 0,
					listTR.get(10).clone());
			obsBreakSprite[i].setVisible(Boolean.FALSE);
		}

		for (int i = 0; i < woodBreakSprite.length; i++) {
			woodBreakSprite[i] = new AnimatedSprite(0, 0,
					bwReg.clone());
			woodBreakSprite[i].setVisible(Boolean.FALSE);
		}

		for (int i = 0; i < monkeyBranchSprite.length; i++) {
			monkeyBranchSprite[i] = new AnimatedSprite(0, 0,
					listTR.get(24).clone());
			monkeyBranchSprite[i].setVisible(Boolean.FALSE);
		}
		for (int i = 0; i < monkeySprite.length; i++) {
			monkeySprite[i] = new AnimatedSprite(0, 0, listTR.get(25).clone());
			monkeySprite[i].animate(100);
			monkeySprite[i].setVisible(Boolean.FALSE);

			// Left and right monkeys share monkeySprite's index, so both arrays must be at least
			// that long.
			leftMonkeySprite[i] = new AnimatedSprite(0, 0, listTR.get(27).clone());
			leftMonkeySprite[i].animate(100);
			leftMonkeySprite[i].setVisible(Boolean.FALSE);

			rightMonkeySprite[i] = new AnimatedSprite(0, 0, listTR.get(28).clone());
			rightMonkeySprite[i].animate(100);
			rightMonkeySprite[i].setVisible(Boolean.FALSE);
		}

		/** Pow Dach Progress Bar images*/
		powDashBgSprite = new AnimatedSprite(44, 0,
				listTR.get(17).clone());
		// The fill sits 4 px right and 3 px down inside the bar background; its width is set later
		// from powerDashWidth.
		powDashFillSprite = new AnimatedSprite(4+powDashBgSprite.getX(), 3,
				listTR.get(18).clone());

		for (int i = 0; i < branchSprite.length; i++) {
			branchSprite[i] = new AnimatedSprite(0, 0,
					listTR.get(19).clone());
			branchSprite[i].setVisible(Boolean.FALSE);
		}
		
		for (int i = 0; i < eagleSprite.length; i++) {
			eagleSprite[i] = new AnimatedSprite(0, 0,
					listTR.get(20).clone());
			eagleSprite[i].setVisible(Boolean.FALSE);
		}
		swingSprite = new AnimatedSprite(0, 0,
				listTR.get(26).clone());
		swingSprite.setVisible(Boolean.FALSE);
		for(int i=0;i< leafSprites.length;i++){
			leafSprites[i] = new AnimatedSprite(0, 0, listTR.get(38).clone());
			leafSprites[i].setVisible(Boolean.FALSE);
			// -1 marks a leaf with no angle yet; leafAngles must be at least as long as
			// leafSprites.
			leafAngles[i] = -1;
		}

		for(int i=0;i< waterSprites.length;i++){
			waterSprites[i] = new AnimatedSprite(0, 0, listTR.get(128).clone());
			waterSprites[i].setVisible(Boolean.FALSE);
		}

		/**spike animation object*/
		for (int i = 0; i < spikePathSprite.length; i++) {
			spikePathSprite[i] = new AnimatedSprite(0,0,listTR.get(29).clone());
			spikePathSprite[i].setVisible(Boolean.FALSE);
		}

		//coin array0 sprite array
		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				Random rnm = new Random();
				// The remainder is -3 to 3, so abs gives 0 to 3. 0 picks foodReg1, 1 picks
				// foodReg2, and 2 or 3 pick foodReg, about half of all coins.
				int coinNum = Math.abs(rnm.nextInt() % 4);
				if (coinNum == 0) {
					coinArraySprites0[i][j] = new PixelPerfectAnimatedSprite(
							0, 0, foodReg1);
				} else if (coinNum == 1) {
					coinArraySprites0[i][j] = new PixelPerfectAnimatedSprite(
							0, 0, foodReg2);
				} else {
					coinArraySprites0[i][j] = new PixelPerfectAnimatedSprite(
							0, 0, foodReg);
				}
				coinArraySprites0[i][j].setVisible(Boolean.FALSE);
				Random rn = new Random();
				// Each coin's frame time is coinAnimationSpeed plus 0 to 49 ms.
				int randomLst = Math.abs(rn.nextInt() % 50);
				coinArraySprites0[i][j].animate(Utilities.coinAnimationSpeed
						+ randomLst);
			}
		}
		for (int i = 0; i < coinAnimateSprites.length; i++) {
			coinAnimateSprites[i] = new AnimatedSprite(0,0,foodReg.clone());
			coinAnimateSprites[i].setVisible(Boolean.FALSE);
		}
		for (int i = 0; i < coinBags.length; i++) {
			coinBags[i] = new AnimatedSprite(0,0,listTR.get(33).clone());
			coinBags[i].animate(100);
			coinBags[i].setVisible(Boolean.FALSE);
		}
		diamondSprite = new AnimatedSprite(0,0,listTR.get(32));
		diamondSprite.animate(100);

		boneSprite = new AnimatedSprite(0, 90, listTR.get(45).clone());
		lionDistSprite = new AnimatedSprite(0, 50, listTR.get(46));
		nestFillSprite = new AnimatedSprite(720 - listTR.get(52).getWidth()/2 + 5, -5, listTR.get(52));
		nestFillSprite1 = new AnimatedSprite(720 - listTR.get(53).getWidth() - 20, 8, listTR.get(53));
		
		magnetSprite = new AnimatedSprite(0, 0,listTR.get(54).clone());
		magnetSprite.setVisible(false);
		magnetPowerUpSprite = new AnimatedSprite(0, 0,listTR.get(54).clone());
		magnetPowerUpSprite.animate(100);
		magnetPowerUpSprite.setVisible(false);
		pigSprite = new AnimatedSprite(0, 0,listTR.get(37));
		pigSprite.setVisible(false);
		pigSprite.animate(100);
		pigSprite1 = new AnimatedSprite(0, 0,listTR.get(35));
		pigSprite1.setVisible(false);
		pigSprite1.animate(100);

		/** Save Me Element*/
		saveMeBg = new Rectangle(0, 0, 720,480);
		saveMeBg.setColor(0,0,0);
		saveMeBg.setAlpha(.7f);
		// Centres the dialog on the 720x480 screen; x2 is the y coordinate.
		float x1 = 360 - listTR.get(43).getWidth()/2;
		float x2 = 240 - listTR.get(43).getHeight()/2;

		saveMeBGSprite = new AnimatedSprite(x1,x2 , listTR.get(43).clone()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Press only plays the click; the save-me action runs on release.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					playSound(clickSound);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){

					saveMeBool = false;

					saveMe(saveMeBool);
					// Charges the current save-me price before it is raised below, then writes the
					// new total to preferences.
					int diam = (getDecryptedValue(totalDiamonds)- getDecryptedValue(saveMeDiamonds));
					String temp = Integer.toString(diam);
					setTotalDiamonds(temp);					

					//saving total diamonds int
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.remove("diamonds");
					prefsEditor.putString("diamonds", totalDiamonds);
					prefsEditor.commit();

					int chkDiam=0;
					// The price doubles after each use, capped at saveMeDiamondLimit: 5 becomes
					// 10, then 20, and so on.
					chkDiam = getDecryptedValue(saveMeDiamonds)*2;
					if(chkDiam>Utilities.saveMeDiamondLimit){
						chkDiam = Utilities.saveMeDiamondLimit;
					}
					setSaveMeDiamonds(Integer.toString(chkDiam));

					coinText.setText(" : " + getCoins(coins));
					saveMeTimerCancel();
					// Clears every movement and state flag so the resumed run starts from a plain
					// running lion.
					bsuspend = false;
					tryAgainBool = false;
					obsTop = false;
					obsLanded = false;
					upBool = false;
					downBool =true;
					onLand = false;

					powerDashBool =false;
					swipeUp=false;
					swipeDown = false;
					swipeRight = false;
					gliding = false;
					enemyAttackBool =false;
					flowerJump = false;
					saveMeBool = false;
					enemyAttackDistance = 0;
					makeLionVisible(0);

					// Starts the post-revive blink before the run animation restarts.
					lionBlinkTime=1;
					lionRunAnimation();
				}
				return true;
			}
		};

		saveMeText = new ChangeableText(saveMeBGSprite.getX()+50,  saveMeBGSprite.getY()+15, hudFont1, Utilities.saveMe_Text, textLengthVal);
		// Re-centred once the text exists, since its width is only known after creation; it sits
		// 30 px right of centre.
		saveMeText.setPosition(360 - saveMeText.getWidth()/2 + 30, saveMeBGSprite.getY()+15);

		// The initial text and any later text must fit within textLengthVal characters.
		saveMeDiamondsText = new ChangeableText(saveMeBGSprite.getX() + saveMeBGSprite.getWidth()/2-5, saveMeBGSprite.getY()+100, mFont2, "1000", textLengthVal);
		saveMeDiamondsText.setScale(1.5f);
		totDiamondsText = new ChangeableText(saveMeBGSprite.getX() + 70, saveMeBGSprite.getY()+22, mFont2, "", textLengthVal);
		totDiamondsText.setScale(1.5f);
		saveMeCancel = new AnimatedSprite(saveMeBGSprite.getX()+saveMeBGSprite.getWidth()-50, saveMeBGSprite.getY()-18, listTR.get(44).clone()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					saveMeCancel.setCurrentTileIndex(1);
					playSound(clickSound);
				}

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Acts only while the save-me overlay is shown, so a release after it closes
					// does nothing.
					if(saveMeBg.isVisible()){
						saveMeCancel.setCurrentTileIndex(0);
						saveMeTimerCancel();
						saveMe(false);
						gamePause();
					}
				}
				return true;
			}
		};

		saveMeTimerSprite = new AnimatedSprite(saveMeBGSprite.getX(),saveMeCancel.getY()-5,listTR.get(63));
		// Replaces the constructor position: right of the dialog's centre, 96 px below its top.
		saveMeTimerSprite.setPosition(saveMeBGSprite.getX() + saveMeBGSprite.getWidth()/2 + 75, saveMeBGSprite.getY()+96);
		powDashFillSprite.setWidth(powerDashWidth);

		scoreText = new ChangeableText(40, 55, mFont, " : " + scoreInt, textLengthVal);
		savedNestsText = new ChangeableText(620, 5, mFont, ": " + Integer.toString(nests), textLengthVal);
		savedNestsText.setText("");
		coinText = new ChangeableText(40, 95, mFont, " : " + Integer.toString(getCoins(coins)), textLengthVal);
		lionBlinkText = new ChangeableText(0, 0, hudFont,"", textLengthVal);
		lionBlinkText.setColor(255, 255, 255);


		float yy2= 720- listTR.get(109).getWidth()/2;
		float yy3 = nestFillSprite.getY()+nestFillSprite.getHeight();
		pauseBtnSprite = new AnimatedSprite(yy2,yy3,listTR.get(109).clone()){

			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// The pressed frame and the pause apply only while neither paused nor in
				// try-again.
				if ((pSceneTouchEvent.getAction() == (TouchEvent.ACTION_DOWN))) {
					if(!bsuspend && !tryAgainBool)
						this.setCurrentTileIndex(1);
				}
				else if ((pSceneTouchEvent.getAction() == (TouchEvent.ACTION_UP))) {
					setCurrentTileIndex(0);
					if(!bsuspend && !tryAgainBool) {
						// Set before gamePause so repeated releases cannot pause twice.
						bsuspend = true;
						gamePause();
					}
				}
				else{
					// Any other action, such as moving or cancelling, restores the unpressed
					// frame.
					setCurrentTileIndex(0);
				}
				return true;
			}
		};

		// Overrides the position computed from nestFillSprite.
		pauseBtnSprite.setPosition(10, 0);
		loadTutorialImages();
		loadPauseImages();

		rainSprite = new AnimatedSprite(0, 0,listTR.get(124));
		rainSprite.animate(200);
		// Centred on the 720x480 screen and hidden until rain is needed.
		rainSprite.setPosition(360 - rainSprite.getWidth()/2, 240 - rainSprite.getHeight()/2);
		rainSprite.setVisible(false);
	}

}
