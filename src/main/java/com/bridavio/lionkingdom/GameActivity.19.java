package com.bridavio.lionkingdom;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game screen. Each screen's elements are collision-checked against the lion, and score
 * milestones trigger power-ups, the pig and rain.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	private boolean onLand;
	
	private boolean obsLanded;

	
	private boolean upBool;
	private boolean downBool;
	
	
	private int scoreInt;
	private int bgTheme;
		
	// Ground objects
	PixelPerfectTiledTextureRegion landReg;
	PixelPerfectTiledTextureRegion landReg1;
	PixelPerfectTiledTextureRegion pathObsReg;
	PixelPerfectTiledTextureRegion spikeReg;
	PixelPerfectTiledTextureRegion flowerReg;
	PixelPerfectTiledTextureRegion hippoReg;
	PixelPerfectTiledTextureRegion octopusReg;
	PixelPerfectTiledTextureRegion foodReg;
	PixelPerfectTiledTextureRegion foodReg1;
	PixelPerfectTiledTextureRegion foodReg2;
	PixelPerfectTiledTextureRegion hillReg;
	PixelPerfectTiledTextureRegion hillFlipReg;
	PixelPerfectTiledTextureRegion bushReg;
		
	// Lion Sprite
	PixelPerfectAnimatedSprite lionSprite;
	/**
	 * Set during collision checks when the lion stands on an obstacle. It is copied into obsLanded
	 * at the start of the next check.
	 */
	private boolean obsTop;
	AnimatedSprite lionFlySprite; 

	// Lion jump sprite
	PixelPerfectAnimatedSprite lionJumpSprite;

	// Lion Rectangle Sprite
	PixelPerfectAnimatedSprite lionRectangleClone;
	
	// Magnet
	private AnimatedSprite magnetSprite;
	private AnimatedSprite[] coinBags;
	private boolean magBool;
	private boolean magZoomBool;
	/**
	 * Counts from 0 to 20 and back to drive the magnet's pulse between scale 0.6 and 0.8.
	 */
	private int magZoomTime;
	private int magDeActTime;
	private int magActTime;
		
	// Pig
	AnimatedSprite pigSprite;
	
	// Rain
	AnimatedSprite rainSprite;
	boolean rainOut;
	float rainAlpha;
	/**
	 * Frame counter for the rain fade. Alpha moves 0.1 every 10th frame.
	 */
	int rainAlp;

	private PixelPerfectAnimatedSprite[] inGameElementsScreen1;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3;	
	
	// Diamond
	private AnimatedSprite diamondSprite;
	private AnimatedSprite magnetPowerUpSprite;
	
	// coins
	private PixelPerfectAnimatedSprite[][] coinArraySprites0;

	private AnimatedSprite[] groundBG;
	
	// Elements Collision checking array
	private int[][] elemStatus;
		
	/**
	 * Runs the lion against every visible element of the three screens, then moves the helper
	 * sprites and picks falling or running.
	 */
	private void checkElementCollision() {

		// Keeps last frame's obsTop before it is cleared, so obsLanded reports the previous state.
		if(obsTop){
		obsLanded = true;

		}else{
		obsLanded = false;

		}
		// Both flags start false each call. If no check below sets them, the lion is put into the
		// falling state.
		onLand = false;
		obsTop = false;

		for(int i=0; i<inGameElementsScreen1.length; i++) {
			// land
			if(inGameElementsScreen1[i] != null && inGameElementsScreen1[i].isVisible() && (inGameElementsScreen1[i].getTextureRegion() == landReg || inGameElementsScreen1[i].getTextureRegion() == landReg1)){
				if(lionRectangleClone.pixelPerfectCollidesWith(inGameElementsScreen1[i])){
					// Land is ignored once the lion's x has passed the land's right edge, so a
					// strip it already ran past can't hold it up.
					if(lionSprite.getX() < inGameElementsScreen1[i].getX()+inGameElementsScreen1[i].getWidth()){
						// check the collision region
						checkRegion(inGameElementsScreen1[i],0,i);
					}
				}
			// Spike & Flower & path obstacle
			}else if(inGameElementsScreen1[i] != null && inGameElementsScreen1[i].isVisible() && (inGameElementsScreen1[i].getTextureRegion() == spikeReg || inGameElementsScreen1[i].getTextureRegion() == flowerReg || inGameElementsScreen1[i].getTextureRegion() == hippoReg || inGameElementsScreen1[i].getTextureRegion() == octopusReg || inGameElementsScreen1[i].getTextureRegion() == pathObsReg || inGameElementsScreen1[i].getTextureRegion() == foodReg || inGameElementsScreen1[i].getTextureRegion() == foodReg1 || inGameElementsScreen1[i].getTextureRegion() == foodReg2 || inGameElementsScreen1[i].getTextureRegion() == hillFlipReg || inGameElementsScreen1[i].getTextureRegion() == hillReg || inGameElementsScreen1[i].getTextureRegion() == bushReg)){
				// Obstacles and food test the full lion sprite; land tests only the offset
				// rectangle clone.
				if(lionSprite.pixelPerfectCollidesWith(inGameElementsScreen1[i])) {
					checkRegion(inGameElementsScreen1[i],0,i);
					elemStatus[0][i] = 0;
				}
				if(pigSprite != null && pigSprite.isVisible() && pigSprite.collidesWith(inGameElementsScreen1[i])){
				pigSprite.setPosition(pigSprite.getX()+0.0f, pigSprite.getY());
				}
			}else if(inGameElementsScreen1[i] != null && inGameElementsScreen1[i].isVisible() && lionRectangleClone.pixelPerfectCollidesWith(inGameElementsScreen1[i])){
				checkRegion(inGameElementsScreen1[i],0,i);
				elemStatus[0][i] = 0;
			}else if(inGameElementsScreen1[i] != null && inGameElementsScreen1[i].isVisible() && pigSprite != null && pigSprite.isVisible() && pigSprite.collidesWith(inGameElementsScreen1[i])){
			pigSprite.setPosition(pigSprite.getX()+0.0f, pigSprite.getY());
			}
		}
		for(int i=0; i<inGameElementsScreen2.length; i++) {
			// land region
			if(inGameElementsScreen2[i] != null && inGameElementsScreen2[i].isVisible() && (inGameElementsScreen2[i].getTextureRegion() == landReg || inGameElementsScreen2[i].getTextureRegion() == landReg1)){
				if(lionRectangleClone.pixelPerfectCollidesWith(inGameElementsScreen2[i])){
					if(lionSprite.getX() < inGameElementsScreen2[i].getX()+inGameElementsScreen2[i].getWidth()){
					checkRegion(inGameElementsScreen2[i],1,i);
					}
				}
			// Spike & Flower & path obstacle
			}else if(inGameElementsScreen2[i] != null && inGameElementsScreen2[i].isVisible() && (inGameElementsScreen2[i].getTextureRegion() == spikeReg || inGameElementsScreen2[i].getTextureRegion() == flowerReg || inGameElementsScreen2[i].getTextureRegion() == hippoReg || inGameElementsScreen2[i].getTextureRegion() == octopusReg || inGameElementsScreen2[i].getTextureRegion() == pathObsReg || inGameElementsScreen2[i].getTextureRegion() == foodReg || inGameElementsScreen2[i].getTextureRegion() == foodReg1 || inGameElementsScreen2[i].getTextureRegion() == foodReg2 || inGameElementsScreen2[i].getTextureRegion() == hillFlipReg || inGameElementsScreen2[i].getTextureRegion() == hillReg || inGameElementsScreen2[i].getTextureRegion() == bushReg)){
				if(lionSprite.pixelPerfectCollidesWith(inGameElementsScreen2[i])) {
					checkRegion(inGameElementsScreen2[i],1,i);
					elemStatus[1][i] = 0;
				}
				if(pigSprite != null && pigSprite.isVisible() && pigSprite.collidesWith(inGameElementsScreen2[i])){
				pigSprite.setPosition(pigSprite.getX()+0.0f, pigSprite.getY());
				}
			}else if(inGameElementsScreen2[i] != null && inGameElementsScreen2[i].isVisible() && lionRectangleClone.pixelPerfectCollidesWith(inGameElementsScreen2[i])){
				checkRegion(inGameElementsScreen2[i],1,i);
				elemStatus[1][i] = 0;
			}else if(inGameElementsScreen2[i] != null && inGameElementsScreen2[i].isVisible() && pigSprite != null && pigSprite.isVisible() && pigSprite.collidesWith(inGameElementsScreen2[i])){
			pigSprite.setPosition(pigSprite.getX()+0.0f, pigSprite.getY());
			}
		}
		for(int i=0; i<inGameElementsScreen3.length; i++) {
			if(inGameElementsScreen3[i] != null && inGameElementsScreen3[i].isVisible() && (inGameElementsScreen3[i].getTextureRegion() == landReg || inGameElementsScreen3[i].getTextureRegion() == landReg1)){
				if(lionRectangleClone.pixelPerfectCollidesWith(inGameElementsScreen3[i])){
					if(lionSprite.getX() < inGameElementsScreen3[i].getX()+inGameElementsScreen3[i].getWidth()){
					checkRegion(inGameElementsScreen3[i],2,i);
					}
				}
			}else if(inGameElementsScreen3[i] != null && inGameElementsScreen3[i].isVisible() && (inGameElementsScreen3[i].getTextureRegion() == spikeReg || inGameElementsScreen3[i].getTextureRegion() == flowerReg || inGameElementsScreen3[i].getTextureRegion() == hippoReg || inGameElementsScreen3[i].getTextureRegion() == octopusReg || inGameElementsScreen3[i].getTextureRegion() == pathObsReg || inGameElementsScreen3[i].getTextureRegion() == foodReg || inGameElementsScreen3[i].getTextureRegion() == foodReg1 || inGameElementsScreen3[i].getTextureRegion() == foodReg2 || inGameElementsScreen3[i].getTextureRegion() == hillFlipReg || inGameElementsScreen3[i].getTextureRegion() == hillReg || inGameElementsScreen3[i].getTextureRegion() == bushReg)){
				if(lionSprite.pixelPerfectCollidesWith(inGameElementsScreen3[i])) {
					checkRegion(inGameElementsScreen3[i],2,i);
					elemStatus[2][i] = 0;
				}
				if(pigSprite != null && pigSprite.isVisible() && pigSprite.collidesWith(inGameElementsScreen3[i])){
				pigSprite.setPosition(pigSprite.getX()+0.0f, pigSprite.getY());
				}
			}else if(inGameElementsScreen3[i] != null && inGameElementsScreen3[i].isVisible() && lionRectangleClone.pixelPerfectCollidesWith(inGameElementsScreen3[i])){
				checkRegion(inGameElementsScreen3[i],2,i);
				elemStatus[2][i] = 0;
			}else if(inGameElementsScreen3[i] != null && inGameElementsScreen3[i].isVisible() && pigSprite != null && pigSprite.isVisible() && pigSprite.collidesWith(inGameElementsScreen3[i])){
			pigSprite.setPosition(pigSprite.getX()+0.0f, pigSprite.getY());
			}
		}

		// Moved after the checks, so the next call tests the clone at this frame's lion position
		// offset by (60, 40).
		lionRectangleClone.setPosition(lionSprite.getX() + 60.0f, lionSprite.getY() + 40.0f);
		lionJumpSprite.setPosition(lionSprite.getX(), lionSprite.getY()-30.0f);
		if(lionFlySprite != null)
		lionFlySprite.setPosition(lionSprite.getX(), lionSprite.getY()-10.0f);
		// Neither land nor an obstacle top below the lion means it starts falling. Otherwise
		// vertical motion ends and the run animation restarts if stopped.
		if(!onLand && !obsTop) {
			downBool = true;
		}else{
		upBool = false;
		downBool = false;
			if(!lionSprite.isAnimationRunning())
			{
			lionRunAnimation();
			}
		}
		
		
		
	}	
		
	/**
	 * Called every frame. It updates the magnet timer and pulse, spawns items on score multiples,
	 * fades the rain in and out, and lets an active magnet pull nearby coins and food.
	 */
	private void checkPowerUps() {
		// check magnet
		if(magBool) {
			// The magnet ends only when the two counters are exactly equal.
			if(magActTime == magDeActTime){
				magBool = false;
				magnetSprite.setVisible(false);
				magnetSprite.setPosition(0f, 0f);
				powerUpTimerCancel();
			}
			if(!magZoomBool) {
				magZoomTime++;
				if(magZoomTime >= 20) {
					magZoomBool = true;									
				}
				magnetSprite.setScale(0.6f);
			}else if(magZoomBool) {
				magZoomTime--;
				if(magZoomTime <= 0) {
					magZoomBool = false;
				}
				magnetSprite.setScale(0.8f);
			}
		}
		
		// check the power ups
		// Magnet
		if(scoreInt != 0 && scoreInt % 2000 == 0){
			Random random = new Random();
			magnetPowerUpSprite.setVisible(true);
			// abs of the remainder gives 0..719 and 0..299, so x falls in 720..1439 and y in
			// 80..379, off the right side of the screen.
			magnetPowerUpSprite.setPosition(Math.abs(random.nextInt()%720) + 720, Math.abs(random.nextInt() % 300) + 80);
		}
		// diamond
		if(scoreInt != 0 && scoreInt % 2500 == 0){
			if(diamondSprite != null){
			diamondSprite.setVisible(true);
			diamondSprite.setPosition(1440f, 240f);
			}
		}// pig
		else if(scoreInt != 0 && scoreInt % 1000 == 0){
			if(!pigSprite.isVisible()){
			pigSprite.setVisible(true);
			// The pig is placed so its bottom edge sits on the first ground tile.
			pigSprite.setPosition(1440f, groundBG[0].getY()-pigSprite.getHeight());
			}
		}// coin bags
		else if(scoreInt != 0 && scoreInt % 2000 == 0){
			for(int i=0; i<coinBags.length; i++){
				if(coinBags[i] != null && !coinBags[i].isVisible()){
				coinBags[i].setVisible(true);
				coinBags[i].setPosition(1440f, 240f);
				}
			}
		}
		if(scoreInt > 0) {
			// Rain starts only with bgTheme 1, at odd multiples of 450 such as 450 and 1350,
			// beginning at alpha 0.1.
			if(scoreInt % 450 == 0 && scoreInt % 900 != 0 && bgTheme == 1) {
				rainAlp = 0;
				rainOut = false;
				rainAlpha = 0.1f;
				rainSprite.setAlpha(rainAlpha);
				rainSprite.setVisible(true);
				if(rainSprite.isAnimationRunning()) {
					rainSprite.stopAnimation();
				}
				
			}
		}
		if(rainSprite != null && rainSprite.isVisible()) {
			// nextInt() % 10 ranges from -9 to 9, so 0 comes up about one call in ten.
			int no = (new Random().nextInt()) % 10;
			if(no == 0) {
			showWaterSprites();
			}
			rainAlp++;			
			
				if(!rainOut) {
					// Fading in from 0.1 to 1.0 takes 9 steps of 10 frames each, about 90 frames.
					if(rainAlp % 10 == 0 && rainAlpha < 1.0f) {
						rainAlpha+=0.1f;
						rainSprite.setAlpha(rainAlpha);
					}
					
					
					if(rainAlpha >= 1.0f) {
						if(!rainSprite.isAnimationRunning()) {
							rainSprite.animate(200);
							// Clamped because repeated float additions of 0.1 can overshoot 1.0.
							rainAlpha = 1.0f;
							rainSprite.setAlpha(rainAlpha);
						}
					}
					
				}else {
					// Fading out from 1.0 also steps every 10th frame. The sprite is hidden once
					// alpha drops below 0.1.
					if(rainAlp % 10 == 0 && rainAlpha >= 0.1f) {
						rainAlpha-=0.1f;
						if(rainSprite.isAnimationRunning()) {
							rainSprite.stopAnimation();
						}
						rainSprite.setAlpha(rainAlpha);
						if(rainAlpha < 0.1f) {
							rainSprite.setVisible(false);
						}
						
					}
				}
			
		}
		
		if(scoreInt > 0) {
			// At multiples of 900 the rain jumps to full alpha and starts fading out, so rain
			// begun at 450 ends from 900.
			if(scoreInt % 900 == 0) {
				rainSprite.setAlpha(1.0f);
				rainOut = true;
			}
		}
		
		
		// check magnet power up collides
		if(magBool){
			for(int i=0; i<Utilities.maxCoinRows; i++){
				for(int j=0; j<Utilities.maxCoinColumns; j++){
					// Only coins with x in (0, 540] are pulled in by the magnet.
					if(coinArraySprites0[i][j] != null && coinArraySprites0[i][j].isVisible() && coinArraySprites0[i][j].getX()>0 && coinArraySprites0[i][j].getX()<=540){
						coinCollectionAnimation(coinArraySprites0[i][j].getX(), coinArraySprites0[i][j].getY(), coinArraySprites0[i][j].getTextureRegion());
						coinArraySprites0[i][j].setVisible(false);
					}
				}
			}
			
			for(int i=0; i<inGameElementsScreen1.length; i++){
				// The magnet also collects food items, in the same x range, on each of the three
				// screens.
				if(inGameElementsScreen1[i] != null && inGameElementsScreen1[i].isVisible() && (inGameElementsScreen1[i].getTextureRegion() == foodReg|| inGameElementsScreen1[i].getTextureRegion() == foodReg1|| inGameElementsScreen1[i].getTextureRegion() == foodReg2)&& inGameElementsScreen1[i].getX()>0 && inGameElementsScreen1[i].getX()<=540){
					coinCollectionAnimation(inGameElementsScreen1[i].getX(), inGameElementsScreen1[i].getY(), inGameElementsScreen1[i].getTextureRegion());
					inGameElementsScreen1[i].setVisible(false);
				}
			}

			for(int i=0; i<inGameElementsScreen2.length; i++){
				if(inGameElementsScreen2[i] != null && inGameElementsScreen2[i].isVisible() && (inGameElementsScreen2[i].getTextureRegion() == foodReg|| inGameElementsScreen2[i].getTextureRegion() == foodReg1|| inGameElementsScreen2[i].getTextureRegion() == foodReg2)&& inGameElementsScreen2[i].getX()>0 && inGameElementsScreen2[i].getX()<=540){
					coinCollectionAnimation(inGameElementsScreen2[i].getX(), inGameElementsScreen2[i].getY(), inGameElementsScreen2[i].getTextureRegion());
					inGameElementsScreen2[i].setVisible(false);
				}
			}
			for(int i=0; i<inGameElementsScreen3.length; i++){
				if(inGameElementsScreen3[i] != null && inGameElementsScreen3[i].isVisible() && (inGameElementsScreen3[i].getTextureRegion() == foodReg|| inGameElementsScreen3[i].getTextureRegion() == foodReg1|| inGameElementsScreen3[i].getTextureRegion() == foodReg2)&& inGameElementsScreen3[i].getX()>0 && inGameElementsScreen3[i].getX()<=540){
					coinCollectionAnimation(inGameElementsScreen3[i].getX(), inGameElementsScreen3[i].getY(), inGameElementsScreen3[i].getTextureRegion());
					inGameElementsScreen3[i].setVisible(false);
				}
			}
		}		
	}
	
}
