package com.bridavio.lionkingdom;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import java.util.List;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Hosts the menu, help and about scenes and the shop purchase steps; the coin balance is kept in
 * SharedPreferences under the key held in totalCoinsEncry.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable{
	private Font mFont;
	private Font hudFont;
	private Font hudFont1;
	private ChangeableText aboutText;
	private ChangeableText aboutDescription;
	private ChangeableText helpDescription;
	private ChangeableText aboutTitleText;
	private ChangeableText helpText;
	private ChangeableText helpDescriptionControl;
	private Scene menuScene;
	private Scene helpScene;
	private Scene aboutScene;
	private AnimatedSprite newGameSprite;
	private AnimatedSprite helpSprite;
	private AnimatedSprite aboutSprite;
	private AnimatedSprite shopSprite;
	private AnimatedSprite menuBgSprite;
	
	private AnimatedSprite settingSprite;
	private AnimatedSprite musicSprite;
	private AnimatedSprite menuSoundSprite;
	private Scene charSelScene;
	AnimatedSprite selBackBtn;
	AnimatedSprite selPlayBtn;
	private Sound clickSound;
	private Sound playClickSound;
	
	Sprite demoSprite;
	
	public List<TiledTextureRegion> listTR;
	private TextureRegion demoTextureRegion;
	
	private String coins;
	private String totalDiamonds;
	private String[] purchasedFlags = {"","","","","","","","","","","","",""};
	int purIndex = 0;
	private int parIndex = -1;
	private int[] parCost = new int[]{1000,1500,2000,2500,3000,3500,4000,4500,5000,5500};
	private int[] lifeCost ;
	private int[] lionCost ;
	private int[] lionUnlockInd;
	
	
	boolean menuShopBool;
	private int textLengthVal;
	private boolean soundBool;
	private boolean musicBool;
	boolean demoBool;
	float demoTrans;
	SharedPreferences myPrefs;
	String totalCoinsEncry;
	
	
	// menu screen
	private void loadMenuScene() {

		menuScene = new Scene(1);

		menuBgSprite = new AnimatedSprite(0, 0, listTR.get(1).clone());
		musicSprite = new AnimatedSprite(0, 0, listTR.get(3))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Hidden icons stay registered as touch areas, so the visibility check keeps a
				// hidden icon from toggling music.
				if((pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) && musicSprite!=null && musicSprite.isVisible()){
					if(musicBool)
						musicBool = false;
					else
						musicBool = true;
					musicBtnChanges();
					playSound(clickSound);
				}
				return true;
			}
		};
		
		newGameSprite = new AnimatedSprite(0, 0, listTR.get(64).clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Tile 1 is the pressed frame and tile 0 the released one; any other action resets
				// to 0 so a drag off the button does not leave it pressed.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					newGameSprite.setCurrentTileIndex(1);
					playSound(playClickSound);
					
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					newGameSprite.setCurrentTileIndex(0);
					// New game and shop both open charSelScene; only the play button shows here,
					// while the shop path shows only the back button.
					selBackBtn.setVisible(false);
					selPlayBtn.setVisible(true);
					bgMusicStop();
					menuShopBool = true;
					resetShopArrows();
					bgMusicStop();
					showSelectionItems(false);
					mEngine.setScene(charSelScene);
				}else
				{
					newGameSprite.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		menuSoundSprite = new AnimatedSprite(0, 0, listTR.get(5).clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same visibility guard as the music icon, for the sound toggle.
				if((pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) && menuSoundSprite!=null && menuSoundSprite.isVisible()){
					if(soundBool)
						soundBool = false;
					else
						soundBool = true;
					soundBtnChanges();
					playSound(clickSound);
				}	
				return true;			

			}
		};
		helpSprite = new AnimatedSprite(0, 0, listTR.get(6))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					playSound(clickSound);
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					bgMusicStop();
					mEngine.setScene(helpScene);
				}else
				{
					setCurrentTileIndex(0);
				}
				
				return true;
			}
		};
		aboutSprite = new AnimatedSprite(0, 0, listTR.get(7))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The visibility guard applies to both press and release; any other case only
				// resets the tile.
				if((pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) && aboutSprite!=null && aboutSprite.isVisible()){
					setCurrentTileIndex(1);
					playSound(clickSound);
				}else if((pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) && aboutSprite!=null && aboutSprite.isVisible()){
					setCurrentTileIndex(0);
					bgMusicStop();
					mEngine.setScene(aboutScene);	
				}else
				{
					setCurrentTileIndex(0);
				}
				return true;
			}
		};
		settingSprite = new AnimatedSprite(0, 0, listTR.get(65))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					settingSprite.setCurrentTileIndex(1);
					playSound(clickSound);
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					settingSprite.setCurrentTileIndex(0);
				
					// toggle the settings icons (music, sound, about)
					if((musicSprite!=null) && musicSprite.isVisible()){
						menuIconVisible(false);
					}
					else if((musicSprite!=null) && !musicSprite.isVisible()){
						menuIconVisible(true);
					}
				}else
				{
					settingSprite.setCurrentTileIndex(0);
				}	
				return true;			

			}
		};
		
		shopSprite = new AnimatedSprite(0, 0, listTR.get(66))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					shopSprite.setCurrentTileIndex(1);	
					playSound(clickSound);
					
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					shopSprite.setCurrentTileIndex(0);
					
					bgMusicStop();
					menuShopBool = true;
					resetShopArrows();
					bgMusicStop();
					
					selPlayBtn.setVisible(false);
					selBackBtn.setVisible(true);
				
					showSelectionItems(false);
					mEngine.setScene(charSelScene);
				}else{
					shopSprite.setCurrentTileIndex(0);
				}
				return true;
			}
		};
	
		// The layout assumes a 720 by 480 screen, with this button 30 in from the right edge and
		// resting on the bottom.
		newGameSprite.setPosition(720 - newGameSprite.getWidth()-30,
				480 - newGameSprite.getHeight());
		settingSprite.setPosition(2,480 - settingSprite.getHeight());
		// Each icon is stacked one setting-button height minus 17 above the one below it; with the
		// setting button 80 high at y 400, sound sits at 337, music at 274 and about at 211.
		menuSoundSprite.setPosition(settingSprite.getX()+5, settingSprite.getY()-settingSprite.getHeight()+17);
		musicSprite.setPosition(settingSprite.getX()+5, menuSoundSprite.getY()-settingSprite.getHeight()+17);
		aboutSprite.setPosition(settingSprite.getX()+5, musicSprite.getY()-settingSprite.getHeight()+17);
		helpSprite.setPosition(settingSprite.getX()+settingSprite.getWidth(), settingSprite.getY());
		shopSprite.setPosition(helpSprite.getX()+settingSprite.getWidth(), settingSprite.getY());

		menuScene.attachChild(menuBgSprite);
		menuScene.attachChild(newGameSprite);
		menuScene.attachChild(settingSprite);
		menuScene.attachChild(musicSprite);
		menuScene.attachChild(menuSoundSprite);
		menuScene.attachChild(aboutSprite);
		menuScene.attachChild(helpSprite);
		menuScene.attachChild(shopSprite);
		
	
		// 360 and 240 are half of 720 and 480, so the sprite is centred on screen.
		demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2,240-demoTextureRegion.getHeight()/2,demoTextureRegion);
		demoSprite.setAlpha(demoTrans);
		menuScene.attachChild(demoSprite);

		// The demo sprite is always attached, and demoBool alone decides whether it shows.
		demoSprite.setVisible(demoBool);
		
		menuScene.registerTouchArea(newGameSprite);
		menuScene.registerTouchArea(menuSoundSprite);
		menuScene.registerTouchArea(musicSprite);
		menuScene.registerTouchArea(helpSprite);
		menuScene.registerTouchArea(aboutSprite);
		menuScene.registerTouchArea(settingSprite);
		menuScene.registerTouchArea(shopSprite);

		// The settings icons start hidden until the settings button is pressed.
		menuIconVisible(false);
	}

	


	
	// help screen
	private void loadhelpScene(){
		helpScene = new Scene(1);
		
	
		AnimatedSprite helpbgSprite = new AnimatedSprite(0,0, listTR.get(2).clone());
		// 360 minus half the width centres the text horizontally on the 720-wide layout.
		helpText = new ChangeableText(0,20.0f,hudFont1,Utilities.help_Text,textLengthVal);
		helpText.setScale(1.4f);
		helpText.setPosition(360-helpText.getWidth()/2,20.0f);
		helpDescription = new ChangeableText(0,130,mFont,Utilities.help_desc,HorizontalAlign.LEFT,textLengthVal*8);
		helpDescription.setPosition(360-helpDescription.getWidth()/2,130);
		helpDescription.setColor(0, 0, 0);
		helpDescription.setScale(1.2f);
		helpDescription.setAlpha(.6f);
		
		// The text starts empty, but its capacity of textLengthVal * 8 characters is reserved so
		// it can later hold text.
		helpDescriptionControl = new ChangeableText(0,130,mFont,"",HorizontalAlign.LEFT,textLengthVal*8);
		helpDescriptionControl.setPosition(360-helpDescriptionControl.getWidth()/2,170);
		
		TiledTextureRegion menureg = listTR.get(8).clone();
		@SuppressWarnings("deprecation")
		AnimatedSprite menuKey = new AnimatedSprite(720-menureg.getWidth()/2,480-menureg.getHeight(),menureg.clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					// The on-screen button goes through the same path as the hardware back key, so
					// that handler must accept a null KeyEvent.
					onKeyDown(KeyEvent.KEYCODE_BACK, null);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					playSound(playClickSound);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE&& this.isVisible())
				{
					setCurrentTileIndex(0);
				}
				
				// Returning true marks the touch as handled for every action, including ones that
				// change nothing.
				return true;
			}
		};
		
		if(helpbgSprite != null)
		helpScene.attachChild(helpbgSprite);
		if(helpText != null)
		helpScene.attachChild(helpText);
		if(helpDescription != null)
		helpScene.attachChild(helpDescription);
		
		if(helpDescriptionControl != null)
			helpScene.attachChild(helpDescriptionControl);
		
		if(menuKey != null)
		helpScene.attachChild(menuKey);
		
	
		// Each scene loader overwrites demoSprite, so the field refers only to the sprite of the
		// scene built last; earlier ones stay attached to their own scenes.
		demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2,240-demoTextureRegion.getHeight()/2,demoTextureRegion);
		helpScene.attachChild(demoSprite);
		demoSprite.setAlpha(demoTrans);
		demoSprite.setVisible(demoBool);
	
		
		helpScene.registerTouchArea(menuKey);
	
	}
	// about screen
	private void loadAboutScene(){

		
		aboutScene = new Scene(1);
		
		AnimatedSprite aboutbgSprite = new AnimatedSprite(0,0, listTR.get(2).clone());
		aboutText = new ChangeableText(0,20.0f,hudFont1,Utilities.about_Text,textLengthVal);
		aboutText.setScale(1.4f);
		aboutText.setPosition(360-aboutText.getWidth()/2,20.0f);
		
		aboutTitleText = new ChangeableText(0,0,hudFont,Utilities.appName,textLengthVal);
		aboutTitleText.setPosition(360-aboutTitleText.getWidth()/2, 90);

		
		aboutDescription = new ChangeableText(0,0,mFont,Utilities.about_desc,HorizontalAlign.CENTER,textLengthVal*5);
		aboutDescription.setPosition(360-aboutDescription.getWidth()/2,200);
		aboutDescription.setColor(0, 0, 0);
		aboutDescription.setScale(1.2f);
		aboutDescription.setAlpha(.6f);
		
		TiledTextureRegion menureg = listTR.get(8).clone();
		@SuppressWarnings("deprecation")
		AnimatedSprite menuKey = new AnimatedSprite(720-menureg.getWidth()/2,480-menureg.getHeight(),menureg.clone())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					// Like the help screen, this reuses the back-key path and passes a null
					// KeyEvent.
					onKeyDown(KeyEvent.KEYCODE_BACK, null);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					playSound(playClickSound);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE&& this.isVisible())
				{
					setCurrentTileIndex(0);
				}
				
				return true;
			}
		};
	
		
		
		if(aboutbgSprite != null)
		aboutScene.attachChild(aboutbgSprite);
		if(aboutText != null)
		aboutScene.attachChild(aboutText);
		
		// The description is attached only when the title text exists.
		if(aboutTitleText != null){
		aboutScene.attachChild(aboutTitleText);
		if(aboutDescription != null)
		aboutScene.attachChild(aboutDescription);
		}
		
		if(menuKey != null)
		aboutScene.attachChild(menuKey);
	
		demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2,240-demoTextureRegion.getHeight()/2,demoTextureRegion);
		aboutScene.attachChild(demoSprite);
		demoSprite.setAlpha(demoTrans);
		demoSprite.setVisible(demoBool);
	
		
		aboutScene.registerTouchArea(menuKey);
	
	}
	
	
	private void purchaseLion(){
		if(purIndex == 1)
		{
			// The price for the lion comes from lionCost at purIndex; only indices 1 and 2 are
			// handled here, and any other index skips straight to refreshing the shop.
			int coinsVal = getCoins(coins) - lionCost[purIndex];
			String coinStr = Integer.toString(coinsVal);
			setCoins(coinStr);
			lionUnlockInd[1] = 1;
			SharedPreferences.Editor prefsEditor = myPrefs.edit(); // editor handler
			// A remove followed by a put in the same editor leaves the key holding the new value.
			prefsEditor.remove(totalCoinsEncry);
			// The field coins is written after setCoins, so the stored value is whatever setCoins
			// left in it.
			prefsEditor.putString(totalCoinsEncry, coins);
			prefsEditor.remove("lion1unlocked");
			prefsEditor.putString("lion1unlocked", "1");
			// commit() writes synchronously, so ReadGamedata() below reads the updated values.
			prefsEditor.commit();
			ReadGamedata();
			
		}else if(purIndex == 2){
			int coinsVal = getCoins(coins) - lionCost[purIndex];
			String coinStr = Integer.toString(coinsVal);
			setCoins(coinStr);
			lionUnlockInd[1] = 1;
			
			SharedPreferences.Editor prefsEditor = myPrefs.edit(); // editor handler
			prefsEditor.remove(totalCoinsEncry);
			prefsEditor.putString(totalCoinsEncry, coins);
			prefsEditor.remove("lion2unlocked");
			prefsEditor.putString("lion2unlocked", "1");
			prefsEditor.commit();
			
			ReadGamedata();
		}
		showSelectionItems(false);
		// Read after the purchase branches, so lionUnlockInd must have an entry at purIndex.
		System.out.println("purchse"+purIndex+"&"+lionUnlockInd[purIndex]);
		resetShopArrows();
	}
	
	private void purchaseLife(){
			// The cost is indexed by purIndex, so purIndex must be within lifeCost's bounds.
			int coinsVal = getCoins(coins) - lifeCost[purIndex];
			String coinStr = Integer.toString(coinsVal);
			setCoins(coinStr);
			SharedPreferences.Editor prefsEditor = myPrefs.edit(); // editor handler
			prefsEditor.remove(totalCoinsEncry);
			prefsEditor.putString(totalCoinsEncry, coins);
			
			prefsEditor.commit();
			
			// Diamonds granted are purIndex + 1, so purIndex 0 adds 1 and purIndex 2 adds 3, on
			// top of the decrypted current total.
			int tot = getDecryptedValue(totalDiamonds) + purIndex + 1;
			setTotalDiamonds(Integer.toString(tot));
			SaveGame();
			ReadGamedata();
		showSelectionItems(false);
		resetShopArrows();
	}
	
	private void purchaseParachute(){
		
		// parCost has ten entries, 1000 to 5500 in steps of 500, so purIndex must be 0 to 9 here.
		int coinsVal = getCoins(coins) - parCost[purIndex];
		String coinStr = Integer.toString(coinsVal);
		setCoins(coinStr);
		SharedPreferences.Editor prefsEditor = myPrefs.edit(); // editor handler
		prefsEditor.remove(totalCoinsEncry);
		prefsEditor.putString(totalCoinsEncry, coins);
		prefsEditor.commit();
		// If encryption throws, the flag keeps its previous value while the coin deduction above
		// is already committed.
		try {
			purchasedFlags[parIndex] = TripleDES._encrypt("1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		SaveGame();
		ReadGamedata();
		showSelectionItems(false);
		resetShopArrows();
	}
}
