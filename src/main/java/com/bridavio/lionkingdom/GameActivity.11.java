package com.bridavio.lionkingdom;

import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

// Loads the pixel-perfect sprite textures and shows or hides the sky game's pause screen.
public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,
		Runnable
{
	private Scene skyGameScene;
	
	PixelPerfectTiledTextureRegion skyCharRegion;
	PixelPerfectTiledTextureRegion zirReg;
	PixelPerfectTiledTextureRegion zirNeckReg;
	PixelPerfectTiledTextureRegion chickenReg;
	
	PixelPerfectTiledTextureRegion parReg;
	PixelPerfectTiledTextureRegion longZirReg;
	PixelPerfectTiledTextureRegion longZirNeckReg;
	
	PixelPerfectTiledTextureRegion lionReg;
	PixelPerfectTiledTextureRegion lionReg1;
	PixelPerfectTiledTextureRegion lionReg2;
	PixelPerfectTiledTextureRegion jumpReg;
	PixelPerfectTiledTextureRegion jumpReg1;
	PixelPerfectTiledTextureRegion jumpReg2;
	PixelPerfectTiledTextureRegion foodReg;
	PixelPerfectTiledTextureRegion foodReg1;
	PixelPerfectTiledTextureRegion foodReg2;
	PixelPerfectTiledTextureRegion obsReg;
	PixelPerfectTiledTextureRegion landReg;
	PixelPerfectTiledTextureRegion landReg1;
	PixelPerfectTiledTextureRegion stoneReg;
	PixelPerfectTiledTextureRegion hillReg;
	PixelPerfectTiledTextureRegion hillFlipReg;
	PixelPerfectTiledTextureRegion bushReg;
	PixelPerfectTiledTextureRegion nestReg;
	PixelPerfectTiledTextureRegion cactusReg;
	PixelPerfectTiledTextureRegion rectReg;
	PixelPerfectTiledTextureRegion bwReg;
	PixelPerfectTiledTextureRegion tailReg;
	PixelPerfectTiledTextureRegion porcupineReg;
	PixelPerfectTiledTextureRegion porcupineRightReg;
	PixelPerfectTiledTextureRegion octopusReg;
	PixelPerfectTiledTextureRegion wheelReg;
	PixelPerfectTiledTextureRegion boatReg;
	PixelPerfectTiledTextureRegion spikeReg;
	PixelPerfectTiledTextureRegion hippoReg;
	PixelPerfectTiledTextureRegion spikeObsReg;
	PixelPerfectTiledTextureRegion flowerReg;
	PixelPerfectTiledTextureRegion pathObsReg;

	/**
	 * bsuspend and tryAgainBool pick which pause screen skyGamePause builds; removeSkyPauseScreen
	 * clears both.
	 */
	private boolean skyGamePause;
	private boolean tryAgainBool;
	private boolean bsuspend;
	
	private ChangeableText skyGamePauseText;
	private AnimatedSprite skyResumeBg;	// resume button background
	private AnimatedSprite skyRestartBg;	// restart button background
	private AnimatedSprite skyMenuBg;	// menu button background
	private AnimatedSprite skyMenuBtn;	// menu button
	private AnimatedSprite skyRestartBtn;	// restart button
	private AnimatedSprite skyResumeBtn;	// resume button for pause screen
	private AnimatedSprite skyPauseBg;	// game pause screen background
	
	
	private AnimatedSprite skygameOverBestDistSprite;
	private ChangeableText skygameOverBestDistText;
	
	private String bestscore; // encrypted best score, shown on the pause screen
	
	/**
	 * Each image gets its own atlas and sits at 0,0, so each atlas holds exactly one image and
	 * must be at least as large as that image. The last two numbers are columns and rows: lion.png
	 * at 4 by 2 gives 8 frames, each a quarter of the image wide and half of it high.
	 */
	private void loadPixelImages(){

		// Must come before the createTiledFromAsset calls, which resolve their file names against
		// this path. The setting is static, so it also applies to later asset loads elsewhere.
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/pixel/");
		
		BitmapTextureAtlas lionTexture = new BitmapTextureAtlas(1024,1024, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas lionTexture1 = new BitmapTextureAtlas(1024,1024, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas lionTexture2 = new BitmapTextureAtlas(1024,1024, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas jumpTexture = new BitmapTextureAtlas(1024,1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas jumpTexture1 = new BitmapTextureAtlas(1024,1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas jumpTexture2 = new BitmapTextureAtlas(1024,1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas foodTexture = new BitmapTextureAtlas(256,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas foodTexture1 = new BitmapTextureAtlas(256,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas foodTexture2 = new BitmapTextureAtlas(256,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas sTexture = new BitmapTextureAtlas(256,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas landTexture = new BitmapTextureAtlas(1024,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas landTexture1 = new BitmapTextureAtlas(1024,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas stoneTexture = new BitmapTextureAtlas(128,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas hillTexture = new BitmapTextureAtlas(512,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas hillTexture1 = new BitmapTextureAtlas(512,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas nestTexture = new BitmapTextureAtlas(512,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas cactusTexture = new BitmapTextureAtlas(256,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas rectTexture = new BitmapTextureAtlas(128,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas bwTexture = new BitmapTextureAtlas(1024,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas tailTexture = new BitmapTextureAtlas(1024,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas porcupineTexture = new BitmapTextureAtlas(1024,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas porcupineRightTexture = new BitmapTextureAtlas(1024,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas bushTexture = new BitmapTextureAtlas(128,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas octopusTexture = new BitmapTextureAtlas(1024,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas wheelTexture = new BitmapTextureAtlas(512,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas boatTexture = new BitmapTextureAtlas(1024,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas spikeTexture = new BitmapTextureAtlas(512,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas hippoTexture = new BitmapTextureAtlas(1024,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas spikeObsTexture = new BitmapTextureAtlas(512,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas flowerTexture = new BitmapTextureAtlas(1024,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		BitmapTextureAtlas pathObsTexture = new BitmapTextureAtlas(512,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		
		lionReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(lionTexture, this, "lion.png",0, 0,4, 2);
		lionReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(lionTexture1, this, "lion1.png", 0, 0,4, 2);
		lionReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(lionTexture2, this, "lion2.png", 0, 0,4, 2);
		jumpReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(jumpTexture, this, "jump.png",0, 0,3, 2);
		jumpReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(jumpTexture1, this, "jump1.png", 0, 0,3,2);
		jumpReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(jumpTexture2, this, "jump2.png", 0, 0,3,2);
		foodReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(foodTexture, this, "food0.png",0, 0,4, 1);
		foodReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(foodTexture1, this, "food1.png", 0, 0,4,1);
		foodReg2 = PixelPerfectTextureRegionFactory.createTiledFromAsset(foodTexture2, this, "food2.png", 0, 0,4,1);
		obsReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(sTexture, this, "obs.png",0, 0,2, 1);
		landReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(landTexture, this, "land.png",0, 0,1, 2);
		landReg1 = PixelPerfectTextureRegionFactory.createTiledFromAsset(landTexture1, this, "land1.png",0, 0,1, 2);
		stoneReg =  PixelPerfectTextureRegionFactory.createTiledFromAsset(stoneTexture, this, "stone.png",0, 0,1, 1);
		hillReg =  PixelPerfectTextureRegionFactory.createTiledFromAsset(hillTexture, this, "hill.png",0, 0,1, 1);
		// Loads hill.png into a second atlas so that flipping this region at line 150 leaves
		// hillReg unflipped, since the flip flag belongs to the region.
		hillFlipReg =  PixelPerfectTextureRegionFactory.createTiledFromAsset(hillTexture1, this, "hill.png",0, 0,1, 1);
		nestReg =  PixelPerfectTextureRegionFactory.createTiledFromAsset(nestTexture, this, "nest.png",0, 0,3, 1);
		cactusReg =  PixelPerfectTextureRegionFactory.createTiledFromAsset(cactusTexture, this, "cactus.png",0, 0,2, 1);
		// Selects the second of the two tiles (index 1). The index must stay below the tile count
		// given above.
		cactusReg.setCurrentTileIndex(1);
		rectReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(rectTexture, this, "rect.png",0, 0,1, 1);
		bwReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(bwTexture, this, "breakableWood.png",0, 0,3, 2);
		tailReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(tailTexture, this, "tail.png",0, 0,1, 1);
		
		porcupineReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(porcupineTexture, this, "porcupine.png",0, 0,4, 2);
		// Separate region on its own atlas for the same reason as hillFlipReg: the flip at line
		// 139 must not also flip porcupineReg.
		porcupineRightReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(porcupineRightTexture, this, "porcupine.png",0, 0,4, 2);
		porcupineRightReg.setFlippedHorizontal(true);
		bushReg= PixelPerfectTextureRegionFactory.createTiledFromAsset(bushTexture, this, "bush.png",0, 0,1, 1);
		octopusReg= PixelPerfectTextureRegionFactory.createTiledFromAsset(octopusTexture, this, "octopus.png",0, 0,4, 1);
		wheelReg =  PixelPerfectTextureRegionFactory.createTiledFromAsset(wheelTexture, this, "wheel.png",0, 0,1, 1);
		boatReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(boatTexture, this, "land.png",0, 0,1, 2);
		spikeReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(spikeTexture, this, "spikes.png",0, 0,2, 2);
		hippoReg= PixelPerfectTextureRegionFactory.createTiledFromAsset(hippoTexture, this, "rhino.png",0, 0,4, 1);
		spikeObsReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(spikeObsTexture, this, "spikeObs.png",0, 0,1, 1);
		flowerReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(flowerTexture, this, "mashroom.png",0, 0,2, 1);
		pathObsReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(pathObsTexture, this, "pathobs.png",0, 0,1, 1);
		flowerReg.setCurrentTileIndex(1);
		hillFlipReg.setFlippedHorizontal(true);
		
		BitmapTextureAtlas skyCharTexture = new BitmapTextureAtlas(512,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		skyCharRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(skyCharTexture, this, "skychar.png",0, 0,4, 1);
		
		BitmapTextureAtlas parTexture = new BitmapTextureAtlas(64,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		parReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(parTexture, this, "parachute.png",0, 0,1, 1);
		
		BitmapTextureAtlas zirTexture = new BitmapTextureAtlas(128,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		zirReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(zirTexture, this, "zir.png",0, 0,1, 1);
		
		BitmapTextureAtlas zirNeckTexture = new BitmapTextureAtlas(512,128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		zirNeckReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(zirNeckTexture, this, "zirNeck.png",0, 0,4, 1);
		
		BitmapTextureAtlas longZirTexture = new BitmapTextureAtlas(128,256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		longZirReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(longZirTexture, this, "longzir.png",0, 0,1, 1);
		
		BitmapTextureAtlas longZirNeckTexture = new BitmapTextureAtlas(512,64, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		longZirNeckReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(longZirNeckTexture, this, "longzirNeck.png",0, 0,4, 1);

		BitmapTextureAtlas chickenTexture = new BitmapTextureAtlas(256,64, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		chickenReg = PixelPerfectTextureRegionFactory.createTiledFromAsset(chickenTexture, this, "chicken.png",0, 0,3, 1);
		
		
		// Every atlas created above has to be passed here; one left out is never loaded, and the
		// regions placed on it have no texture.
		mEngine.getTextureManager().loadTextures(lionTexture, lionTexture1, lionTexture2, foodTexture, foodTexture1, foodTexture2,
				landTexture,landTexture1,sTexture, stoneTexture, hillTexture, hillTexture1, nestTexture, cactusTexture,
				jumpTexture,jumpTexture1,jumpTexture2, rectTexture, bwTexture, tailTexture,
				porcupineTexture, bushTexture,porcupineRightTexture, octopusTexture, wheelTexture,
				boatTexture, spikeTexture, hippoTexture, spikeObsTexture, flowerTexture,
				pathObsTexture, skyCharTexture,parTexture,zirNeckTexture,zirTexture, longZirTexture, longZirNeckTexture, chickenTexture);
		
	}
	
	

	/**
	 * bsuspend or tryAgainBool has to be set before this call. bsuspend shows the pause text and
	 * the resume button; tryAgainBool shows the game over text and no resume button. If neither is
	 * set, the text is shown with whatever it last held.
	 */
	private void skyGamePause(){
		bgMusicStop();
		if(skyPauseBg != null)
			skyPauseBg.setVisible(true);
		// we display menu, restart and resume button if not active
				
		if(skyGamePauseText != null){
			if(bsuspend){
				skyGamePauseText.setText(Utilities.gamePause_Text);
				// Centres the text on x = 360: a text 200 wide is placed at x = 160. The width is
				// read after setText, so it belongs to the new string.
				skyGamePauseText.setPosition(360-(skyGamePauseText.getWidth()/2), 110);
			}
			else if(tryAgainBool){
				skyGamePauseText.setText(Utilities.gameOver_Text);
				skyGamePauseText.setPosition(360-(skyGamePauseText.getWidth()/2), 60);
			}
			
			skyGamePauseText.setVisible(true);
		}
		
		
		// The visibility check keeps a second call from registering the same touch area twice.
		// skyMenuBg is used without a null check, so it has to exist whenever skyMenuBtn does, and
		// skyGameScene must be set.
		if(skyMenuBtn != null && !skyMenuBtn.isVisible()){
			skyMenuBtn.setVisible(true);
			skyMenuBg.setVisible(true);
			skyGameScene.registerTouchArea(skyMenuBtn);
		}
		
		if(skyRestartBtn != null && !skyRestartBtn.isVisible()){
			skyRestartBtn.setVisible(true);
			skyRestartBg.setVisible(true);
			skyGameScene.registerTouchArea(skyRestartBtn);
		}
		
		// Resume is offered only for a pause, never after a game over.
		if(skyResumeBtn != null && bsuspend && !skyResumeBtn.isVisible()){
			skyResumeBtn.setVisible(true);
			skyResumeBg.setVisible(true);
			skyGameScene.registerTouchArea(skyResumeBtn);
		}
				
		// The text is set only when it goes from hidden to shown, so a change to bestscore while
		// the screen is up appears only after it is hidden and shown again.
		if(skygameOverBestDistText != null && !skygameOverBestDistText.isVisible()){
			skygameOverBestDistText.setVisible(true);
			skygameOverBestDistText.setText(""+getDecryptedValue(bestscore));
		}
		
		if(skygameOverBestDistSprite != null && !skygameOverBestDistSprite.isVisible()){
			skygameOverBestDistSprite.setVisible(true);
		}
	}
	
	
	
	/**
	 * Undoes skyGamePause. Touch areas are unregistered only for buttons that are visible, which
	 * pairs each removal with the registration made when the button was shown.
	 */
	private void removeSkyPauseScreen(){
		if(skyPauseBg != null)
			skyPauseBg.setVisible(false);
	
		if(skyGamePauseText != null && skyGamePauseText.isVisible())
			skyGamePauseText.setVisible(false);
		
		if(skyMenuBtn != null && skyMenuBtn.isVisible()){
			skyMenuBtn.setVisible(false);
			skyGameScene.unregisterTouchArea(skyMenuBtn);
		}
		
		if(skyRestartBtn != null && skyRestartBtn.isVisible()){
			skyRestartBtn.setVisible(false);
			skyGameScene.unregisterTouchArea(skyRestartBtn);
		}
		
		if(skyResumeBtn != null && skyResumeBtn.isVisible()){
			skyResumeBtn.setVisible(false);
			skyGameScene.unregisterTouchArea(skyResumeBtn);
		}
		
		
		
		// Backgrounds are hidden without checking their visibility, because they have no touch
		// areas to keep in step.
		if(skyRestartBg != null)	skyRestartBg.setVisible(false);
		if(skyResumeBg != null)	skyResumeBg.setVisible(false);
		if(skyMenuBg != null)	skyMenuBg.setVisible(false);
		
		
		if(skygameOverBestDistSprite != null){
			skygameOverBestDistSprite.setVisible(false);
		}
		
		if(skygameOverBestDistText != null){
			skygameOverBestDistText.setVisible(false);
		}	
		// Both flags are cleared, so the next skyGamePause call needs one of them set again by its
		// caller.
		bsuspend = false;
		tryAgainBool = false;
		
	}

}
