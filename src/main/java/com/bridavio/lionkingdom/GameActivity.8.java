package com.bridavio.lionkingdom;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity; it is also the scene's area and touch listener and a Runnable. The
 * language-dependent labels live in several scenes and are rebuilt together by changeAllTexts.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,Runnable {

	//text fonts
	private Font hudFont;
	private Font hudFont1;
	private Font hudFont2;
	/**
	 * The fonts ending in R are used in place of their plain counterparts when Utilities.lang is
	 * "Russia". Every label is built from one of these two sets.
	 */
	private Font hudFontR;
	private Font hudFont1R;
	private Font hudFont2R;

	private Font titleFont;
	private Font titleFontR;

	private Font mFont;
	private Font mFontR;

	
	//Scene
	private Scene helpScene;
	private Scene aboutScene;
	private Scene gameScene;
	private Scene skyGameScene;
	private Scene langSelScene;
	
	//text
	ChangeableText instructionText;
	ChangeableText startGameText;
	ChangeableText bestScoreText;
	private ChangeableText helpText;
	private ChangeableText helpDescription,helpDescriptionControl;
	private ChangeableText aboutText;
	private ChangeableText aboutTitleText;
	private ChangeableText skyTapText;
	private ChangeableText skyGamePauseText;
	private ChangeableText saveMeText;
	private ChangeableText gamePauseText;
	
	ChangeableText langText;
	ChangeableText selLangText;
	ChangeableText rememberText;
	AnimatedSprite selectedCountry;
	
	private AnimatedSprite  saveMeBGSprite;

	//Class member values
	private int textLengthVal;
	/**
	 * Set to 0 while changeAllTexts rebuilds the labels and to 1 once they are rebuilt.
	 */
	int splashTime;
	
	/**
	 * Indexed by selectedLangCode. The same index selects the flag tile in selectedCountry, so the
	 * two orders must match.
	 */
	private String[] languageCodes;
	
	private int selectedLangCode;

	/**
	 * Copies every localized string for the selected language into the static Utilities fields. If
	 * the asset cannot be read, the previous values stay.
	 */
	private void loadStringValues()
	{
		// Fixed index, so languageCodes must be non-null and hold at least six entries. Index 5
		// builds the path "languages/lang_" + languageCodes[5] + ".json".
		selectedLangCode= 5;
		
		
		String jstr =loadJSONFromLangAsset(this.getApplicationContext(), "languages/lang_"+languageCodes[selectedLangCode]+".json");
		if(jstr!=null)
		{
		JSONObject jb;
		try {
			
				jb = new JSONObject(jstr);

		        // All keys sit under the "values" object. getString throws if a key is missing,
		        // and the catch below stops the copy there. Fields assigned before the missing key
		        // hold the new language and the rest keep the old one, so keep each language file
		        // complete.
		        JSONObject obj = jb.getJSONObject("values");
		        
		        Utilities.lang = obj.getString("lang").toString();
		        Utilities.language = obj.getString("language").toString();
		        Utilities.appName = obj.getString("appName").toString();
		        Utilities.help_Text = obj.getString("help_Text").toString();
		        Utilities.about_Text = obj.getString("about_Text").toString();
		        Utilities.help_desc = obj.getString("help_desc").toString();
		        Utilities.gamePause_Text = obj.getString("gamePause_Text").toString();
		        Utilities.gameOver_Text = obj.getString("gameOver_Text").toString();
		        Utilities.backAlert_Text = obj.getString("backAlert_Text").toString();
		        Utilities.score_Text = obj.getString("score_Text").toString();
		        Utilities.coins_Text = obj.getString("coins_Text").toString();
		        Utilities.saveMe_Text = obj.getString("saveMe_Text").toString();
		        Utilities.skyTap_Text = obj.getString("skyTap_Text").toString();
		        Utilities.shop_Text = obj.getString("shop_Text").toString();
		        Utilities.inSuffCoins = obj.getString("inSuffCoins").toString();
		        Utilities.inSuffCoins1 =  obj.getString("inSuffCoins1").toString();
		        Utilities.confirmMsg =  obj.getString("confirmMsg").toString();
		        Utilities.collectTap =  obj.getString("collectTap").toString();
		        Utilities.jumpTap =  obj.getString("jumpTap").toString();
		        Utilities.swipeDownTap =  obj.getString("swipeDownTap").toString();
		        Utilities.swipeRightTap =  obj.getString("swipeRightTap").toString();
		        Utilities.holdTap =  obj.getString("holdTap").toString();
		        Utilities.nestTap =  obj.getString("nestTap").toString();
		        Utilities.pigTap =  obj.getString("pigTap").toString();
		        Utilities.readyText =  obj.getString("readyText").toString();
		        Utilities.goText =  obj.getString("goText").toString();
		        Utilities.speedUpText =  obj.getString("speedUpText").toString();
		        Utilities.selectLangText =  obj.getString("selectLangText").toString();
		        Utilities.rememberText =  obj.getString("rememberText").toString();
		        Utilities.internetAlert =  obj.getString("internetAlert").toString();
		        Utilities.setUpMsg =  obj.getString("setUpMsg").toString();
		        Utilities.purchaseCancelMsg =  obj.getString("purchaseCancelMsg").toString();
		        Utilities.autenticError =  obj.getString("autenticError").toString();
		        Utilities.ok =  obj.getString("ok").toString();
		        Utilities.ageText =  obj.getString("ageText").toString();
		        Utilities.aboveAge =  obj.getString("aboveAge").toString();
		        Utilities.belowAge =  obj.getString("belowAge").toString();
		        Utilities.noAds =  obj.getString("noAds").toString();
		        Utilities.loading =  obj.getString("loading").toString();
		        Utilities.bestScoreText =  obj.getString("bestScoreText").toString();
		        Utilities.alertText =  obj.getString("alertText").toString();
		        Utilities.yesText =  obj.getString("yesText").toString();
		        Utilities.notNowText =  obj.getString("notNowText").toString();
		        Utilities.neverText =  obj.getString("neverText").toString();

		} catch (JSONException e) {
			
			e.printStackTrace();
		}catch (Exception e) {
			
			e.printStackTrace();
		}
		}

	}
	
	/**
	 * Rebuilds every label in the language-select, help, about, sky and game scenes with the
	 * current Utilities strings. A ChangeableText keeps the font and the maximum length it was
	 * created with, so switching between the Russian and plain font sets needs a new object rather
	 * than setText. The code after both branches dereferences these fields without checks, so all
	 * of them, plus helpDescriptionControl, selectedCountry and saveMeBGSprite, must already exist
	 * before the call.
	 */
	private void changeAllTexts()
	{
		splashTime = 0;
		// Exact, case-sensitive match on the "lang" value from the JSON. Any other value takes the
		// plain-font branch.
		if(Utilities.lang.equals("Russia"))
		{
			
			//lang select scene
			if(selLangText!=null)
			{
				// Detach the old label before replacing it, or both would stay in the scene. Each
				// label goes back in with the same index in both branches, so the layering does
				// not depend on language.
				langSelScene.detachChild(selLangText);
				selLangText = null;
				selLangText = new ChangeableText(0,0, this.hudFont1R, Utilities.selectLangText, textLengthVal);
				 langSelScene.attachChild(selLangText , 5);
			}
			
			if(langText!=null)
			{
				langSelScene.detachChild(langText);
				langText = null;
				langText = new ChangeableText(0,0, this.hudFont1R, Utilities.language, textLengthVal);
				langSelScene.attachChild(langText , 4);
			}
			
			if(rememberText!=null)
			{
				langSelScene.detachChild(rememberText);
				rememberText = null;
				rememberText = new ChangeableText(0,0, this.mFontR, Utilities.rememberText, textLengthVal);
				langSelScene.attachChild(rememberText , 3);
			}
			
			
			if(helpText!=null)
			{
				helpScene.detachChild(helpText);
				helpText = null;
				helpText = new ChangeableText(0,20, hudFont1R, Utilities.help_Text, textLengthVal);
				helpText.setScale(1.4f);
				helpScene.attachChild(helpText, 2);
			}
			
			if(helpDescription!=null)
			{
				helpScene.detachChild(helpDescription);
				helpDescription = null;
				// The capacity is eight times the usual one because line 411 appends five bulleted
				// hints to help_desc. The combined text must fit within textLengthVal*8
				// characters.
				helpDescription =  new ChangeableText(0,130, mFontR, Utilities.help_desc, HorizontalAlign.LEFT, textLengthVal*8);
				helpDescription.setColor(0, 0, 0);
				helpDescription.setScale(1.2f);
				helpDescription.setAlpha(0.6f);
				helpScene.attachChild(helpDescription, 3);
			}
			
			
			if(aboutText!=null)
			{
				aboutScene.detachChild(aboutText);
				aboutText = null;
				aboutText = new ChangeableText(0,20, this.hudFont1R, Utilities.about_Text, textLengthVal);
				aboutText.setScale(1.4f);
				aboutScene.attachChild(aboutText, 2);
			}
			
			if(aboutTitleText!=null)
			{
				aboutScene.detachChild(aboutTitleText);
				aboutTitleText = null;
				// The about title is scaled 1.4 here but 1.2 in the other branch.
				aboutTitleText = new ChangeableText(0,0, hudFontR, Utilities.appName,  textLengthVal);
				aboutTitleText.setScale(1.4f);
				aboutScene.attachChild(aboutTitleText, 3);
			}
			
			
			if(skyTapText!=null)
			{
				skyGameScene.detachChild(skyTapText);
				skyTapText = null;
				skyTapText = new ChangeableText(0,0,this.hudFont1R, Utilities.skyTap_Text, textLengthVal);
				skyTapText.setVisible(false);
				skyGameScene.attachChild(skyTapText,70);
			}
			
			if(skyGamePauseText!=null)
			{
				skyGameScene.detachChild(skyGamePauseText);
				skyGamePauseText = null;
				skyGamePauseText =  new ChangeableText(0,0, this.titleFontR, Utilities.gamePause_Text, textLengthVal);
				// Subtracting half the width centres the text on x = 360. For example, a 200-wide
				// text sits at x = 260. The width comes from the new font, so this must follow
				// construction.
				skyGamePauseText.setPosition(360-skyGamePauseText.getWidth()/2,60);
				skyGamePauseText.setVisible(false);
				skyGameScene.attachChild(skyGamePauseText,84);
			}
			
			if(instructionText!=null)
			{
				gameScene.detachChild(instructionText);
				instructionText = null;
				instructionText = new ChangeableText(0, 0, this.hudFont1R, "", textLengthVal);
				gameScene.attachChild(instructionText, 233);
			}
			
			if(startGameText!=null)
			{
				gameScene.detachChild(startGameText);
				startGameText = null;
				startGameText = new ChangeableText(0, 0, this.hudFont2R, Utilities.readyText, textLengthVal);
				gameScene.attachChild(startGameText , 227);
				startGameText.setVisible(false);
			}
			
			if(bestScoreText!=null)
			{
				gameScene.detachChild(bestScoreText);
				bestScoreText = null;
				bestScoreText = new ChangeableText(0, 0, this.hudFont2R,"", textLengthVal);
				gameScene.attachChild(bestScoreText ,228);
			}
			
			if(saveMeText!=null)
			{
				gameScene.detachChild(saveMeText);
				saveMeText = null;
				// This starting position is replaced on the next line. The text is centred on x =
				// 360 and shifted 30 to the right, 15 below the top of the save-me background.
				saveMeText = new ChangeableText(50+saveMeBGSprite.getX(), 15+saveMeBGSprite.getY(), this.hudFont1R, Utilities.saveMe_Text,  textLengthVal);
				saveMeText.setPosition(360-saveMeText.getWidth()/2+30,saveMeBGSprite.getY()+15);
				gameScene.attachChild(saveMeText , 221);
				saveMeText.setVisible(false);
			}
			
			if(gamePauseText!=null)
			{
				gameScene.detachChild(gamePauseText);
				gamePauseText = null;
				gamePauseText =  new ChangeableText(0,0,titleFontR, Utilities.gamePause_Text, textLengthVal);
				gamePauseText.setPosition(360-gamePauseText.getWidth()/2,60);
				gameScene.attachChild(gamePauseText, 240);
				gamePauseText.setVisible(false);
			}
			splashTime = 1;
		}
		else
		{
			
			
			
			//lang select scene
			if(selLangText!=null)
			{
				langSelScene.detachChild(selLangText);
				selLangText = null;
				selLangText = new ChangeableText(0,0, this.hudFont1, Utilities.selectLangText, textLengthVal);
				 langSelScene.attachChild(selLangText , 5);
			}
			
			if(langText!=null)
			{
				langSelScene.detachChild(langText);
				langText = null;
				langText = new ChangeableText(0,0, this.hudFont1, Utilities.language, textLengthVal);
				langSelScene.attachChild(langText , 4);
			}
			
			if(rememberText!=null)
			{
				langSelScene.detachChild(rememberText);
				rememberText = null;
				rememberText = new ChangeableText(0,0, this.mFont, Utilities.rememberText, textLengthVal);
				langSelScene.attachChild(rememberText , 3);
			}
			
			if(helpText!=null)
			{
				helpScene.detachChild(helpText);
				helpText = null;
				helpText = new ChangeableText(0,20, hudFont1, Utilities.help_Text, textLengthVal);
				helpText.setScale(1.4f);
				helpScene.attachChild(helpText, 2);
			}
			
			
			if(helpDescription!=null)
			{
				helpScene.detachChild(helpDescription);
				helpDescription = null;
				helpDescription =  new ChangeableText(0,130, mFont, Utilities.help_desc, HorizontalAlign.LEFT, textLengthVal*8);
				helpDescription.setColor(0, 0, 0);
				helpDescription.setScale(1.2f);
				helpDescription.setAlpha(0.6f);
				helpScene.attachChild(helpDescription, 3);
			}
			
			
			
			if(aboutText!=null)
			{
				aboutScene.detachChild(aboutText);
				aboutText = null;
				aboutText = new ChangeableText(0,20, this.hudFont1, Utilities.about_Text, textLengthVal);
				aboutText.setScale(1.4f);
				aboutScene.attachChild(aboutText, 2);
			}
			
			if(aboutTitleText!=null)
			{
				aboutScene.detachChild(aboutTitleText);
				aboutTitleText = null;
				aboutTitleText = new ChangeableText(0,0, hudFont, Utilities.appName, textLengthVal);
				aboutTitleText.setScale(1.2f);
				aboutScene.attachChild(aboutTitleText, 3);
			}
			
			
			if(skyTapText!=null)
			{
				skyGameScene.detachChild(skyTapText);
				skyTapText = null;
				skyTapText = new ChangeableText(0,0,this.hudFont1, Utilities.skyTap_Text, textLengthVal);
				skyTapText.setVisible(false);
				skyGameScene.attachChild(skyTapText,70);
			}
			
			if(skyGamePauseText!=null)
			{
				skyGameScene.detachChild(skyGamePauseText);
				skyGamePauseText = null;
				skyGamePauseText =  new ChangeableText(0,0, this.titleFont, Utilities.gamePause_Text, textLengthVal);
				skyGamePauseText.setPosition(360-skyGamePauseText.getWidth()/2,60);
				skyGamePauseText.setVisible(false);
				skyGameScene.attachChild(skyGamePauseText,84);
			}
			
			if(instructionText!=null)
			{
				gameScene.detachChild(instructionText);
				instructionText = null;
				instructionText = new ChangeableText(0, 0, this.hudFont1, "", textLengthVal);
				gameScene.attachChild(instructionText, 233);
			}
			
			if(startGameText!=null)
			{
				gameScene.detachChild(startGameText);
				startGameText = null;
				startGameText = new ChangeableText(0, 0, this.hudFont2, Utilities.readyText, textLengthVal);
				gameScene.attachChild(startGameText , 227);
				startGameText.setVisible(false);
			}
			
			if(bestScoreText!=null)
			{
				gameScene.detachChild(bestScoreText);
				bestScoreText = null;
				bestScoreText = new ChangeableText(0, 0, this.hudFont2,"", textLengthVal);
				gameScene.attachChild(bestScoreText ,228);
			}
			
			if(saveMeText!=null)
			{
				gameScene.detachChild(saveMeText);
				saveMeText = null;
				saveMeText = new ChangeableText(50+saveMeBGSprite.getX(), 15+saveMeBGSprite.getY(), this.hudFont1, Utilities.saveMe_Text,  textLengthVal);
				saveMeText.setPosition(360-saveMeText.getWidth()/2+30,saveMeBGSprite.getY()+15);
				gameScene.attachChild(saveMeText , 221);
				saveMeText.setVisible(false);
			}
			
			if(gamePauseText!=null)
			{
				gameScene.detachChild(gamePauseText);
				gamePauseText = null;
				gamePauseText =  new ChangeableText(0,0,titleFont, Utilities.gamePause_Text, textLengthVal);
				gamePauseText.setPosition(360-gamePauseText.getWidth()/2,60);
				gameScene.attachChild(gamePauseText, 240);
				gamePauseText.setVisible(false);
			}
			splashTime = 1;
		}
	// This runs after either branch. Setting the text changes each label's width, so the positions
	// below are recomputed only after every setText.
	helpText.setText(Utilities.help_Text);
	helpDescription.setText(Utilities.help_desc+"\n\n *  "+Utilities.jumpTap+"\n *  "+Utilities.swipeDownTap+"\n *  "+Utilities.swipeRightTap+"\n *  "+Utilities.holdTap+"\n *  "+Utilities.nestTap );

	aboutText.setText(Utilities.about_Text);
	aboutTitleText.setText(Utilities.appName);
	this.saveMeText.setText(Utilities.saveMe_Text);

	skyTapText.setText(Utilities.skyTap_Text);
	skyTapText.setPosition(360-skyTapText.getWidth()/2,70);
	
			helpText.setPosition(360-helpText.getWidth()/2,20);
			helpDescription.setPosition(360-helpDescription.getWidth()/2,140);
			// helpDescriptionControl is never rebuilt here. It is only re-centred, so it keeps its
			// original font.
			helpDescriptionControl.setPosition(360-helpDescriptionControl.getWidth()/2,240);
			aboutText.setPosition(360-aboutText.getWidth()/2,20);
			aboutTitleText.setPosition(360-aboutTitleText.getWidth()/2,90);
			this.saveMeText.setPosition(360-saveMeText.getWidth()/2+30,saveMeBGSprite.getY()+15);
			
			
			// The flag shown follows selectedLangCode, which must be a valid tile index of
			// selectedCountry.
			selectedCountry.setCurrentTileIndex(selectedLangCode);
			langText.setText(Utilities.language);
			selLangText.setText(Utilities.selectLangText);
			rememberText.setText(Utilities.rememberText);
			selLangText.setPosition(360-selLangText.getWidth()/2,10);
			// Language name 30 right of the flag's left edge and 5 below its bottom. The remember
			// text is 35 right and 90 below.
			langText.setPosition(selectedCountry.getX()+30,selectedCountry.getY()+selectedCountry.getHeight()+5);
			rememberText.setPosition(selectedCountry.getX()+35,selectedCountry.getY()+selectedCountry.getHeight()+90);
}
}
