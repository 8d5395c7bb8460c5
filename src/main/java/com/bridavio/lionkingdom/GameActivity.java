package com.bridavio.lionkingdom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.apptutti.ad.ADManager;
import com.apptutti.ad.ADMultiInitException;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity runs the AndEngine lifecycle: it builds the engine, loads fonts and the logo,
 * shows the logo scene, and loads the rest in the background.
 * Hosts the menu, help and about scenes and the shop purchase steps; the coin balance is kept in
 * SharedPreferences under the key held in totalCoinsEncry.
 * Activity that also serves as the scene touch listener; this part builds the character shop scene
 * with its lion, life and parachute sections and the confirm popup.
 * This part drives the sky mini-game: scrolling, obstacle recycling, coin pickups and the eagle
 * life bar.
 * Main activity; it is also the scene's area and touch listener and a Runnable. The
 * language-dependent labels live in several scenes and are rebuilt together by changeAllTexts.
 * Game screen activity that also serves as the scene touch handler, the area touch handler and a
 * Runnable.
 * Loads the pixel-perfect sprite textures and shows or hides the sky game's pause screen.
 * Game screen that also listens for area and scene touches. It streams level layouts from JSON
 * assets into a fixed number of scrolling rows and resets every sprite on restart.
 * Main game screen. Each screen's elements are collision-checked against the lion, and score
 * milestones trigger power-ups, the pig and rain.
 * Collision handling of the lion against map elements. Elements are told apart by the identity of
 * their texture region.
 * Main game screen: scene, lion states, score, speed, power dash, nest bar and the parachute and
 * lion shop. Also receives area and scene touches.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {
    /**
     * Number of sub categories.
     * static. 3
     */
	private static int subCatg = 3;
	/**
	 * Score is static and kept encrypted, so it is shared by every instance and read through
	 * getScore or getEncryptedScore.
	 */
	private static String score = null;


	float gameoverscoreINC;
	private Context context;
	// Scene
	private Scene menuScene, gameScene, skyGameScene;
	private AnimatedSprite pauseBg;
	private AnimatedSprite skyPauseBg;	// game pause screen background
	String gameNameEncry;

	String bestScoreEncry;


	/**
	 * Prices are kept as strings because onCreate encrypts each entry in place. Index i pairs with
	 * purchasedFlags[i], and the 13 entries match totalShopItems.
	 */
	private String coinCost[] = { "1000", "1700", "2500", "1000", "1500",
			"2000", "2500", "3000", "3500", "4000", "4500", "5000", "5500" };

	/**
	 * Replaced in onCreate by the encrypted "0", one entry per shop item. This must stay the same
	 * length as coinCost, since the loop walks purchasedFlags and indexes coinCost with the same
	 * i.
	 */
	private String purchasedFlags[] = { "", "", "", "", "", "", "", "", "", "",
			"", "", "" };

	private int[] lifeCost = { 1000, 1700, 2500, 0 };
	/**
	 * The first lion costs nothing, and its entry in lionUnlockInd starts at 1.
	 */
	private int[] lionCost = { 0, 7500, 12500, 0 };
	private int[] lionUnlockInd = { 1, 0, 0, 0 };
	private int selectedLionInd = 0;
	private int totalShopItems = 13;
	private AnimatedSprite[] shopBgTiles = new AnimatedSprite[totalShopItems];
	private AnimatedSprite[] shopIcons = new AnimatedSprite[totalShopItems];
	private AnimatedSprite[] shopBuyBtns = new AnimatedSprite[totalShopItems];
	private AnimatedSprite[] shopPurchasedBtns = new AnimatedSprite[totalShopItems];
	private ChangeableText[] shopCoinCostText = new ChangeableText[totalShopItems];

	PixelPerfectAnimatedSprite skyCharSprite = null;
	private PixelPerfectAnimatedSprite[] skyCoinSprite = new PixelPerfectAnimatedSprite[30];
	private AnimatedSprite[] skyGrassSprite = new AnimatedSprite[4];
	private PixelPerfectAnimatedSprite[] skyObsSprite = new PixelPerfectAnimatedSprite[10];
	private PixelPerfectAnimatedSprite[] skyZirSprite = new PixelPerfectAnimatedSprite[10];
	private PixelPerfectAnimatedSprite[] skyLongZirSprite = new PixelPerfectAnimatedSprite[10];

	int coinPos[][] = { new int[2], new int[2], new int[2], new int[2],
			new int[2], new int[2], new int[2], new int[2], new int[2],
			new int[2], new int[2], };

	int skyObsSequence[][] = {
			new int[] { 1, 2, 0, 2, 1, 0, 0, 3, 1, 2 },
			new int[] { 0, 2, 0, 3, 1, 2, 1, 2, 1, 0 },
			new int[] { 1, 2, 1, 0, 1, 2, 0, 3, 1, 0 },
			new int[] { 1, 0, 0, 0, 0, 3, 0, 2, 0, 3 }, };

	/**
	 * One value per sky obstacle sprite, so this follows skyObsSprite's length of 10.
	 */
	int skyObsVal[] = new int[skyObsSprite.length];

	/**
	 * One slot per row of skyObsSequence, which has 4 rows.
	 */
	int skyObsArray[] = new int[skyObsSequence.length];

	int skySeqNum = 0;
	float skyObsX = 0f;
	int timeTaken = 0;
	double eagleLifeTime = Utilities.eagleTimeLimit;

	// Boolean
	boolean menuShopBool = false;

	// Resources
	/**
	 * Stores Tiled Texture Regions.
	 * Holds one tiled region per file in gfx/Ingame/, in sorted file-name order.
	 */
	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();

	private AnimatedSprite[] skyTreeSprite = new AnimatedSprite[3];
	// BG
	private AnimatedSprite[] gameBG = new AnimatedSprite[2];
	private AnimatedSprite[] treeBG = new AnimatedSprite[3];
	private AnimatedSprite[] treeShadow = new AnimatedSprite[3];
	private AnimatedSprite[] groundBG = new AnimatedSprite[25];
	private AnimatedSprite[] beeSprites = new AnimatedSprite[3];
	private AnimatedSprite[] branchSprite = new AnimatedSprite[3];
	private AnimatedSprite[] eagleSprite = new AnimatedSprite[3];

	private AnimatedSprite[] obsBreakSprite = new AnimatedSprite[2];
	private AnimatedSprite[] woodBreakSprite = new AnimatedSprite[2];

	private AnimatedSprite[] monkeyBranchSprite = new AnimatedSprite[3];
	private AnimatedSprite[] monkeySprite = new AnimatedSprite[3];
	private AnimatedSprite[] leftMonkeySprite = new AnimatedSprite[3];
	private AnimatedSprite[] rightMonkeySprite = new AnimatedSprite[3];
	private AnimatedSprite[] spikePathSprite = new AnimatedSprite[3];
	private AnimatedSprite[] cactusPlantSprites = new AnimatedSprite[3];
	private AnimatedSprite[] flowerJumpSprites = new AnimatedSprite[3];

	private AnimatedSprite[] leafSprites = new AnimatedSprite[10];
	private AnimatedSprite[] waterSprites = new AnimatedSprite[10];
	/**
	 * Each entry matches the sprite at the same index in leafSprites or boatSprites.
	 */
	private int[] leafAngles = new int[10];
	private AnimatedSprite powerDashLionSprite = null;
	// coins
    /**
     * Indexed [row][column] up to Utilities.maxCoinRows by Utilities.maxCoinColumns;
     * coinArray0Placement positions the whole grid from the [0][0] coin.
     * Must be at least Utilities.maxCoinRows by Utilities.maxCoinColumns.
     */
	private PixelPerfectAnimatedSprite[][] coinArraySprites0 = new PixelPerfectAnimatedSprite[Utilities.maxCoinRows][Utilities.maxCoinColumns];

	private AnimatedSprite[] coinAnimateSprites = new AnimatedSprite[10];
	private AnimatedSprite[] coinBags = new AnimatedSprite[2];

	private PixelPerfectAnimatedSprite[] inGameElementsScreen1 = new PixelPerfectAnimatedSprite[Utilities.maxElements];
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2 = new PixelPerfectAnimatedSprite[Utilities.maxElements];
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3 = new PixelPerfectAnimatedSprite[Utilities.maxElements];

	private PixelPerfectAnimatedSprite[] boatSprites = new PixelPerfectAnimatedSprite[3];
    /**
     * One entry per boat sprite, parallel to boatSprites; restartGame sets every entry back to 0.
     */
	private int[] boatDistances = new int[3];
	private Rectangle[] waterBG = new Rectangle[3];

    /**
     * Total no.of levels
     */
	private int[] levelArray = new int[Utilities.levels];
	float rainAlpha = 1.0f;
	/**
	 * Frame counter for the rain fade. Alpha moves 0.1 every 10th frame.
	 */
	int rainAlp = 0;
	boolean rainOut = false;

	private ChangeableText[] levelTexts = new ChangeableText[Utilities.levels];
	Rectangle levelRects[] = null;

	// sprites 
	String eagleMovement = "up";
	boolean startSkyGame = false;
	int skyMoveBGInt = 5;
	int grassWidth = 0;
	// Swipe Variables
	// Time for which power dash lasts
	int powerDashTime = 0;
	private int saveMeCoins = 0;
	private int saveMeTime = 10;
	private int sRightItn = 0;
	private int levelNo = 0;

    /**
     * Power dash width.
     * Width the power dash fill is reset to after a power dash.
     */
	private int powerDashWidth = 0;

	private int nests = 0;
	//Class member values
	private int textLengthVal = 100;
	private int maxHeight = 0;
	private float downInt = 0f;
	private float eagleLifeWidth = 0f;
	private int scoreInt = 0;
	private int bestScoreInt = 0;
	private String coins = null;
	// encrypted best score, shown on the pause screen
	private String bestscore = null;
	private String saveMeDiamonds = null;
	private String totalDiamonds = null;

	private int ingamePurchasedIndex = 0;

	boolean bestScoreBool = false;
	int parachuteIndex = -1;
	int minGap = 310;
	/**
	 * Set to 0 while changeAllTexts rebuilds the labels and to 1 once they are rebuilt.
	 */
	int splashTime = 0;
	private boolean saveMeBool = false;
	private boolean magZoomBool = false;
	/**
	 * Counts from 0 to 20 and back to drive the magnet's pulse between scale 0.6 and 0.8.
	 */
	private int magZoomTime = 0;
	private int enemyAttackDistance = 0;

    /**
     * Per-row layout tables, indexed [row][element] with row below subCatg. A null name or width,
     * or -1 in the int tables, marks an empty slot.
     */
	private String[][] catgNames = new String[subCatg][Utilities.maxElements];
	private String[][] catgWidth = new String[subCatg][Utilities.maxElements];
	private int[][] catgXPos = new int[subCatg][Utilities.maxElements];
	private int[][] catgYPos = new int[subCatg][Utilities.maxElements];
	private int[][] catgIndex = new int[subCatg][Utilities.maxElements];
	/**
	 * Elements Collision checking array.
	 * Per-element state read by checkRegion. The code uses 0, 1 and 2, and a landed platform moves
	 * from 1 to 2.
	 */
	private int[][] elemStatus = new int[subCatg][Utilities.maxElements];

    /**
     * Each entry's [0] is a category name; its position j is what loadElements stores in
     * catgIndex.
	 * Each pair is a category name and its region name. "coin" reuses "foodReg" rather than a
	 * region of its own.
	 */
	private String catgIndexes[][] = { { "food", "foodReg" },
			{ "obstacle", "obsReg" }, { "land", "landReg" },
			{ "land1", "landReg1" }, { "stone", "stoneReg" },
			{ "hill", "hillReg" }, { "hillFlip", "hillFlipReg" },
			{ "nest", "nestReg" }, { "cactus", "cactusReg" },
			{ "bWood", "bwReg" }, { "tail", "tailReg" },
			{ "porcupine", "porcupineReg" }, { "bush", "bushReg" },
			{ "porcupineRight", "porcupineRightReg" },
			{ "octopus", "octopusReg" }, { "wheel", "wheelReg" },
			{ "spike", "spikeReg" }, { "hippo", "hippoReg" },
			{ "spikeObs", "spikeObsReg" }, { "flower", "flowerReg" },
			{ "pathObs", "pathObsReg" }, { "coin", "foodReg" } };

	/**
	 * bsuspend and tryAgainBool pick which pause screen skyGamePause builds; removeSkyPauseScreen
	 * clears both.
	 */
	private boolean skyGamePause = false;
	// while set, touches are ignored.
	private boolean bsuspend = false;
	private boolean tryAgainBool = false;
	private boolean fbAdsBool = false;
	private boolean skyGameBool = false;

	private boolean onLand = false;
	private boolean upBool = false;
	private boolean obsLanded = false;

	private boolean soundBool = true;
	private boolean musicBool = true;
	private boolean downBool = true;

	// boolean to get current status of power dash.
	private boolean powerDashBool = false;
	private boolean swipeRight = false;
	private int lionAnimateSpeed = 60;
	private int lionJumpSpeed = 165;

	private int lionDyingSpeed = 180;
	private int lionSwingSpeed = 80;

	private int saveMeTimerSpeed = 300;
	private int bgTheme = 0;
	/**
	 * Any value other than zero stops the deaths and attack starts below, just as a non-null
	 * sTimer does.
	 */
	private int lionBlinkTime = 0;
	/**
	 * Shake frame count for the hippo effect; 0 when no hippo is on screen.
	 */
	int shakeTime = 0;
	private int entNum = -1;

	boolean demoBool = false;
	float demoTrans = 0.3f;
	boolean gameStartBool = true;
	boolean tutGamePause = false;
	// Tutorial
	AnimatedSprite[] tutGorillaKids = new AnimatedSprite[3];
	AnimatedSprite tutTickMarks[] = new AnimatedSprite[3];
	AnimatedSprite inactiveTickMarks = null;
	AnimatedSprite fingerHoldSprite = null;

	float bestScoreGameScale = 0f;
	int tutExerNo = 1;

	int tutExerTotTicks = 3;
	int tutExerNOTicks = 0;

	int tutScreenNo = 0;
	int tutScore = 0;

	// Arrow Boolean used in tutorial exercise 6
	boolean arrowBool = false;
	float arrowNum = 0f;
	boolean pauseBool = false;

	// Shop Sprite
	AnimatedSprite[] moreBgTiles = new AnimatedSprite[2];
	AnimatedSprite[] moreIcons = new AnimatedSprite[2];
	AnimatedSprite[] moreBuyBtns = new AnimatedSprite[2];

	ChangeableText moreTotDiamondsText = null;
	ChangeableText[] buyText = new ChangeableText[2];
	ChangeableText[] coinsNumberText = new ChangeableText[2];
	ChangeableText[] moreCoinCostText = new ChangeableText[2];
	/**
	 * Parallel to costOfCoins: entry i is the coin amount sold at price i. There are three entries
	 * but only two more-shop sprites.
	 */
	String[] numberOfCoins = { "5000", "20000", "" };
	String[] costOfCoins = { "$ 0.99", "$ 2.99", "" };

	boolean fromCharSel = false;
	private String noAds;
	String noAdsEncry;
	String totalCoinsEncry;

	private int inAppPurchaseIndex = 0;

	AnimatedSprite leaderparent = null;

	int totalUsers = 10;

	ChangeableText[] highScorers = new ChangeableText[totalUsers];
	ChangeableText[] phoneNumbers = new ChangeableText[totalUsers];
	ChangeableText[] topScoreValues = new ChangeableText[totalUsers];

	ChangeableText[] yestWnrName = new ChangeableText[3];
	ChangeableText[] yestWnrPhoneNum = new ChangeableText[3];
	ChangeableText[] yestWnrHighScore = new ChangeableText[3];
	ChangeableText[] yestWnrRank = new ChangeableText[3];

	private boolean leaderBool = false;

	private boolean rememberBool = false;

	AnimatedSprite[] countrieSprites = new AnimatedSprite[9];
	/**
	 * Parallel to languageCodes, and one per countrieSprites entry (9).
	 */
	private String languages[] = { "English", "Español", "português",
			"Russian", "Italiano", "China", "Deutsch", "Français", "Arabic" };
	/**
	 * Indexed by selectedLangCode. The same index selects the flag tile in selectedCountry, so the
	 * two orders must match.
	 */
	private String languageCodes[] = { "en", "es", "pt", "ru", "it", "zh",
			"de", "fr", "ar" };
	/**
	 * Index 5 selects "zh" in languageCodes.
	 */
	private int selectedLangCode = 5;
	// SharedPreferences used to remember that the Sky Tap Tool Tip was seen.
	SharedPreferences myPrefs;

	public void loadInterstitial() {

	}

	public void showInterstitial() {

	}

	public void displayAds() {

	}

	private void getLeaderboard() {

	}

	Random rand = new Random();
	int rateUsShow = 0;
	int rateUsInt = 0;
	LionCoinPlacingAlogorithm coinPlacingAlogorithm;
	Thread gameThread;

	@Override
	protected void onStart() {

		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		context = this;
		coinPlacingAlogorithm = new LionCoinPlacingAlogorithm(this);
		gameThread = new Thread();
		
		// If the ad manager throws on repeated init, only the trace is printed and onCreate
		// continues.
		try {
			ADManager.getInstance().init(this);
		} catch (ADMultiInitException e1) {
			e1.printStackTrace();
		}
		// If any encryption here throws, the fields assigned after it keep their earlier values.
		try {
			gameNameEncry = TripleDES._encrypt("lioncub");
			noAdsEncry = TripleDES._encrypt("noAds");
			// Unlike the game name and the no-ads key, these two preference keys are stored as
			// plain text.
			totalCoinsEncry = "totalCoins";
			bestScoreEncry = "bestscore";

			// This is a static field, so every instance shares the last value written here.
			Utilities.saveMeDiamonds = TripleDES._encrypt("1");

			totalDiamonds = TripleDES._encrypt("0");
			noAds = TripleDES._encrypt("0");

			for (int i = 0; i < purchasedFlags.length; i++) {
				// Each shop item has its own try, so one failed encryption leaves only that entry
				// as plain text, and the loop goes on.
				try {
					purchasedFlags[i] = TripleDES._encrypt("0");
					coinCost[i] = TripleDES._encrypt(coinCost[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The preferences file is named by the encrypted game name. Changing "lioncub" or the
		// cipher points the game at a different file.
		myPrefs = getApplicationContext().getSharedPreferences(gameNameEncry,
				MODE_PRIVATE);

		loadInterstitial();
	}

	/**
	 * Logs at error level first, so the message is recorded even if the dialog never shows.
	 */
	void complain(String message) {
		Log.e(Utilities.appName, "****  Error: " + message);
		alert(message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton(Utilities.ok, onCancelClick(bld));
		Log.d(Utilities.appName, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * This always returns null, so the neutral button gets no listener of its own.
	 */
	private DialogInterface.OnClickListener onCancelClick(AlertDialog.Builder bld) {
		bld.create().cancel();
		return null;
	}

	private boolean isIndia() {

		TimeZone timezone;

		// The display-name test depends on the default locale. The ID test does not.
		timezone = TimeZone.getDefault();
		boolean country = false;
		if (timezone.getID().equals("Asia/Calcutta")
				|| timezone.getDisplayName()
						.equals("India Standard Time")) {

			country = true;

		}
		return country;
	}

	@Override
	public void onPauseGame() {

 		// Music stops before the engine pauses.
 		bgMusicStop();

		super.onPauseGame();
	}

	@Override
	protected void onPause() {

		bgMusicStop();


		// The game is only auto-paused when its pause overlay exists and it is not already
		// suspended or on the try-again state. bsuspend is set first so that a later onPause does
		// not pause it twice.
		if (mEngine.getScene() == gameScene) {
			if (!bsuspend && !tryAgainBool) {
				if (pauseBg != null) {
					bsuspend = true;
					gamePause();
				}

			}
		} else if (mEngine.getScene() == skyGameScene) {

			if (!bsuspend && !tryAgainBool) {
				if (skyPauseBg != null) {
					// In the sky game, the skyGamePause flag is set along with bsuspend before its
					// pause routine runs.
					skyGamePause = true;
					bsuspend = true;
					skyGamePause();
				}

			}
		}
		// Set on every pause, whatever the scene.
		pauseBool = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The stored best score is decrypted again on every resume; the live score is kept.
		bestScoreInt = getDecryptedValue(bestscore);
		pauseBool = false;
		if (mEngine.getScene() == gameScene) {
				// On the try-again state the pause routine runs again on resume.
				if (tryAgainBool) {
				gamePause();
			}
		} else if (mEngine.getScene() == menuScene) {
			menuIconVisible(false);
		}

		// In the game scene, music only resumes if play was neither suspended nor on try-again. In
		// every other scene it always resumes.
		if (mEngine.getScene() == gameScene) {
			if (!tryAgainBool && !bsuspend) {
				bgMusicPlay();
			}
		} else {
			bgMusicPlay();
		}

		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// The startsWith test is case-sensitive. Manufacturer "samsung" with model "SM-G960F"
		// gives "Samsung SM-G960F". A model that already begins with the manufacturer name is
		// returned on its own.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Uppercases the first letter after the start and after each whitespace. Null or empty input
	 * comes back unchanged.
	 */
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();
		boolean capitalizeNext = true;
		String phrase = "";
		for (char c : arr) {
			// Leading non-letters do not use up the capital, so "4g phone" becomes "4G Phone".
			if (capitalizeNext && Character.isLetter(c)) {
				phrase += Character.toUpperCase(c);
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase += c;
		}
		return phrase;
	}

	private Font mFont;
	private Font mFontR;
	private Font mFont2;
	private Font mFont2R;
	//text fonts
	private Font hudFont;
	/**
	 * The fonts ending in R are used in place of their plain counterparts when Utilities.lang is
	 * "Russia". Every label is built from one of these two sets.
	 */
	private Font hudFontR;
	private Font hudFont2;
	private Font hudFont2R;
	private Font hudFont1;
	private Font hudFont1R;
	private Font shopFont;
	private Font shopFontR;
	private Font titleFont;
	private Font titleFontR;
	private TextureRegion demoTextureRegion;
	Sprite demoSprite;


	private Sprite logoBgSprite;
	private AnimatedSprite loadingSprite;
	private TiledTextureRegion loadingRegion;
	private TextureRegion logoTextureRegion;
	private ZoomCamera mCamera;

	private Scene logoScene;
	private Scene splashScene;
	private int gameTime;
	

	@Override
	public Engine onLoadEngine() {

		// The camera covers 720x480 world units, and every position in this class is given in
		// those units.
		this.mCamera = new SmoothCamera(0, 0, 720, 480, 10, 10, 1.0f);
		EngineOptions engineOptions;

		getDeviceName().toLowerCase();
		

			// FillResolutionPolicy stretches the 720x480 view over the whole landscape screen.
			engineOptions = new EngineOptions(true,
					EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
					this.mCamera).setNeedsMusic(true).setNeedsSound(true);
			engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {

		final BitmapTextureAtlas logoTextureAtlas = new BitmapTextureAtlas(1024,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas mFontTexture2 = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas hudFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas hudFontTexture2 = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas hudFontTexture1 = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas shopFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas titleFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas mFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas mFontTexture2R = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas hudFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas hudFontTexture2R = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas hudFontTexture1R = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas shopFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas titleFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	

		String font = "gfx/fonts/BRLNSDB.TTF";
		Typeface tf = Typeface.createFromAsset(getAssets(), font);
		
		String font1 = "gfx/fonts/BRLNSDB.TTF";
		Typeface tf1 = Typeface.createFromAsset(getAssets(), font1);

		String font2 = "gfx/fonts/TACOM__.TTF";
		Typeface tf2 = Typeface.createFromAsset(getAssets(), font2);


		// The fourth argument turns antialiasing on or off.
		mFont = new Font(mFontTexture, tf1, 20f, true,
				android.graphics.Color.WHITE);

		mFont2 = new Font(mFontTexture2, tf1, 20f, true,
				android.graphics.Color.rgb(60, 60, 60));

		hudFont = new Font(hudFontTexture, tf, 45f, true,
				android.graphics.Color.rgb(71, 82, 5));
		
		hudFont2 = new Font(hudFontTexture2, tf, 45f, true,
				android.graphics.Color.rgb(255, 107, 0));
		
		hudFont1 = new Font(hudFontTexture1, tf1, 30f, false,
				android.graphics.Color.WHITE);
		shopFont = new Font(shopFontTexture, tf2, 70f, true,
				android.graphics.Color.rgb(205, 235, 120));
		
		titleFont = new Font(titleFontTexture, tf2, 40f, true,
				android.graphics.Color.rgb(60, 60, 60));
		
		

		// Each R font has the same size and color as its plain font but uses the CANDARAB
		// typeface.
		String fontR = "gfx/fonts/CANDARAB.TTF";
		Typeface tfR = Typeface.createFromAsset(getAssets(), fontR);
		

		mFontR = new Font(mFontTextureR, tfR, 20f, true,
				android.graphics.Color.WHITE);

		mFont2R = new Font(mFontTexture2R, tfR, 20f, true,
				android.graphics.Color.rgb(60, 60, 60));

		hudFontR = new Font(hudFontTextureR, tfR, 45f, true,
				android.graphics.Color.rgb(71, 82, 5));
		
		hudFont2R = new Font(hudFontTexture2R, tfR, 45f, true,
				android.graphics.Color.rgb(255, 107, 0));
		
		hudFont1R = new Font(hudFontTexture1R, tfR, 30f, true,
				android.graphics.Color.WHITE);
		shopFontR = new Font(shopFontTextureR, tfR, 70f, true,
				android.graphics.Color.rgb(205, 235, 120));
		
		titleFontR = new Font(titleFontTextureR, tfR, 40f, true,
				android.graphics.Color.rgb(60, 60, 60));
		
		final BitmapTextureAtlas demoTextureAtlas = new BitmapTextureAtlas(1024,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This path is resolved against the base path in effect now; it has to run before
		// setAssetBasePath below changes it to gfx/Ingame/.
		this.demoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(demoTextureAtlas, this, "gfx/pixel/demo.png",
						0, 0);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Ingame/");
		final BitmapTextureAtlas loadingTextureAtlas = new BitmapTextureAtlas(
				512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.logoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(logoTextureAtlas, this,
						"c01.png", 0, 0);

		// Four columns by two rows gives 8 frames; this must match the 4x2 layout used for cc4.png
		// in loadgame.
		this.loadingRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(loadingTextureAtlas, this,
						"cc4.png", 0,
						0, 4, 2);

		// Every atlas, including each font atlas, has to be loaded here before its fonts or
		// regions can be drawn.
		mEngine.getTextureManager().loadTextures(logoTextureAtlas,
				loadingTextureAtlas, demoTextureAtlas, shopFontTexture, hudFontTexture, hudFontTexture2, hudFontTexture1, mFontTexture, mFontTexture2,titleFontTexture,shopFontTextureR, hudFontTextureR, hudFontTexture2R, hudFontTexture1R, mFontTextureR, mFontTexture2R,titleFontTextureR);
		// Fonts are loaded after their atlases so their glyphs have a texture to go into.
		mEngine.getFontManager().loadFonts(mFont, hudFont,  hudFont1, hudFont2, shopFont,mFont2, titleFont, mFontR,hudFontR, hudFont1R, hudFont2R, shopFontR,mFont2R, titleFontR);

	}

	@Override
	public org.anddev.andengine.entity.scene.Scene onLoadScene() {

		this.logoScene = new Scene(1);

		logoBgSprite = new Sprite(0, 0, this.logoTextureRegion);

		logoScene.attachChild(logoBgSprite);

		loadingSprite = new AnimatedSprite(0, 0, this.loadingRegion);
		// 100 ms per frame, so the 8-frame cycle repeats every 0.8 s.
		loadingSprite.animate(100);
		// 360 is half the 720-wide camera, so this centers the sprite horizontally.
		loadingSprite.setPosition(360 - loadingSprite.getWidth() / 2, 360);

		logoScene.attachChild(loadingSprite);
		
		// Centered on (360, 240), the middle of the 720x480 camera.
		demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2, 240-demoTextureRegion.getHeight()/2, this.demoTextureRegion);

		logoScene.attachChild(demoSprite);
		// demoTrans and demoBool are read once here; later changes to the fields do not reach the
		// sprite unless they are applied again.
		demoSprite.setAlpha(demoTrans);
		demoSprite.setVisible(demoBool);
		

		
		// workToDo runs on the AsyncTask worker thread and onComplete runs on the UI thread after
		// it.
		IAsyncCallback callback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				ReadGamedata();
				SaveGame();
				loadAssets();			
				loadingScenes();
				
				// The length of waterBG sets how many elements are loaded, so the array must exist
				// by the time this loop runs.
				for(int j = 0;j<waterBG.length;j++){
		
				loadElements(j);}
			}

			@Override
			public void onComplete() {
				gameTime = 0;
				timerCancel();
				timerStart();
				ReadGamedata();
				loadStringValues();
				changeAllTexts();
				gameTime = 0;
				// Switching to splashScene is the last step, after the game data and texts are
				// ready.
				mEngine.setScene(splashScene);
				try {
					this.finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		};

		context = this;
		// The task is started from the UI thread, so its onPostExecute, which calls onComplete,
		// runs there.
		runOnUiThread(new Runnable() {
			public void run() {
				new AsyncTaskLoader(context).execute(callback);

			}
		});

		return logoScene;

	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * This runs each callback's workToDo in order on a background thread. When all have finished,
	 * it calls each onComplete on the UI thread in the same order.
	 */
	public class AsyncTaskLoader extends
			AsyncTask<IAsyncCallback, Integer, Boolean> {

		IAsyncCallback _params[];

		public AsyncTaskLoader(Context context) {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(IAsyncCallback... params) {

			int count = params.length;

			// The callbacks are kept so onPostExecute can call onComplete on them in the same
			// order.
			_params = params;

			// Every callback finishes workToDo before any onComplete is called.
			for (int i = 0; i < count; i++)
				params[i].workToDo();
			return true;
		}

		protected void onPostExecute(Boolean result) {

			int count = _params.length;
			for (int i = 0; i < count; i++){
				_params[i].onComplete();
				
				}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(true);
		

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// A pause only happens in gameScene or skyGameScene, when the game is not already
		// suspended, no try-again is showing, and the pause background has been created.
		if (mEngine.getScene() == gameScene) {
			if (bsuspend == false) {
				if(tryAgainBool==false){
					if(pauseBg!=null){
				// bsuspend is set before the pause call so that a second configuration change
				// cannot pause the game again.
				bsuspend = true;
				gamePause();}
				}
			}
			
		} else if (mEngine.getScene() == skyGameScene) {
			if (bsuspend == false && tryAgainBool==false ) {
				if(skyPauseBg!=null){
				// For the sky game, skyGamePause is also set before its pause call.
				skyGamePause = true;bsuspend = true;skyGamePause();
				}
			}			
		}
	}

	private void loadAssets() {
		// The suspend flag is cleared before loading so that the first configuration change after
		// loading can pause the game.
		bsuspend=false;
		loadgame();
		loadSounds();
		
	}
	
	/**
	 * Creates one atlas and one tiled region for each PNG in gfx/Ingame/ and queues each atlas for
	 * upload.
	 */
	private void loadgame(){

		try{
			final List<BitmapTextureAtlas> textureOtherlist = new ArrayList<BitmapTextureAtlas>();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			
			String[] folderNameArray = {new String("gfx/Ingame/")};
			for(int i = 0 ; i<folderNameArray.length; i++)
			{  
				// The factory resolves fileNames[j] against this base path, but AssetManager.open
				// does not, so the bounds read below needs the full rscPath.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(folderNameArray[i]);			
				// The asset list call takes the folder without its trailing slash, so
				// "gfx/Ingame/" becomes "gfx/Ingame".
				String[] fileNames = context.getResources().getAssets().list(folderNameArray[i].substring(0, folderNameArray[i].lastIndexOf("/")));
				// Sorting fixes the load order, so each entry in listTR lines up with its file
				// name by position; adding or removing a file in gfx/Ingame/ moves every later
				// index by one.
				Arrays.sort( fileNames);
			
			for(int j = 0; j<fileNames.length; j++)
			{ String rscPath = folderNameArray[i].concat(fileNames[j]);
			InputStream in = context.getResources().getAssets().open(rscPath);
		    BitmapFactory.decodeStream(in, null, opt);
		    in.close();
			// With inJustDecodeBounds set, decodeStream reads only the size into outWidth and
			// outHeight and decodes no pixels.
			int width = opt.outWidth;
			int height = opt.outHeight;

			// check if we'll have to set power of two dimensions manually..
			boolean isWidthOK = MathUtils.isPowerOfTwo(width);
			// Atlas sides are rounded up to a power of two, e.g. a 300x200 image gets a 512x256
			// atlas, while a 256x256 image stays at 256x256.
			if (!isWidthOK)
				width = MathUtils.nextPowerOfTwo(opt.outWidth);
			boolean isHeightOK = MathUtils.isPowerOfTwo(height);
			if (!isHeightOK)
				height = MathUtils.nextPowerOfTwo(opt.outHeight);
			
	
			// Each file gets its own atlas, added before its region, so textureOtherlist.get(j)
			// and the j-th listTR entry always refer to the same file.
			textureOtherlist.add(new BitmapTextureAtlas(width,
					height,
			TextureOptions.NEAREST_PREMULTIPLYALPHA));			
			
		      // The tile layout is given as columns then rows, e.g. 2, 1 cuts the image into two
		      // frames side by side; a name not listed in any branch loads as a single 1x1 frame.
		      if (fileNames[j].equals("c04.png")||fileNames[j].equals("c05.png")||
		    		  fileNames[j].equals("c06.png")||fileNames[j].equals("c07.png")
		    		  ||fileNames[j].equals("c08.png")||fileNames[j].equals("c09.png")
		    		  ||fileNames[j].equals("c10.png")||fileNames[j].equals("c19.png")
		    		  ||fileNames[j].equals("c24.png")||fileNames[j].equals("c33.png")
		    		  ||fileNames[j].equals("c35.png")||fileNames[j].equals("c36.png")
		    		  ||fileNames[j].equals("c37.png")||fileNames[j].equals("c42.png")
		    		  ||fileNames[j].equals("c45.png")||fileNames[j].equals("c53.png")
		    		  ||fileNames[j].equals("c55.png")||fileNames[j].equals("c57.png")
		    		  ||fileNames[j].equals("c65.png")||fileNames[j].equals("c66.png")
		    		  ||fileNames[j].equals("c67.png")||fileNames[j].equals("c69.png")
		    		  ||fileNames[j].equals("c72.png")||fileNames[j].equals("c79.png")
		    		  ||fileNames[j].equals("c80.png")||fileNames[j].equals("c81.png")
		    		  ||fileNames[j].equals("c82.png")||fileNames[j].equals("c85.png")
		    		  ||fileNames[j].equals("c86.png")||fileNames[j].equals("c90.png")
		    		  ||fileNames[j].equals("c91.png")||fileNames[j].equals("c92.png")
		    		  ||fileNames[j].equals("c93.png")||fileNames[j].equals("c94.png")
		    		  ||fileNames[j].equals("c95.png")||fileNames[j].equals("c96.png")
		    		  ||fileNames[j].equals("c97.png")||fileNames[j].equals("c98.png")
		    		  ||fileNames[j].equals("ca7.png")||fileNames[j].equals("ca8.png")
		    		  ||fileNames[j].equals("cb0.png")||fileNames[j].equals("cb2.png")
		    		  ||fileNames[j].equals("cb4.png")||fileNames[j].equals("cb5.png")
		    		  ||fileNames[j].equals("cc2.png")||fileNames[j].equals("cc3.png")
		    		  ||fileNames[j].equals("cc7.png")||fileNames[j].equals("cc8.png")
		    		  ||fileNames[j].equals("cd2.png")||fileNames[j].equals("ce2.png"))
			{
              listTR.add(BitmapTextureAtlasTextureRegionFactory.
      				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 2, 1));
	          
			}
		      else if(fileNames[j].equals("c43.png")||fileNames[j].equals("cd6.png")||
		    		  fileNames[j].equals("cd0.png")){
		      listTR.add(BitmapTextureAtlasTextureRegionFactory.
	                  				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 2, 2));}
				else if(fileNames[j].equals("c11.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                    				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 6, 1));
			}
	           else if(fileNames[j].equals("c63.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                  				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 1, 3));
			}
				else if(fileNames[j].equals("c64.png")){
					listTR.add(BitmapTextureAtlasTextureRegionFactory.
                    				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 8, 2));
			}
				
				else if (fileNames[j].equals("c21.png")||fileNames[j].equals("c27.png")
						||fileNames[j].equals("c32.png")||fileNames[j].equals("c56.png")
						||fileNames[j].equals("cc9.png")||fileNames[j].equals("cd3.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                  				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 3, 2));
			}
				else if (fileNames[j].equals("c23.png")||fileNames[j].equals("c40.png")
						||fileNames[j].equals("ca4.png")||fileNames[j].equals("c39.png")
						||fileNames[j].equals("cc4.png")||fileNames[j].equals("cd7.png")
						||fileNames[j].equals("cd8.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                 				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 4, 2));
			}
				else if (fileNames[j].equals("c26.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 7, 1));
			}
				else if (fileNames[j].equals("c12.png")||fileNames[j].equals("c38.png")
						||fileNames[j].equals("c28.png")||fileNames[j].equals("c17.png")
						||fileNames[j].equals("c29.png")||fileNames[j].equals("c34.png")
						||fileNames[j].equals("ca1.png")||fileNames[j].equals("ca2.png")
						||fileNames[j].equals("ca9.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                			createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 4, 1));
			}
				else if (fileNames[j].equals("c22.png")||fileNames[j].equals("ca0.png")
						||fileNames[j].equals("cd1.png")||fileNames[j].equals("cd4.png")
						||fileNames[j].equals("ce0.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
              			createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 3, 1));
			}
				else if (fileNames[j].equals("cc6.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
            		createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 1, 2));
			}
				else if (fileNames[j].equals("ce1.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
        		createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 5, 2));
			}
				else if (fileNames[j].equals("ca3.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
    			createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 3, 4));
			}
				else if (fileNames[j].equals("cb9.png")||fileNames[j].equals("cc1.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 5, 2));
			}
				
			else {
				
				 listTR.add(BitmapTextureAtlasTextureRegionFactory.
         				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 1, 1));
				
			}
			mEngine.getTextureManager().loadTexture(textureOtherlist.get(j));System.gc();
			}
			}
		
		}catch (Exception e) {
			e.printStackTrace();
		}
      	 

	
		}

	private AnimatedSprite splashSprite, aboutSprite;
	
	/**
	 * Timer for the Swipe Action.
	 * The collision code treats a non-null sTimer as the enemy attack running. While it runs, no
	 * death and no new attack starts, and obstacles and stones break instead of blocking.
	 */
	Timer  gTimer, sTimer, saveTimer;
	
	gorillaTimerTask gTask;
	
	swipeTestTimerTask sTask   ;
	TestTimerTask3 task3 ;
	
	private AnimatedSprite gorillaSprite;
	
	// Lion Sprite
	PixelPerfectAnimatedSprite lionSprite;
	AnimatedSprite lionFlySprite;
	AnimatedSprite pigSprite1;
	private AnimatedSprite lionDeathSprite, lionDeathSprite1;

	// Swipe directions of the lion sprite
	private boolean swipeUp, swipeDown, gliding;
	
	// Counts back presses on the menu: the first shows a hint, the second exits
	private int backVal;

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
	
	// Sounds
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

	private ChangeableText aboutText;
	private ChangeableText aboutDescription;
	private ChangeableText helpDescription;
	private ChangeableText aboutTitleText;
	private ChangeableText helpText;
	private ChangeableText helpDescriptionControl;
	private Scene helpScene;
	private Scene aboutScene;
	private AnimatedSprite newGameSprite;
	private AnimatedSprite helpSprite;
	private AnimatedSprite shopSprite;
	private AnimatedSprite menuBgSprite;
	
	private AnimatedSprite settingSprite;
	private Scene charSelScene;
	AnimatedSprite selBackBtn;
	AnimatedSprite selPlayBtn;

	int purIndex = 0;
	private int parIndex = -1;
	/**
	 * Ten parachute prices, 1000 to 5500 in steps of 500, so parCost[parIndex] is valid for
	 * parIndex 0..9.
	 * Ten entries, one per parachute. totParachutes must not exceed this length, or changeParImage
	 * reads past the end.
	 */
	private int[] parCost = new int[]{1000,1500,2000,2500,3000,3500,4000,4500,5000,5500};
	
	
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
			setCoins(Integer.toString(coinsVal));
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
			setCoins(Integer.toString(coinsVal));
			lionUnlockInd[2] = 1;
			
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
			setCoins(Integer.toString(coinsVal));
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
		setCoins(Integer.toString(coinsVal));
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
		parachuteIndex = parIndex;
		SaveGame();
		ReadGamedata();
		showSelectionItems(false);
		resetShopArrows();
	}

	// Variables
	AnimatedSprite selBgSprite, selBgSprite2, selPopup,
			selPopupClose, selOk, selTotDiamondsBg, selTotCoinsBg, selLeftBtn,
			selRightBtn, lifeLeftBtn, lifeRightBtn, parLeftBtn, parRightBtn;
	private AnimatedSprite lifeBg, lifeImage, lifeBuyBtn, parBg, parImage,
			parBuyBtn, parImage1;
	/**
	 * Parallel arrays indexed by lion slot 0..2. lionIndex and the buy lookup both rely on all of
	 * them having the same length.
	 */
	private AnimatedSprite[] lionSelSprite = new AnimatedSprite[3],
			lionSelBgSprite = new AnimatedSprite[3],
			lionSelBuy = new AnimatedSprite[3];
	ChangeableText selTitleText, selTotCoinsText, selTotDiamondsText,
			selInfoText;
	private ChangeableText lifecostText, parCostText;
	private ChangeableText[] lioncostText = new ChangeableText[3];
	Rectangle selRect;

	private AnimatedSprite cageSprite1, cageSprite2;

	// Other
	String purItem = "lion";
	/**
	 * parIndex -1 means no parachute entry is selected, and the parachute buy button then does
	 * nothing.
	 */
	private int lifeIndex = 0;
	private int totParachutes = 10;

	PixelPerfectTiledTextureRegion lionReg, lionReg1, lionReg2;

	// Builds the character selection (shop) scene
	private void loadCharacterScene() {
		charSelScene = new Scene(1);

		// sprites
		selBgSprite = new AnimatedSprite(0, 0, listTR.get(74).clone());
		selBgSprite2 = new AnimatedSprite(0, 0, listTR.get(88).clone());
		selBackBtn = new AnimatedSprite(0, 0, listTR.get(71).clone());
		// Back and play sit at the same spot (x centred on 360, y 340), so only one of them should
		// be visible at a time.
		selBackBtn.setPosition(360 - selBackBtn.getWidth() / 2, 340);
		selPlayBtn = new AnimatedSprite(0, 0, listTR.get(84).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// While the dark overlay is up, the popup is open and presses on the shop
				// underneath are ignored.
				if (selRect != null && !selRect.isVisible())
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// The visible button tells how the shop was reached. If back is visible,
						// play returns to the menu. Otherwise it restarts the game and then
						// switches back to menu mode for the next visit.
						if (selBackBtn.isVisible()) {
							menuShopBool = false;
							showSelectionItems(false);
							menuIconVisible(false);
							mEngine.setScene(menuScene);
							bgMusicStop();
							bgMusicPlay();
						} else {
							if (pauseBg != null && pauseBg.isVisible()) {
								removePauseScreen();
							}

							timerCancel();
							init();
							restartGame();
							// The counter only advances while rateUsShow is 0. It is stored as a
							// string under "rateint", and commit writes it synchronously.
							if (rateUsShow == 0) {
								rateUsInt++;
								SharedPreferences.Editor prefsEditor = myPrefs
										.edit();
								prefsEditor.remove("rateint");
								prefsEditor.putString("rateint",
										Integer.toString(rateUsInt));
								prefsEditor.commit();
							}
							mEngine.setScene(gameScene);
							selBackBtn.setVisible(true);
							selPlayBtn.setVisible(false);
						}

					} else {
						setCurrentTileIndex(0);
					}

				return true;
			}
		};
		selPlayBtn.setPosition(360 - selPlayBtn.getWidth() / 2, 340);
		// Full 720x480 screen at 80% black. Its visibility is the flag the arrow and play buttons
		// check before reacting.
		selRect = new Rectangle(0, 0, 720, 480);
		selRect.setColor(0, 0, 0);
		selRect.setAlpha(0.8f);

		selInfoText = new ChangeableText(0, 0, mFont, Utilities.inSuffCoins
				+ "\n" + Utilities.inSuffCoins1, HorizontalAlign.CENTER,
				textLengthVal);
		selInfoText.setColor(0, 0, 0);
		// Not cloned, so this sprite shares tile state with any other user of the region at index
		// 88.
		selPopup = new AnimatedSprite(0, 0, listTR.get(88));
		selPopup.setPosition(360 - selPopup.getWidth() / 2,
				240 - selPopup.getHeight() / 2);
		selPopupClose = new AnimatedSprite(0, 0, listTR.get(89).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this != null && this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						showSelectionItems(false);
						setCurrentTileIndex(0);
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		selOk = new AnimatedSprite(0, 0, listTR.get(90).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this != null && this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// purItem and purIndex are set by whichever buy button opened the popup.
						// An unknown purItem does nothing.
						if (purItem.equals("lion")) {
							purchaseLion();
						} else if (purItem.equals("life")) {
							purchaseLife();
						} else if (purItem.equals("parachute")) {
							purchaseParachute();
						}
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		selTitleText = new ChangeableText(0, 0, shopFont, "", textLengthVal);
		selTitleText
				.setPosition(360 - selTitleText.getWidth() / 2, 0);

		selTotCoinsBg = new AnimatedSprite(25, 20, listTR.get(76).clone());
		// Right-aligns the diamond panel 20 px from the 720 px right edge.
		selTotDiamondsBg = new AnimatedSprite(720 - listTR.get(77).getWidth()
				- 20, 30, listTR.get(77).clone());
		selTotCoinsText = new ChangeableText(selTotCoinsBg.getX() + 60,
				selTotCoinsBg.getY() + 17, mFont, "" + getCoins(coins),
				textLengthVal);
		selTotDiamondsText = new ChangeableText(selTotDiamondsBg.getX() + 50,
				selTotDiamondsBg.getY() + 9, mFont, ""
						+ getDecryptedValue(totalDiamonds), textLengthVal);

		selLeftBtn = new AnimatedSprite(0, 0, listTR.get(81).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (selRect != null && !selRect.isVisible() && this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// Clamps lionIndex to 0..lionSelSprite.length-1 (0..2).
						if (lionIndex > 0)
							lionIndex -= 1;
						resetShopArrows();
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		// The left arrow reuses the right-arrow region turned 180 degrees.
		selLeftBtn.setRotation(180);
		selRightBtn = new AnimatedSprite(0, 0, listTR.get(81).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (selRect != null && !selRect.isVisible() && this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						if (lionIndex < (lionSelSprite.length) - 1)
							lionIndex += 1;
						resetShopArrows();
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		lifeLeftBtn = new AnimatedSprite(0, 0, listTR.get(80).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// lifeIndex stays in 0..2, so lifeCost needs at least three entries.
						if (lifeIndex >= 1)
							lifeIndex -= 1;
						resetShopArrows();
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		lifeLeftBtn.setRotation(180);
		lifeRightBtn = new AnimatedSprite(0, 0, listTR.get(80).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						if (lifeIndex < 2)
							lifeIndex += 1;
						resetShopArrows();
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		lifeImage = new AnimatedSprite(0, 0, listTR.get(138).clone());
		lifeBuyBtn = new AnimatedSprite(0, 0, listTR.get(79).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Life purchase reacts on release. The parachute buy below reacts on press
				// instead.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					if (this != null && this.isVisible()) {
						playSound(clickSound);
						purItem = "life";
						purIndex = lifeIndex;
						// With 0 coins the confirm branch is skipped. If the cost is also 0,
						// neither branch runs and no popup appears.
						if (getCoins(coins) != 0
								&& getCoins(coins) >= lifeCost[lifeIndex]) {
							selInfoText.setText(Utilities.confirmMsg);
							selInfoText.setPosition(360
									- selInfoText.getWidth() / 2,
									selPopup.getY() + 40);
							showSelectionItems(true);
						} else if (getCoins(coins) < lifeCost[lifeIndex]) {
							selInfoText.setText(Utilities.inSuffCoins
									+ "\n" + Utilities.inSuffCoins1);
							selInfoText.setPosition(360
									- selInfoText.getWidth() / 2,
									240 - selInfoText.getHeight() / 2 - 30);
							showSelectionItems(true);
						}
					}
				return true;
			}
		};
		lifecostText = new ChangeableText(0, 0, mFont, ""
				+ lifeCost[lifeIndex], textLengthVal);

		lifeImage.setPosition(75, 290);
		lifeBuyBtn.setPosition(60, 374);
		lifecostText.setPosition(110, 387);

		lifeBg = new AnimatedSprite(0, 0, listTR.get(73).clone());
		parBg = new AnimatedSprite(0, 0, listTR.get(73).clone());

		lifeBg.setPosition(30, 260);
		parBg.setPosition(494, 260);

		parImage1 = new AnimatedSprite(0, 0, listTR.get(133));
		parImage = new AnimatedSprite(0, 0, listTR.get(139).clone());

		parBuyBtn = new AnimatedSprite(0, 0, listTR.get(79).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only reacts while on tile 0.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (this != null && this.isVisible()
							&& this.getCurrentTileIndex() == 0) {
						if (this.getCurrentTileIndex() == 1) {
							resetShopArrows();
						} else {
							playSound(clickSound);
							// No popup while parIndex is -1.
							if(parIndex!=-1){
							purItem = "parachute";
							purIndex = parIndex;

							if (getCoins(coins) != 0
									&& getCoins(coins) >= parCost[parIndex]) {
								selInfoText.setText(Utilities.confirmMsg);
								selInfoText.setPosition(360
										- selInfoText.getWidth() / 2,
										selPopup.getY() + 40);
								showSelectionItems(true);
							} else if (getCoins(coins) < parCost[parIndex]) {
								selInfoText.setText(Utilities.inSuffCoins
										+ "\n" + Utilities.inSuffCoins1);
								selInfoText.setPosition(360
										- selInfoText.getWidth() / 2, 240
										- selInfoText.getHeight() / 2 - 30);
								showSelectionItems(true);
							}

							}
						}
					}
				}
				return true;
			}
		};
		parCostText = new ChangeableText(0, 0, mFont, ""
				+ lifeCost[lifeIndex], textLengthVal);

		parImage.setVisible(false);
		parImage.setPosition(524, 280);
		parImage1.setPosition(534,284);
		parBuyBtn.setPosition(525, 374);
		parCostText.setPosition(570, 387);

		parLeftBtn = new AnimatedSprite(0, 0, listTR.get(80).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// Lower bound is -1, the "none selected" state, not 0.
						if (parIndex >= 0)
							parIndex -= 1;
						resetShopArrows();
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		parLeftBtn.setRotation(180);
		parRightBtn = new AnimatedSprite(0, 0, listTR.get(80).clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (this.isVisible()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						playSound(clickSound);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						if (parIndex < totParachutes - 1)
							parIndex += 1;
						resetShopArrows();
					} else {
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};

		for (int i = 0; i < lionSelBgSprite.length; i++) {
			lionSelBgSprite[i] = new AnimatedSprite(0, 0, listTR.get(75)
					.clone());
			lionSelBgSprite[i].setPosition(0, 0);
			lionSelBgSprite[i].setVisible(false);
			lionSelBuy[i] = new AnimatedSprite(0, 0, listTR.get(78).clone()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A lion buy button only responds while showing tile 0.
					if (this.isVisible() && this.getCurrentTileIndex() == 0) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
							// The anonymous class cannot use the outer loop index, so the pressed
							// button is found by matching its position. This relies on each buy
							// button having a distinct position. If two shared one, the last match
							// would set purIndex.
							for (int i = 0; i < lionSelBuy.length; i++) {
								if ((this.getX() == lionSelBuy[i].getX())
										&& (this.getY() == lionSelBuy[i].getY())) {
									playSound(clickSound);
									purItem = "lion";
									purIndex = i;
								if (getCoins(coins) != 0
										&& getCoins(coins) >= lionCost[i]) {
									selInfoText.setText(Utilities.confirmMsg);
									selInfoText.setPosition(360
											- selInfoText.getWidth() / 2,
											selPopup.getY() + 40);
									showSelectionItems(true);
								} else if (getCoins(coins) < lionCost[i]) {
									selInfoText.setText(Utilities.inSuffCoins
											+ "\n" + Utilities.inSuffCoins1);
									selInfoText.setPosition(360
											- selInfoText.getWidth() / 2, 240
											- selInfoText.getHeight() / 2 - 30);
									showSelectionItems(true);
								}

								}
							}
						}
					}
					return true;
				}
			};
			// Hidden at first, like the lion backgrounds and sprites. They are shown per lion
			// selection.
			lioncostText[i] = new ChangeableText(0, 0, mFont, ""
					+ lionCost[i], textLengthVal);
			lioncostText[i].setVisible(false);
		}

		// Slot 0 uses lionReg, slot 1 uses lionReg1 and any other slot uses lionReg2. Each lion is
		// centred on the 720x480 screen and animated at 100 ms per frame.
		for (int i = 0; i < lionSelSprite.length; i++) {
		if(i==0){
			lionSelSprite[i] = new AnimatedSprite(0, 0,lionReg.clone());

			lionSelSprite[i].animate(100);
			lionSelSprite[i].setPosition(360 - lionSelSprite[i].getWidth() / 2,
					240 - lionSelSprite[i].getHeight() / 2);
			lionSelSprite[i].setVisible(false);
		}else if(i==1){
			lionSelSprite[i] = new AnimatedSprite(0, 0,lionReg1.clone());
			lionSelSprite[i].animate(100);
			lionSelSprite[i].setPosition(360 - lionSelSprite[i].getWidth() / 2,
					240 - lionSelSprite[i].getHeight() / 2);
			lionSelSprite[i].setVisible(false);
		}else{
			lionSelSprite[i] = new AnimatedSprite(0, 0,lionReg2.clone());
			lionSelSprite[i].animate(100);
			lionSelSprite[i].setPosition(360 - lionSelSprite[i].getWidth() / 2,
					240 - lionSelSprite[i].getHeight() / 2);
			lionSelSprite[i].setVisible(false);
		}
		}

		cageSprite1 = new AnimatedSprite(0, 0, listTR.get(140).clone());
		cageSprite2 = new AnimatedSprite(0, 0, listTR.get(140).clone());
		// Both cages use the same region, and the second one shows tile 1.
		cageSprite2.setCurrentTileIndex(1);

		selBgSprite2.setPosition(360 - selBgSprite2.getWidth() / 2,
				240 - selBgSprite2.getHeight() / 2);
		selLeftBtn.setPosition(180, 120);
		selRightBtn.setPosition(505, 123);
		lifeLeftBtn.setPosition(40, 310);
		lifeRightBtn.setPosition(180, 310);
		parLeftBtn.setPosition(503, 310);
		parRightBtn.setPosition(648, 310);

		// Attach to scene
		charSelScene.attachChild(selBgSprite);
		charSelScene.attachChild(selBackBtn);
		charSelScene.attachChild(selPlayBtn);
		charSelScene.attachChild(selTotCoinsBg);
		charSelScene.attachChild(selTotDiamondsBg);
		charSelScene.attachChild(selTitleText);
		charSelScene.attachChild(selTotCoinsText);
		charSelScene.attachChild(selTotDiamondsText);
		charSelScene.attachChild(selLeftBtn);
		charSelScene.attachChild(selRightBtn);
		charSelScene.attachChild(lifeBg);
		charSelScene.attachChild(parBg);
		charSelScene.attachChild(lifeLeftBtn);
		charSelScene.attachChild(lifeRightBtn);
		charSelScene.attachChild(lifeImage);
		charSelScene.attachChild(lifeBuyBtn);
		charSelScene.attachChild(lifecostText);
		charSelScene.attachChild(parImage1);
		charSelScene.attachChild(parImage);
		charSelScene.attachChild(parBuyBtn);
		charSelScene.attachChild(parCostText);
		charSelScene.attachChild(parLeftBtn);
		charSelScene.attachChild(parRightBtn);
		for (int i = 0; i < lionSelBgSprite.length; i++) {
			charSelScene.attachChild(lionSelBgSprite[i]);
		}
		for (int i = 0; i < lionSelSprite.length; i++) {
			charSelScene.attachChild(lionSelSprite[i]);
		}
		charSelScene.attachChild(cageSprite1);
		charSelScene.attachChild(cageSprite2);

		// The lion buy buttons and prices go after the cages so they draw above them.
		for (int i = 0; i < lionSelBgSprite.length; i++) {
			charSelScene.attachChild(lionSelBuy[i]);
			charSelScene.attachChild(lioncostText[i]);
		}
		// Must stay after every shop item and before the popup parts, or the dimming and the popup
		// stacking break.
		charSelScene.attachChild(selRect);
		charSelScene.attachChild(selPopup);
		charSelScene.attachChild(selPopupClose);
		charSelScene.attachChild(selOk);

		charSelScene.attachChild(selInfoText);

		// Only registered sprites get onAreaTouched. An attached sprite that is not registered
		// here never reacts to touches.
		charSelScene.registerTouchArea(selPlayBtn);
		charSelScene.registerTouchArea(selLeftBtn);
		charSelScene.registerTouchArea(selRightBtn);
		charSelScene.registerTouchArea(lifeLeftBtn);
		charSelScene.registerTouchArea(lifeRightBtn);
		charSelScene.registerTouchArea(lifeBuyBtn);
		charSelScene.registerTouchArea(parLeftBtn);
		charSelScene.registerTouchArea(parRightBtn);
		charSelScene.registerTouchArea(parBuyBtn);
		for (int i = 0; i < lionSelBgSprite.length; i++) {
			charSelScene.registerTouchArea(lionSelBuy[i]);
		}
		charSelScene.registerTouchArea(selPopupClose);
		charSelScene.registerTouchArea(selOk);

		// Runs last so that every element the popup toggle touches already exists. The shop opens
		// with the popup closed.
		showSelectionItems(false);
	}

	float fingerX;
	float fingerY;

	private AnimatedSprite eagleLifeBar;
	private AnimatedSprite eagleLifeFillBar;
	private AnimatedSprite eagleLifeBgBar;

	boolean skyTapBool;
	AnimatedSprite skyTapSprite;
	private AnimatedSprite skySprite;
	private AnimatedSprite skyCloudSprite;
	private AnimatedSprite skyCloudSprite1;
	private AnimatedSprite skyBgSprite;
	private AnimatedSprite skyPowerupSprite;
	private AnimatedSprite skyPowerupSprite1;

	PixelPerfectTiledTextureRegion skyCharRegion;

	private ChangeableText skyGamePauseText;

	private AnimatedSprite skyResumeBg;	// resume button background
	private AnimatedSprite skyMenuBg;	// menu button background
	private AnimatedSprite skyResumeBtn;	// resume button for pause screen
	private AnimatedSprite skyMenuBtn;	// menu button

	private AnimatedSprite skyRestartBg;	// restart button background
	private AnimatedSprite skyRestartBtn;	// restart button
	private AnimatedSprite skyBoneSprite;

	private AnimatedSprite skygameOverBestDistSprite;
	private ChangeableText skygameOverBestDistText;

	// variables used for Sky Tap ToolTip
	private ChangeableText skyTapText;

	// int
	private int lionIndex = 0;

	private AnimatedSprite zirNeckSprite;
	PixelPerfectTiledTextureRegion zirNeckReg;
	PixelPerfectTiledTextureRegion longZirNeckReg;
	PixelPerfectTiledTextureRegion parReg;
	PixelPerfectTiledTextureRegion chickenReg;

	private ChangeableText skyCoinText;
	private void resetShopArrows() {
		selLeftBtn.setVisible(false);
		selRightBtn.setVisible(false);
		lifeLeftBtn.setVisible(false);
		lifeRightBtn.setVisible(false);
		parLeftBtn.setVisible(false);
		parRightBtn.setVisible(false);
		cageSprite1.setVisible(false);
		cageSprite2.setVisible(false);
		parCostText.setVisible(true);
		changeLifeImage();
		changeParImage();

		if (lionIndex != 0)
			selLeftBtn.setVisible(true);
		if (lionIndex != 2)
			selRightBtn.setVisible(true);
		if (lifeIndex != 0)
			lifeLeftBtn.setVisible(true);
		if (lifeIndex != 2)
			lifeRightBtn.setVisible(true);
		if (parIndex != -1)
			parLeftBtn.setVisible(true);
		if (parIndex != totParachutes - 1)
			parRightBtn.setVisible(true);

		for (int i = 0; i < lionSelBgSprite.length; i++) {
			lionSelBgSprite[i].setVisible(false);
			lionSelBuy[i].setPosition(-100, -100);
			lioncostText[i].setVisible(false);
		}
		for (int i = 0; i < lionSelSprite.length; i++) {
			lionSelSprite[i].setVisible(false);
		}
		lionSelBgSprite[lionIndex].setVisible(true);
		lionSelSprite[lionIndex].setVisible(true);
		lionSelBgSprite[lionIndex].setPosition(
				360 - lionSelBgSprite[lionIndex].getWidth()
						/ 2, 20);

		lionSelSprite[lionIndex].setPosition(360
				- lionSelSprite[lionIndex].getWidth() / 2, 100);

		lionSelBuy[lionIndex].setPosition(360
				- lionSelBuy[lionIndex].getWidth() / 2 + 5, 220);

		cageSprite1.setVisible(true);
		cageSprite1
				.setPosition(360
						- cageSprite1.getWidth() / 2 + 13,
						lionSelBgSprite[lionIndex].getY() + 50);
		if (lionUnlockInd[lionIndex] == 1) {
			lionSelBuy[lionIndex].setPosition(360
					- lionSelBuy[lionIndex].getWidth() / 2 - 4, 220);
			cageSprite1.setCurrentTileIndex(0);
			selectedLionInd = lionIndex;
			showSelectionItems(false);
			if (!lionSelSprite[lionIndex].isAnimationRunning())
				lionSelSprite[lionIndex].animate(100);
			lionSelBuy[lionIndex].setCurrentTileIndex(1);
		} else {
			cageSprite1.setCurrentTileIndex(1);
			if (lionSelSprite[lionIndex].isAnimationRunning()) {
				lionSelSprite[lionIndex].stopAnimation();
			}
			lionSelSprite[lionIndex].setCurrentTileIndex(0);
			if (lionIndex == 2)
				lionSelSprite[lionIndex].setCurrentTileIndex(5);
			lioncostText[lionIndex].setVisible(true);
			lionSelBuy[lionIndex].setCurrentTileIndex(0);
			lioncostText[lionIndex].setPosition(350, 247);
		}
	}

	private void loadSkyScene() {
		skyGameScene = new Scene(1);
		skyGameScene.setOnSceneTouchListener(this);
		skySprite = new AnimatedSprite(0, 0, listTR.get(40)
				.clone());

		for (int i = 0; i < skyTreeSprite.length; i++) {
			skyTreeSprite[i] = new AnimatedSprite(
					(i + 1) * 720,
					480
							- listTR.get(48).getHeight() - 30,
					listTR.get(48).clone());
		}
		for (int i = 0; i < skyGrassSprite.length; i++) {
			skyGrassSprite[i] = new AnimatedSprite(0, 0,
					listTR.get(51).clone());
		}

		skyCharSprite = new PixelPerfectAnimatedSprite(0, 0, skyCharRegion);
		zirNeckSprite = new AnimatedSprite(0, 0,
				listTR.get(47));
		zirNeckSprite.setVisible(false);

		skyBoneSprite = new AnimatedSprite(5, 10, listTR.get(
				45).clone());
		skyBoneSprite.setColor(0, 0, 0);
		for (int i = 0; i < skyCoinSprite.length; i++) {
			Random rand = new Random();
			int randValue = Math.abs(rand.nextInt() % 3) + 1;
			skyCoinSprite[i] = new PixelPerfectAnimatedSprite(0, 0, chickenReg);
			skyCoinSprite[i].animate(randValue * 50);
		}

		for (int i = 0; i < skyObsSprite.length; i++) {
			skyObsSprite[i] = new PixelPerfectAnimatedSprite(0, 0, parReg);
			skyObsSprite[i].setVisible(false);
		}

		for (int i = 0; i < skyZirSprite.length; i++) {
			skyZirSprite[i] = new PixelPerfectAnimatedSprite(0, 0, zirNeckReg);
			skyZirSprite[i].setVisible(false);
			skyZirSprite[i].animate(100);
		}

		for (int i = 0; i < skyLongZirSprite.length; i++) {
			skyLongZirSprite[i] = new PixelPerfectAnimatedSprite(0, 0, longZirNeckReg);
			skyLongZirSprite[i].setVisible(false);
			skyLongZirSprite[i].animate(100);
		}

		skyCoinText = new ChangeableText(50, 10, mFont, ": "
				+ Integer.toString(getCoins(coins)), textLengthVal);
		skyCoinText.setColor(0, 0, 0);
		skyTapText = new ChangeableText(0, 0, hudFont1,
				Utilities.skyTap_Text, textLengthVal);
		skyTapText.setPosition(360 - skyTapText.getWidth()
				/ 2, 70f);
		skyTapSprite = new AnimatedSprite(fingerX, fingerY, listTR.get(
				106).clone());
		skyTapSprite.animate(300);
		skyTapSprite.setPosition(360
				- skyTapSprite.getWidth() / 2, 240
				- skyTapSprite.getHeight() / 2);

		skyCloudSprite = new AnimatedSprite(0, 240,
				listTR.get(49));
		skyCloudSprite1 = new AnimatedSprite(720,
				240, listTR.get(50));

		int count = 0;

		skyGameScene.attachChild(skySprite);
		for (int i = 0; i < skyTreeSprite.length; i++) {
			skyGameScene.attachChild(skyTreeSprite[i]);
			count++;
		}

		eagleLifeBar = new AnimatedSprite(720
				- listTR.get(57).getWidth(), 0, listTR
				.get(57));
		eagleLifeFillBar = new AnimatedSprite(eagleLifeBar.getX(), 0, listTR
				.get(58).clone());
		eagleLifeBgBar = new AnimatedSprite(eagleLifeBar.getX() + 2, 0, listTR
				.get(58).clone());
		eagleLifeBgBar.setColor(0f, 0, 0);

		skyBgSprite = new AnimatedSprite(0, 480,
				listTR.get(2).clone());

		skyPowerupSprite = new AnimatedSprite(0, 0,
				listTR.get(59));
		skyPowerupSprite.setVisible(false);
		skyPowerupSprite1 = new AnimatedSprite(0, 0, listTR
				.get(30));
		skyPowerupSprite1.setVisible(false);
		loadSkyPauseImages();
		skyGameScene.attachChild(skyCharSprite);
		skyGameScene.attachChild(skyBoneSprite);
		for (int i = 0; i < skyCoinSprite.length; i++) {
			skyGameScene.attachChild(skyCoinSprite[i]);
		}
		for (int i = 0; i < skyObsSprite.length; i++) {
			skyGameScene.attachChild(skyObsSprite[i]);
		}
		for (int i = 0; i < skyZirSprite.length; i++) {
			skyGameScene.attachChild(skyZirSprite[i]);
		}
		for (int i = 0; i < skyLongZirSprite.length; i++) {
			skyGameScene.attachChild(skyLongZirSprite[i]);
		}

		skyGameScene.attachChild(zirNeckSprite);
		skyGameScene.attachChild(skyCoinText);
		skyGameScene.attachChild(skyCloudSprite);
		skyGameScene.attachChild(skyCloudSprite1);
		skyGameScene.attachChild(skyTapText);
		skyGameScene.attachChild(skyTapSprite);
		for (int i = 0; i < skyGrassSprite.length; i++) {
			skyGameScene.attachChild(skyGrassSprite[i]);
		}
		skyGameScene.attachChild(eagleLifeBgBar);
		skyGameScene.attachChild(eagleLifeFillBar);
		skyGameScene.attachChild(eagleLifeBar);

		skyGameScene.attachChild(skyPowerupSprite);
		skyGameScene.attachChild(skyPowerupSprite1);
		skyGameScene.attachChild(skyBgSprite);
		skyGameScene.attachChild(skyPauseBg);
		skyGameScene.attachChild(skyGamePauseText);
		skyGameScene.attachChild(skyMenuBg);
		skyGameScene.attachChild(skyResumeBg);
		skyGameScene.attachChild(skyRestartBg);
		skyGameScene.attachChild(skyMenuBtn);
		skyGameScene.attachChild(skyResumeBtn);
		skyGameScene.attachChild(skyRestartBtn);
		skyGameScene.attachChild(skygameOverBestDistSprite);
		skyGameScene.attachChild(skygameOverBestDistText);
		demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2, 240-demoTextureRegion.getHeight()/2, demoTextureRegion);
		skyGameScene.attachChild(demoSprite);
		demoSprite.setAlpha(demoTrans);
		demoSprite.setVisible(demoBool);
		skyGameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if ((!bsuspend) && (!tryAgainBool) && (skyTapBool)) {
					if (skyCharSprite != null) {
						if (!skyCharSprite.isAnimationRunning()) {
							skyCharSprite.animate(80);
						}
					}
					runSkyGame();
				} else if (tryAgainBool) {
					mEngine.setScene(gameScene);
				}
			}
		});
	}

	private void showCoins() {
		if (!tryAgainBool && !bsuspend) {
			Random rand = new Random();
			int totCoins = 3 + rand.nextInt(5);
			try {
				int index = 0;
				coinPlacingAlogorithm.readCoinCount(totCoins);
				// Place hidden coins at the positions computed into place_xy
				for (int i = 0; i < skyCoinSprite.length; i++) {
					if (skyCoinSprite[i] != null && index < totCoins) {
						if (skyCoinSprite[i] != null
								&& !skyCoinSprite[i].isVisible()) {
							skyCoinSprite[i].setVisible(true);
							skyCoinSprite[i].setPosition(place_xy[index][0],
									place_xy[index][1]);
							index++;
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static int[][] place_xy = new int[][] {
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 },
			{ 0, 0 }};

	// ---------------------------------------------
	// FIELDS
	// ---------------------------------------------
	private ChangeableText coinText;


	// sky variables
	PixelPerfectTiledTextureRegion foodReg;
	private AnimatedSprite nestFillSprite;
	PixelPerfectTiledTextureRegion zirReg, longZirReg;
	int eagleTime;
    /**
     * Lion x.
     * static. 100
	 * This is the lion's left edge, used as a fixed reference in the exercise 6 bee check.
	 */
	private static int lionX = 100;
	// Movement
	float moveBgInt;

	// sky--------------------------------------------------------------------

	private void runSkyGame() {
		
		bgMusicPlay();

		if(eagleMusic!=null){
			// The eagle music is resumed only if it was muted and sound is enabled.
			if(eagleMusic.getVolume()==Utilities.soundOffVol && soundBool){
				eagleMusic.setVolume(Utilities.soundEnableVol);
				eagleMusic.play();
			}
		}
		// This starts the timer only while the sky scene is shown and no timer exists yet.
		if (mEngine.getScene() == skyGameScene && skyTimer==null) {
			skyTimerStart();
		}
		for (int i = 0; i < skyTreeSprite.length; i++) {
			skyTreeSprite[i].setPosition(
					skyTreeSprite[i].getX() - skyMoveBGInt,
					skyTreeSprite[i].getY());

			if (skyTreeSprite[i].getX() < -720) {

				Random rand = new Random();
				// The remainder lies in -719..719, so a is 0..719 px of extra gap.
				int a = Math.abs(rand.nextInt() % 720);
				
				if (i == 0) {
					skyTreeSprite[i]
							            .setPosition(skyTreeSprite[skyTreeSprite.length - 1]
							    		            .getWidth() + 720+a, skyTreeSprite[i].getY());
				} else {
					skyTreeSprite[i].setPosition(
							skyTreeSprite[i - 1].getWidth() + 720+a,
							skyTreeSprite[i].getY());
				}

				skyTreeSprite[i].setVisible(true);

				// Only remainders 0 and ±1 keep a recycled tree visible, so most trees stay
				// hidden.
				if (Math.abs(rand.nextInt() % 50) > 1) {
					skyTreeSprite[i].setVisible(false);
				}
			}
		}
		for (int i = 0; i < skyGrassSprite.length; i++) {
			skyGrassSprite[i].setPosition(
					skyGrassSprite[i].getX() - skyMoveBGInt,
					skyGrassSprite[i].getY());

		}
		// Clouds move 1 px slower than the ground, which gives a parallax effect.
		skyCloudSprite.setPosition(skyCloudSprite.getX() - (skyMoveBGInt - 1),
				skyCloudSprite.getY());
		skyCloudSprite1.setPosition(skyCloudSprite1.getX() - (skyMoveBGInt - 1),
				skyCloudSprite1.getY());

		if (skyPowerupSprite != null && skyPowerupSprite.isVisible()) {
			skyPowerupSprite.setPosition(skyPowerupSprite.getX() - skyMoveBGInt,
					skyPowerupSprite.getY());

			if (skyPowerupSprite.getX() < -1800) {
				skyPowerupSprite.setVisible(false);

			}

		}

		for (int i = 0; i < skyGrassSprite.length; i++) {

			// A grass piece fully off the left edge is moved grassWidth past its predecessor, and
			// piece 0 follows the last piece.
			if (skyGrassSprite[i] != null
					&& skyGrassSprite[i].getX() < -(skyGrassSprite[i].getWidth())) {

				if (i == 0) {
					skyGrassSprite[i].setPosition(
							skyGrassSprite[skyGrassSprite.length - 1].getX()
							+ grassWidth, skyGrassSprite[i].getY());
				} else {
					skyGrassSprite[i].setPosition(
							skyGrassSprite[i - 1].getX() + grassWidth,
							skyGrassSprite[i].getY());
				}
				showCoins();

			} else if (skyGrassSprite[i] != null
					&& skyGrassSprite[i].getX() >= (skyGrassSprite[i].getWidth() / 2f)
							- moveBgInt
							&& skyGrassSprite[i].getX() < (skyGrassSprite[i]
									.getWidth() / 2f)) {

				showCoins();

			}
		}

		if(skyCloudSprite.getX()<-skyCloudSprite.getWidth())
			skyCloudSprite.setPosition(720, skyCloudSprite.getY());		
		else if(skyCloudSprite1.getX()<-skyCloudSprite1.getWidth())
			skyCloudSprite1.setPosition(720, skyCloudSprite1.getY());
		else if(skyCloudSprite.getX() >= (skyCloudSprite.getWidth() / 2f)
				- moveBgInt
				&& skyCloudSprite.getX() < (skyCloudSprite
						.getWidth() / 2f)){
		}
		else if (skyCloudSprite1.getX() >= (skyCloudSprite1.getWidth() / 2f)
				- moveBgInt) {
			skyCloudSprite1.getX();
			skyCloudSprite1.getWidth();

		}

		for (int j = 0; j < skyCoinSprite.length; j++) {
			if (skyCoinSprite[j].isVisible()
					&& skyCharSprite.collidesWith(skyCoinSprite[j])) {

				Random rnd = new Random();
				// The remainder of nextInt() can be negative, so rnNum is in -3..3, and every
				// negative value plays the last sound.
				int rnNum = rnd.nextInt() % 4;
				if (rnNum == 0)
					playSound(chickenCollectSound);
				else if (rnNum == 1)
					playSound(chickenCollectSound1);
				else if (rnNum == 2)
					playSound(chickenCollectSound2);
				else
					playSound(chickenCollectSound3);

				// The coin count is kept as a string, so it is parsed, incremented and stored
				// back.
				int  coinsVal=getCoins(coins);
				coinsVal++;
				setCoins(Integer.toString(coinsVal));
						
				skyCoinSprite[j].setVisible(false);
			}
		}
		skyCoinText.setText(": "+getCoins(coins));

		for (int i = 0; i < skyCoinSprite.length; i++) {
			if (skyCoinSprite[i] != null && skyCoinSprite[i].isVisible()) {
				skyCoinSprite[i].setPosition(
						skyCoinSprite[i].getX() - skyMoveBGInt,
						skyCoinSprite[i].getY());

				if (skyCoinSprite[i].getX() < -foodReg.getWidth()) {
					skyCoinSprite[i].setVisible(false);
				}
			}
		}
		checkSkyCollision();
		
		for (int i = 0; i < skyZirSprite.length; i++) {
			if (skyZirSprite[i] != null && skyZirSprite[i].isVisible()) {
				skyZirSprite[i].setPosition(
						skyZirSprite[i].getX() - skyMoveBGInt,
						skyZirSprite[i].getY());
			}
		}
		
		for (int i = 0; i < skyLongZirSprite.length; i++) {
			if (skyLongZirSprite[i] != null && skyLongZirSprite[i].isVisible()) {
				skyLongZirSprite[i].setPosition(
						skyLongZirSprite[i].getX() - skyMoveBGInt,
						skyLongZirSprite[i].getY());
			}
		}
		
		for (int i = 0; i < skyObsSprite.length; i++) {
			if (skyObsSprite[i] != null) {
				skyObsSprite[i].setPosition(
						skyObsSprite[i].getX() - skyMoveBGInt,
						skyObsSprite[i].getY());
			}
		}
		for (int i = 0; i < skyObsSprite.length; i++) {
			if (skyObsSprite[i] != null
					&& skyObsSprite[i].getX() < -(skyObsSprite[i].getWidth())) {
				skyObsVal[i] = -1;
				// A value of -1 flags the slot for placeSkyObstacles to rebuild. The break means
				// at most one obstacle is recycled per step.
				skyObsSprite[i].setVisible(false);
				skyZirSprite[i].setVisible(false);
				skyLongZirSprite[i].setVisible(false);
				// The last slot has the rightmost x, so recycled slot 0 is placed past every
				// obstacle still on screen.
				skyObsX = skyObsSprite[skyObsSprite.length - 1].getX();
				placeSkyObstacles();
				break;
			}
		}

		if (zirNeckSprite.isVisible()) {
			if (zirNeckSprite.getX() > -zirNeckSprite.getWidth()) {
				zirNeckSprite.setPosition(zirNeckSprite.getX() - skyMoveBGInt,
						zirNeckSprite.getY());
			} else
				zirNeckSprite.setVisible(false);

		}

		if (skyPowerupSprite != null && skyPowerupSprite1 != null) {

			if (skyPowerupSprite.isVisible()) {

				skyPowerupSprite1.setVisible(true);

				if (skyPowerupSprite1.getRotation() >= 360)
					skyPowerupSprite1.setRotation(0);
				skyPowerupSprite1.setRotation(skyPowerupSprite1.getRotation() + 2);

				skyPowerupSprite1.setPosition(skyPowerupSprite.getX(),
						skyPowerupSprite.getY());
			}

			else {
				skyPowerupSprite1.setVisible(false);
			}
		}

	}
	private void checkSkyCollision() {
		for (int i = 0; i < skyCoinSprite.length; i++) {
			for (int j = 0; j < skyObsSprite.length; j++) {
				// Coins overlapping obstacles, necks or the power-up are hidden so they cannot be
				// collected through them. The neck arrays must be as long as skyObsSprite.
				if (skyCoinSprite[i].isVisible()
						&& skyObsSprite[j].isVisible()
						&& skyCoinSprite[i]
								.pixelPerfectCollidesWith(skyObsSprite[j])) {
					skyCoinSprite[i].setVisible(false);
				}
				if (skyCoinSprite[i].isVisible()
						&& skyZirSprite[j].isVisible()
						&& skyCoinSprite[i]
								.pixelPerfectCollidesWith(skyZirSprite[j])) {
					skyCoinSprite[i].setVisible(false);
				}
				if (skyCoinSprite[i].isVisible()
						&& skyLongZirSprite[j].isVisible()
						&& skyCoinSprite[i]
								.pixelPerfectCollidesWith(skyLongZirSprite[j])) {
					skyCoinSprite[i].setVisible(false);
				}
				
				if (skyCoinSprite[i].isVisible() && skyPowerupSprite.isVisible()
						&& skyCoinSprite[i].collidesWith(skyPowerupSprite)) {
					skyCoinSprite[i].setVisible(false);
				}
			}
			// When two coins overlap, the one with the lower index stays and the other is hidden.
			for (int j = 0; j < skyCoinSprite.length; j++) {
				if (i != j && skyCoinSprite[i].isVisible()
						&& skyCoinSprite[j].isVisible()
						&& skyCoinSprite[i].collidesWith(skyCoinSprite[j])) {

					skyCoinSprite[j].setVisible(false);

				}
			}
		}

		// A character lower than 15 px above the bottom of the 480 px scene ends the round.
		if (skyCharSprite.getY() > 480 - skyCharSprite.getHeight() - 15) {
			
			goBackToGame();

		} else {
			if(skyPowerupSprite!=null && skyCharSprite!=null)
				if (skyPowerupSprite.isVisible()
						&& skyCharSprite.isVisible()
						&& skyCharSprite.collidesWith(skyPowerupSprite)) {
					// Moving the power-up to x -100 takes it off screen at once. It is hidden
					// later, when it scrolls past -1800 in runSkyGame.
					skyPowerupSprite.setPosition(-100, skyPowerupSprite.getY());
					// A power-up adds 10 when there is room, otherwise 5, otherwise nothing, so
					// life never passes the limit. With a limit of 100, 85 becomes 95 and 92
					// becomes 97.
					if(eagleLifeTime < Utilities.eagleTimeLimit-10){
						eagleLifeTime += 10;
					} else if(eagleLifeTime < Utilities.eagleTimeLimit-5){
						eagleLifeTime += 5;
					}
				}
			for (int i = 0; i < skyObsSprite.length; i++) {
				if(skyLongZirSprite[i].isVisible() && skyCharSprite.pixelPerfectCollidesWith(skyLongZirSprite[i])){
					zirNeckSprite.setVisible(true);
					skyLongZirSprite[i].setVisible(false);
					zirNeckSprite.setPosition(skyLongZirSprite[i].getX(),(float) (skyObsSprite[i].getY()-zirNeckSprite.getHeight()/1.5));
					// Touching a long neck lifts the character 50 px and shows the neck in place
					// of the long sprite.
					skyCharSprite.setPosition(skyCharSprite.getX(), skyCharSprite.getY()-50);
				}
				if (skyObsSprite[i].isVisible()
						&& skyPowerupSprite.isVisible()
						&& skyPowerupSprite.collidesWith(skyObsSprite[i])) {
					// A power-up overlapping an obstacle is pushed 100 px right so it stays
					// reachable.
					skyPowerupSprite.setPosition(
							skyPowerupSprite.getX() + 100,
							skyPowerupSprite.getY());
				}
				if (skyObsSprite[i].isVisible()
						&& skyCharSprite
								.pixelPerfectCollidesWith(skyObsSprite[i])) {
					
					goBackToGame();

				}

			}
		}
	}
	private void goBackToGame() {
		
		if(eagleMusic!=null){
			// The eagle music is muted and paused so it does not play under the main scene.
			if(eagleMusic!=null && eagleMusic.getVolume()>Utilities.soundEnableVol-3){
				eagleMusic.setVolume(Utilities.soundOffVol);
				eagleMusic.pause();
			}
		}
		
		nests=0;
		lionBlinkTime=1;
		coinText.setText(" : "+ getCoins(coins));
		mEngine.setScene(gameScene);
		bgMusicStop();
		bgMusicPlay();
		gorillaTimerCancel();
		// The gorilla is parked just left of the screen, sinking 10 px into the ground row.
		gorillaSprite.setPosition(-gorillaSprite
				.getWidth(), groundBG[0]
				.getY()
				- gorillaSprite.getHeight()
				+ 10);
		skyGameBool = false;
	}
	private void placeSkyObstacles() {

		for (int i = 0; i < skyObsSprite.length; i++) {

			if (skyObsVal[i] == -1 && skyObsSprite[i] != null) {

				skyZirSprite[i].setVisible(false);
				skyLongZirSprite[i].setVisible(false);
				skyObsVal[i] = 0;
				skyGameScene.detachChild(skyObsSprite[i]);
				skyObsSprite[i] = null;

				skyObsSprite[i] = new PixelPerfectAnimatedSprite(0, 0, parReg);
				// The z-index i + 21 keeps obstacle slots in a fixed layer order each time they
				// are recreated.
				skyGameScene.attachChild(skyObsSprite[i], i + 21);
				skyObsSprite[i].setVisible(false);

				Random random = new Random();
				// Each even slot is a top obstacle and the odd slot after it is its bottom partner
				// at the same x. A sequence value of 0 leaves the slot hidden, 2 swaps in a
				// short-neck sprite and 3 a long-neck one.
				if (skyObsSequence[skyObsArray[skySeqNum]][i] != 0) {
					skyObsSprite[i].setVisible(true);
				}

				if (i % 2 == 0) {
					float x_p;

					if (i == 0) {
						// Slot 0 goes minGap plus 0..99 px beyond skyObsX, and each later even
						// slot goes the same distance beyond slot i-2. With minGap 300, for
						// example, the spacing is 300..399 px.
						x_p = skyObsX + minGap + Math.abs(random.nextInt() % 100);
					} else
						x_p = (int) (skyObsSprite[i - 2].getX() + minGap + Math
								.abs(random.nextInt() % 100));
					skyObsSprite[i].setPosition(x_p, 0);
				}

				else if (i % 2 != 0) {
					// This reads slot i-1, so the even partner must already be positioned when an
					// odd slot is placed.
					float x_p = skyObsSprite[i - 1].getX();
					int y_p = 480 - zirReg.getHeight();

					skyObsSprite[i].setPosition(x_p, y_p);

					if (skyObsSequence[skyObsArray[skySeqNum]][i] == 2) {
						skyGameScene.detachChild(skyObsSprite[i]);
						skyObsSprite[i] = null;
						skyObsSprite[i] = new PixelPerfectAnimatedSprite(skyObsSprite[i-1].getX(),
								480 - zirReg.getHeight()-40, zirReg);
						skyGameScene.attachChild(skyObsSprite[i], i + 21);
						skyZirSprite[i].setVisible(true);				
						skyZirSprite[i].setPosition((skyObsSprite[i].getX() - skyZirSprite[i].getWidth() / 2f) + 10, skyObsSprite[i].getY()-zirNeckReg.getHeight()/2+5f);
					}
					else if (skyObsSequence[skyObsArray[skySeqNum]][i] == 3) {
						skyGameScene.detachChild(skyObsSprite[i]);
						skyObsSprite[i] = null;
						skyObsSprite[i] = new PixelPerfectAnimatedSprite(skyObsSprite[i-1].getX(),
								480 - longZirReg.getHeight()-30, longZirReg);
						skyGameScene.attachChild(skyObsSprite[i], i + 21);
						skyLongZirSprite[i].setVisible(true);				
						skyLongZirSprite[i].setPosition((skyObsSprite[i].getX() + skyLongZirSprite[i].getWidth() / 2f) - 5, skyObsSprite[i].getY()-longZirNeckReg.getHeight()/2-5f);
					}
				}
				
				if (i == skyObsSprite.length - 1) {
					// The sequence index wraps to 0 once it passes the last of skyObsArray, after
					// a full row of slots has been placed.
					skySeqNum++;
					if (skySeqNum == skyObsArray.length)
						skySeqNum = 0;
				}

			}
		}
		
	}
	private void resetSkyScene() {

		for (int i = 0; i < skyObsArray.length; i++) {
			skyObsArray[i] = i;
		}
		
		// Filling with 0..n-1 and then shuffling gives a random order in which the obstacle
		// sequences are played.
		shuffleArray(skyObsArray);
		skySeqNum = 0;

		for (int i = 0; i < skyObsSprite.length; i++) {
			skyObsVal[i] = -1;
			skyObsSprite[i].setVisible(false);
		}
		// Starting from x 720 puts the first obstacle beyond the 720 px wide scene.
		skyObsX = 720;
		placeSkyObstacles();
		skyObsX = skyObsSprite[skyObsSprite.length - 1].getX();
		
		if (eagleLifeFillBar != null)
			eagleLifeFillBar.setWidth(eagleLifeWidth);
		if (nestFillSprite != null)
			nestFillSprite.setCurrentTileIndex(0);
		eagleTime = 0;
		eagleLifeTime = Utilities.eagleTimeLimit;
		eagleMovement = "none";
		skyMoveBGInt = 7;
		grassWidth = 660;

		skyCoinText.setText(": "+ getCoins(coins));

		skyBgSprite.setPosition(0, 480);
		if (skyCharSprite != null && skyCharSprite.isAnimationRunning()) {
			skyCharSprite.stopAnimation();
		}
		for (int i = 0; i < skyTreeSprite.length; i++) {
			Random rand = new Random();
			int a = Math.abs(rand.nextInt() % 200);
			// Trees start 720 px apart, plus 0..199 px each.
			skyTreeSprite[i].setPosition((i + 1) * 720 + a, skyTreeSprite[i].getY());

			skyTreeSprite[i].setVisible(true);

			if (Math.abs(rand.nextInt() % 50) > 1) {
				skyTreeSprite[i].setVisible(false);
			}
		}

		if (skyTapBool == false) {
			skyTapText.setVisible(true);
			skyTapSprite.setVisible(true);
		} else {
			skyTapText.setVisible(false);
			skyTapSprite.setVisible(false);
		}

		for (int i = 0; i < skyGrassSprite.length; i++) {

			skyGrassSprite[i].setPosition(grassWidth * i,
					480 - skyGrassSprite[i].getHeight());

		}
		skyCloudSprite.setPosition(0, 0);
		skyCloudSprite1.setPosition(720, 0);

		// Without the tap prompt, the character starts at the top and moves down at once.
		if (skyTapBool == false) {
			skyCharSprite.setPosition(lionX, 100);
		} else {
			eagleMovement = "down";

			skyCharSprite.setPosition(lionX, 0);
		}
		skyCharSprite.setVisible(true);

		skyPowerupSprite.setVisible(false);
		skyPowerupSprite1.setVisible(false);
		for (int i = 0; i < skyCoinSprite.length; i++) {
			skyCoinSprite[i].setVisible(false);
		}
		showCoins();
		
		zirNeckSprite.setVisible(false);
		// Cancelling before starting ensures only one sky timer runs.
		skyTimerCancel();
		skyTimerStart();
	}
	private void updateEagleLifeBar() {
		if (eagleLifeTime >= 1) {
			// The fill width is proportional to the remaining life. A 200 px bar with a limit of
			// 60 and 30 left fills 100 px.
			float fillWidth = (float) ((eagleLifeWidth / Utilities.eagleTimeLimit) * eagleLifeTime);
			eagleLifeFillBar.setWidth(fillWidth);

		} else if (eagleLifeTime < 1) {
			// Life below 1 ends the sky round.
			goBackToGame();
		}
	}
	/**
	 * This lays out the country sprites in a 3x3 grid: i % 3 is the column and i / 3 the row. With
	 * a width of 500, the columns are 105 px apart.
	 */
	private void langMap(int i) {
		int posX = 280;
		int posY = 240
				- listTR.get(119).getHeight() / 4;
		if (i < 3) {
			countrieSprites[i]
					.setPosition(
							posX
									+ ((listTR.get(119).getWidth() / 5 + 5) * (i % 3)),
									posY - listTR.get(119).getHeight() / 2 - 6);
		} else if (i >= 3 && i < 6) {
			countrieSprites[i]
					.setPosition(
							posX
									+ ((listTR.get(119).getWidth() / 5 + 5) * (i % 3)),
									posY);
		} else {
			countrieSprites[i]
					.setPosition(
							posX
									+ ((listTR.get(119).getWidth() / 5 + 5) * (i % 3)),
									posY + listTR.get(119).getHeight() / 2 + 6);
		}

	}
	/**
	 * Reads a UTF-8 asset and joins its lines with '\n' without a trailing newline. It returns
	 * null on IOException.
	 */
	private String loadJSONFromLangAsset(Context context, String jsonFileName) {
		String json = null;

		try {
			StringBuilder buf = new StringBuilder();

			InputStream json1 = getAssets().open(jsonFileName);

			BufferedReader in = new BufferedReader(new InputStreamReader(json1,
					"UTF-8"));

			boolean isFirst = true;
			String str;
			while ((str = in.readLine()) != null) {
				if (isFirst)
					isFirst = false;
				else
					buf.append('\n');
				buf.append(str);
			}
			in.close();

			json = buf.toString();

		} catch (IOException ex) {
			return null;
		}
		return json;
	}

	
	//Scene
	private Scene langSelScene;
	
	// Tutorial Specific Variables.
	//text
	ChangeableText instructionText;
	ChangeableText startGameText;
	ChangeableText bestScoreText;
	private ChangeableText saveMeText;
	private ChangeableText gamePauseText;
	
	ChangeableText langText;
	ChangeableText selLangText;
	ChangeableText rememberText;
	AnimatedSprite selectedCountry;
	
	private AnimatedSprite  saveMeBGSprite;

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
				// The capacity is eight times the usual one because the setText at the end of this
				// method appends five bulleted hints to help_desc. The combined text must fit within
				// textLengthVal*8 characters.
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

	private int magDeActTime;
	/**
	 * This is the Y a jump is measured from in checkNavigation.
	 */
	private float lionUpY;
	private int collectedFruits;
	private int scoreIncrement;

	private int screenNo; 
    AnimatedSprite tutLionSprite;
    

	/************************* Audio Varibles ************************/
	

	// Pixel Perfect Sprite
	PixelPerfectTiledTextureRegion boatReg;
	// Ground objects
	PixelPerfectTiledTextureRegion landReg;
	PixelPerfectTiledTextureRegion landReg1; 

	float scoreScale;
	boolean scoreScaleBool;
	
	private AnimatedSprite surfingGorillaSprite;
	
	AnimatedSprite goBtn;
	

	AnimatedSprite langBg, langBg1;
    
	/**************** Select the Language *************************/

	AnimatedSprite remindMeBox;

	private IUpdateHandler handler;
	boolean tutorialBool; 
	AnimatedSprite lionSurfingSprtie; 
	private int magActTime;

	/**
	 * Set during collision checks when the lion stands on an obstacle. It is copied into obsLanded
	 * at the start of the next check.
	 */
	private boolean obsTop;

	private boolean flowerJump;

	private AnimatedSprite nestfallingSprite; 

	private boolean enemyAttackBool;

	private int earnedCoins;
	private float totWidth;
	private float upInt;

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
    	setScore(Integer.toString(scrVal));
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
    	// The coins are reset to "0" before ReadGamedata, which replaces them whenever a stored
    	// total exists.
    	setCoins(Integer.toString(coinsVal));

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

    		String storedCoins = myPrefs.getString(totalCoinsEncry, null);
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

    		if (storedCoins != null) {
       		 	earnedCoins = getCoins(storedCoins);
       		 	setCoins(Integer.toString(earnedCoins));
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
    			parIndex = parachuteIndex = Integer.parseInt(parachute);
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

	PixelPerfectTiledTextureRegion rectReg;
	PixelPerfectTiledTextureRegion jumpReg ;
	PixelPerfectTiledTextureRegion cactusReg;
	PixelPerfectTiledTextureRegion flowerReg;
	PixelPerfectTiledTextureRegion foodReg1 , foodReg2;
	PixelPerfectTiledTextureRegion bwReg; 
	AnimatedSprite lionAlertSprite,lionParachuteSprite;
	// Lion jump sprite
	// Lion Rectangle Sprite
	PixelPerfectAnimatedSprite lionRectangleClone, lionJumpSprite;
	// Magnet
	private AnimatedSprite powDashBgSprite, powDashFillSprite,boneSprite, lionDistSprite, honeyDropSprite,
	nestFillSprite1, magnetSprite, magnetPowerUpSprite;

	// Diamond
	private AnimatedSprite diamondSprite, swingSprite;
	// Pig
	AnimatedSprite pigSprite;
	// Rain
	AnimatedSprite rainSprite;

	private ChangeableText savedNestsText, scoreText, saveMeDiamondsText, totDiamondsText,lionBlinkText;
    /**
     * Lion y.
     * static. 265
     */
	private static int lionY = 265;
	Rectangle saveMeBg;
	/**
	 * Holds 13 entries like purchasedFlags. Parachute code reads entries 3..12 (parIndex + 3), so
	 * the first three are not used by it.
	 * Looked up by parachuteIndex + 3 in loadImages; each entry is one more than the listTR index
	 * of that parachute's region.
	 */
	private int[] purchasedFlagIndexes = {35, 35, 35, 93, 97, 96, 98, 94, 35, 92, 95, 114, 115};
	private AnimatedSprite saveMeCancel;

	private AnimatedSprite pauseBtnSprite, saveMeTimerSprite;
	
	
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
		if(parachuteIndex>=0 && parachuteIndex+3<purchasedFlagIndexes.length){
			lionParachuteSprite = new AnimatedSprite(0, 0, listTR.get(purchasedFlagIndexes[parachuteIndex+3]-1));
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
		float surfingGorillaY = (groundBG[0].getY()-listTR.get(41).getHeight())+15;
		surfingGorillaSprite = new AnimatedSprite(0, surfingGorillaY,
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
		// Centres the dialog on the 720x480 screen.
		float saveMeBgX = 360 - listTR.get(43).getWidth()/2;
		float saveMeBgY = 240 - listTR.get(43).getHeight()/2;

		saveMeBGSprite = new AnimatedSprite(saveMeBgX,saveMeBgY , listTR.get(43).clone()){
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
					setTotalDiamonds(Integer.toString(diam));					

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


		float pauseBtnX= 720- listTR.get(109).getWidth()/2;
		float pauseBtnY = nestFillSprite.getY()+nestFillSprite.getHeight();
		pauseBtnSprite = new AnimatedSprite(pauseBtnX,pauseBtnY,listTR.get(109).clone()){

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

	PixelPerfectTiledTextureRegion jumpReg1;
	PixelPerfectTiledTextureRegion jumpReg2;
	// Texture regions of the map elements, compared with the region of the
	// sprite the lion collides with
	PixelPerfectTiledTextureRegion obsReg;
	PixelPerfectTiledTextureRegion stoneReg;
	PixelPerfectTiledTextureRegion hillReg;
	PixelPerfectTiledTextureRegion hillFlipReg;
	PixelPerfectTiledTextureRegion bushReg;
	PixelPerfectTiledTextureRegion nestReg;
	PixelPerfectTiledTextureRegion tailReg;
	PixelPerfectTiledTextureRegion porcupineReg;
	PixelPerfectTiledTextureRegion porcupineRightReg;
	PixelPerfectTiledTextureRegion octopusReg;
	PixelPerfectTiledTextureRegion wheelReg;
	PixelPerfectTiledTextureRegion spikeReg;
	PixelPerfectTiledTextureRegion hippoReg;
	PixelPerfectTiledTextureRegion spikeObsReg;
	PixelPerfectTiledTextureRegion pathObsReg;
	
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
		// Loads hill.png into a second atlas so that flipping this region below leaves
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
		// Separate region on its own atlas for the same reason as hillFlipReg: the flip below
		// must not also flip porcupineReg.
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

	// ===========================================================
	// Fields
	// ===========================================================

	AnimatedSprite tutcryingGorilla;
	AnimatedSprite fingerSprite;
	
	private AnimatedSprite gameOverBg;
	private AnimatedSprite gameOverBg1;
	private AnimatedSprite gameOverBestDistSprite;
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

	boolean adsBool = false;

	/**
	 * Children are drawn in the order they are attached, so this order is the layering:
	 * backgrounds first, then obstacles, coins, lion states, HUD, save-me, tutorial, and the
	 * pause/game-over dialogs on top. Moving an attach call changes what covers what.
	 */
	private void loadScene() {
		// Loading Scene
		/*
		 * Attaching the sprite arrays and sprites to the scene.
		 */
		for (int i = 0; i < gameBG.length; i++) {
			gameScene.attachChild(gameBG[i]);
			printEntityNumber();
		}
		for (int i = 0; i < treeBG.length; i++) {
			gameScene.attachChild(treeBG[i]);
		}

		for (int i = 0; i < treeShadow.length; i++) {
			gameScene.attachChild(treeShadow[i]);
			printEntityNumber();
		}

		for (int i = 0; i < groundBG.length; i++) {
			gameScene.attachChild(groundBG[i]);
			printEntityNumber();
		}
		for (int i = 0; i < branchSprite.length; i++) {
			gameScene.attachChild(branchSprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < eagleSprite.length; i++) {
			gameScene.attachChild(eagleSprite[i]);
			printEntityNumber();
		}

		for (int i = 0; i < monkeyBranchSprite.length; i++) {
			gameScene.attachChild(monkeyBranchSprite[i]);
			printEntityNumber();
		}

		for (int i = 0; i < monkeySprite.length; i++) {
			gameScene.attachChild(monkeySprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			gameScene.attachChild(inGameElementsScreen1[i]);
			printEntityNumber();
		}
		for (int i = 0; i < inGameElementsScreen2.length; i++) {
			gameScene.attachChild(inGameElementsScreen2[i]);
			printEntityNumber();
		}
		for (int i = 0; i < inGameElementsScreen3.length; i++) {
			gameScene.attachChild(inGameElementsScreen3[i]);
			printEntityNumber();
		}

		for (int i = 0; i < boatSprites.length; i++) {
			gameScene.attachChild(boatSprites[i]);
			printEntityNumber();
		}
		for (int i = 0; i < cactusPlantSprites.length; i++) {
			gameScene.attachChild(cactusPlantSprites[i]);
			printEntityNumber();
		}
		for (int i = 0; i < flowerJumpSprites.length; i++) {
			gameScene.attachChild(flowerJumpSprites[i]);
			printEntityNumber();
		}
		for (int i = 0; i < leftMonkeySprite.length; i++) {
			gameScene.attachChild(leftMonkeySprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < rightMonkeySprite.length; i++) {
			gameScene.attachChild(rightMonkeySprite[i]);
			printEntityNumber();
		}
		gameScene.attachChild(swingSprite);
		System.out.println("lion index" + gameScene.getChildIndex(swingSprite));
		printEntityNumber();
		for (int i = 0; i < spikePathSprite.length; i++) {
			gameScene.attachChild(spikePathSprite[i]);
			printEntityNumber();
		}

		// This walks the fixed Utilities.maxCoinRows by Utilities.maxCoinColumns grid, not the
		// array lengths, so coinArraySprites0 must be at least that large in both dimensions.
		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				gameScene.attachChild(coinArraySprites0[i][j]);

				printEntityNumber();
			}
		}
		gameScene.attachChild(pigSprite);
		printEntityNumber();
		gameScene.attachChild(pigSprite1);
		printEntityNumber();
		gameScene.attachChild(lionSprite);
		printEntityNumber();
		gameScene.attachChild(lionSurfingSprtie);
		printEntityNumber();
		gameScene.attachChild(lionDeathSprite);
		printEntityNumber();
		gameScene.attachChild(lionDeathSprite1);
		printEntityNumber();
		gameScene.attachChild(lionAlertSprite);
		printEntityNumber();
		gameScene.attachChild(powerDashLionSprite);
		printEntityNumber();
		gameScene.attachChild(nestfallingSprite);
		printEntityNumber();
		gameScene.attachChild(lionJumpSprite);
		System.out.println("lion index for death" + gameScene.getChildIndex(lionDeathSprite));
		printEntityNumber();
		gameScene.attachChild(lionFlySprite);
		printEntityNumber();
		gameScene.attachChild(lionParachuteSprite);
		printEntityNumber();
		gameScene.attachChild(lionRectangleClone);
		printEntityNumber();
		gameScene.attachChild(gorillaSprite);
		printEntityNumber();
		gameScene.attachChild(surfingGorillaSprite);
		printEntityNumber();
		for (int i = 0; i < obsBreakSprite.length; i++) {
			gameScene.attachChild(obsBreakSprite[i]);
			printEntityNumber();
		}
		for (int i = 0; i < woodBreakSprite.length; i++) {
			gameScene.attachChild(woodBreakSprite[i]);
			printEntityNumber();
		}
		
		for (int i = 0; i < beeSprites.length; i++) {
			gameScene.attachChild(beeSprites[i]);
			printEntityNumber();
		}
		printMessage("inGameStart==" + entNum);
		for (int i = 0; i < coinAnimateSprites.length; i++) {
			gameScene.attachChild(coinAnimateSprites[i]);
		}

		for (int i = 0; i < coinBags.length; i++) {
			gameScene.attachChild(coinBags[i]);
		}

		gameScene.attachChild(diamondSprite);
		
		for (int i = 0; i < leafSprites.length; i++) {
			gameScene.attachChild(leafSprites[i]);
		}
		for (int i = 0; i < waterSprites.length; i++) {
			gameScene.attachChild(waterSprites[i]);			
		}
		
		gameScene.attachChild(magnetSprite);
		gameScene.attachChild(magnetPowerUpSprite);
		gameScene.attachChild(boneSprite);
		gameScene.attachChild(lionDistSprite);
		gameScene.attachChild(nestFillSprite1);
		gameScene.attachChild(nestFillSprite);
		gameScene.attachChild(honeyDropSprite);
		printEntityNumber();
		gameScene.attachChild(pauseBtnSprite);
		gameScene.attachChild(scoreText);
		gameScene.attachChild(savedNestsText);
		gameScene.attachChild(coinText);
		gameScene.attachChild(lionBlinkText);
		gameScene.attachChild(powDashFillSprite);
		gameScene.attachChild(powDashBgSprite);
		// SaveMe option Entities
		gameScene.attachChild(saveMeBg);
		gameScene.attachChild(saveMeBGSprite);
		gameScene.attachChild(saveMeCancel);
		gameScene.attachChild(saveMeTimerSprite);
		gameScene.attachChild(saveMeDiamondsText);
		gameScene.attachChild(totDiamondsText);
		gameScene.attachChild(saveMeText);
		// Tutorial Entities
		gameScene.attachChild(tutLionSprite);
		gameScene.attachChild(tutcryingGorilla);
		for (int i = 0; i < tutGorillaKids.length; i++) {
			gameScene.attachChild(tutGorillaKids[i]);
		}
		gameScene.attachChild(startGameText);
		gameScene.attachChild(bestScoreText);
		gameScene.attachChild(fingerSprite);
		gameScene.attachChild(fingerHoldSprite);
		gameScene.attachChild(arrowSprite);
		gameScene.attachChild(inactiveTickMarks);
		gameScene.attachChild(instructionText);
		
		for (int i = 0; i < tutTickMarks.length; i++) {
			gameScene.attachChild(tutTickMarks[i]);
		}
		
		// The dialog backgrounds come after the HUD and tutorial entities so that they hide them.
		// Their buttons and texts are attached after the backgrounds so that they stay visible on
		// top.
		gameScene.attachChild(pauseBg);
		gameScene.attachChild(gameOverBg1);
		gameScene.attachChild(gameOverBg);

		// Game Pause elements
		gameScene.attachChild(gamePauseText);
		gameScene.attachChild(resumeButtonBg);
		gameScene.attachChild(menuButtonBg);
		gameScene.attachChild(soundButtonBg);
		gameScene.attachChild(restartButtonBg);
		gameScene.attachChild(resumeButton);
		gameScene.attachChild(menuButton);
		gameScene.attachChild(SoundButton);
		gameScene.attachChild(restartButton);
		gameScene.attachChild(gameOverBestDistSprite);
		gameScene.attachChild(gameOverCoinsText);
		gameScene.attachChild(gameOverDistText);
		gameScene.attachChild(gameOverBestDistText);
		gameScene.attachChild(gameOverTopText);
		// Only the pause button is touchable after loading. The dialog buttons are registered when
		// gamePause shows them.
		gameScene.registerTouchArea(pauseBtnSprite);
		// Attached last, so the rain is drawn over every other entity, the dialogs included.
		gameScene.attachChild(rainSprite);
		System.out.println("indexes:" + gameScene.getChildIndex(instructionText));
		System.out.println("indexes1:" + gameScene.getChildIndex(startGameText));
		System.out.println("indexes2:" + gameScene.getChildIndex(bestScoreText));
		System.out.println("indexes3:" + gameScene.getChildIndex(saveMeText));
		System.out.println("indexes4:" + gameScene.getChildIndex(gamePauseText));
		
	}
	
	/**
	 * Hides every pause and game-over element and clears bsuspend, tryAgainBool and adsBool, so
	 * the next gamePause starts from a clean state. Each element is null-checked, so this can run
	 * before all of them exist.
	 */
	private void removePauseScreen(){
		timeTaken = 1;
		// Removing pause Screen.
		if (pauseBg != null) {
			pauseBg.setVisible(false);
		}
		
		if (gameOverBg != null) {
			gameOverBg.setVisible(false);
		}
		if (gameOverBg1 != null) {
			gameOverBg1.setVisible(false);
		}
		if( gamePauseText !=null && gamePauseText.isVisible()){
			gamePauseText.setVisible(false);
		}
		// A touch area is unregistered only for a button that is currently visible, which matches
		// when gamePause registered it.
		if (menuButton != null && menuButton.isVisible()) {
			menuButton.setVisible(false);
			gameScene.unregisterTouchArea(menuButton);
		}
		if (restartButton != null && restartButton.isVisible()) {
			restartButton.setVisible(false);
			gameScene.unregisterTouchArea(restartButton);
		}
		if (resumeButton != null && resumeButton.isVisible()) {
			resumeButton.setVisible(false);
			gameScene.unregisterTouchArea(resumeButton);
		}
		if (SoundButton != null && SoundButton.isVisible()) {
			SoundButton.setVisible(false);
			gameScene.unregisterTouchArea(SoundButton);
		}
		if (restartButtonBg != null) {
			restartButtonBg.setVisible(false);
		}
		if (resumeButtonBg != null) {
			resumeButtonBg.setVisible(false);
		}
		if (menuButtonBg != null) {
			menuButtonBg.setVisible(false);
		}
		if (soundButtonBg != null) {
			soundButtonBg.setVisible(false);
		}
		
		if (gameOverBestDistSprite != null) {
			gameOverBestDistSprite.setVisible(false);
		}
		if (gameOverCoinsText != null) {
			gameOverCoinsText.setVisible(false);
		}
		if (gameOverDistText != null) {
			gameOverDistText.setVisible(false);
		}
		if (gameOverBestDistText != null) {
			gameOverBestDistText.setVisible(false);
		}
		if (gameOverTopText != null) {
			gameOverTopText.setVisible(false);
		}
		bsuspend = false;
		tryAgainBool = false;
		adsBool = false;
	}
	
	/*
	 * When ever game is suspended or over, the dialog bg image is drawn on game
	 * screen together with its buttons: menu, restart and, while suspended,
	 * resume.
	 */
	// Pausing the Game
		private void gamePause() {
			bgMusicStop();
			if (pauseBg != null) {
				pauseBg.setVisible(true);
				
				// ADManager is called on the Android UI thread through runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						ADManager.getInstance().instl(GameActivity.this);					
					}
				});
			}
			
			// The text is set and placed only on the hidden-to-visible transition. With neither
			// bsuspend nor tryAgainBool set, it shows whatever text and position it last had.
			if (gamePauseText != null && !gamePauseText.isVisible()) {
				if (bsuspend) {
					gamePauseText.setText(Utilities.gamePause_Text);
					// This centres the text on x = 360, half of a 720-wide screen. A 200-wide text
					// gives x = 260.
					gamePauseText.setPosition(360f - (gamePauseText.getWidth() / 2), 90f);
				} else if (tryAgainBool) {
					gamePauseText.setText(Utilities.gameOver_Text);
					gamePauseText.setPosition(360f - (gamePauseText.getWidth() / 2), 57f);
				}
				gamePauseText.setVisible(true);
			}
			

			// When paused, only the running lion animation is stopped. On game over, the
			// falling-nest and death animations are stopped instead.
			if (bsuspend && lionSprite != null) {
				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
					
				}
			} else if (tryAgainBool && gameOverBg != null) {
				if (nestfallingSprite != null && nestfallingSprite.isAnimationRunning()) {
					nestfallingSprite.stopAnimation();
				}
				if (lionDeathSprite1 != null && lionDeathSprite1.isAnimationRunning()) {
					lionDeathSprite1.stopAnimation();
				}
				// The save-me timer is cancelled before the game-over dialog appears.
				saveMeTimerCancel();
				gameOverBg.setVisible(true);
				if (gameOverBg1 != null) {
					gameOverBg1.setVisible(true);
				}
				
				// lionDeathPos chooses the game-over background tile: 3 gives tile 0, 1 gives tile
				// 2, and any other value gives tile 1.
				if (Utilities.lionDeathPos == 3) {
					gameOverBg.setCurrentTileIndex(0);
				}else if (Utilities.lionDeathPos == 1) {
					gameOverBg.setCurrentTileIndex(2);
				} else {
					gameOverBg.setCurrentTileIndex(1);
				}
			}
			// Each button is registered only when it goes from hidden to visible. A repeated
			// gamePause call therefore never registers the same touch area twice, and
			// removePauseScreen unregisters only visible buttons, so visibility and registration
			// stay paired.
			if (menuButton != null && !menuButton.isVisible()) {
				menuButton.setVisible(true);
				menuButtonBg.setVisible(true);
				gameScene.registerTouchArea(menuButton);
			}

			if (restartButton != null && !restartButton.isVisible()) {
				restartButton.setVisible(true);
				restartButtonBg.setVisible(true);
				gameScene.registerTouchArea(restartButton);
			}
			if (resumeButton != null && bsuspend && !resumeButton.isVisible()) {
				resumeButton.setVisible(true);
				resumeButtonBg.setVisible(true);
				gameScene.registerTouchArea(resumeButton);
			}
			
			if (gameOverBestDistSprite != null && bsuspend && !gameOverBestDistSprite.isVisible()) {
				gameOverBestDistSprite.setVisible(true);
			}
			if (gameOverCoinsText != null && tryAgainBool && !gameOverCoinsText.isVisible()) {
				gameOverCoinsText.setText(""+getCoins(coins));
				gameOverCoinsText.setVisible(true);
			}
			if (gameOverDistText != null && tryAgainBool && !gameOverDistText.isVisible()) {				
				// scoreInt is saved through setScore and read back through getDecryptedValue, so
				// the displayed distance is whatever that round trip returns.
				setScore(Integer.toString(scoreInt));
				gameOverDistText.setText(""+ getDecryptedValue(score));
				gameOverDistText.setVisible(true);
			}
			if (gameOverBestDistText != null && !gameOverBestDistText.isVisible()) {			
				setScore(Integer.toString(scoreInt));
				// The best score is replaced only by a strictly higher score, and it takes the
				// stored score string itself rather than a new value.
				if (getDecryptedValue(score) > getDecryptedValue(bestscore)) {
					bestscore = score;
				}
				gameOverBestDistText.setText(""+ getDecryptedValue(bestscore));
				gameOverBestDistText.setVisible(true);
			}
			
			// All four buttons and their backgrounds must exist before anything is repositioned.
			// Otherwise the layout step is skipped.
			if (resumeButton != null && restartButton != null && menuButton != null && SoundButton != null
					&& resumeButtonBg != null && restartButtonBg != null && menuButtonBg != null
					&& soundButtonBg != null) {
				
				if (bsuspend) {					
					gameOverBestDistSprite.setPosition(360f
							- ((gameOverBestDistSprite.getWidth() / 2)), (pauseBg.getY() + pauseBg.getHeight() - gameOverBestDistSprite
							.getHeight() * 1.5f));
					gameOverBestDistText.setPosition(360f
							- (gameOverBestDistText.getWidth() / 2), (gameOverBestDistSprite.getY() + 20));
					// Buttons sit on a 720 by 480 layout. With 60-pixel buttons, resume is at x =
					// 120, menu at 720 - 180 = 540, and all of them at y = 480 - 210 = 270.
					resumeButton.setPosition((resumeButton.getWidth() * 2), (480f - (resumeButton.getHeight() * 3.5f)));
					restartButton.setPosition((360f - (restartButton.getWidth() / 2)),
							(480f - (resumeButton.getHeight() * 3.5f)));
					menuButton.setPosition((720f - (menuButton.getWidth() * 3)),
							(480f - (resumeButton.getHeight() * 3.5f)));
					SoundButton.setPosition((resumeButton.getWidth() * 2),
							(480f - (resumeButton.getHeight() * 3.5f)));
					// Each background is shifted left by one seventh of the width of region 61 in
					// listTR, and up by 4. A width of 140 gives an offset of 20.
					resumeButtonBg
							.setPosition((resumeButton.getX() - (listTR.get(61).getWidth()/7)), (resumeButton.getY() - 4));
					restartButtonBg.setPosition(((restartButton.getX() - (listTR.get(61).getWidth()/7)) + 4),
							(restartButton.getY() - 4));
					menuButtonBg.setPosition((menuButton.getX() - (listTR.get(61).getWidth()/7)),
							(menuButton.getY() - 4));
					soundButtonBg.setPosition((SoundButton.getX() - (listTR.get(61).getWidth()/4)), (SoundButton.getY() - 4));
				} else if (tryAgainBool) {
					// On game over, the texts and buttons use their own fixed positions and sit
					// lower on screen, at 480 - 2 × button height.
					gameOverTopText.setVisible(false);					
					gameOverCoinsText.setPosition(490f, 243f);
					gameOverBestDistText.setPosition(gameOverCoinsText.getX(), 183f);					
					float restartX = (pauseBg.getX() + (pauseBg.getWidth()/4) - 10);
					restartButton.setPosition(restartX + (restartButton.getWidth()/2) - 30, (480f - (resumeButton.getHeight() * 2.00f)));
					restartButtonBg.setPosition((restartButton.getX() - (listTR.get(61).getWidth()/7)+4), (restartButton.getY() - 6));
					menuButton.setPosition((restartButton.getX() + (restartButton.getWidth() * 1.8f) + 45), (480f - (resumeButton.getHeight() * 2.00f)));
					menuButtonBg.setPosition((menuButton.getX() - (listTR.get(61).getWidth()/7)), (menuButton.getY() - 6));									
						}
					}
			
			// The game is saved only on game over, after the best score above has been updated.
			if (tryAgainBool) {
				SaveGame();
			}			
	}
	
	// is SaveMe is valid or not
		private void saveMeValidation() {
			// Save-me is offered only when its diamond cost is covered by the total diamonds and
			// is below Utilities.saveMeDiamondLimit. In every other case the game-over flow in
			// gamePause runs at once.
			if ((getDecryptedValue(saveMeDiamonds) <= getDecryptedValue(totalDiamonds))&& (getDecryptedValue(saveMeDiamonds) < Utilities.saveMeDiamondLimit)){
				saveMeBool = true;
				// The lion is hidden before the save-me offer is shown.
				lionSprite.setVisible(false);
				saveMe(saveMeBool);
			} else {
				gamePause();
			}
		}

	boolean nestJump;
	float startGameScale;

	private void saveMe(boolean saveMeBool) {
		if (saveMeBool)
			bgMusicStop();

		if (saveMeBg != null)
			saveMeBg.setVisible(saveMeBool);
		if (saveMeBGSprite != null)
			saveMeBGSprite.setVisible(saveMeBool);
		if (saveMeCancel != null)
			saveMeCancel.setVisible(saveMeBool);
		if (saveMeTimerSprite != null)
			saveMeTimerSprite.setVisible(saveMeBool);
		if (saveMeDiamondsText != null) {
			saveMeDiamondsText.setVisible(saveMeBool);
			saveMeDiamondsText.setText(getDecryptedValue(saveMeDiamonds) + "");
		}
		if (totDiamondsText != null) {
			totDiamondsText.setText(getDecryptedValue(totalDiamonds) + "");
			totDiamondsText.setVisible(saveMeBool);
		}

		if (saveMeText != null)
			saveMeText.setVisible(saveMeBool);

		// The cancel and accept sprites are touch areas only while the offer is shown. The code
		// below assumes both sprites and the timer sprite exist, unlike the null-checked
		// visibility steps above.
		if (saveMeBool) {
			gameScene.registerTouchArea(saveMeCancel);
			gameScene.registerTouchArea(saveMeBGSprite);
			// The countdown plays the 16 timer frames (0 to 15) once, each for saveMeTimerSpeed
			// ms. At 250 ms per frame the offer lasts 16 × 250 = 4000 ms.
			saveMeTimerSprite.animate(new long[] { saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed,
					saveMeTimerSpeed, saveMeTimerSpeed, saveMeTimerSpeed }, 0,
					15, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							// timer ran out while the save-me offer was still shown
							if (pAnimatedSprite.isVisible()) {
								saveMeTimerCancel();
								saveMe(false);
								gamePause();
							}

						}
					});
		} else {
			gameScene.unregisterTouchArea(saveMeBGSprite);
			gameScene.unregisterTouchArea(saveMeCancel);
		}

	}

	/**
	 * Runs once per frame. All scale and blink counters step once per call.
	 */
	public void runGame() {
		if (!(bsuspend || tryAgainBool || skyGameBool) && gameStartBool
				&& !tutGamePause) {
			if (startGameText.getText().equals(Utilities.speedUpText)) {
				startGameText.setVisible(true);

				// The scale grows 0.01 per frame, so the text clears after about 100 frames.
				startGameScale = startGameScale + 0.01f;
				if (startGameScale > 1) {
					startGameText.setText("");
				}
				startGameText.setScale(startGameScale);
			}
			if(startGameText != null){
				// A best score of 0 never triggers the banner, so it does not fire in a first
				// game. bestScoreBool limits it to once per run.
				if (!bestScoreBool && scoreInt > bestScoreInt
						&& bestScoreInt != 0) {
					bestScoreBool = true;
					
					bestScoreGameScale = 0.2f;
					bestScoreText.setText(Utilities.bestScoreText);
					if (!startGameText.isVisible()) {
						bestScoreText.setPosition(360f - bestScoreText.getWidth() / 2,
								(240f - bestScoreText.getHeight() / 2));
					} else {
						// The banner sits 50 px higher while the start text is shown, so the two
						// do not overlap.
						bestScoreText.setPosition(360f - bestScoreText.getWidth() / 2,
								(240f - bestScoreText.getHeight() / 2) - 50.0f);
					}
					playSound(highScoreSound);
				}
			}
			if (bestScoreText.getText().equals(Utilities.bestScoreText)) {
				bestScoreText.setVisible(true);

				// The banner grows from 0.2 to past 1.1 at 0.01 per frame, which takes about 91
				// frames. Clearing its text stops this block.
				bestScoreGameScale = bestScoreGameScale + 0.01f;
				if (bestScoreGameScale > 1.1f) {
					bestScoreGameScale = 0f;
					bestScoreText.setText("");
				}
				bestScoreText.setScale(bestScoreGameScale);
			}

			if(!tutorialBool)
				runTutorial();
			if (gorillaSprite != null) {
				if (!gorillaSprite.isAnimationRunning())
					gorillaSprite.animate(100);
			}
			checkBgBounds();
			checkNavigation();
			rotateWheels();
			leafFallingAnimation();
			checkElementCollision();
			checkPowerUps();
			// These flags are tested again, so these steps are skipped in any frame where either
			// became set after the check at the top.
			if (!(bsuspend || tryAgainBool)) {
				eagleAnimation();
				checkCollision();
				updateScore();
				checkEnemyPos();
			}

			if (lionFlySprite != null && lionFlySprite.isVisible()) {
				lionSprite.setVisible(false);
				lionAlertSprite.setVisible(false);
				if (lionParachuteSprite != null) {
					lionParachuteSprite.setVisible(true);
					lionParachuteSprite.setPosition(lionFlySprite.getX(), lionFlySprite.getY());
				}
			} else {
				if (lionParachuteSprite != null && lionFlySprite != null && !lionFlySprite.isVisible()) {
					lionParachuteSprite.setVisible(false);
				}
			}

			if (lionParachuteSprite != null && lionParachuteSprite.isVisible()) {
				// The glide sound's volume doubles as its play state. It is started only while at
				// soundOffVol, so play() is not called again every frame.
				if (glideMusic != null && glideMusic.getVolume() == Utilities.soundOffVol && soundBool) {
					glideMusic.setVolume(Utilities.soundOnVol);
					glideMusic.play();
				}
			}
			if (lionParachuteSprite != null && !lionParachuteSprite.isVisible()) {
				if (glideMusic != null && glideMusic.getVolume() > Utilities.soundEnableVol) {
					glideMusic.setVolume(Utilities.soundOffVol);
					glideMusic.pause();
				}
			}
			if (powerDashLionSprite != null && powerDashLionSprite.isVisible()) {
				lionSprite.setVisible(false);

			}
			if (lionBlinkTime > 0) {
				lionBlinkTime++;
				// The counter runs from 10 down to 1. For example, lionBlinkTime 1 shows 10, 55
				// shows 5 and 99 shows 1.
				lionBlinkText.setText((10 - (lionBlinkTime / 10)) + "");
				lionBlinkText.setScale(0.5f);
				lionBlinkText.setPosition(lionSprite.getX() + lionSprite.getWidth() / 2,
						lionSprite.getY() - lionSprite.getHeight() / 2);

				if (lionBlinkTime % 6 == 0) {
					if (lionJumpSprite != null && !lionJumpSprite.isVisible() && lionFlySprite != null && !lionFlySprite.isVisible()) {
						lionSprite.setVisible(true);
					}
				}
				// This runs after the multiple-of-6 step, so at multiples of 12 the lion ends up
				// hidden. That gives a show/hide blink every 6 frames.
				if (lionBlinkTime % 12 == 0) {
					lionSprite.setVisible(false);
				}
				// The blink ends at 100. The lion is shown again only if neither the jump nor the
				// fly sprite is in its place.
				if (lionBlinkTime == 100) {
					lionBlinkTime = 0;
					lionBlinkText.setText("");
					if (lionJumpSprite != null && !lionJumpSprite.isVisible() && lionFlySprite != null && !lionFlySprite.isVisible()) {
						lionSprite.setVisible(true);
					}
				}
			}

			if (lionJumpSprite != null && lionJumpSprite.isVisible()) {
				lionSprite.setVisible(false);
				lionAlertSprite.setVisible(false);
			}
			if (lionAlertSprite != null && lionAlertSprite.isVisible()) {
				lionSprite.setVisible(false);
				lionAlertSprite.setPosition(lionSprite.getX(), lionSprite.getY());
			} else {
				if ((lionParachuteSprite != null && lionParachuteSprite.isVisible()) || lionDeathSprite.isVisible() || lionDeathSprite1.isVisible() || powerDashLionSprite.isVisible()) {
					lionAlertSprite.setVisible(false);
				}
			}

		}
		if (!skyGameBool && gameStartBool && tutGamePause) {
			if (tutExerNo == 2) {
				lionSprite.setCurrentTileIndex(4);
				lionSprite.setPosition(lionSprite.getX(), groundBG[0].getY()
						- lionSprite.getHeight() + 15f);
				if (fingerSprite != null && fingerSprite.isVisible()) {
					if (fingerSprite.isAnimationRunning()) {
						fingerSprite.stopAnimation();
						fingerSprite.setCurrentTileIndex(0);
					}

					// The finger slides 2 px per frame and jumps back after 100 px, so it loops
					// every 50 frames.
					fingerSprite.setPosition(fingerSprite.getX() + 2f, fingerSprite.getY());
					if (fingerSprite.getX() > fingerX + 100f) {
						fingerSprite.setPosition(fingerX, fingerSprite.getY());
					}
				}
			}
			if (tutExerNo == 8) { // ready/go countdown ending the tutorial
				lionSprite.setCurrentTileIndex(4);
				lionSprite.setPosition(lionSprite.getX(),
						groundBG[0].getY() - lionSprite.getHeight() + 15f);
				tutGamePause = true;
				startGameText.setVisible(true);
				if (startGameText.getText().equals(Utilities.readyText)) {
					startGameScale = startGameScale + 0.01f;
					if (startGameScale > 1) {
						startGameText.setText(Utilities.goText);
					}
					startGameText.setScale(startGameScale);
				} else if (startGameText.getText().equals(Utilities.goText)) {
					startGameScale = startGameScale - 0.01f;
					if (startGameScale < 0.1f) {
						tutorialBool = true;
						if (!tutorialBool) {
							Utilities.eaglePowerLimit = 2;
							Utilities.powDashFruitCnt = 3;
						} else {
							Utilities.eaglePowerLimit = 8;
							Utilities.powDashFruitCnt = 50;
						}

						SharedPreferences.Editor prefsEditor = myPrefs.edit();
						prefsEditor.remove("tutorial");
						// The tutorial flag is stored as the string "1", and the old key is
						// removed first.
						prefsEditor.putString("tutorial", Integer.toString(1));
						prefsEditor.commit();
						ReadGamedata();

						nestJump = false;
						init();
						tutScreenNo = 0;
						tutExerNo = 0;
						lionBlinkTime = 0;
						startGameText.setVisible(false);
						levelNo = 0;
						scoreText.setText(" : " + scoreInt);
						savedNestsText.setText("");
						coinText.setText(" : " + getCoins(coins));
						updatePowerDash();
						updateNestBar();
						lionBlinkText.setText("");
						for (int i = 0; i < levelArray.length; i++) {
							levelArray[i] = i + 1;
						}
						// The array is filled with 1..n, shuffled, and then level 1 is swapped
						// into slot 0. For example, [3,1,2] becomes [1,3,2].
						shuffleArray(levelArray);
						// keep level 1 as the first level after shuffling
						if (levelArray[0] != 1) {
							int num = levelArray[0];
							for (int i = 0; i < levelArray.length; i++) {
								if (levelArray[i] == 1) {
									levelArray[i] = num;
									levelArray[0] = 1;
									break;
								}
							}
						}
						screenNo = 0;
						tutGamePause = false;
						
						// The enemy attack distance starts from the score at the moment the
						// tutorial ends.
						enemyAttackDistance=scoreInt;
						
					 // The timer is cancelled before it is started, so only one gorilla timer
					 // runs.
					 gorillaTimerCancel();
					 gorillaTimerStart();

					}
					startGameText.setScale(startGameScale);
				}
				startGameText.setPosition(
						360f - startGameText.getWidth() / 2,
						240f - startGameText.getHeight() / 2);
			}
		} else if (!gameStartBool && !tutorialBool) {
			// The crouch sound starts once the tutorial lion passes tile 2, and it is not
			// restarted while it is still playing.
			if (soundBool && tutLionSprite != null && tutLionSprite.getCurrentTileIndex() > 2) {
				if (lionCouchingSound != null && !lionCouchingSound.isPlaying()) {
					lionCouchingSound.play();
				}
			}
			lionSprite.setVisible(false);
			if (lionSprite.isAnimationRunning())
				lionSprite.stopAnimation();
		}
	}

	private void soundBtnChanges() {
		if (soundBool) {
			// Tile 0 is the "on" look and tile 1 the "off" look, on both sound buttons.
			menuSoundSprite.setCurrentTileIndex(0);
			SoundButton.setCurrentTileIndex(0);
		} else {
			menuSoundSprite.setCurrentTileIndex(1);
			SoundButton.setCurrentTileIndex(1);
		}
	}

	private void musicBtnChanges() {
		if (musicBool) {
			bgMusicPlay();
			musicSprite.setCurrentTileIndex(0);
		} else {
			bgMusicStop();
			musicSprite.setCurrentTileIndex(1);
		}
	}

	private void setLionAction(boolean isDead) {
		// The tryAgainBool guard makes the death sequence run only once per life. It is skipped
		// while the game is suspended.
		if (isDead && !tryAgainBool && !bsuspend) {
			bgMusicStop();
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			lionSprite.setCurrentTileIndex(0);
			if (lionParachuteSprite != null)
				lionParachuteSprite.setVisible(false);
			if (gorillaSprite != null && gorillaSprite.isAnimationRunning())
				gorillaSprite.stopAnimation();
			makeLionVisible(2);

			tryAgainBool = true;

			// The death animation plays frames 0 to 2 once.
			lionDeathSprite.animate(new long[] { lionDyingSpeed, lionDyingSpeed,
					lionDyingSpeed }, 0, 2, 0,
					new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						}
					});
			swipeTimerCancel();
			timerCancel();
			// The timer is cancelled before it is restarted, so only one instance is pending.
			timerStart();
		} else {
			timerCancel();
			tryAgainBool = false;
			// Clearing the death state restarts the run animation, except while obsTop is set.
			if (!lionSprite.isAnimationRunning() && !obsTop) {
				lionRunAnimation();
			}
		}
	}

	private void waterBounce() {
		if (!tryAgainBool) {
			if (lionSprite.isAnimationRunning())
				lionSprite.stopAnimation();
			lionSprite.setCurrentTileIndex(0);

			makeLionVisible(5);

			tryAgainBool = true;

			// The last of the four frames is held 30 ms longer, and the sprite is hidden when the
			// animation ends.
			lionDeathSprite1.animate(new long[] { lionDyingSpeed,
					lionDyingSpeed, lionDyingSpeed, lionDyingSpeed + 30 }, 0, 3,
					0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							if (lionDeathSprite1 != null)
								lionDeathSprite1.setVisible(false);
						}
					});
			swipeTimerCancel();
			timerCancel();
			timerStart();
		}
	}

    int tutCoins;

    /**
     * Puts the game back into its start state. Any exception is printed and ends the reset early,
     * so later steps may not run.
     */
    private void restartGame() {
        try {
            // Only requests a garbage collection on the UI thread. A failure to post it is logged
            // and the reset continues.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.gc();
                }

                @Override
                protected void finalize() throws Throwable {
                    super.finalize();
                }
            });
        } catch (Exception e) {
            printMessage("Exception in restart");
        }
        try {
            bgMusicPlay();
            setLionAction(false);
            for (int i = 0; i < gameBG.length; i++) {
                gameBG[i].setPosition(listTR.get(2).getWidth()* i + 0 - i, 0);

            }
            for (int i = 0; i < treeBG.length; i++) {
                int adjX = 0;
                if (i > 0) {
                    adjX = 2;
                }
                treeBG[i].setPosition(listTR.get(123).getWidth()* i + 0 - (i * adjX), treeBG[i].getY());
            }
            for (int i = 0; i < treeShadow.length; i++) {
                // With bgTheme 0 the shadows start 100 px further right than the tiles' normal
                // layout.
                if (treeShadow[i] != null && bgTheme == 0) {
                    treeShadow[i].setPosition(listTR.get(13).getWidth()* i + 100, 0);
                } else {
                    treeShadow[i].setPosition(listTR.get(13).getWidth()* i + 0, 0);
                }
            }
            for(int i = 0; i < treeShadow.length; i++){
                if(treeShadow[i] != null && treeBG[i] != null){
                    if(bgTheme == 0){
                        treeShadow[i].setVisible(true);
                        treeBG[i].setVisible(false);
                    }else{
                        treeShadow[i].setVisible(false);
                        treeBG[i].setVisible(true);
                    }
                }
            }
            for(int i = 0;i < beeSprites.length; i++){
                beeSprites[i].setVisible(false);
            }
            for(int i = 0;i < inGameElementsScreen1.length; i++){
                if(inGameElementsScreen1[i] != null){
                    inGameElementsScreen1[i].setVisible(false);
                }
            }
            for(int i = 0;i < inGameElementsScreen2.length; i++){
                if(inGameElementsScreen2[i] != null){
                    inGameElementsScreen2[i].setVisible(false);
                }
            }
            for(int i = 0;i < inGameElementsScreen3.length; i++){
                if(inGameElementsScreen3[i] != null){
                    inGameElementsScreen3[i].setVisible(false);
                }
            }
            // Clears every row before loadElements refills them, so no element from the previous
            // run survives.
            for(int catg = 0; catg < subCatg; catg++){
                for(int i = 0;i < Utilities.maxElements; i++){
                    catgNames[catg][i] = null;
                    catgXPos[catg][i] = -1;
                    catgYPos[catg][i] = -1;
                    catgWidth[catg][i] = null;
                    catgIndex[catg][i] = -1;
                    elemStatus[catg][i] = -1;
                }
            }
            for(int i = 0; i < woodBreakSprite.length; i++){
                woodBreakSprite[i].setVisible(false);
            }
            for(int i = 0; i < coinAnimateSprites.length; i++){
                coinAnimateSprites[i].setVisible(false);
            }
            for(int i = 0; i < coinBags.length; i++){
                coinBags[i].setVisible(false);
            }
            for(int i = 0; i < leafSprites.length; i++){
                leafSprites[i].setVisible(false);
            }
            for(int i = 0; i < waterSprites.length; i++){
                waterSprites[i].setVisible(false);
                if(waterSprites[i] != null && waterSprites[i].isAnimationRunning()){
                    waterSprites[i].stopAnimation();
                }
            }
            for(int i = 0; i < monkeyBranchSprite.length; i++){
                monkeyBranchSprite[i].setVisible(false);
                monkeySprite[i].setVisible(false);
                leftMonkeySprite[i].setVisible(false);
                rightMonkeySprite[i].setVisible(false);
            }
            lionSprite.setPosition(lionX, lionY);
            lionSprite.setVisible(true);
            scoreText.setText(" : " + scoreInt);
            savedNestsText.setText("");
            coinText.setText(" : "+getCoins(coins));
            nestFillSprite.setCurrentTileIndex(0);
            nestFillSprite1.setHeight(0);
            magnetSprite.setVisible(false);
            magnetPowerUpSprite.setVisible(false);
            pigSprite.setVisible(false);
            pigSprite1.setVisible(false);
            lionJumpSprite.setVisible(false);
            lionDeathSprite.setVisible(false);
            lionDeathSprite1.setVisible(false);
            lionAlertSprite.setVisible(false);
            powerDashLionSprite.setVisible(false);
            lionSurfingSprtie.setVisible(false);
            honeyDropSprite.setVisible(false);
            diamondSprite.setVisible(false);
            if (rainSprite != null) rainSprite.setVisible(false);
            // The fill bar starts 4 px inside its background.
            powDashFillSprite.setPosition(powDashBgSprite.getX() + 4, powDashFillSprite.getY());
            powDashFillSprite.setCurrentTileIndex(0);
            gorillaTimerCancel();
            // Places the gorillas fully off the left edge, with their bottoms 10 px below the top
            // of the first ground tile.
            gorillaSprite.setPosition(-gorillaSprite.getWidth(), groundBG[0].getY() - gorillaSprite.getHeight() + 10);
            surfingGorillaSprite.setPosition(-gorillaSprite.getWidth(), groundBG[0].getY() - gorillaSprite.getHeight() + 10);
            for(int i = 0; i < branchSprite.length; i++){
                branchSprite[i].setVisible(false);
                eagleSprite[i].setVisible(false);
            }
            nestfallingSprite.setVisible(false);
            swingSprite.setVisible(false);
            for(int i = 0; i < spikePathSprite.length; i++){
                spikePathSprite[i].setVisible(false);
            }
            for (int i = 0; i < Utilities.maxCoinRows; i++) {
                for (int j = 0; j < Utilities.maxCoinColumns; j++) {
                    if(coinArraySprites0[i][j] != null)
                        coinArraySprites0[i][j].setVisible(false);
                }
            }
            // Must be 0 before the loadElements loop, which advances screenNo once per row.
            screenNo = 0;
            for(int i = 0;i < waterBG.length; i++){
                // The water strips must be placed before the ground tiles, whose x is derived from
                // them. Each strip overlaps the previous one by 1 px: x = 0, 719, 1438.
                waterBG[i].setPosition((i*720) + 0 - i, 20);
            }
            for(int i = 0; i < groundBG.length; i++){
                groundBG[i].setCurrentTileIndex(0);
                groundBG[i].setVisible(true);
            }
            for(int i=0;i<boatSprites.length;i++){
                boatSprites[i].setVisible(false);
                boatDistances[i] = 0;
            }
            for(int i = 0; i < cactusPlantSprites.length; i++){
                cactusPlantSprites[i].setVisible(false);
            }
            for(int i = 0; i < flowerJumpSprites.length; i++){
                flowerJumpSprites[i].setVisible(false);
            }
            // One layout screen per water strip; each call advances screenNo, so the rows show
            // consecutive screens.
            for(int scene = 0; scene < waterBG.length;scene++) {
                loadElements(scene);
            }
            for(int i = 0; i < 8; i++){
                // Eight ground tiles per water strip, spaced a quarter of the region width apart
                // and pulled i px left. With width 400, tile 3 lands at 300 + waterX - 3. groundBG
                // needs at least 16 entries, and a third strip once it has more.
                groundBG[i].setPosition(((listTR.get(16).getWidth() * i)/4) + waterBG[0].getX() - i,groundBG[i].getY());
            }
            for(int i = 8; i < 16; i++){
                groundBG[i].setPosition(((listTR.get(16).getWidth() * (i-8))/4) + waterBG[1].getX() - i,groundBG[i].getY());
            }
            for(int i = 16; i < groundBG.length; i++){
                groundBG[i].setPosition(((listTR.get(16).getWidth() * (i-16))/4) + waterBG[2].getX() - i,groundBG[i].getY());
            }
            powDashFillSprite.setWidth(powerDashWidth);
            lionBlinkText.setText("");
            pigSprite.setVisible(false);
            pigSprite1.setVisible(false);
            saveMe(false);
            bgMusicStop();
            coinText.setText(" : "+getCoins(coins));
            updatePowerDash();
            // Outside tutorialBool mode the first shadow is rebuilt from region 98 at the same x
            // and reattached at z-index 5.
            if(!tutorialBool && treeShadow[0] != null){
                float treeX = treeShadow[0].getX();
                gameScene.detachChild(treeShadow[0]);
                treeShadow[0] = null;
                treeShadow[0] = new AnimatedSprite(treeX, 0, listTR.get(98));
                gameScene.attachChild(treeShadow[0],5);
            }
            lionSprite.setPosition(lionX, lionY);
            bestScoreText.setText("");
            if(tutorialBool)
                startGameText.setText("");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Lays out the coin grid relative to the [0][0] coin, which keeps its position. Rows are one
     * region height apart. Columns step a quarter of the width, but every third column steps
     * width/5 + 15 instead. With width 100, columns 1..3 sit at +25, +50, +85. All coins end
     * hidden.
     */
    private void coinArray0Placement() {
        float coinX = coinArraySprites0[0][0].getX();
        float coinY = coinArraySprites0[0][0].getY();

        for (int i = 0; i < Utilities.maxCoinRows; i++) {
            for (int j = 0; j < Utilities.maxCoinColumns; j++) {
                coinArraySprites0[i][j].setVisible(false);
                // the first coin stays where it is and anchors the grid
                if (i == 0 && j == 0) {

                } else {
                    if (j == 0) {
                        coinArraySprites0[i][j].setPosition(coinX + foodReg.getWidth() * j / 4,
                                (float) (coinY + foodReg.getHeight() * i / 1.0));
                    } else {
                        if (j % 3 == 0) {
                            coinArraySprites0[i][j].setPosition(
                                    coinArraySprites0[i][j - 1].getX() + foodReg.getWidth()
                                            / 5 + 15,
                                    (float) (coinY + foodReg
                                                    .getHeight() * i / 1.0));
                        } else {
                            coinArraySprites0[i][j].setPosition(
                                    coinArraySprites0[i][j - 1].getX() + foodReg.getWidth()
                                            / 4,
                                    (float) (coinY + foodReg
                                                    .getHeight() * i / 1.0));
                        }

                    }

                }
            }
        }
    }

    /**
     * Uses the first hidden animation slot. If none is hidden, nothing happens: no coin is added
     * and no sound plays.
     */
    private void coinCollectionAnimation(float x, float y, TiledTextureRegion reg) {
        try{
            for(int i = 0; i < coinAnimateSprites.length; i++){
                if(coinAnimateSprites[i] != null && !coinAnimateSprites[i].isVisible()){
                    if(!tutorialBool)
                        tutCoins = tutCoins + 1;
                    int coinsVal = getCoins(coins) + 1;
                    setCoins(Integer.toString(coinsVal));
                    Random rnd = new Random();
                    // nextInt() can be negative, so the remainder lies in -3..3. Every negative
                    // result plays the fourth sound.
                    int rnNum = rnd.nextInt() % 4;
                    if(rnNum == 0){
                        playSound(chickenCollectSound);
                    } else if(rnNum == 1){
                        playSound(chickenCollectSound1);
                    } else if(rnNum == 2){
                        playSound(chickenCollectSound2);
                    } else {
                        playSound(chickenCollectSound3);
                    }
                    // Only without a running sTimer is the fruit counted and the slot's sprite
                    // rebuilt at the pickup point. The sprite gets a cloned region, at z-index 167
                    // + slot.
                    if(sTimer == null){
                        collectedFruits++;
                        updatePowerDash();
                        gameScene.detachChild(coinAnimateSprites[i]);
                        coinAnimateSprites[i] = null;
                        coinAnimateSprites[i] = new AnimatedSprite(x, y,reg.clone());
                        gameScene.attachChild(coinAnimateSprites[i], 167+i);
                    }
                    coinText.setText(" : "+getCoins(coins));
                    break;
                }
            }
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the asset's text with lines joined by '\n' and no trailing newline, or null if it
     * cannot be read. The context argument is not used.
     */
    private String loadJSONFromAsset(Context context, String levelName) {
        BufferedReader reader= null;
        InputStream json;
        try {
            StringBuilder buf = new StringBuilder();
            json = getAssets().open(levelName);
            reader = new BufferedReader(new InputStreamReader(json, "UTF-8"));

            // read line by line until end of file
            String mLine;
            boolean isFirst = true;
            while ((mLine = reader.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(mLine);
            }
            reader.close();
            return buf.toString();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Fills one layout row from the next screen of the current level file, advancing screenNo. If
     * the file cannot be read, the row is left untouched.
     */
    private void loadElements(int row) {
        String jstrText;
        if(tutorialBool){
            try {
                // An index outside levelArray falls back to level1.json.
                jstrText = loadJSONFromAsset(getApplicationContext(), "levelDesigns/level" + levelArray[levelNo] + ".json");
            } catch (Exception e) {
                e.printStackTrace();
                jstrText = loadJSONFromAsset(getApplicationContext(), "levelDesigns/level1.json");
            }
        } else {
            jstrText = loadJSONFromAsset(getApplicationContext(), "levelDesigns/level0.json");
        }
        if (jstrText == null)
            return;
        try {
            JSONObject obj = new JSONObject(jstrText);
            if(tutorialBool){
                screenNo = screenNo + 1;
                // Screens 1..15 are used. Past 15, the next level loads and this method recurses.
                // Example: screenNo 15 becomes 16, is reset to 0, levelNo goes up by one, and the
                // recursive call loads screen 1 of the new level.
                if (screenNo > 15){
                    screenNo = 0;
                    levelNo = levelNo+1;
                    // After the last level, the order is rebuilt as 1..length and shuffled, and
                    // level 1 is swapped back to the front.
                    if(levelNo > Utilities.levels){
                        levelNo = 0;
                        int num;
                        for(int i = 0; i < levelArray.length; i++){
                            levelArray[i] = i+1;
                        }
                        shuffleArray(levelArray);
                        // level 1 always comes first after reshuffling
                        if(levelArray[0] != 1){
                            num = levelArray[0];
                            for(int j = 0; j < levelArray.length; j++){
                                if(levelArray[j] == 1){
                                    levelArray[j] = num;
                                    levelArray[0] = 1;
                                    break;
                                }
                            }
                        }
                    }
                    loadElements(row);
                    return;
                }
            } else {
                if(!tutorialBool){
                    screenNo = screenNo+1;
                    // Outside tutorialBool mode screens advance up to tutScreenNo and then repeat
                    // that last screen.
                    if (screenNo > tutScreenNo){
                        screenNo = tutScreenNo;
                    }
                }
            }
            JSONArray rows;
            try {
                // A file without the requested screen key falls back to screen1.
                rows = obj.getJSONArray("screen" + screenNo);
            } catch (Exception ex) {
                rows = obj.getJSONArray("screen1");
            }
            int count = rows.length();
            // Clears the row first, so entries beyond this screen's count stay empty.
            removeIngameElements(row);
            for (int i = 0; i < count; i++) {
                JSONObject JObject = rows.getJSONObject(i);
                catgNames[row][i] = JObject.getString("category");
                catgXPos[row][i] = Integer.parseInt(JObject.getString("x"));
                catgYPos[row][i] = Integer.parseInt(JObject.getString("y"));
                catgWidth[row][i] = JObject.getString("width");
                // A name with no match in catgIndexes leaves catgIndex at -1. If several match,
                // the last one wins.
                for (int j = 0; j < catgIndexes.length; j++) {
                    if (catgIndexes[j][0].equals(catgNames[row][i]))
                        catgIndex[row][i] = j;
                }
            }
            placeElements(row);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every slot of one row empty, using null names and widths and -1 elsewhere, up to
     * Utilities.maxElements.
     */
    private void removeIngameElements(int row) {
        for(int i = 0;i < Utilities.maxElements; i++){
            catgNames[row][i] = null;
            catgXPos[row][i] = -1;
            catgYPos[row][i] = -1;
            catgWidth[row][i] = null;
            catgIndex[row][i] = -1;
            elemStatus[row][i] = -1;
        }
    }

	/**
	 * Rebuilds the layout for one screen from the catg* tables. Ordinary elements are recreated on
	 * the update thread. Boat, water, spike and coin rows are handled in the second loop, which
	 * runs directly on the calling thread, so those changes land before any queued rebuild runs.
	 */
	private void placeElements(final int screen) {
		// texture region for each category index
		PixelPerfectTiledTextureRegion[] catgIndexesReg = { foodReg, obsReg,
				landReg, landReg1, stoneReg, hillReg, hillFlipReg, nestReg,
				cactusReg, bwReg, tailReg, porcupineReg, bushReg,
				porcupineRightReg, octopusReg, wheelReg, spikeReg, hippoReg,
				spikeObsReg, flowerReg, pathObsReg, foodReg };

		// animation frame duration per category index, 0 = not animated
		int[] elementAnimSpeed = new int[22];
		elementAnimSpeed[0] = 100;
		elementAnimSpeed[7] = 80;
		elementAnimSpeed[10] = 100;
		elementAnimSpeed[11] = 100;
		elementAnimSpeed[13] = 100;
		elementAnimSpeed[14] = 50;
		elementAnimSpeed[16] = 300;
		elementAnimSpeed[17] = 200;
		elementAnimSpeed[21] = 100;

		if(screen==0) {
		for (int b = 0; b < Utilities.maxElements; b++) {
			// The anonymous Runnable can only capture an effectively final local, so each pass
			// copies the loop counter into its own i.
			int i = b;

			if (this.catgNames[screen][i] != null
					&& this.catgNames[screen][i] != " "
					&& !this.catgNames[screen][i].equals("water")
					&& !this.catgNames[screen][i].equals("boat")
					&& !this.catgNames[screen][i].equals("coins")) {

				// Detaching and attaching are queued to the engine's update thread so the scene
				// graph is not changed while the engine is updating it.
				this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						try {
							// Only a slot that already holds a sprite is rebuilt. A null slot is
							// skipped completely, and its elemStatus is left untouched.
							if (inGameElementsScreen1[i] != null) {
								gameScene.detachChild(inGameElementsScreen1[i]);
								PixelPerfectTiledTextureRegion tex = catgIndexesReg[catgIndex[screen][i]];

								inGameElementsScreen1[i] = null;
							// pick one of the food textures at random

							    if(catgIndex[screen][i] == 0) {
									// Category 0 ignores its table texture and picks one of the
									// food regions. nextInt() can be negative and so can its
									// remainder, so Math.abs keeps the result at 0..2; for example
									// -7 % 3 is -1, which becomes 1.
									Random rnm = new Random();
									int foodNum = Math.abs(rnm.nextInt() % 3); 
									
							    	if(foodNum == 0) {
							    		inGameElementsScreen1[i] = new PixelPerfectAnimatedSprite(
												waterBG[screen].getX()
														+ catgXPos[screen][i],
												catgYPos[screen][i], foodReg); 
							    	}
							    	else if(foodNum == 1) {
							    		inGameElementsScreen1[i] = new PixelPerfectAnimatedSprite(
												waterBG[screen].getX()
														+ catgXPos[screen][i],
												catgYPos[screen][i], foodReg1); 
							    	} else {
							    		inGameElementsScreen1[i] = new PixelPerfectAnimatedSprite(
												waterBG[screen].getX()
														+ catgXPos[screen][i],
												catgYPos[screen][i], foodReg2); 
							    	}
							    }
							    else {
								inGameElementsScreen1[i] = new PixelPerfectAnimatedSprite(
										waterBG[screen].getX()
												+ catgXPos[screen][i],
										catgYPos[screen][i], tex);
							    }
								// Screen 0 uses z-index i + 45, screen 1 uses i + 60 and screen 2
								// uses i + 75. Each screen keeps its own band only while
								// maxElements is at most 15; element 3 on screen 0 sits at 48.
								gameScene.attachChild(inGameElementsScreen1[i],
										i + 45);

								elemStatus[screen][i] = 1;
								// Elements animate only when their category has a nonzero frame
								// time and the region has at least two tiles, since a single tile
								// has nothing to cycle.
								if (elementAnimSpeed[catgIndex[screen][i]] > 0
										&& inGameElementsScreen1[i]
												.getTextureRegion()
												.getTileCount() >= 2) {
									inGameElementsScreen1[i]
											.animate(elementAnimSpeed[catgIndex[screen][i]]);
								}
								// Category 4 is drawn 4 px lower than its table position.
								if (catgIndex[screen][i] == 4) {
									inGameElementsScreen1[i]
											.setPosition(
													inGameElementsScreen1[i]
															.getX(),
													catgYPos[screen][i] + 4);
								}

// -------------------------------------------------------------------------------------------
								// nest: show a free bee and branch above it
								if (catgIndex[screen][i] == 7) {
									// A bee is shown only from the first slot whose bee and branch
									// are both hidden. If every slot is in use, the nest appears
									// without one. The bee goes 50 px above the nest. The branch
									// sits at y 0, centred on the nest x plus 30; a nest at x 200
									// with a 100 px branch puts the branch at 200 - 50 + 30 = 180.
									for (int j = 0; j < beeSprites.length; j++) {
										if (!beeSprites[j].isVisible() && !branchSprite[j].isVisible() ) {
											beeSprites[j].setVisible(true);
											beeSprites[j].setPosition(inGameElementsScreen1[i].getX(), inGameElementsScreen1[i].getY()-50);
											branchSprite[j].setVisible(true);
											branchSprite[j].setPosition(inGameElementsScreen1[i].getX() - branchSprite[j].getWidth()/2 + 30,0);
											break;
										}
									}
									
								}
// ------------------------------------------------------------------------------------------
								if(catgIndex[screen][i]==10) {
									// Null branch slots are skipped. The monkey, left and right
									// sprites at the same index are used without a null check.
									for (int j = 0; j < monkeyBranchSprite.length; j++) {
										if (monkeyBranchSprite[j] != null && !monkeyBranchSprite[j].isVisible() ) {
											monkeyBranchSprite[j].setVisible(true);
											monkeyBranchSprite[j].setPosition(inGameElementsScreen1[i].getX() - monkeyBranchSprite[j].getWidth()/2 + 80,-20);
											monkeySprite[j].setVisible(true);
											monkeySprite[j].setPosition(inGameElementsScreen1[i].getX(),30);
											leftMonkeySprite[j].setVisible(true);
											// The left and right monkeys are placed relative to
											// monkeySprite, so these lines must stay after its
											// setPosition. A monkey at x 200 puts them at x 130
											// and x 270.
											leftMonkeySprite[j].setPosition(monkeySprite[j].getX()-70,20);
											rightMonkeySprite[j].setVisible(true);
											rightMonkeySprite[j].setPosition(monkeySprite[j].getX()+70,5);
											
											break;
										}
									}									
								}

							}

						} catch (IllegalStateException e) {
							// The exception is only logged. The remaining steps of this rebuild
							// are skipped, so the slot can be left null or detached.
							e.printStackTrace();
						}

					}

					@Override
					protected void finalize() throws Throwable {
						super.finalize();
					}

				});
			}

		}
		} else if(screen==1) {
			// Same rebuild as screen 0, using inGameElementsScreen2 and z band i + 60. Here
			// foodNum 1 and 2 map to the other two food regions in swapped order.
			for (int b = 0; b < Utilities.maxElements; b++) {
				int i = b;

				if (this.catgNames[screen][i] != null
						&& this.catgNames[screen][i] != " "
						&& !this.catgNames[screen][i].equals("water")
						&& !this.catgNames[screen][i].equals("boat")
						&& !this.catgNames[screen][i].equals("coins")) {

					this.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {

							try {
								if (inGameElementsScreen2[i] != null) {
									gameScene.detachChild(inGameElementsScreen2[i]);
									PixelPerfectTiledTextureRegion tex = catgIndexesReg[catgIndex[screen][i]];

									inGameElementsScreen2[i] = null;
								// pick one of the food textures at random

								    if(catgIndex[screen][i] == 0) {
										Random rnm = new Random();
										int foodNum = Math.abs(rnm.nextInt() % 3); 
										
								    	if(foodNum == 0) {
								    		inGameElementsScreen2[i] = new PixelPerfectAnimatedSprite(
													waterBG[screen].getX()
															+ catgXPos[screen][i],
													catgYPos[screen][i], foodReg); 
								    	}
								    	else if(foodNum == 1) {
								    		inGameElementsScreen2[i] = new PixelPerfectAnimatedSprite(
													waterBG[screen].getX()
															+ catgXPos[screen][i],
													catgYPos[screen][i], foodReg2); 
								    	} else {
								    		inGameElementsScreen2[i] = new PixelPerfectAnimatedSprite(
													waterBG[screen].getX()
															+ catgXPos[screen][i],
													catgYPos[screen][i], foodReg1); 
								    	}
								    }
								    else {
									inGameElementsScreen2[i] = new PixelPerfectAnimatedSprite(
											waterBG[screen].getX()
													+ catgXPos[screen][i],
											catgYPos[screen][i], tex);
								    }
									gameScene.attachChild(inGameElementsScreen2[i],
											i + 60);
									elemStatus[screen][i] = 1;
									if (elementAnimSpeed[catgIndex[screen][i]] > 0
											&& inGameElementsScreen2[i]
													.getTextureRegion()
													.getTileCount() >= 2) {
										inGameElementsScreen2[i]
												.animate(elementAnimSpeed[catgIndex[screen][i]]);
									}
									if (catgIndex[screen][i] == 4) {
										inGameElementsScreen2[i]
												.setPosition(
														inGameElementsScreen2[i]
																.getX(),
														catgYPos[screen][i] + 4);
									}
	// -------------------------------------------------------------------------------------------
									// nest: show a free bee and branch above it
									if (catgIndex[screen][i] == 7) {

										for (int j = 0; j < beeSprites.length; j++) {
											if (!beeSprites[j].isVisible() && !branchSprite[j].isVisible() ) {
												beeSprites[j].setVisible(true);
												beeSprites[j].setPosition(inGameElementsScreen2[i].getX(), inGameElementsScreen2[i].getY()-50);
												branchSprite[j].setVisible(true);
												branchSprite[j].setPosition(inGameElementsScreen2[i].getX() - branchSprite[j].getWidth()/2 + 30,0);
												break;
											}
										}
										
									}
	// ------------------------------------------------------------------------------------------
									if(catgIndex[screen][i]==10) {
										for (int j = 0; j < monkeyBranchSprite.length; j++) {
											if (monkeyBranchSprite[j] != null && !monkeyBranchSprite[j].isVisible() ) {
												monkeyBranchSprite[j].setVisible(true);
												monkeyBranchSprite[j].setPosition(inGameElementsScreen2[i].getX() - monkeyBranchSprite[j].getWidth()/2 + 80,-20);
												monkeySprite[j].setVisible(true);
												monkeySprite[j].setPosition(inGameElementsScreen2[i].getX(),30);
												leftMonkeySprite[j].setVisible(true);
												leftMonkeySprite[j].setPosition(monkeySprite[j].getX()-70,20);
												rightMonkeySprite[j].setVisible(true);
												rightMonkeySprite[j].setPosition(monkeySprite[j].getX()+70,5);
												
												break;
											}
										}									
									}
								}

							} catch (IllegalStateException e) {
								e.printStackTrace();
							}

						}

						@Override
						protected void finalize() throws Throwable {
							super.finalize();
						}

					});
				}

			}
			
		} else if(screen==2) {
			// Same rebuild for inGameElementsScreen3 with z band i + 75. The food remainder here
			// is taken modulo 2.
			for (int b = 0; b < Utilities.maxElements; b++) {
				int i = b;

				if (this.catgNames[screen][i] != null
						&& this.catgNames[screen][i] != " "
						&& !this.catgNames[screen][i].equals("water")
						&& !this.catgNames[screen][i].equals("boat")
						&& !this.catgNames[screen][i].equals("coins")) {

					this.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {

							try {
								if (inGameElementsScreen3[i] != null) {
									gameScene.detachChild(inGameElementsScreen3[i]);
									PixelPerfectTiledTextureRegion tex = catgIndexesReg[catgIndex[screen][i]];

									inGameElementsScreen3[i] = null;
								// pick one of the food textures at random

								    if(catgIndex[screen][i] == 0) {
										Random rnm = new Random();
										int foodNum = Math.abs(rnm.nextInt() % 2); 
										
								    	if(foodNum == 0) {
								    		inGameElementsScreen3[i] = new PixelPerfectAnimatedSprite(
													waterBG[screen].getX()
															+ catgXPos[screen][i],
													catgYPos[screen][i], foodReg1); 
								    	}
								    	else if(foodNum == 0) {
								    		inGameElementsScreen3[i] = new PixelPerfectAnimatedSprite(
													waterBG[screen].getX()
															+ catgXPos[screen][i],
													catgYPos[screen][i], foodReg2); 
								    	} else {
								    		inGameElementsScreen3[i] = new PixelPerfectAnimatedSprite(
													waterBG[screen].getX()
															+ catgXPos[screen][i],
													catgYPos[screen][i], foodReg); 
								    	}
								    }
								    else {
									inGameElementsScreen3[i] = new PixelPerfectAnimatedSprite(
											waterBG[screen].getX()
													+ catgXPos[screen][i],
											catgYPos[screen][i], tex);
								    }
									gameScene.attachChild(inGameElementsScreen3[i],
											i + 75);
									elemStatus[screen][i] = 1;
									if (elementAnimSpeed[catgIndex[screen][i]] > 0
											&& inGameElementsScreen3[i]
													.getTextureRegion()
													.getTileCount() >= 2) {
										inGameElementsScreen3[i]
												.animate(elementAnimSpeed[catgIndex[screen][i]]);
									}
	// -------------------------------------------------------------------------------------------
									// nest: show a free bee and branch above it
									if (catgIndex[screen][i] == 7) {

										for (int j = 0; j < beeSprites.length; j++) {
											if (!beeSprites[j].isVisible() && !branchSprite[j].isVisible() ) {
												beeSprites[j].setVisible(true);
												beeSprites[j].setPosition(inGameElementsScreen3[i].getX(), inGameElementsScreen3[i].getY()-50);
												branchSprite[j].setVisible(true);
												branchSprite[j].setPosition(inGameElementsScreen3[i].getX() - branchSprite[j].getWidth()/2 + 30,0);
												break;
											}
										}
										
									}
									if (catgIndex[screen][i] == 4) {
										inGameElementsScreen3[i]
												.setPosition(
														inGameElementsScreen3[i]
																.getX(),
														catgYPos[screen][i] + 4);
									}
	// ------------------------------------------------------------------------------------------
									if(catgIndex[screen][i]==10) {
										for (int j = 0; j < monkeyBranchSprite.length; j++) {
											if (monkeyBranchSprite[j] != null && !monkeyBranchSprite[j].isVisible() ) {
												monkeyBranchSprite[j].setVisible(true);
												monkeyBranchSprite[j].setPosition(inGameElementsScreen3[i].getX() - monkeyBranchSprite[j].getWidth()/2 + 80,-20);
												monkeySprite[j].setVisible(true);
												monkeySprite[j].setPosition(inGameElementsScreen3[i].getX(),30);
												leftMonkeySprite[j].setVisible(true);
												leftMonkeySprite[j].setPosition(monkeySprite[j].getX()-70,20);
												rightMonkeySprite[j].setVisible(true);
												rightMonkeySprite[j].setPosition(monkeySprite[j].getX()+70,5);
												
												break;
											}
										}									
									}

								}

							} catch (IllegalStateException e) {
								e.printStackTrace();
							}

						}

						@Override
						protected void finalize() throws Throwable {
							super.finalize();
						}

					});
				} 

			}
		}

		// Pass over special rows, applied immediately rather than through the update thread.
		for (int i = 0; i < Utilities.maxElements; i++) {
			if (this.catgNames[screen][i] != null
					&& this.catgNames[screen][i] != " "
					&& this.catgNames[screen][i].equals("boat")) {

				// Boats come from a fixed pool. The first hidden boat is used, and if all are
				// visible the row places nothing.
				for (int j = 0; j < boatSprites.length; j++) {
					if (boatSprites[j] != null
							&& boatSprites[j].isVisible() == false) {
						boatSprites[j].setVisible(true);
						boatSprites[j].setPosition(waterBG[screen].getX()
								+ catgXPos[screen][i], catgYPos[screen][i]);
						break;
					}
				}

			} else if (this.catgNames[screen][i] != null
					&& this.catgNames[screen][i] != " "
					&& this.catgNames[screen][i].equals("water")) {
				// this is a water row
				String values = this.catgWidth[screen][i];
				// A water row's width string holds one decimal digit per ground tile, counted from
				// screen * 8. On screen 1 the digit 3 switches groundBG[11] to tile 1. Any
				// non-digit character throws NumberFormatException, and indices past the array are
				// ignored.
				for (int j = 0; j < values.length(); j++) {
					int val = Integer.parseInt("" + values.charAt(j));
					if (screen * 8 + val < this.groundBG.length
							&& this.groundBG[(screen * 8 + val)] != null) {
						this.groundBG[(screen * 8 + val)]
								.setCurrentTileIndex(1);
					}
				}
			} else if(this.catgNames[screen][i] != null && this.catgNames[screen][i] .equals("spike")){
				// Like boats, a spike row takes the first hidden spike sprite and draws it 80 px
				// below the row's y. If no sprite is free, nothing is placed.
				for(int j=0;j<this.spikePathSprite.length;j++) {
					if(spikePathSprite[j]!=null&&!spikePathSprite[j].isVisible()) {
						this.spikePathSprite[j].setVisible(true);
						spikePathSprite[j].setPosition(this.waterBG[screen].getX()+ catgXPos[screen][i],catgYPos[screen][i]+80);
						break;
					}
				}
			} else if (this.catgNames[screen][i] != null && this.catgNames[screen][i] .equals("coins")) {
				
				// The first coin is moved to the row's anchor before coinArray0Placement is
				// called.
				if(this.coinArraySprites0[0][0]!=null) {
					this.coinArraySprites0[0][0].setPosition(this.waterBG[screen].getX()+ catgXPos[screen][i],catgYPos[screen][i]);
				}
				// enable corresponding coin sprites based on the width value.
				coinArray0Placement();
				String coinWidths = this.catgWidth[screen][i];
				// The coin width string is a comma-separated list of cell numbers in a grid
				// maxCoinColumns wide. Blank or non-numeric entries throw NumberFormatException.
				String[] separatedCoins = coinWidths.split("\\,");
				for(int j=0;j<separatedCoins.length;j++) {
					Integer val = Integer.parseInt(separatedCoins[j]);
					Integer column = 0, k = 0;
					for(k = 0 ;k < Utilities.maxCoinRows;k++) {
						// A cell number maps to row k, the first row where it is below (k + 1) *
						// columns, and to column val % columns. With 5 columns, cell 7 is row 1,
						// column 2. Numbers at or above maxCoinRows * maxCoinColumns match no row
						// and are ignored.
						if(val<(k+1)*Utilities.maxCoinColumns) {
							column = k;
							column = val%Utilities.maxCoinColumns;
							if(this.coinArraySprites0[k][column]!=null) {
								this.coinArraySprites0[k][column].setVisible(true);
							}
							break;
						}
					}
				}
			} 
		}

	}

	// State
	// Bool to check if the Tree has moved
	boolean treeMoved;


	/**
	 * Moves the background, scenery, coins and other sprites each frame, and
	 * checks their bounds and collisions.
	 */
	private void checkBgBounds() {
		// Hippo flags: on screen means x in (0, 720), near means x in (820, 920), summed over all
		// three element arrays.
		boolean hippoTextureOnScreen = false;
		boolean hippoTextureNearScreen = false;

		for (int fileNamesCnt = 0; fileNamesCnt < inGameElementsScreen1.length; fileNamesCnt++) {
			float value = 0;
			if (inGameElementsScreen1[fileNamesCnt] != null
					&& (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == stoneReg || inGameElementsScreen1[fileNamesCnt]
							.getTextureRegion() == hippoReg)) {
				if (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == stoneReg) {
					inGameElementsScreen1[fileNamesCnt]
							.setRotation(inGameElementsScreen1[fileNamesCnt]
									.getRotation() - 2);
				} else if (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen1[fileNamesCnt].getX() < 720
						&& inGameElementsScreen1[fileNamesCnt].getX() > 0) {
					hippoTextureOnScreen = true;
				}
				if (inGameElementsScreen1[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen1[fileNamesCnt].getX() < 920
						&& inGameElementsScreen1[fileNamesCnt].getX() > 820) {
					hippoTextureNearScreen = true;
				}
				// Stones and hippos move 2 px faster than the scroll, and stones spin 2 degrees a
				// frame. Porcupines move 2.5 px faster; right-facing porcupines move 1 px slower.
				value = 2;
			} else if (inGameElementsScreen1[fileNamesCnt] != null
					&& inGameElementsScreen1[fileNamesCnt].getTextureRegion() == porcupineReg) {
				value = 2.5f;
			} else if (inGameElementsScreen1[fileNamesCnt] != null
					&& inGameElementsScreen1[fileNamesCnt].getTextureRegion() == porcupineRightReg) {
				value = 0 - 1;
			}
			if (inGameElementsScreen1[fileNamesCnt] != null) {
				inGameElementsScreen1[fileNamesCnt].setPosition(
						inGameElementsScreen1[fileNamesCnt].getX()
								- (moveBgInt + value),
						inGameElementsScreen1[fileNamesCnt].getY());
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < inGameElementsScreen2.length; fileNamesCnt++) {
			float value = 0;
			if (inGameElementsScreen2[fileNamesCnt] != null
					&& (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == stoneReg || inGameElementsScreen2[fileNamesCnt]
							.getTextureRegion() == hippoReg)) {
				if (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == stoneReg) {
					inGameElementsScreen2[fileNamesCnt]
							.setRotation(inGameElementsScreen2[fileNamesCnt]
									.getRotation() - 2);
				} else if (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen2[fileNamesCnt].getX() < 720
						&& inGameElementsScreen2[fileNamesCnt].getX() > 0) {
					hippoTextureOnScreen = true;
				}
				
				if (inGameElementsScreen2[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen2[fileNamesCnt].getX() < 920
						&& inGameElementsScreen2[fileNamesCnt].getX() > 820) {
					hippoTextureNearScreen = true;
				}
				value = 2;
			} else if (inGameElementsScreen2[fileNamesCnt] != null
					&& inGameElementsScreen2[fileNamesCnt].getTextureRegion() == porcupineReg) {
				value = 2.5f;
			} else if (inGameElementsScreen2[fileNamesCnt] != null
					&& inGameElementsScreen2[fileNamesCnt].getTextureRegion() == porcupineRightReg) {
				value = 0 - 1;
			}
			if (inGameElementsScreen2[fileNamesCnt] != null) {
				inGameElementsScreen2[fileNamesCnt].setPosition(
						inGameElementsScreen2[fileNamesCnt].getX()
								- (moveBgInt + value),
						inGameElementsScreen2[fileNamesCnt].getY());
			}
		}
		for (int fileNamesCnt = 0; fileNamesCnt < inGameElementsScreen3.length; fileNamesCnt++) {
			float value = 0;
			if (inGameElementsScreen3[fileNamesCnt] != null
					&& (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == stoneReg || inGameElementsScreen3[fileNamesCnt]
							.getTextureRegion() == hippoReg)) {
				if (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == stoneReg) {
					inGameElementsScreen3[fileNamesCnt]
							.setRotation(inGameElementsScreen3[fileNamesCnt]
									.getRotation() - 2);
				} else if (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen3[fileNamesCnt].getX() < 720
						&& inGameElementsScreen3[fileNamesCnt].getX() > 0) {
					hippoTextureOnScreen = true;
				}
				if (inGameElementsScreen3[fileNamesCnt].getTextureRegion() == hippoReg
						&& inGameElementsScreen3[fileNamesCnt].getX() < 920
						&& inGameElementsScreen3[fileNamesCnt].getX() > 820) {
					hippoTextureNearScreen = true;
				}
				value = 2;
			} else if (inGameElementsScreen3[fileNamesCnt] != null
					&& inGameElementsScreen3[fileNamesCnt].getTextureRegion() == porcupineReg) {
				value = 2.5f;
			} else if (inGameElementsScreen3[fileNamesCnt] != null
					&& inGameElementsScreen3[fileNamesCnt].getTextureRegion() == porcupineRightReg) {
				value = 0 - 1;
			}
			if (inGameElementsScreen3[fileNamesCnt] != null) {
				inGameElementsScreen3[fileNamesCnt].setPosition(
						inGameElementsScreen3[fileNamesCnt].getX()
								- (moveBgInt + value),
						inGameElementsScreen3[fileNamesCnt].getY());
			}
		}

		for(int i=0;i<tutGorillaKids.length;i++){
			// Tutorial sprites stop scrolling once they pass -720, on y for the kids and x for the
			// crying one.
			if(tutGorillaKids[i]!=null && tutGorillaKids[i].getY()>-720){
				tutGorillaKids[i].setPosition(tutGorillaKids[i].getX()-moveBgInt, tutGorillaKids[i].getY());
			}
		}
		
		if(tutcryingGorilla!=null && tutcryingGorilla.getX()>-720){
			tutcryingGorilla.setPosition(tutcryingGorilla.getX()-moveBgInt, tutcryingGorilla.getY());
		}

		// Sound volume doubles as a playing flag. When the hippo is near (x 820 to 920) but not
		// yet on screen (0 to 720), footsteps stop and the rhino music starts. Each switch happens
		// only when the volume shows the other state, so it fires once per change.
		if (!(hippoTextureOnScreen) && hippoTextureNearScreen) {

			if ((rhinoFootStepMusic != null)
					&& (rhinoFootStepMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
				rhinoFootStepMusic.pause();
			}

			if ((rhinoMusic != null)
					&& (rhinoMusic.getVolume() == Utilities.soundOffVol) && soundBool) {
				rhinoMusic.setVolume(Utilities.soundOnVol);
				rhinoMusic.setLoopCount(2);
				rhinoMusic.play();
			}

		} else if (hippoTextureOnScreen) {

			if ((rhinoFootStepMusic != null)
					&& (rhinoFootStepMusic.getVolume() == Utilities.soundOffVol) && soundBool) {
				rhinoFootStepMusic.setVolume(Utilities.soundOnVol);
				rhinoFootStepMusic.play();
			}

			if ((rhinoMusic != null)
					&& (rhinoMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoMusic.setVolume(Utilities.soundOffVol);
			}

			// The scene shakes while the hippo is on screen: down 5 at count 5, back up 5 at count
			// 10. Past 10 the count restarts at 1, so the offsets always cancel out.
			shakeTime += 1;
			if (shakeTime == 5) {
				gameScene.setPosition(gameScene.getX(), gameScene.getY() + 5);
			} else if (shakeTime == 10) {
				gameScene.setPosition(gameScene.getX(), gameScene.getY() - 5);
			} else if (shakeTime > 10) {
				shakeTime = 1;
			}

		} else {

			if ((rhinoFootStepMusic != null)
					&& (rhinoFootStepMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
				rhinoFootStepMusic.pause();
			}

			if ((rhinoMusic != null)
					&& (rhinoMusic.getVolume() == Utilities.soundOnVol) && soundBool) {
				rhinoMusic.setVolume(Utilities.soundOffVol);
			}

			// Leaving the hippo state resets the count and pins the scene at (0, 0), so a shake
			// cut off halfway leaves no offset.
			shakeTime = 0;
			gameScene.setPosition(0, 0);
		}

		for (int fileNamesCnt = 0; fileNamesCnt < cactusPlantSprites.length; fileNamesCnt++) {

			if (cactusPlantSprites[fileNamesCnt] != null
					&& cactusPlantSprites[fileNamesCnt].isVisible()) {
				cactusPlantSprites[fileNamesCnt].setPosition(
						cactusPlantSprites[fileNamesCnt].getX() - moveBgInt,
						cactusPlantSprites[fileNamesCnt].getY());

			}

			// A sprite fully past the left edge is hidden. Hidden sprites are no longer moved, so
			// it stays put until reused.
			if (cactusPlantSprites[fileNamesCnt] != null
					&& cactusPlantSprites[fileNamesCnt].getX() < -cactusPlantSprites[fileNamesCnt]
							.getWidth()) {
				cactusPlantSprites[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < flowerJumpSprites.length; fileNamesCnt++) {

			if (flowerJumpSprites[fileNamesCnt] != null
					&& flowerJumpSprites[fileNamesCnt].isVisible()) {
				flowerJumpSprites[fileNamesCnt].setPosition(
						flowerJumpSprites[fileNamesCnt].getX() - moveBgInt,
						flowerJumpSprites[fileNamesCnt].getY());

			}

			if (flowerJumpSprites[fileNamesCnt] != null
					&& flowerJumpSprites[fileNamesCnt].getX() < -flowerJumpSprites[fileNamesCnt]
							.getWidth()) {
				flowerJumpSprites[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < beeSprites.length; fileNamesCnt++) {

			if (beeSprites[fileNamesCnt] != null
					&& beeSprites[fileNamesCnt].isVisible()) {
				beeSprites[fileNamesCnt].setPosition(
						beeSprites[fileNamesCnt].getX() - moveBgInt,
						beeSprites[fileNamesCnt].getY());
			}

			if (beeSprites[fileNamesCnt] != null
					&& beeSprites[fileNamesCnt].getX() < -beeSprites[fileNamesCnt]
							.getWidth()) {
				beeSprites[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < monkeyBranchSprite.length; fileNamesCnt++) {
			if (monkeyBranchSprite[fileNamesCnt] != null
					&& monkeyBranchSprite[fileNamesCnt].isVisible()) {
				monkeyBranchSprite[fileNamesCnt].setPosition(
						monkeyBranchSprite[fileNamesCnt].getX() - moveBgInt,
						monkeyBranchSprite[fileNamesCnt].getY());

			}

			if (monkeyBranchSprite[fileNamesCnt] != null
					&& monkeyBranchSprite[fileNamesCnt].getX() < 0
							- monkeyBranchSprite[fileNamesCnt].getWidth()) {
				monkeyBranchSprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < monkeySprite.length; fileNamesCnt++) {
			if (monkeySprite[fileNamesCnt] != null
					&& monkeySprite[fileNamesCnt].isVisible()) {
				monkeySprite[fileNamesCnt].setPosition(
						monkeySprite[fileNamesCnt].getX() - moveBgInt,
						monkeySprite[fileNamesCnt].getY());
				// The sound plays only while x is in (720 - moveBgInt - 2, 720), a window one step
				// plus 2 px wide. A monkey crossing the right edge at that speed hits it about
				// once. Example: moveBgInt 8 gives 710 to 720.
				if(monkeySprite[fileNamesCnt].getX()>720-moveBgInt-2 && monkeySprite[fileNamesCnt].getX()<720){
					playSound(monkeySound);
				}
			}

			if (monkeySprite[fileNamesCnt] != null
					&& monkeySprite[fileNamesCnt].getX() < -monkeySprite[fileNamesCnt]
							.getWidth()) {
				monkeySprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < leftMonkeySprite.length; fileNamesCnt++) {
			if (leftMonkeySprite[fileNamesCnt] != null
					&& leftMonkeySprite[fileNamesCnt].isVisible()) {
				leftMonkeySprite[fileNamesCnt].setPosition(
						leftMonkeySprite[fileNamesCnt].getX() - moveBgInt,
						leftMonkeySprite[fileNamesCnt].getY());
			}

			if (leftMonkeySprite[fileNamesCnt] != null
					&& leftMonkeySprite[fileNamesCnt].getX() < -leftMonkeySprite[fileNamesCnt]
							.getWidth()) {
				leftMonkeySprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < rightMonkeySprite.length; fileNamesCnt++) {
			if (rightMonkeySprite[fileNamesCnt] != null
					&& rightMonkeySprite[fileNamesCnt].isVisible()) {
				rightMonkeySprite[fileNamesCnt].setPosition(
						rightMonkeySprite[fileNamesCnt].getX() - moveBgInt,
						rightMonkeySprite[fileNamesCnt].getY());
			}

			if (rightMonkeySprite[fileNamesCnt] != null
					&& rightMonkeySprite[fileNamesCnt].getX() < -rightMonkeySprite[fileNamesCnt]
							.getWidth()) {
				rightMonkeySprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < woodBreakSprite.length; fileNamesCnt++) {
			if (woodBreakSprite[fileNamesCnt] != null
					&& woodBreakSprite[fileNamesCnt].isVisible()) {
				woodBreakSprite[fileNamesCnt].setPosition(
						woodBreakSprite[fileNamesCnt].getX() - moveBgInt,
						woodBreakSprite[fileNamesCnt].getY());
			}
		}

		if (nestfallingSprite != null && nestfallingSprite.isVisible()) {
			nestfallingSprite.setPosition(
					(nestfallingSprite.getX() - moveBgInt),
					nestfallingSprite.getY());
		}
		if (swingSprite.isVisible()) {
			swingSprite.setPosition((swingSprite.getX() - moveBgInt),
					swingSprite.getY());
		}

		for (int fileNamesCnt = 0; fileNamesCnt < spikePathSprite.length; fileNamesCnt++) {
			if (spikePathSprite[fileNamesCnt] != null
					&& spikePathSprite[fileNamesCnt].isVisible()) {
				spikePathSprite[fileNamesCnt].setPosition(
						spikePathSprite[fileNamesCnt].getX() - moveBgInt,
						spikePathSprite[fileNamesCnt].getY());
			}

			if (spikePathSprite[fileNamesCnt].getX() < -spikePathSprite[fileNamesCnt]
					.getWidth()) {
				spikePathSprite[fileNamesCnt].setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < branchSprite.length; fileNamesCnt++) {
			if (branchSprite[fileNamesCnt] != null
					&& branchSprite[fileNamesCnt].isVisible()) {
				// eagleSprite is indexed in step with branchSprite, so it must be at least as
				// long. Each eagle sits 65 px right of and 20 px below its branch.
				eagleSprite[fileNamesCnt].setVisible(true);
				if (branchSprite[fileNamesCnt].getX() < -branchSprite[fileNamesCnt]
						.getWidth()) {
					branchSprite[fileNamesCnt].setVisible(false);
					eagleSprite[fileNamesCnt].setVisible(false);
					if (eagleSprite[fileNamesCnt].isAnimationRunning())
						eagleSprite[fileNamesCnt].stopAnimation();
				} else {
					branchSprite[fileNamesCnt].setPosition(
							branchSprite[fileNamesCnt].getX() - moveBgInt,
							branchSprite[fileNamesCnt].getY());

					eagleSprite[fileNamesCnt].setPosition(
							branchSprite[fileNamesCnt].getX() + 65,
							branchSprite[fileNamesCnt].getY() + 20);
				}
			}
		}

		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				if (coinArraySprites0[i][j] != null
						&& coinArraySprites0[i][j].isVisible()) {
					coinArraySprites0[i][j].setPosition(
							coinArraySprites0[i][j].getX() - moveBgInt,
							coinArraySprites0[i][j].getY());
				}
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < coinAnimateSprites.length; fileNamesCnt++) {
			if (coinAnimateSprites[fileNamesCnt].isVisible()) {

				// The atan2 angle is turned into degrees and back, so (cX, cY) is the unit vector
				// toward the magnet. The coin then moves 14 px along it per frame.
				float directionX = magnetSprite.getX()
						- coinAnimateSprites[fileNamesCnt].getX();
				float directionY = magnetSprite.getY()
						- coinAnimateSprites[fileNamesCnt].getY();

				float arrow_angle = (float) Math.toDegrees(Math.atan2(
						directionY, directionX));
				double dirRadians = Math.toRadians(arrow_angle);

				float cX = (float) Math.cos(dirRadians);

				float cY = (float) Math.sin(dirRadians);

				float SPEED = 14;

				coinAnimateSprites[fileNamesCnt]
						.setPosition(
								coinAnimateSprites[fileNamesCnt].getX() + cX
										* SPEED,
								coinAnimateSprites[fileNamesCnt].getY() + cY
										* SPEED);

				// A magnet coin is hidden only once y <= 0.
				if (coinAnimateSprites[fileNamesCnt].getY() <= 0) {
					coinAnimateSprites[fileNamesCnt].setVisible(false);
				}
			}
		}

		if (honeyDropSprite != null && honeyDropSprite.isVisible()) {
			float directionX = nestFillSprite.getX()
					- honeyDropSprite.getX();
			float directionY = nestFillSprite.getY()
					- honeyDropSprite.getY();

			float arrow_angle = (float) Math.toDegrees(Math.atan2(directionY,
					directionX));
			double dirRadians = Math.toRadians(arrow_angle);

			float cX = (float) Math.cos(dirRadians);

			float cY = (float) Math.sin(dirRadians);

			float SPEED = 11;

			honeyDropSprite.setPosition(honeyDropSprite.getX() + cX
					* SPEED, honeyDropSprite
					.getY() + cY * SPEED);

			// The drop is hidden when it reaches the top or passes nest x + 20. Since it is no
			// longer visible, updateNestBar runs once per drop.
			if (honeyDropSprite.getY() <= 0
					|| honeyDropSprite.getX() > nestFillSprite.getX() + 20) {
				honeyDropSprite.setVisible(false);
				updateNestBar();
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < coinBags.length; fileNamesCnt++) {
			if (coinBags[fileNamesCnt] != null
					&& coinBags[fileNamesCnt].isVisible()) {
				coinBags[fileNamesCnt].setPosition(
						(coinBags[fileNamesCnt].getX() - moveBgInt),
						coinBags[fileNamesCnt].getY());
				if (coinBags[fileNamesCnt].getX() < 0
						- coinBags[fileNamesCnt].getWidth()) {
					coinBags[fileNamesCnt].setVisible(false);
				}
			}
		}

		if (diamondSprite != null && diamondSprite.isVisible()) {
			diamondSprite.setPosition((diamondSprite.getX() - moveBgInt),
					diamondSprite.getY());
			if (diamondSprite.getX() < 0 - diamondSprite.getWidth()) {
				diamondSprite.setVisible(false);
			}
		}

		if (magnetPowerUpSprite != null && magnetPowerUpSprite.isVisible()) {
			magnetPowerUpSprite.setPosition((magnetPowerUpSprite.getX() - moveBgInt),
					magnetPowerUpSprite.getY());
			if (magnetPowerUpSprite.getX() < -magnetPowerUpSprite.getWidth()) {
				magnetPowerUpSprite.setVisible(false);
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < leafSprites.length; fileNamesCnt++) {
			if (leafSprites[fileNamesCnt] != null
					&& leafSprites[fileNamesCnt].isVisible()) {
				if (bgTheme == 1) {
					leafSprites[fileNamesCnt].setCurrentTileIndex(leafSprites[fileNamesCnt].getCurrentTileIndex());
				}
				// leafAngles 0 spins a leaf clockwise, 1 spins it the other way, and any other
				// value leaves it unspun. Leaves fall 2 px per frame and hide past the left edge
				// or below groundBG[0].
				if (leafAngles[fileNamesCnt] == 0) {
					leafSprites[fileNamesCnt].setRotation(leafSprites[fileNamesCnt].getRotation() + 1);
				} else if (leafAngles[fileNamesCnt] == 1) {
					leafSprites[fileNamesCnt].setRotation(leafSprites[fileNamesCnt].getRotation() - 1);
				}
				leafSprites[fileNamesCnt].setPosition(
						leafSprites[fileNamesCnt].getX() - moveBgInt,
						leafSprites[fileNamesCnt].getY() + 2);

				if (leafSprites[fileNamesCnt].getX() < 0
						- leafSprites[fileNamesCnt].getWidth()
						|| leafSprites[fileNamesCnt].getY() > groundBG[0]
								.getY()) {
					leafSprites[fileNamesCnt].setVisible(false);
				}
			}
		}

		// gameBG is not scrolled here. A panel fully past -720 is put 719 px after the one before
		// it; the 1 px overlap avoids a seam. Index 0 follows the last panel.
		for (int fileNamesCnt = 0; fileNamesCnt < gameBG.length; fileNamesCnt++) {
			if (gameBG[fileNamesCnt].getX() < -720) {
				if (fileNamesCnt == 0) {
					gameBG[fileNamesCnt].setPosition(
							gameBG[gameBG.length - 1].getX() + 720 - 1,
							gameBG[fileNamesCnt].getY());
				} else {
					gameBG[fileNamesCnt].setPosition(
							gameBG[fileNamesCnt - 1].getX() + 720 - 1,
							gameBG[fileNamesCnt].getY());
				}
			}
		}

		for (int i = 0; i < waterBG.length; i++) {
			waterBG[i].setPosition((waterBG[i].getX()-moveBgInt), waterBG[i].getY());
		}
		
		// Water strips recycle only at -1440, two screen widths off, later than gameBG. The strip
		// goes 1 px into the one before it, and index 0 follows the last.
		for (int fileNamesCnt = 0; fileNamesCnt < waterBG.length; fileNamesCnt++) {
			if (waterBG[fileNamesCnt].getX() < -1440) {
				if (fileNamesCnt == 0) {
					waterBG[fileNamesCnt].setPosition(
							waterBG[waterBG.length - 1].getX() + 720 - 1,
							waterBG[fileNamesCnt].getY());
				} else {
					waterBG[fileNamesCnt].setPosition(
							waterBG[fileNamesCnt - 1].getX() + 720 - 1,
							waterBG[fileNamesCnt].getY());
				}
				// Strip k owns ground tiles 8k to 8k+7, so groundBG needs at least waterBG.length
				// * 8 entries. Each recycled tile goes back to tile 0 and is shown again.
				for (int i = fileNamesCnt * 8; i < (fileNamesCnt + 1) * 8; i++) {
					if (groundBG[i] != null) {
						groundBG[i].setCurrentTileIndex(0);
						groundBG[i].setVisible(true);
					}
					// When the last strip recycles, the final ground tile is reset too.
					if (fileNamesCnt == waterBG.length - 1
							&& groundBG[groundBG.length - 1] != null) {
						groundBG[groundBG.length - 1].setCurrentTileIndex(0);
						groundBG[groundBG.length - 1].setVisible(true);
					}
				}
				// Refills the elements for the strip just moved, after its ground has been reset.
				loadElements(fileNamesCnt);
			}
		}

		// Trees move 0.5 px per frame, slower than the scroll, and only in theme 1. They wrap 2 px
		// into the one before them.
		for (int fileNamesCnt = 0; fileNamesCnt < treeBG.length; fileNamesCnt++) {
			if (bgTheme == 1 && treeBG[fileNamesCnt] != null) {
				treeBG[fileNamesCnt]
						.setPosition(
								(float) (treeBG[fileNamesCnt].getX() - 0.5),
								treeBG[fileNamesCnt].getY());
			}
		}

		for (int fileNamesCnt = 0; fileNamesCnt < treeBG.length; fileNamesCnt++) {
			if (bgTheme == 1 && treeBG[fileNamesCnt] != null
					&& treeBG[fileNamesCnt].getX() < -treeBG[fileNamesCnt]
							.getWidth()) {
				if (fileNamesCnt == 0 && treeBG[fileNamesCnt] != null) {
					treeBG[fileNamesCnt].setPosition(
							treeBG[treeBG.length - 1].getX()
									+ treeBG[fileNamesCnt].getWidth() - 2,
							treeBG[fileNamesCnt].getY());
				} else {
					treeBG[fileNamesCnt].setPosition(
							treeBG[fileNamesCnt - 1].getX()
									+ treeBG[fileNamesCnt].getWidth() - 2,
							treeBG[fileNamesCnt].getY());
				}
			}
		}

		// Shadows move 0.5 px per frame in every theme and wrap with a 1 px overlap.
		for (int i = 0; i < treeShadow.length; i++) {

			if (treeShadow[i] != null) {
				treeShadow[i].setPosition((float) (treeShadow[i].getX() - 0.5),
						treeShadow[i].getY());
			}
		}
		for (int i = 0; i < treeShadow.length; i++) {
			if (treeShadow[i].getX() < -treeShadow[i].getWidth()) {

				if (i == 0 && treeShadow[i] != null) {

					// The first time shadow 0 wraps outside the tutorial, it is detached and
					// replaced by a new sprite from region 13 at the same x, at child index 5.
					// treeMoved makes this happen once. The new sprite is then positioned like the
					// old one.
					if (!treeMoved && !tutorialBool) {
						treeMoved = true;
						float treeX = treeShadow[0].getX();

						gameScene.detachChild(treeShadow[0]);

						treeShadow[0] = null;

						treeShadow[0] = new AnimatedSprite(treeX, 0,
								listTR.get(13));

						gameScene.attachChild(treeShadow[0], 5);
					}

					treeShadow[i].setPosition(treeShadow[treeShadow.length - 1]
							.getX() + treeShadow[i].getWidth() - 1,
							treeShadow[i].getY());

				} else {
					treeShadow[i].setPosition(treeShadow[i - 1].getX()
							+ treeShadow[i].getWidth() - 1,
							treeShadow[i].getY());
				}
			}
		}

		// Ground tiles are placed from their strip's x each frame, not moved by moveBgInt. Tile i
		// sits at stripX + W*(i - base)/4 - (i - 1), with W the int width of region 16. Example: W
		// = 400, i = 10, base 8, gives stripX + 200 - 9.
		for (int i = 16; i < groundBG.length; i++) {
			groundBG[i].setPosition(
					(listTR.get(16).getWidth() * (i - 16) / 4)
							+ waterBG[2].getX() - (i - 1), groundBG[i].getY());

			// While the swipe timer runs, the pig is shown, or lionBlinkTime is non-zero, tiles
			// between x 650 and 820 are forced to tile 0. Tiles 1 and 3 are the ones the surfing
			// check below reacts to.
			if ((sTimer != null || pigSprite.isVisible() || lionBlinkTime != 0)
					&& (groundBG[i].getX() < 820 && groundBG[i].getX() > 650)) {
				groundBG[i].setCurrentTileIndex(0);
			}
		}

		for (int i = 8; i < 16; i++) {
			groundBG[i].setPosition(
					(listTR.get(16).getWidth() * (i - 8) / 4)
							+ waterBG[1].getX() - (i - 1), groundBG[i].getY());

			if ((sTimer != null || pigSprite.isVisible() || lionBlinkTime != 0)
					&& (groundBG[i].getX() < 820 && groundBG[i].getX() > 650)) {
				groundBG[i].setCurrentTileIndex(0);
			}
		}

		for (int i = 0; i < 8; i++) {
			groundBG[i].setPosition((listTR.get(16).getWidth() * i / 4)
					+ waterBG[0].getX() - (i - 1), groundBG[i].getY());

			if ((sTimer != null || pigSprite.isVisible() || lionBlinkTime != 0)
					&& (groundBG[i].getX() < 820 && groundBG[i].getX() > 650)) {
				groundBG[i].setCurrentTileIndex(0);
			}
		}

		// Theme 1 maps tile 0 to 2 and 1 to 3. This must run after the resets to 0 above, or those
		// tiles would show the theme-0 frame. Tile 3 still counts as surf.
		for (int i = 0; i < groundBG.length; i++) {
			if (groundBG[i] != null && bgTheme == 1) {
				if (groundBG[i].getCurrentTileIndex() == 0)
					groundBG[i].setCurrentTileIndex(2);

				else if (groundBG[i].getCurrentTileIndex() == 1)
					groundBG[i].setCurrentTileIndex(3);
			}
		}

		// && binds tighter than ||, so a boat scrolls if (it is not touching the lion and its
		// counter is under 5), or the counter is over 100, or x is over 100. Otherwise, at x <=
		// 100, it creeps 0.1 px per frame and counts frames. A touched boat therefore holds for
		// about 101 frames, then scrolls again.
		for (int i = 0; i < boatSprites.length; i++) {
			if (boatSprites[i] != null
					&& boatSprites[i].isVisible()
					&& (!boatSprites[i].collidesWith(lionRectangleClone)
							&& boatDistances[i] < 5 || boatDistances[i] > 100 || boatSprites[i]
							.getX() > 100)) {
				boatSprites[i].setPosition(boatSprites[i].getX() - moveBgInt,
						boatSprites[i].getY());

			} else if (boatSprites[i] != null
					&& boatSprites[i].isVisible()
					&& ((boatDistances[i] <= 100 && boatDistances[i] < 100) || boatSprites[i]
							.getX() <= 100)) {

				boatDistances[i] = boatDistances[i] + 1;

				boatSprites[i]
						.setPosition((float) (boatSprites[i].getX() - 0.1),
								boatSprites[i].getY());

			} else {

				boatDistances[i] = 0;
			}
			// Once the boat is fully off the left edge it is hidden and its counter is cleared, so
			// a reused boat starts its hold from zero.
			if (boatSprites[i].getX() < -boatReg.getWidth()) {
				boatSprites[i].setVisible(false);

				boatDistances[i] = 0;
			}
		}

		// The pig moves one px per frame slower than the scroll until it touches the lion. The
		// sTimer == null check stops a new pickup while a swipe timer already runs.
		if (pigSprite.isVisible() && !pigSprite.collidesWith(lionRectangleClone)) {
			pigSprite.setPosition(pigSprite.getX() - (moveBgInt - 1),
					pigSprite.getY());
			if (pigSprite.getX() < -720) {
				pigSprite.setVisible(false);
			}
		} else if (pigSprite.isVisible() && pigSprite.collidesWith(lionRectangleClone) && sTimer == null) {

			gorillaTimerCancel();
			// The gorilla goes back off the left edge, standing on the ground with a 10 px
			// overlap.
			gorillaSprite.setPosition(-gorillaSprite.getWidth(), groundBG[0].getY()
					- gorillaSprite.getHeight() + 10);

			pigSprite.setPosition(lionSprite.getX() + lionSprite.getWidth()
					- (pigSprite.getWidth() / 2), pigSprite.getY());
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			lionSprite.setCurrentTileIndex(4);
			lionSprite.setPosition(lionSprite.getX(), pigSprite.getY());

			gliding = false;
			upBool = false;
			downBool = true;
			swipeRight = true;
			// The dash target is a score plus Utilities.pigDistance; when tutorialBool is false,
			// tutScore is the base. Cancel comes before start so only one swipe timer runs.
			sRightItn = scoreInt;
			powerDashTime = 3;
			Utilities.swipeMovement = (scoreInt + Utilities.pigDistance);
			if(!tutorialBool){
				Utilities.swipeMovement = (tutScore + Utilities.pigDistance);
			}
			swipeTimerCancel();
			swipeTimerStart();
			playSound(pigPowerUpSound);
		}

		// The walking gorilla is shown every frame and swapped for the surfing one only while it
		// overlaps a tile 1 or 3. The surfing sprite follows its x.
		gorillaSprite.setVisible(true);
		surfingGorillaSprite.setVisible(false);

		for (int i = 0; i < groundBG.length; i++) {
			if (groundBG[i] != null && gorillaSprite.collidesWith(groundBG[i])
					&& (groundBG[i].getCurrentTileIndex() == 1
					|| groundBG[i].getCurrentTileIndex() == 3)) {
				gorillaSprite.setVisible(false);
				surfingGorillaSprite.setVisible(true);
				break;
			}
		}

		if (surfingGorillaSprite != null && surfingGorillaSprite.isVisible()) {
			surfingGorillaSprite.setPosition(gorillaSprite.getX(),
					surfingGorillaSprite.getY());
		}

	}

	boolean tutGlideBool;

	private boolean magBool;

	int showExer;

	private void checkNavigation() {
		// Above y -10 the lion is forced to descend, so it cannot leave the top of the screen.
		if (lionSprite.getY() < -10 && !swipeRight) {
			upBool = false;
			downBool = true;
		}

		if ((upBool && !swipeRight && !swingSprite.isVisible())) {
			// The rise is lionUpY minus the current Y. It climbs 6 px per call up to maxHeight, or
			// 8 px per call up to 1.5 × maxHeight for a flower jump. With maxHeight 100, a normal
			// jump turns after about 17 calls.
			if (lionUpY < lionSprite.getY() + maxHeight && !obsTop
					&& !flowerJump) {
				upInt = 6f;
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						- upInt);
			} else if (lionUpY < lionSprite.getY() + maxHeight + maxHeight / 2
					&& !obsTop && flowerJump) {
				upInt = 8.0f;
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						- upInt);
			} else if (lionUpY >= lionSprite.getY() + maxHeight) {
				upBool = false;
				downBool = true;
			}
		} else if ((downBool && !swipeRight && !obsTop && !swingSprite
				.isVisible())) {
			if (gliding) {

				if (downBool && lionFlySprite != null) {
					// The glide exercise is counted once per glide, and tutGlideBool blocks
					// repeats within the same glide.
					if (!tutGlideBool && tutExerNo == 5 && showExer > 0) {
						tutExerNOTicks++;
						tutGlideBool = true;
					}
					lionSprite.setVisible(false);
					lionJumpSprite.setVisible(false);
					lionFlySprite.setVisible(true);
					lionAlertSprite.setVisible(false);
				}
				// A glide falls 2 px per call against 7 px normally. A flower jump overrides both
				// with 9.
				downInt = 2.0f;

			} else {

				if (lionFlySprite != null) {
					gliding = false;
					lionFlySprite.setVisible(false);
					// The plain lion reappears only if no other lion form is showing.
					if (!tryAgainBool && !lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()
							&& !lionJumpSprite.isVisible())
						lionSprite.setVisible(true);
				}
				lionSprite.setCurrentTileIndex(0);
				downInt = 7.0f;

			}

			if (flowerJump)
				downInt = 9;

			// The lion moves down only if the whole step stays above the top of groundBG[0]. It
			// can stop up to downInt short of the ground, and the collision snap closes that gap.
			if (lionSprite.getY() + lionSprite.getHeight() < groundBG[0].getY()
					+ downInt)
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						+ downInt);
		}
		// This runs on every call, even when the lion did not move, so the hit box (offset 60, 40)
		// and the jump sprite (30 px higher) never lag behind the lion.
		lionRectangleClone.setPosition(lionSprite.getX() + 60,
				lionSprite.getY() + 40);
		lionJumpSprite.setPosition(lionSprite.getX(), lionSprite.getY() - 30);
	}

	private void checkCollision() {

		boolean groundBool = false;

		// Boat collision
		for (int i = 0; i < boatSprites.length; i++) {

			if ((boatSprites[i] != null) && boatSprites[i].isVisible()
					&& lionRectangleClone.pixelPerfectCollidesWith(boatSprites[i])) {
				downInt = 7.0f;
				swipeUp = false;
				swipeDown = false;
				gliding = false;
				flowerJump = false;
				downBool = false;
				groundBool = true;
				onLand = true;
				if ((lionFlySprite != null) && lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
					lionFlySprite.setVisible(false);
				}
				setLionAction(downBool);
				// The lion snaps to sit 10 px into the boat. Spike paths use 24 px and ground uses
				// 5 px.
				lionSprite.setPosition(lionSprite.getX(), boatSprites[i].getY()
						- lionSprite.getHeight() + 10);

			}
		}

		for (int i = 0; i < spikePathSprite.length; i++) {
			if ((spikePathSprite[i] != null)
					&& spikePathSprite[i].isVisible()
					&& lionRectangleClone
							.collidesWith(spikePathSprite[i])) {
				downInt = 7.0f;
				swipeUp = false;
				swipeDown = false;
				gliding = false;
				downBool = false;
				groundBool = true;
				onLand = true;
				if (!tryAgainBool && (lionFlySprite != null)
						&& lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
					lionFlySprite.setVisible(false);
				}
				setLionAction(downBool);
				lionSprite.setPosition(lionSprite.getX(),
						spikePathSprite[i].getY() - lionSprite.getHeight()
								+ 24);

			}
		}

		// Hidden every frame; it is shown again only by the hazard branches below, so it
		// disappears as soon as contact ends.
		lionSurfingSprtie.setVisible(false);

		if (!obsTop) {

			for (int i = 0; i < groundBG.length; i++) {

				if (swipeRight || sTimer != null || lionSprite == null
						|| groundBG[i] == null
						|| (groundBG[i].getCurrentTileIndex() != 0
								&& groundBG[i].getCurrentTileIndex() != 2)
						|| !groundBG[i].isVisible()
						|| !lionRectangleClone
								.collidesWith(groundBG[i])) {
					// A collision with an invisible tile 0 or 2 is fatal, so a gap in the ground
					// kills like water. Death needs scoreInt above 10, no retry, no right swipe,
					// no sTimer and no blink time. The early return also skips the coin, bag,
					// diamond and magnet checks for this frame.
					if (((scoreInt > 10 && !tryAgainBool && !swipeRight
							&& sTimer == null && lionBlinkTime == 0)
							&& (lionSprite != null)
							&& (groundBG[i] != null)
							&& ((groundBG[i].getCurrentTileIndex() == 0) || (groundBG[i]
									.getCurrentTileIndex() == 2))
							&& !groundBG[i].isVisible() && lionRectangleClone
								.collidesWith(groundBG[i]))) {
						downInt = 7.0f;
						swipeUp = false;
						swipeDown = false;
						gliding = false;
						downBool = true;
						flowerJump = false;
						if ((lionFlySprite != null)
								&& lionFlySprite.isVisible()
								&& !lionDeathSprite.isVisible()
								&& !lionDeathSprite1.isVisible()) {
							makeLionVisible(0);
						}
						bgMusicStop();
						waterBounce();
						playSound(gameOverSound);
						Utilities.lionDeathPos = 0;
						lionDeathSprite1.setPosition(lionSprite.getX()
								+ Utilities.lionDeathX, groundBG[0].getY()
								- 45);

						return;
					} else {
						continue;
					}
				}

				downInt = 7.0f;
				swipeUp = false;
				swipeDown = false;
				flowerJump = false;
				gliding = false;
				downBool = false;
				groundBool = true;
				if (lionFlySprite != null && lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {

					makeLionVisible(0);
				}
				setLionAction(downBool);
				// All ground tiles use groundBG[0]'s Y, so every tile is taken to share one ground
				// line.
				lionSprite.setPosition(lionSprite.getX(), groundBG[0].getY()
						- lionSprite.getHeight() + 5);
				break;
			}

			// The hazard tiles 1 and 3 are checked only when nothing was landed on this frame, so
			// standing on a boat or spike path overrides water underneath.
			if (!groundBool) {

				for (int i = 0; i < groundBG.length; i++) {

					if ((scoreInt > 10 && !tryAgainBool && !swipeRight
							&& sTimer == null && lionBlinkTime == 0)
							&& (lionSprite != null)
							&& (groundBG[i] != null)
							&& (groundBG[i].isVisible())
							&& ((groundBG[i].getCurrentTileIndex() == 1) || (groundBG[i]
									.getCurrentTileIndex() == 3))
							&& lionRectangleClone
									.collidesWith(groundBG[i])) {
						downInt = 7.0f;
						swipeUp = false;
						swipeDown = false;
						gliding = false;
						downBool = true;
						if ((lionFlySprite != null)
								&& lionFlySprite.isVisible()
								&& !lionDeathSprite.isVisible()
								&& !lionDeathSprite1.isVisible()) {
							makeLionVisible(0);
						}

						bgMusicStop();
						playSound(gameOverSound);
						Utilities.lionDeathPos = 0;
						waterBounce();
						lionDeathSprite1.setPosition(lionSprite.getX()
								+ Utilities.lionDeathX, groundBG[0].getY()
								- 45);

						return;
					} else if (sTimer != null && lionSprite != null
							&& groundBG[i] != null
							&& (groundBG[i].getCurrentTileIndex() == 1 || groundBG[i]
									.getCurrentTileIndex() == 3)
							&& lionRectangleClone.collidesWith(groundBG[i])) {
						// While sTimer runs, each frame spent over a hazard tile takes 4 off
						// sRightItn and shows the surfing sprite instead of killing.
						sRightItn -= 4;
						lionSurfingSprtie.setVisible(true);
						lionSurfingSprtie.setPosition(lionSprite.getX(),
								lionSprite.getY() + lionSprite.getHeight() / 2);

					} else if (lionBlinkTime > 0 && groundBG[i] != null
							&& lionRectangleClone.collidesWith(groundBG[i])) {
						lionSurfingSprtie.setVisible(true);
						lionSurfingSprtie.setPosition(lionSprite.getX(),
								lionSprite.getY() + lionSprite.getHeight() / 2);
					}
				}

			}

		}

		// A coin left of the screen by more than one food width is hidden before any hit test, so
		// it can never be collected. Coins are tested against the full lion sprite, not the
		// smaller clone.
		for (int i = 0; i < Utilities.maxCoinRows; i++) {
			for (int j = 0; j < Utilities.maxCoinColumns; j++) {
				if ((coinArraySprites0[i][j] != null)
						&& (coinArraySprites0[i][j]
								.getX() < 0 - foodReg.getWidth())) {
					coinArraySprites0[i][j].setVisible(false);
				} else if ((coinArraySprites0[i][j] != null)
						&& coinArraySprites0[i][j].isVisible()
						&& lionSprite
								.pixelPerfectCollidesWith(coinArraySprites0[i][j])) {
					coinArraySprites0[i][j].setVisible(false);
					coinCollectionAnimation(coinArraySprites0[i][j].getX(),
							coinArraySprites0[i][j].getY(),
							coinArraySprites0[i][j].getTextureRegion());

				}
			}
		}

		for (int i = 0; i < coinBags.length; i++) {

			if ((coinBags[i] != null) && coinBags[i].isVisible()
					&& lionRectangleClone.collidesWith(coinBags[i])) {
				coinBags[i].setVisible(false);
				int coinsVal = getCoins(coins) + 100;
				setCoins(Integer.toString(coinsVal));
				playSound(coinBagSound);

			}
		}

		if ((diamondSprite != null) && diamondSprite.isVisible()
				&& lionRectangleClone.collidesWith(diamondSprite)) {
			diamondSprite.setVisible(false);
			// The diamond is saved at once, unlike coin bags, which only update the stored string.
			int tot = getDecryptedValue(totalDiamonds) + 1;
			setTotalDiamonds(Integer.toString(tot));
			SaveGame();

		}

		if ((magnetPowerUpSprite != null) && (lionSprite != null)
				&& magnetPowerUpSprite.isVisible()
				&& lionRectangleClone.collidesWith(magnetPowerUpSprite)) {

			magnetPowerUpSprite.setVisible(false);
			playSound(magnetCollectionSound);
			Random random = new Random();
			magActTime = 0;
			magZoomTime = 0;
			magZoomBool = false;
			// nextInt() % 5 is in -4..4, and abs gives 0..4, so the deactivation time is 15..19.
			magDeActTime = Math.abs(random.nextInt() % 5) + 15;
			magBool = true;
			magnetSprite.setScale(1.0f);
			magnetSprite.setVisible(true);
			magnetSprite.setPosition(360f, 0f);
			// The old timer is cancelled first, so picking up a second magnet restarts the timer
			// and does not stack a second one.
			powerUpTimerCancel();
			powerUpTimerStart();
		}

	}

	private void rotateWheels() {

		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			if ((sTimer == null && lionBlinkTime == 0)
					&& (inGameElementsScreen1[i] != null)
					&& inGameElementsScreen1[i].isVisible()
					&& (inGameElementsScreen1[i].getTextureRegion() == wheelReg)) {
				inGameElementsScreen1[i].setRotation(
						(inGameElementsScreen1[i].getRotation() + 3.0f));
				// Resetting to 0 keeps the angle under 360. The three screens turn at 3, 2 and 4
				// degrees per call, and all stop while sTimer runs or the lion blinks.
				if (inGameElementsScreen1[i].getRotation() >= 360.0f) {
					inGameElementsScreen1[i].setRotation(0);
				}
			}
		}

		for (int i = 0; i < inGameElementsScreen2.length; i++) {
			if ((sTimer == null && lionBlinkTime == 0)
					&& (inGameElementsScreen2[i] != null)
					&& inGameElementsScreen2[i].isVisible()
					&& (inGameElementsScreen2[i].getTextureRegion() == wheelReg)) {
				inGameElementsScreen2[i].setRotation(
						(inGameElementsScreen2[i].getRotation() + 2.0f));
				if (inGameElementsScreen2[i].getRotation() >= 360.0f) {
					inGameElementsScreen2[i].setRotation(0);
				}
			}
		}

		for (int i = 0; i < inGameElementsScreen3.length; i++) {
			if ((sTimer == null && lionBlinkTime == 0)
					&& (inGameElementsScreen3[i] != null)
					&& inGameElementsScreen3[i].isVisible()
					&& (inGameElementsScreen3[i].getTextureRegion() == wheelReg)) {
				inGameElementsScreen3[i].setRotation(
						(inGameElementsScreen3[i].getRotation() + 4.0f));
				if (inGameElementsScreen3[i].getRotation() >= 360.0f) {
					inGameElementsScreen3[i].setRotation(0);
				}
			}
		}

	}

	private void leafFallingAnimation() {

		Random random = new Random();
		// fallStatus is 0..149. Theme 0 spawns leaves only on 1, about once per 150 calls. Theme 1
		// spawns on every even value, about half of calls.
		int fallStatus = Math.abs(random.nextInt() % 150) + 0;
		if (bgTheme == 0) {
			if (fallStatus == 1) {
				int leafNo = Math.abs(random.nextInt() % 3) + 0;
				int leafs = 0;
				for (int i = 0; i < leafSprites.length; i++) {
					// Because the test is leafs <= leafNo, up to leafNo + 1 hidden leaves start.
					// That is 1–3 for theme 0 and 1–6 for theme 1. Each starts at x 250..969 and y
					// 0.
					if (leafs <= leafNo && (leafSprites[i] != null)
							&& !leafSprites[i].isVisible()) {
						leafs += 1;
						leafAngles[i] = Math.abs(random.nextInt() % 2);
						leafSprites[i].setVisible(true);
						leafSprites[i].setCurrentTileIndex(Math.abs(random
								.nextInt() % 4));
						if (bgTheme == 1)
							leafSprites[i].setCurrentTileIndex(Math.abs(random
									.nextInt() % 8));
						leafSprites[i]
								.setPosition(
										Math.abs(random.nextInt() % 720) + 250,
										0);
					}
				}
			}
		} else if (bgTheme == 1) {
			if (fallStatus % 2 == 0) {
				int leafNo = Math.abs(random.nextInt() % 6) + 0;
				int leafs = 0;
				for (int i = 0; i < leafSprites.length; i++) {
					if (leafs <= leafNo && (leafSprites[i] != null)
							&& !leafSprites[i].isVisible()) {
						leafs += 1;
						leafAngles[i] = Math.abs(random.nextInt() % 2);
						leafSprites[i].setVisible(true);
						leafSprites[i].setCurrentTileIndex(Math.abs(random
								.nextInt() % 8));
						leafSprites[i]
								.setPosition(
										Math.abs(random.nextInt() % 720) + 250,
										0);
					}
				}

			}

		}

	}

	private void lionAlertAnimation() {
		gliding = false;
		lionSprite.setVisible(false);
		if (lionParachuteSprite != null)
			lionParachuteSprite.setVisible(false);
		if (lionFlySprite != null)
			lionFlySprite.setVisible(false);
		lionAlertSprite.setVisible(true);
		lionAlertSprite.setPosition(lionSprite.getX(), lionSprite.getY());
		// The animation is stopped first so it restarts at frame 0.
		if (lionAlertSprite.isAnimationRunning())
			lionAlertSprite.stopAnimation();
		// There are eight durations for frames 0–7. The first frame lasts 0 ms. When it ends, the
		// listener restores the plain lion unless a retry is pending.
		lionAlertSprite.animate(new long[] { 0, lionAnimateSpeed,
				lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed,
				lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed }, 0, 7,
				0, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						lionAlertSprite.setVisible(false);
						if (!tryAgainBool)
							lionSprite.setVisible(true);
					}
				});
	}
		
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
		if(scoreInt != 0 && scoreInt % 2000 == 0){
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
			if((new Random().nextInt()) % 10 == 0) {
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

	// Handles the collision of the lion with a map element
	private void checkRegion(PixelPerfectAnimatedSprite animSprite,
			int rowTI, int columnTI) {

		// Both indices must lie inside elemStatus, or this throws before any branch runs.
		int checkStatus = elemStatus[rowTI][columnTI];

		// This is one else-if chain, so the order of branches decides the result. Food with status
		// 1 is caught here, and food with any other status only by the later branch that checks
		// visibility. obsReg and stoneReg each have a branch for a running sTimer placed before
		// their blocking branch.
		if (((animSprite.getTextureRegion() == foodReg)
				|| (animSprite.getTextureRegion() == foodReg1) || (animSprite
				.getTextureRegion() == foodReg2)) && (checkStatus == 1)) {

			coinCollectionAnimation(animSprite.getX(), animSprite.getY(),
					animSprite.getTextureRegion());

			animSprite.setVisible(false);

		} else if (animSprite.getTextureRegion() == bwReg
				&& (checkStatus == 1)) {

			animSprite.setVisible(false);

			woodBreakAnimation(animSprite.getX(), animSprite.getY());

			// Handle enemy attack
			if (sTimer == null && lionBlinkTime == 0) {
				// Both checks keep a running attack or blink from being restarted. The score at
				// the moment of the hit is kept as enemyAttackDistance.
				enemyAttackDistance = scoreInt;
				lionAlertAnimation();
				gorillaTimerStart();
			}

		} else if (animSprite.getTextureRegion() == bushReg
				&& (checkStatus == 1)) {

			// Enemy attack on the lion when colliding with it

			if (sTimer == null && lionBlinkTime == 0) {
				enemyAttackDistance = scoreInt;
				lionAlertAnimation();
				gorillaTimerStart();
			}

		} else if (animSprite.getTextureRegion() == hippoReg && (sTimer == null)
				&& (lionBlinkTime == 0)) {

			// Rhino: the lion bounces off its top and dies when running into it

			if (lionSprite.getY() <= animSprite.getY()
					- lionSprite.getHeight() / 2) {
				// The lion counts as on top when its y is at most the rhino's top minus half its
				// own height. Its bottom is then set 20 px into the rhino and it bounces up.
				obsTop = true;

				if (lionSprite.isAnimationRunning())
					lionSprite.stopAnimation();
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() + 20);
				playSound(mashroomRhinoJumpSound);
				moveUp();

			} else if (tryAgainBool == false
					&& (lionSprite.getY() > animSprite.getY()
							- lionSprite.getHeight() / 2)
					&& !(animSprite.getX() < lionSprite.getX())
					&& (checkStatus == 0)) {

				// Death needs the rhino not to be left of the lion, and status 0.
				Utilities.lionDeathPos = 3;

				if (tryAgainBool == false) {
					bgMusicStop();
					playSound(gameOverSound);
					downBool = true;
					setLionAction(downBool);
				}
				// The death sprite's bottom lines up with the obstacle's bottom, shifted by
				// Utilities.lionDeathY. For example, an obstacle at y 200 with height 40 and a 60
				// px sprite gives y 180 plus that offset.
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);

			}

		}

		// SPIKES COLLISION CODE
		else if ((animSprite.getTextureRegion() == spikeReg
				&& animSprite.getCurrentTileIndex() > 0
				|| animSprite.getTextureRegion() == spikeObsReg)
				&& (checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0)) {

			// Lion death animation on stepping over spike
			Utilities.lionDeathPos = 2;
			// spikeReg kills only when its current tile is past frame 0, while spikeObsReg kills
			// on any frame. Music, sound and lion action are skipped while tryAgainBool is set,
			// but the death sprite is placed either way.
			if (tryAgainBool == false) {
				bgMusicStop();
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}
			lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
					animSprite.getY() + animSprite.getHeight()
							- lionDeathSprite.getHeight() + Utilities.lionDeathY);

		} else if (animSprite.getTextureRegion() == wheelReg
				&& (checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0)) {

			playSound(razorBladeSound);
			Utilities.lionDeathPos = 2;
			if (tryAgainBool == false) {
				bgMusicStop();
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}

			// Only a wheel at exactly y 191, 201 or 211 gets the death sprite placed against it.
			// At any other y the sprite goes on the first ground tile, its bottom 10 px below the
			// tile's top.
			if (animSprite.getY() != 191 && animSprite.getY() != 201
					&& animSprite.getY() != 211) {
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						groundBG[0].getY() - lionDeathSprite.getHeight() + 10);
			} else {
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);
			}

		} else if (animSprite.getTextureRegion() == octopusReg
				&& (checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0)) {
			playSound(razorBladeSound);
			Utilities.lionDeathPos = 2;
			if (tryAgainBool == false) {
				bgMusicStop();
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}

			lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
					animSprite.getY() + animSprite.getHeight()
							- lionDeathSprite.getHeight() + Utilities.lionDeathY);
		}

		// COLLISION CODE ON COLLIDING WITH THE PORCUPINE
		else if (((checkStatus == 1) && (sTimer == null)
				&& (lionBlinkTime == 0) && (((animSprite.getTextureRegion() == porcupineReg) || animSprite
				.getTextureRegion() == porcupineRightReg)))) {

			gliding = false;
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			// Set Lion visible and flying Lion invisible
			if (tryAgainBool == false && lionFlySprite != null) {
				if (lionFlySprite.isVisible() && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionFlySprite.setVisible(false);
					lionSprite.setVisible(true);
				}
			}
			lionSprite.setCurrentTileIndex(0);
			// Above the porcupine's midline the lion stands on it with 20 px overlap. Otherwise
			// the hit counts only once the lion's y is lower than 30 px above the porcupine's top,
			// and it then starts the enemy attack instead of killing.
			if (lionSprite.getY() < animSprite.getY()
					- lionSprite.getHeight() / 2) {
				obsTop = true;

				if (lionSprite.isAnimationRunning())
					lionSprite.stopAnimation();
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() + 20);
			} else if ((lionSprite.getY() > animSprite.getY() - 30)
					&& (sTimer == null) && (lionBlinkTime == 0)) {
				playSound(obsCrushingSound);
				enemyAttackDistance = scoreInt;
				lionAlertAnimation();
				gorillaTimerStart();

			}

			// Monkey tail: the lion swings on it
		} else if (animSprite.getTextureRegion() == tailReg
				&& (checkStatus == 1)) {

			animSprite.setVisible(false);

			// The monkey is matched to the tail by exact x equality. Only the first match is
			// hidden, and null entries are skipped.
			for (int i = 0; i < monkeySprite.length; i++) {
				if (monkeySprite[i] != null) {
					if (animSprite.getX() == monkeySprite[i].getX()) {
						monkeySprite[i].setVisible(false);
						break;
					}
				}
			}

			makeLionVisible(4);

			// The swing sprite starts 165 px left of the tail, at the fixed y 36.
			swingSprite.setPosition(animSprite.getX() - 165, 36);

			obsLanded = true;
			monkeySwingAnimation();

			// Nest: collect the honey, drop the nest and set the eagle off

		} else if (animSprite.getTextureRegion() == nestReg
				&& (checkStatus == 1)) {

			animSprite.setVisible(false);
			playSound(saveNestSound);
			nests++;
			honeyDropSprite.setVisible(true);
			honeyDropSprite.setCurrentTileIndex(0);
			honeyDropSprite.setPosition(animSprite.getX(), animSprite.getY());
			long durations[] = { 100, 100, 100, 100, 100, 100 };
			// Frames 0 to 5 run at 100 ms each, so the collecting sound plays when the drop ends,
			// about 600 ms after the nest is hit.
			honeyDropSprite.animate(durations, 0, 5, 0,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

							playSound(honeyCollectingSound);

						}
					});

			savedNestsText.setText("");

			// Every bee at the nest's x is hidden; the loop does not stop at the first.
			for (int i = 0; i < beeSprites.length; i++) {
				if (beeSprites[i] != null) {
					if (beeSprites[i].getX() == animSprite.getX()) {
						beeSprites[i].setVisible(false);
					}
				}
			}

			// Falling Nest Animation
			nestfallingSprite.setPosition(animSprite.getX(),
					animSprite.getY() + 20);

			nestBreakingAnimation();

			for (int i = 0; i < branchSprite.length; i++) {

				// A nest belongs to a branch when its x equals branch x + width / 2 - 30. For
				// example, a branch at x 400 with width 120 matches a nest at 430. eagleSprite
				// uses the same index, and branch entries are not null-checked.
				if ((animSprite.getX() == (branchSprite[i].getX()
						+ branchSprite[i].getWidth() / 2 - 30))) {

					// Handle hawk attack
					branchSprite[i].setPosition(branchSprite[i].getX(), 1);
					eagleSprite[i].stopAnimation();
					eagleAnimation();
					break;

				}

			}

			lionSprite.getY();
			lionSprite.getHeight();
			animSprite.getY();

			if (nests >= Utilities.eaglePowerLimit) {
			}

		} else if (animSprite.getTextureRegion() == obsReg
				&& (checkStatus == 1) && (sTimer != null)) {

			// The first break sprite that is not visible gets used. If all are busy, the obstacle
			// stays visible and nothing else happens.
			for (int i = 0; i < obsBreakSprite.length; i++) {
				if (obsBreakSprite[i].isVisible() == false) {

					playSound(obsCrushingSound);
					obsBreakSprite[i].setPosition(animSprite.getX(),
							animSprite.getY());
					animSprite.setVisible(false);
					obsBreakAnimation(i);
					break;
				}
			}

		} else if (animSprite.getTextureRegion() == pathObsReg
				&& (sTimer == null) && (lionBlinkTime == 0)) {

			// The lion dies only when it is left of the element and not above its top. Otherwise
			// it stands on it, bottom flush with the top, with all swipe and jump flags cleared.
			if (lionSprite.getX() < animSprite.getX()
					&& !(lionSprite.getY() < animSprite.getY())) {

				Utilities.lionDeathPos = 2;

				if (tryAgainBool == false) {
					bgMusicStop();
					playSound(gameOverSound);
					downBool = true;
					setLionAction(downBool);
				}
				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);

			} else {
				swipeUp = false;
				swipeDown = false;
				swipeRight = false;
				upBool = false;
				downBool = false;
				gliding = false;
				obsTop = true;
				if (lionFlySprite != null && lionFlySprite.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if ((tryAgainBool == false) && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
				}

				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight());

			}

		} else if (((animSprite.getTextureRegion() == foodReg1)
				|| (animSprite.getTextureRegion() == foodReg)
				|| (animSprite.getTextureRegion() == foodReg2))
				&& (animSprite.isVisible())) {

			// Reached only for food whose status is not 1. The visibility check keeps an item
			// already taken from being counted again.
			animSprite.setVisible(false);

			coinCollectionAnimation(animSprite.getX(), animSprite.getY(),
					animSprite.getTextureRegion());

		} else if (animSprite.getTextureRegion() == obsReg
				&& (sTimer == null) && (lionBlinkTime == 0)) {

			if (lionSprite.getY() < animSprite.getY()) {

				obsTop = true;
				gliding = false;
				if (lionFlySprite != null && lionFlySprite.isVisible()
						&& !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
				}
				if (tryAgainBool == false) {
					lionSprite.setVisible(true);
				}
				lionSprite.setCurrentTileIndex(0);
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight());
			} else {

				// A lion whose y is below the obstacle's bottom minus 20 px is left alone here.
				if (lionSprite.getY() > animSprite.getY()
						+ animSprite.getHeight() - 20) {

				} else if ((checkStatus == 1)) {

					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);

				}

			}

			// Flower: the lion bounces up from its top
		} else if (animSprite.getTextureRegion() == flowerReg
				&& (sTimer == null)) {

			if (lionSprite.getY() <= animSprite.getY()
					- lionSprite.getHeight() / 2) {
				obsTop = true;

				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
				}
				makeLionVisible(0);

				if (tryAgainBool == false) {
					lionSprite.setVisible(true);
				} else {
					lionSprite.setVisible(false);
				}
				// The lion's bottom is set 30 px into the flower before the bounce.
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() + 30);
				playSound(mashroomRhinoJumpSound);
				moveUp();

				// The flower is hidden and flowerJump set only when a free jump sprite is found.
				// If all are busy, the lion still bounces but the flower stays.
				for (int i = 0; i < flowerJumpSprites.length; i++) {
					if (flowerJumpSprites[i].isVisible() == false) {

						flowerJumpSprites[i].setCurrentTileIndex(0);
						flowerJumpSprites[i].setVisible(true);
						flowerJumpSprites[i].setPosition(animSprite.getX(),
								animSprite.getY());

						long durations[] = { 250, 250 };
						flowerJumpSprites[i].animate(durations, 0, 1, 0,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {

									}
								});
						flowerJump = true;
						animSprite.setVisible(false);
						break;
					}
				}

			}
			// Cactus Attack Animation and lion death on checking the collision
			// with the Cactus
		} else if (animSprite.getTextureRegion() == cactusReg
				&& (sTimer == null) && (lionBlinkTime == 0)) {

			gliding = false;

			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			// Set Lion visible and flying Lion invisible
			if (tryAgainBool == false && lionFlySprite != null) {
				if (lionFlySprite.isVisible() && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionFlySprite.setVisible(false);
					lionSprite.setVisible(true);
				}
			}
			lionSprite.setCurrentTileIndex(0);

			if (lionSprite.getY() < animSprite.getY()
					- lionSprite.getHeight() / 2) {
				obsTop = true;
				if (lionSprite.isAnimationRunning())
					lionSprite.stopAnimation();

				// Here the lion is put 30 px above the cactus's top, not into it. The cactus is
				// hidden only if a free plant sprite is found.
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight() - 30);
				for (int i = 0; i < cactusPlantSprites.length; i++) {
					if (cactusPlantSprites[i].isVisible() == false) {
						animSprite.setVisible(false);
						playSound(jumpCactusSound);

						cactusPlantSprites[i].setCurrentTileIndex(0);
						cactusPlantSprites[i].setVisible(true);
						cactusPlantSprites[i].setPosition(animSprite.getX(),
								animSprite.getY());

						long durations[] = { 250, 250 };
						cactusPlantSprites[i].animate(durations, 0, 1, 0,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
									}
								});
						break;
					}
				}

			} else if ((lionSprite.getY() > animSprite.getY() - 20)
					&& (checkStatus == 1) && (lionBlinkTime == 0)
					&& (sTimer == null)) {

				// Death from the side needs the lion's y lower than 20 px above the cactus's top,
				// and status 1.
				Utilities.lionDeathPos = 2;
				if (tryAgainBool == false) {
					playSound(gameOverSound);
					downBool = true;
					setLionAction(downBool);
				}

				lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
						animSprite.getY() + animSprite.getHeight()
								- lionDeathSprite.getHeight() + Utilities.lionDeathY);

			}

			// Collision Code with Hill
		} else if ((animSprite.getTextureRegion() == hillReg || animSprite
				.getTextureRegion() == hillFlipReg) && (lionBlinkTime == 0)
				&& (sTimer == null)) {

			// Every hill contact first clears the swipe and jump flags, whichever sub-branch
			// follows.
			swipeUp = false;
			swipeDown = false;
			swipeRight = false;
			upBool = false;
			downBool = false;
			gliding = false;

			// Past a normal hill's x and not above it, the lion dies. A flipped hill kills only
			// once the lion is more than 100 px past its x.
			if (lionSprite.getX() > animSprite.getX()
					&& !(lionSprite.getY() < animSprite.getY()
							+ lionSprite.getHeight() / 2)
					&& (animSprite.getTextureRegion() == hillReg)) {
				if (lionBlinkTime == 0 && sTimer == null) {

					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						bgMusicStop();
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);
				}

			} else if ((lionSprite.getX() > animSprite.getX() + 100)
					&& !(lionSprite.getY() < animSprite.getY()
							+ lionSprite.getHeight() / 2)
					&& (animSprite.getTextureRegion() == hillFlipReg)) {
				if (lionBlinkTime == 0 && sTimer == null) {

					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						bgMusicStop();
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);
					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);
				}
			} else if (!(lionSprite.getX() > animSprite.getX() + 100)
					&& lionSprite.getY() < animSprite.getY()
							+ lionSprite.getHeight() / 2
					&& (animSprite.getTextureRegion() == hillFlipReg)) {
				obsTop = true;
				if (lionFlySprite != null && lionFlySprite.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if ((tryAgainBool == false) && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
				}
				// The lion's bottom is set 10 px into the flipped hill.
				lionSprite.setPosition(lionSprite.getX(),
						animSprite.getY() + 10 - lionSprite.getHeight());

			} else if (lionSprite.getY() < animSprite.getY()
					+ lionSprite.getHeight() / 2
					&& (animSprite.getTextureRegion() == hillReg)) {
				obsTop = true;

				gliding = false;
				if (lionFlySprite != null && lionFlySprite.isVisible()) {
					lionFlySprite.setVisible(false);

				}
				if ((tryAgainBool == false) && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible()) {
					lionSprite.setVisible(true);
				}
				// Status 1 snaps the lion 25 px into the hill. Any other status lifts it 1 px per
				// call, so it climbs gradually.
				if (checkStatus == 1) {
					lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
							- lionSprite.getHeight() + 25);
				} else {
					lionSprite.setPosition(lionSprite.getX(),
							lionSprite.getY() - 1);
				}

			}

			// OBSTACLE COLLISIONS
		} else if ((animSprite.getTextureRegion() == stoneReg)
				&& (checkStatus == 1) && (sTimer != null)) {

			// The stone breaks while the enemy attack timer runs
			gliding = false;
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
			}
			if (lionFlySprite != null && lionFlySprite.isVisible()
					&& !lionDeathSprite.isVisible()
					&& !lionDeathSprite1.isVisible()) {
				lionFlySprite.setVisible(false);
			}
			if (tryAgainBool == false) {
				lionSprite.setVisible(true);
			}
			lionSprite.setCurrentTileIndex(0);
			for (int i = 0; i < obsBreakSprite.length; i++) {
				if (obsBreakSprite[i].isVisible() == false) {
					obsBreakSprite[i].setPosition(animSprite.getX(),
							animSprite.getY());
					animSprite.setVisible(false);
					obsBreakAnimation(i);
					break;
				}
			}

		} else if ((animSprite.getTextureRegion() == stoneReg)
				&& (lionBlinkTime == 0) && (sTimer == null)) {

			// Lion lands on top of the stone
			if (lionSprite.getY() < animSprite.getY()
					- lionSprite.getHeight() / 2) {
				// Standing needs the lion above the stone's midline, and its bottom is set flush
				// with the stone's top.
				gliding = false;
				if (lionSprite.isAnimationRunning()) {
					lionSprite.stopAnimation();
				}
				// Set Lion visible and flying Lion invisible
				if (tryAgainBool == false && lionFlySprite != null) {
					if (lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()) {
						lionFlySprite.setVisible(false);
						lionSprite.setVisible(true);
					}
				}
				lionSprite.setPosition(lionSprite.getX(), animSprite.getY()
						- lionSprite.getHeight());

			} else if (checkStatus == 1) {
				// Lion runs into the stone and dies
				if (lionBlinkTime == 0) {
					gliding = false;
					if (lionFlySprite != null && lionFlySprite.isVisible()) {
						lionFlySprite.setVisible(false);

					}

					// The lion is first moved 20 px above the stone's top, then the death sprite
					// is placed relative to the stone.
					lionSprite.setPosition(lionSprite.getX(),
							animSprite.getY() - 20);
					Utilities.lionDeathPos = 2;
					if (tryAgainBool == false) {
						playSound(gameOverSound);
						downBool = true;
						setLionAction(downBool);

					}
					lionDeathSprite.setPosition(lionSprite.getX() + Utilities.lionDeathX,
							animSprite.getY() + animSprite.getHeight()
									- lionDeathSprite.getHeight()
									+ Utilities.lionDeathY);

				}

			}

			// Landing on a platform
		} else if ((animSprite.getTextureRegion() == landReg)
				|| (animSprite.getTextureRegion() == landReg1)) {
			// Platforms are ignored while swipeRight is set.
			if (!swipeRight) {

				// A first landing needs status 1, downBool set and the lion above the platform's
				// midline. Status then becomes 2, so later contacts take the next branch, which
				// needs no swipe in progress.
				if ((checkStatus == 1) && downBool
						&& (lionSprite.getY() < animSprite.getY()
								- lionSprite.getHeight() / 2)) {

					swipeUp = false;
					swipeDown = false;
					gliding = false;
					flowerJump = false;
					if (lionFlySprite != null && lionFlySprite.isVisible()) {
						lionFlySprite.setVisible(false);

					}

					if ((tryAgainBool == false)
							&& lionFlySprite != null
							&& !lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()
							&& !lionJumpSprite.isVisible()) {

						lionSprite.setVisible(true);
					}

					// landReg sinks the lion 15 px and landReg1 5 px. For example, a platform at y
					// 300 with a lion 80 px tall gives y 235 or 225.
					if ((animSprite.getTextureRegion() == landReg)) {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 15);
					} else {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 5);
					}
					// lionUpY keeps the resting y on the platform.
					lionUpY = lionSprite.getY();

					onLand = true;

					elemStatus[rowTI][columnTI] = 2;

				} else if (checkStatus != 1 && (checkStatus == 2) && !swipeUp
						&& !swipeRight && !swipeDown
						&& (lionSprite.getY() < animSprite.getY()
								- lionSprite.getHeight() / 2)) {

					swipeUp = false;
					swipeDown = false;
					gliding = false;
					flowerJump = false;
					if (lionFlySprite != null && lionFlySprite.isVisible()) {
						lionFlySprite.setVisible(false);
					}

					if ((tryAgainBool == false)
							&& lionFlySprite != null
							&& !lionFlySprite.isVisible()
							&& !lionDeathSprite.isVisible()
							&& !lionDeathSprite1.isVisible()
							&& !lionJumpSprite.isVisible()) {

						lionSprite.setVisible(true);
					}

					if ((animSprite.getTextureRegion() == landReg)) {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 15);
					} else {

						lionSprite.setPosition(lionSprite.getX(),
								animSprite.getY() - lionSprite.getHeight() + 5);
					}
					
					lionUpY = lionSprite.getY();

					onLand = true;
				}

			}

		}

	}

	float x1, x2, swipeGuardX, y1, y2, touchDownLionY, swipeGuardY;
	
	private void checkEnemyPos() {
		// Once the score has moved gorillaHideDistance past the last recorded point, the current
		// score becomes the new mark and the gorilla shifts 30 px left.
		if (scoreInt > enemyAttackDistance + Utilities.gorillaHideDistance) {
			enemyAttackDistance = scoreInt;
			gorillaSprite.setPosition(gorillaSprite.getX() - 30,
					gorillaSprite.getY());
		}
			
		if (gorillaSprite == null || !gorillaSprite.isVisible()) {
			return;
		}
		
		if(lionSprite==null||!lionSprite.isVisible())
			return;

		// A hit counts only when the lion's top is within 20 px above the spot where it would
		// stand on the ground. The test uses lionRectangleClone, not lionSprite, and a visible pig
		// or power dash sprite cancels it.
		if (lionSprite.getY() > groundBG[0].getY() - lionSprite.getHeight()
				- 20
				&& gorillaSprite.collidesWith(lionRectangleClone)
				&& !pigSprite1.isVisible() && !powerDashLionSprite.isVisible()) {

			downInt = 7;
			swipeUp = false;
			swipeDown = false;
			gliding = false;
			downBool = true;
			if (lionFlySprite != null) {
				if (lionFlySprite.isVisible() && !lionDeathSprite.isVisible()
						&& !lionDeathSprite1.isVisible())
					makeLionVisible(0);
			}
			Utilities.lionDeathPos = 1;

			// tryAgainBool keeps the game over sound and death action from repeating on later
			// frames of the same collision.
			if (!tryAgainBool) {
				playSound(gameOverSound);
				downBool = true;
				setLionAction(downBool);
			}

			// The death sprite is placed 10 px right of the lion, with its bottom on the gorilla's
			// bottom edge, shifted by lionDeathY.
			lionDeathSprite.setPosition(lionSprite.getX() + 10, gorillaSprite
					.getY()
					+ gorillaSprite.getHeight()
					- lionSprite.getHeight()
					+ Utilities.lionDeathY);
		}
	}

	private void updateScore() {

		// While swinging, the hidden lion is parked at y = 30. The collision clone follows at
		// (+60, +40) so hits still match the swing.
		if (swingSprite.isVisible()) {
			lionSprite.setVisible(false);
			lionSprite.setPosition(lionSprite.getX(), 30);
			lionRectangleClone.setPosition(lionSprite.getX() + 60,
					lionSprite.getY() + 40);
		}

		// The score rises on every second call. scoreInt sits at a multiple of 2000 for two calls,
		// so the speed-up below runs twice, adding 1.0 in total per threshold.
		if (tutorialBool) {
			scoreIncrement++;
			if (scoreIncrement % 2 == 0) {
				scoreInt++;
				scoreText.setText(" : " + scoreInt);
			}

			// Speed up every 2000 points, up to a limit
			if (scoreInt != 0 && scoreInt % 2000 == 0) {
				// The speed grows in 0.5 steps only while below 10. Starting from a multiple of
				// 0.5, it never goes past 10.
				if (moveBgInt < 10) {
					moveBgInt += 0.5f;
					startGameText.setVisible(true);
					startGameText.setText(Utilities.speedUpText);
					// The text is centred on (360, 240), or 50 px higher when bestScoreGameScale
					// is 0.1 or more.
					if (bestScoreGameScale < 0.1f)
						startGameText.setPosition(
								360.0f
										- startGameText.getWidth() / 2,
								240.0f
										- startGameText.getHeight() / 2);
					else
						startGameText.setPosition(
								360.0f
										- startGameText.getWidth() / 2,
								240.0f
										- startGameText.getHeight() / 2 - 50);

					// The text starts at scale 0 each time a speed-up fires.
					startGameScale = 0;
					startGameText.setScale(startGameScale);
				}
			}

		} else {
			// In the tutorial, only tutScore counts, at the same half rate. The speed never
			// increases.
			scoreIncrement++;
			if (scoreIncrement % 2 == 0) {
				tutScore++;
			}
		}
	}

	private void updatePowerDash() {
		if (collectedFruits <= Utilities.powDashFruitCnt) {
			if (powDashFillSprite.isAnimationRunning()) {
				powDashFillSprite.stopAnimation();
				powDashFillSprite.setCurrentTileIndex(0);
			}

			// The fill is proportional to fruit count. For example, totWidth 200, powDashFruitCnt
			// 10 and 5 fruits give width 100.
			float powDashWidth = (totWidth / Utilities.powDashFruitCnt)
					* collectedFruits;
			powDashFillSprite.setWidth(powDashWidth);
			// The x offset shrinks as the bar fills: +10 px up to a quarter, +4 px up to half, -2
			// px beyond half.
			if (powDashWidth > totWidth / 2) {
				powDashFillSprite
						.setPosition(powDashBgSprite.getX() - 2, powDashFillSprite
								.getY());
			} else if (powDashWidth > totWidth / 4)
				powDashFillSprite.setPosition(powDashBgSprite.getX() + 4,
						powDashFillSprite.getY());
			else
				powDashFillSprite.setPosition(powDashBgSprite.getX() + 10,
						powDashFillSprite.getY());
		}

		// When the count equals powDashFruitCnt, both blocks run. The bar is then full width and
		// starts animating.
		if (collectedFruits >= Utilities.powDashFruitCnt) {
			powerDashBool = true;
			powDashFillSprite.setPosition(powDashBgSprite.getX() - 2,
					powDashFillSprite.getY());

			// Starts the animation only if it is not running, so it does not restart every frame.
			if (!powDashFillSprite.isAnimationRunning())
				powDashFillSprite.animate(200);
		}
	}

	private void updateNestBar() {

		if (nests < Utilities.eaglePowerLimit) {
			nestFillSprite.setCurrentTileIndex(0);

			// Fill height is proportional to nests, against the height of region 53.
			float nestUpdateHeigth = (listTR.get(53).getHeight() / Utilities.eaglePowerLimit)
					* nests;
			nestFillSprite1.setHeight(nestUpdateHeigth);
			float tempScaleX = nestUpdateHeigth / listTR.get(53).getHeight();
			// Small fills are narrowed: under 10% of the height they use scale 0.5, under 30% they
			// use 0.8, otherwise full width.
			if (tempScaleX < 0.1f)
				tempScaleX = 0.5f;
			else if (tempScaleX < 0.3f)
				tempScaleX = 0.8f;
			else
				tempScaleX = 1f;

			nestFillSprite1.setScaleX(tempScaleX);
			nestFillSprite1.setRotation(180);
		} else {
			// At or over eaglePowerLimit, the partial fill is hidden and tile 1 of nestFillSprite
			// shows instead.
			nestFillSprite1.setHeight(0);
			nestFillSprite.setCurrentTileIndex(1);
		}

	}

	private void printEntityNumber() {
		entNum++;
	}

	private void printMessage(String str) {
	}

	private void moveUp() {

		// Jump input is ignored while suspended, on the try-again state, or during a right or down
		// swipe.
		if (bsuspend || tryAgainBool || swipeRight || swipeDown)
			return;

		// A hidden lion may still jump, but only while lionBlinkTime is positive.
		if (lionSprite == null
				|| (!lionSprite.isVisible() && lionBlinkTime <= 0))
			return;

		// Each branch records lionUpY as the jump's start height. Most branches lift the lion 20
		// px before the jump animation.
		if ((lionSprite.isAnimationRunning() && onLand)) {
			upBool = true;
			downBool = false;
			onLand = false;
			lionUpY = lionSprite.getY();
			lionSprite.setPosition(lionSprite.getX(),
					lionSprite.getY() - 20);
			lionJumpAnimation();

		} else if (obsLanded) {
			upBool = true;
			downBool = false;
			onLand = false;
			obsTop = false;
			lionUpY = lionSprite.getY();
			lionSprite.setPosition(lionSprite.getX(),
					lionSprite.getY() - 20);
			lionJumpAnimation();
		}

		else if (!downBool && !obsLanded) {
			lionUpY = lionSprite.getY();
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
				lionSprite.setCurrentTileIndex(0);
			}
			lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
					- 20);
			upBool = true;
			obsTop = false;
			lionJumpAnimation();

		} else if (obsTop) {
			lionUpY = lionSprite.getY();
			if (lionSprite.isAnimationRunning()) {
				lionSprite.stopAnimation();
				lionSprite.setCurrentTileIndex(0);
			}
			// From an obstacle top, the lion is lifted only if it was already going up.
			if (upBool)
				lionSprite.setPosition(lionSprite.getX(), lionSprite.getY()
						- 20);
			upBool = true;
			obsTop = false;
			lionJumpAnimation();
		}
	}

	/**
	 * Hides every lion sprite, then shows one: 0 run, 1 fly, 2 death, 3 jump, 4 swing, 5 death1.
	 * Any other value leaves all of them hidden. lionParachuteSprite is not touched.
	 */
	private void makeLionVisible(int vis) {
		lionSprite.setVisible(false);
		if (lionFlySprite != null)
			lionFlySprite.setVisible(false);
		lionDeathSprite.setVisible(false);
		lionDeathSprite1.setVisible(false);
		lionAlertSprite.setVisible(false);
		lionJumpSprite.setVisible(false);
		swingSprite.setVisible(false);

		if (vis == 0)
			lionSprite.setVisible(true);
		else if (vis == 1) {
			if (lionFlySprite != null)
				lionFlySprite.setVisible(true);
		} else if (vis == 2)
			lionDeathSprite.setVisible(true);
		else if (vis == 3)
			lionJumpSprite.setVisible(true);
		else if (vis == 4)
			swingSprite.setVisible(true);
		else if (vis == 5)
			lionDeathSprite1.setVisible(true);

	}
	
	// Recreates the lion sprites with the selected lion's regions, keeping their positions
	private void changeLionRegion() {
		
		// Positions are read before detaching, because the new sprites are created at (0, 0). Each
		// is re-attached at its old z index so draw order stays the same. Only the fields are
		// replaced: lionRectangleClone and any other reference to the old sprites is left as is.
		if (selectedLionInd == 0) {
		    float tempX = lionSprite.getX();
		    float tempY = lionSprite.getY();
		    
		    float tempX1 = lionJumpSprite.getX();
		    float tempY1 = lionJumpSprite.getY();
		    
		    float tempX2 = swingSprite.getX();
		    float tempY2 = swingSprite.getY();
		    
		    float tempX3 = lionFlySprite.getX();
		    float tempY3 = lionFlySprite.getY();
		    
		    float tempX4 = lionDeathSprite.getX();
		    float tempY4 = lionDeathSprite.getY();
		    
		    float tempX5 = lionAlertSprite.getX();
		    float tempY5 = lionAlertSprite.getY();
		    
		    gameScene.detachChild(lionAlertSprite);
		    lionAlertSprite = null;
			lionAlertSprite = new AnimatedSprite(0, 0, listTR.get(39));
			gameScene.attachChild(lionAlertSprite, 152);
			lionAlertSprite.setPosition(tempX5, tempY5);
			
			gameScene.detachChild(lionDeathSprite);
		    lionDeathSprite = null;
			lionDeathSprite = new AnimatedSprite(0, 0, listTR.get(21));
			gameScene.attachChild(lionDeathSprite, 150);
			lionDeathSprite.setPosition(tempX4, tempY4);
			
			gameScene.detachChild(swingSprite);
		    swingSprite = null;
			swingSprite = new AnimatedSprite(0, 0, listTR.get(26));
			gameScene.attachChild(swingSprite, 106);
			swingSprite.setPosition(tempX2, tempY2);
			
			gameScene.detachChild(lionFlySprite);
		    lionFlySprite = null;
			lionFlySprite = new AnimatedSprite(0, 0, listTR.get(23));
			gameScene.attachChild(lionFlySprite, 156);
			lionFlySprite.setPosition(tempX3, tempY3);
			// A new sprite is not animating, so flying is restarted here.
			lionFlySprite.animate(Utilities.lionFlyingSpeed);
			
			gameScene.detachChild(lionSprite);
		    lionSprite = null;
			lionSprite = new PixelPerfectAnimatedSprite(0, 0, lionReg);
			gameScene.attachChild(lionSprite, 148);
			lionSprite.setPosition(tempX, tempY);
			
			gameScene.detachChild(lionJumpSprite);
		    lionJumpSprite = null;
			lionJumpSprite = new PixelPerfectAnimatedSprite(0, 0, jumpReg);
			gameScene.attachChild(lionJumpSprite, 155);
			lionJumpSprite.setPosition(tempX1, tempY1);

			
		}
		
		if (selectedLionInd == 1) {
		    float tempX = lionSprite.getX();
		    float tempY = lionSprite.getY();
		    
		    float tempX1 = lionJumpSprite.getX();
		    float tempY1 = lionJumpSprite.getY();
		    
		    float tempX2 = swingSprite.getX();
		    float tempY2 = swingSprite.getY();
		    
		    float tempX3 = lionFlySprite.getX();
		    float tempY3 = lionFlySprite.getY();
		    
		    float tempX4 = lionDeathSprite.getX();
		    float tempY4 = lionDeathSprite.getY();
		    
		    float tempX5 = lionAlertSprite.getX();
		    float tempY5 = lionAlertSprite.getY();
		    
		    gameScene.detachChild(lionAlertSprite);
		    lionAlertSprite = null;
			lionAlertSprite = new AnimatedSprite(0, 0, listTR.get(135));
			gameScene.attachChild(lionAlertSprite, 152);
			lionAlertSprite.setPosition(tempX5, tempY5);
			
			gameScene.detachChild(lionDeathSprite);
		    lionDeathSprite = null;
			lionDeathSprite = new AnimatedSprite(0, 0, listTR.get(129));
			gameScene.attachChild(lionDeathSprite, 150);
			lionDeathSprite.setPosition(tempX4, tempY4);
			
			gameScene.detachChild(swingSprite);
		    swingSprite = null;
			swingSprite = new AnimatedSprite(0, 0, listTR.get(127));
			gameScene.attachChild(swingSprite, 106);
			swingSprite.setPosition(tempX2, tempY2);
			
			gameScene.detachChild(lionFlySprite);
		    lionFlySprite = null;
			lionFlySprite = new AnimatedSprite(0, 0, listTR.get(126));
			gameScene.attachChild(lionFlySprite, 156);
			lionFlySprite.setPosition(tempX3, tempY3);
			lionFlySprite.animate(Utilities.lionFlyingSpeed);
			
			gameScene.detachChild(lionSprite);
		    lionSprite = null;
			lionSprite = new PixelPerfectAnimatedSprite(0, 0, lionReg1);
			gameScene.attachChild(lionSprite, 148);
			lionSprite.setPosition(tempX, tempY);
			
			gameScene.detachChild(lionJumpSprite);
		    lionJumpSprite = null;
			lionJumpSprite = new PixelPerfectAnimatedSprite(0, 0, jumpReg1);
			gameScene.attachChild(lionJumpSprite, 155);
			lionJumpSprite.setPosition(tempX1, tempY1);

			
		}
		
		// This is index 2, the last of the three lions. Any other selectedLionInd value leaves the
		// sprites unchanged.
		if (selectedLionInd == lionSelSprite.length-1) {
		    float tempX = lionSprite.getX();
		    float tempY = lionSprite.getY();
		    
		    float tempX1 = lionJumpSprite.getX();
		    float tempY1 = lionJumpSprite.getY();
		    
		    float tempX2 = swingSprite.getX();
		    float tempY2 = swingSprite.getY();
		    
		    float tempX3 = lionFlySprite.getX();
		    float tempY3 = lionFlySprite.getY();
		    
		    float tempX4 = lionDeathSprite.getX();
		    float tempY4 = lionDeathSprite.getY();
		    
		    float tempX5 = lionAlertSprite.getX();
		    float tempY5 = lionAlertSprite.getY();
		    
		    gameScene.detachChild(lionAlertSprite);
		    lionAlertSprite = null;
			lionAlertSprite = new AnimatedSprite(0, 0, listTR.get(136));
			gameScene.attachChild(lionAlertSprite, 152);
			lionAlertSprite.setPosition(tempX5, tempY5);
			
			gameScene.detachChild(lionDeathSprite);
		    lionDeathSprite = null;
			lionDeathSprite = new AnimatedSprite(0, 0, listTR.get(132));
			gameScene.attachChild(lionDeathSprite, 150);
			lionDeathSprite.setPosition(tempX4, tempY4);
			
			gameScene.detachChild(swingSprite);
		    swingSprite = null;
			swingSprite = new AnimatedSprite(0, 0, listTR.get(131));
			gameScene.attachChild(swingSprite, 106);
			swingSprite.setPosition(tempX2, tempY2);
			
			gameScene.detachChild(lionFlySprite);
		    lionFlySprite = null;
			lionFlySprite = new AnimatedSprite(0, 0, listTR.get(130));
			gameScene.attachChild(lionFlySprite, 156);
			lionFlySprite.setPosition(tempX3, tempY3);
			lionFlySprite.animate(Utilities.lionFlyingSpeed);
			
			gameScene.detachChild(lionSprite);
		    lionSprite = null;
			lionSprite = new PixelPerfectAnimatedSprite(0, 0, lionReg2);
			gameScene.attachChild(lionSprite, 148);
			lionSprite.setPosition(tempX, tempY);
			
			gameScene.detachChild(lionJumpSprite);
		    lionJumpSprite = null;
			lionJumpSprite = new PixelPerfectAnimatedSprite(0, 0, jumpReg2);
			gameScene.attachChild(lionJumpSprite, 155);
			lionJumpSprite.setPosition(tempX1, tempY1);

			
		}

	}

	private void changeLifeImage() {
		// Only indexes 0..2 update the image and cost text. Higher values leave both as they were.
		if (lifeIndex < 3) {
			lifeImage.setCurrentTileIndex(lifeIndex);
			lifecostText.setText("" + lifeCost[lifeIndex]);
		}
	}

	// parIndex -1 selects the default parachute
	private void changeParImage() {
		// Indexes 0..totParachutes-1 show that parachute and its cost, with the buy button on tile
		// 0.
		if (parIndex < totParachutes && parIndex >= 0) {
			parImage.setCurrentTileIndex(parIndex);
			parCostText.setText("" + parCost[parIndex]);
			parImage1.setVisible(false);
			parImage.setVisible(true);
			parBuyBtn.setCurrentTileIndex(0);
		}

		// The != -1 check comes first, so purchasedFlags is never read at index -1.
		if (parIndex != -1 && getDecryptedValue(purchasedFlags[parIndex]) == 1) {
			parachuteIndex = parIndex;
			parCostText.setVisible(false);
			parBuyBtn.setCurrentTileIndex(1);
			if(lionParachuteSprite!=null){
				float tempX = lionParachuteSprite.getX();
				float tempY = lionParachuteSprite.getY();
				
				gameScene.detachChild(lionParachuteSprite);
				lionParachuteSprite = null;
				// Parachute index i uses region purchasedFlagIndexes[i + 3] - 1. For example, i =
				// 0 reads 93 and loads listTR.get(92).
				lionParachuteSprite = new AnimatedSprite(tempX, tempY, listTR.get(purchasedFlagIndexes[parachuteIndex+3]-1));
				gameScene.attachChild(lionParachuteSprite, 156);
				// The rebuilt parachute keeps its old position and animates, but stays hidden
				// until shown elsewhere.
				lionParachuteSprite.setVisible(false);
				lionParachuteSprite.animate(Utilities.lionFlyingSpeed);
			}
		}

		if (parIndex == -1) {
			parImage1.setVisible(true);
			parImage.setVisible(false);
			parCostText.setVisible(false);
			parBuyBtn.setCurrentTileIndex(1);
			if(lionParachuteSprite!=null){
				float tempX = lionParachuteSprite.getX();
				float tempY = lionParachuteSprite.getY();
				
				gameScene.detachChild(lionParachuteSprite);
				lionParachuteSprite = null;
				// The default parachute always uses region 111 and needs no purchase check.
				lionParachuteSprite = new AnimatedSprite(tempX, tempY, listTR.get(111));
				gameScene.attachChild(lionParachuteSprite, 156);
				lionParachuteSprite.setVisible(false);
				lionParachuteSprite.animate(Utilities.lionFlyingSpeed);
			}
		}
	}
	
	/**
	 * Shows the lion selection popup when sBool is true and hides it otherwise. The coin and
	 * diamond totals are refreshed either way.
	 */
	private void showSelectionItems(boolean sBool){

        changeLionRegion();

		if(sBool){
			// Move the selection buttons off screen while the popup is shown
			selRightBtn.setPosition(-145, -120);
			lionSelBuy[lionIndex].setPosition(-100, -120);
		}
		else{
			selRightBtn.setPosition(505, 123);
			// Unlocked lions (1) and locked ones centre their buy button on x 360 with different
			// nudges, -4 and +5 pixels.
			if(lionUnlockInd[lionIndex] == 1)
				lionSelBuy[lionIndex].setPosition(360 - lionSelBuy[lionIndex].getWidth() / 2 - 4, 220);
			else
				lionSelBuy[lionIndex].setPosition(360 - lionSelBuy[lionIndex].getWidth() / 2 + 5, 220);
		}
		
		if(selRect != null)
			selRect.setVisible(sBool);
		if(selPopup != null)
			selPopup.setVisible(sBool);
		
		if(selInfoText != null)
			selInfoText.setVisible(sBool);

		if(selPopupClose != null)
			selPopupClose.setVisible(sBool);
		if(selOk != null)
			selOk.setVisible(sBool);

		// The confirm message shows OK and close side by side near the popup's bottom. Any other
		// message hides OK and puts close on the popup's top-right corner.
		if(selInfoText != null && selInfoText.getText().equals(Utilities.confirmMsg)){
			selOk.setPosition(360 - selOk.getWidth() / 2 - 30, selPopup.getY() + selPopup.getHeight() - selOk.getHeight() - 20);
			selPopupClose.setPosition(360 + selPopupClose.getWidth() / 2 - 20, selPopup.getY() + selPopup.getHeight() - selOk.getHeight() - 23);
		}
		else if(selOk != null && selPopupClose != null){
			selOk.setVisible(false);
			selPopupClose.setPosition(selPopup.getX() + selPopup.getWidth() - selPopupClose.getWidth()/1.5f, selPopup.getY() - selPopupClose.getHeight()/2 );
		}
		
		
		if(selTotCoinsText != null && selTotDiamondsText != null){
			selTotCoinsText.setText(""+getCoins(coins));
			selTotDiamondsText.setText(""+getDecryptedValue(totalDiamonds));
		}
			
	}
	
	
	
	private void woodBreakAnimation(final float dX, final float dY) {
		// The first idle sprite in the pool is started at the point, with the crush sound.
		for(int i = 0; i < woodBreakSprite.length; i++){
			if(woodBreakSprite[i] != null && !woodBreakSprite[i].isVisible()){
				
				playSound(obsCrushingSound);
				woodBreakSprite[i].setVisible(true);
				woodBreakSprite[i].setCurrentTileIndex(0);
				woodBreakSprite[i].setPosition(dX, dY);
				// The duration array needs one entry per frame, six for frames 0 to 5. A loop
				// count of 0 plays the frames once, and the listener then hides the sprite.
				woodBreakSprite[i].animate(new long[]{Utilities.woodAnimSpeed, Utilities.woodAnimSpeed, Utilities.woodAnimSpeed,
						Utilities.woodAnimSpeed, Utilities.woodAnimSpeed, Utilities.woodAnimSpeed},0,5,0, new AnimatedSprite.IAnimationListener(){

							@Override
							public void onAnimationEnd(
									AnimatedSprite pAnimatedSprite) {

								pAnimatedSprite.setVisible(false);
								if(!pAnimatedSprite.isVisible())
									pAnimatedSprite.stopAnimation();
							}

				});
				break;
			}
		}
	}
	
	private void obsBreakAnimation(final int i) {
		obsBreakSprite[i].setVisible(true);
		obsBreakSprite[i].animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed,
				Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed},0,5,0, new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {

						pAnimatedSprite.setVisible(false);
						if(!pAnimatedSprite.isVisible())
							pAnimatedSprite.stopAnimation();
					}

		});
		
		
	}
	
	
	private void nestBreakingAnimation() {
			nestfallingSprite.setVisible(true);
			nestfallingSprite.animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed,
					Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed,
					Utilities.obsAnimSpeed},0,7,0, new AnimatedSprite.IAnimationListener(){

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {

							if(pAnimatedSprite != null)
								pAnimatedSprite.setVisible(false);

							if(pAnimatedSprite != null && !pAnimatedSprite.isVisible() && !bsuspend && !tryAgainBool)
								pAnimatedSprite.stopAnimation();
							
							// Enough nests collected: switch to the sky game
							if(pAnimatedSprite != null && nests >= Utilities.eaglePowerLimit && !bsuspend && !tryAgainBool){

									if(!tutorialBool && tutExerNo == 6){
										tutExerNo = 7;
										tutExerNOTicks = 0;
										instructionText.setText(Utilities.pigTap);
										instructionText.setPosition(360 - instructionText.getWidth() / 2, 70);

										tutScreenNo = 12;
										
										tutCoins = 0;
										showExer = 0;
										if(!pigSprite.isVisible()){
											pigSprite.setVisible(true);
											// Puts the pig's bottom edge on the top of the first
											// ground tile, at x 1440.
											pigSprite.setPosition(1440, groundBG[0].getY() - pigSprite.getHeight());
										}
									}

									
									skyGameBool = true;
									
									nests = 0;
									nestFillSprite1.setHeight(0);
									nestFillSprite.setCurrentTileIndex(0);
									startSkyGame = false;

									// Stop the ground music before switching, because bgMusicPlay
									// picks its track from whichever scene is current.
									bgMusicStop();
									resetSkyScene();
									mEngine.setScene(skyGameScene);
									// The flag is raised only after the sky scene is reset and
									// made current; it stays false while the switch is in
									// progress.
									startSkyGame = true;

							}
						}

			});
		
	}
	
	
	
	private void monkeySwingAnimation() {
		playSound(monkeyTileSound);
		lionJumpSprite.setVisible(false);
		if (lionFlySprite != null) {
			lionFlySprite.setVisible(false);
		}
		// Only the swing sprite stays visible while the lion swings.
		lionSprite.setVisible(false);
		swingSprite.setVisible(true);
		swingSprite.animate(new long[] { lionSwingSpeed, lionSwingSpeed,
				lionSwingSpeed, lionSwingSpeed, lionSwingSpeed,
				lionSwingSpeed, lionSwingSpeed }, 0, 6, 0,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {

						swingSprite.setVisible(false);
						// After a game over the run sprite stays hidden.
						if (!tryAgainBool)
							lionSprite.setVisible(true);
					}

				});
	}
	
	
	private void lionRunAnimation(){
		
		// Guarded so that a pause, a game over or a death sequence is not overwritten by the run
		// loop.
		if( !tutGamePause && !tryAgainBool &&  !bsuspend && !lionDeathSprite.isVisible() && !lionDeathSprite1.isVisible()){
	
			if(lionSprite.isAnimationRunning()){
				lionSprite.stopAnimation();				
			}
			lionJumpSprite.setVisible(false);
						
			if(!tryAgainBool)
				lionSprite.setVisible(true);
			
			lionSprite.setCurrentTileIndex(0);
			// A loop count of -1 repeats the eight run frames until stopped.
			lionSprite.animate(new long[]{lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed,
					lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed, lionAnimateSpeed},0,7,-1, new AnimatedSprite.IAnimationListener(){

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {

						}

			});
		}
		
	}
	
	
	private void lionJumpAnimation(){
		
		// These looping sounds use their volume as the playing flag: above soundEnableVol counts
		// as playing, and pausing also drops it to soundOffVol so the same check skips it next
		// time.
		if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
			lionRunMusic.pause();
			lionRunMusic.setVolume(Utilities.soundOffVol);
		}
		if(!tryAgainBool && !bsuspend){
			if(lionSprite.isAnimationRunning()){
				lionSprite.stopAnimation();
				lionSprite.setCurrentTileIndex(0);
			}
			lionSprite.setVisible(false);
			lionAlertSprite.setVisible(false);
			// The jump sprite is shown only while the fly sprite exists and is hidden, so a null
			// fly sprite leaves the jump invisible.
			if(lionFlySprite != null && !lionFlySprite.isVisible())
				lionJumpSprite.setVisible(true);
		
			playSound(lionJumpSound);
			// The jump frames are drawn 30 pixels above the run sprite.
			lionJumpSprite.setPosition(lionSprite.getX(), lionSprite.getY() - 30);
			
			lionJumpSprite.animate(new long[]{lionJumpSpeed, lionJumpSpeed, lionJumpSpeed,
					lionJumpSpeed, lionJumpSpeed, lionJumpSpeed},0,5,0, new AnimatedSprite.IAnimationListener(){
	
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
	
							// Hand back to the run sprite only if the lion is not flying and not
							// dying.
							if(lionFlySprite != null && (lionJumpSprite.isVisible() || !lionFlySprite.isVisible()) && !lionDeathSprite.isVisible() && !lionDeathSprite1.isVisible()){
								lionJumpSprite.setVisible(false);
								lionAlertSprite.setVisible(false);
								if(!tryAgainBool)
									lionSprite.setVisible(true);
							}
						}
	
			});
			
		}
	}
	
	
	
	private void eagleAnimation(){
		
		if( !tryAgainBool && !bsuspend){
			for(int i = 0; i < eagleSprite.length; i++){
				if(eagleSprite[i] != null && eagleSprite[i].isVisible()){
					// The branch's y value picks the eagle frames: exactly 0 plays frames 0 to 2
					// and exactly 1 plays frames 3 to 5. Any other y leaves the eagle still.
					// branchSprite is indexed in step with eagleSprite, so it must be at least as
					// long.
					if(branchSprite[i].getY() == 0){
						if(!eagleSprite[i].isAnimationRunning())
							eagleSprite[i].animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed},0,2,0, new AnimatedSprite.IAnimationListener(){
				
								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
				
									if(!pAnimatedSprite.isVisible())
										pAnimatedSprite.stopAnimation();
								}
				
					    	});
					}
					else if(branchSprite[i].getY() == 1){
						if(!eagleSprite[i].isAnimationRunning())
							eagleSprite[i].animate(new long[]{Utilities.obsAnimSpeed, Utilities.obsAnimSpeed, Utilities.obsAnimSpeed},3,5,0, new AnimatedSprite.IAnimationListener(){
							
								@Override
								public void onAnimationEnd(
										AnimatedSprite pAnimatedSprite) {
								
									if(!pAnimatedSprite.isVisible())
										pAnimatedSprite.stopAnimation();
								}
							
							});
					}
				}
			}
			
		}
	}
		
	
	/**
	 * Must be called after setScene, since the track is chosen by the current scene. Nothing plays
	 * when musicBool is false.
	 */
	private void bgMusicPlay() {
		
		if(mEngine.getScene() == gameScene){
			if(bgMusic != null && musicBool && !bgMusic.isPlaying())
				bgMusic.play();
		}
		else if(mEngine.getScene() == skyGameScene){
			if(skyBgMusic != null && musicBool && !skyBgMusic.isPlaying())
				skyBgMusic.play();
			if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
				lionRunMusic.pause();
				lionRunMusic.setVolume(Utilities.soundOffVol);
			}
		}
		else if(mEngine.getScene() == menuScene){
			
			if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
				lionRunMusic.pause();
				lionRunMusic.setVolume(Utilities.soundOffVol);
			}
			if(menuMusic != null && musicBool && !menuMusic.isPlaying())
				menuMusic.play();
		}
	}
	
	private void bgMusicStop(){
		if(bgMusic != null && bgMusic.isPlaying()){
			bgMusic.pause();
		}
		if(menuMusic != null && menuMusic.isPlaying())
			menuMusic.pause();

		if(lionRunMusic != null && lionRunMusic.getVolume() > Utilities.soundEnableVol){
			lionRunMusic.pause();
			lionRunMusic.setVolume(Utilities.soundOffVol);
		}
		if(surfingMusic != null && surfingMusic.getVolume() > Utilities.soundEnableVol){
			surfingMusic.setVolume(Utilities.soundOffVol);
			surfingMusic.pause();
		}
		if(skyBgMusic != null && skyBgMusic.isPlaying()){
			skyBgMusic.pause();
		}

		if(rhinoMusic != null && rhinoMusic.getVolume() > Utilities.soundEnableVol){
			rhinoMusic.setVolume(Utilities.soundOffVol);
			rhinoMusic.pause();
		}
		if(rhinoFootStepMusic != null && rhinoFootStepMusic.getVolume() > Utilities.soundEnableVol){
			rhinoFootStepMusic.setVolume(Utilities.soundOffVol);
			rhinoFootStepMusic.pause();
		}

		// The eagle sound counts as playing at a lower threshold than the other looping sounds.
		if(eagleMusic != null && eagleMusic.getVolume() > Utilities.soundEnableVol - 3){
			eagleMusic.setVolume(Utilities.soundOffVol);
			eagleMusic.pause();
		}
		if(glideMusic != null && glideMusic.getVolume() > Utilities.soundEnableVol){
			glideMusic.setVolume(Utilities.soundOffVol);
			glideMusic.pause();
		}
	}
	
	/**
	 * Does nothing when sound is off or the sound is null.
	 */
	private void playSound(Sound playSnd){
		if(playSnd != null && soundBool)		
			playSnd.play();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if((mEngine.getScene() == helpScene) || (mEngine.getScene() == aboutScene)){
				backVal = 0;
				menuIconVisible(false);
				mEngine.setScene(menuScene);
				bgMusicStop();
				bgMusicPlay();
			}
			else if(mEngine.getScene() == gameScene){
				backVal = 0;
				// Back toggles the pause: the first press pauses, the next press resumes. After a
				// game over, back returns to the menu.
				if(!bsuspend && !tryAgainBool){
					bsuspend = true;
					gamePause();
				}
				else if(bsuspend){
					removePauseScreen();
					// A pause raised from the sky game resumes into the sky scene.
					if(skyGamePause){
						skyGamePause = false;
						bgMusicStop();
						mEngine.setScene(skyGameScene);
					}
				}
				else if(tryAgainBool){
					removePauseScreen();
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}
			}
			else if(mEngine.getScene() == skyGameScene){
				backVal = 0;
				// Set before the branch, so after a pause it stays true until the next back press
				// clears it.
				skyGamePause = true;

				if(!bsuspend && !tryAgainBool){
					bsuspend = true;
					skyGamePause();
				}
				else if(bsuspend){
					removeSkyPauseScreen();
					if(skyGamePause)
						skyGamePause = false;
				}
				else if(tryAgainBool){
					removeSkyPauseScreen();
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}
				
			}
			else if(mEngine.getScene() == menuScene){
				// Other scenes reset the counter to 0, so only two presses in a row on the menu
				// exit.
				backVal++;
				
				if(backVal == 1)
					Toast.makeText(GameActivity.this, Utilities.backAlert_Text, Toast.LENGTH_SHORT).show();
				if(backVal == 2)
					finish();
			}
			else if(mEngine.getScene() == charSelScene){
				backVal = 0;
				// With the popup open, back only closes it. Otherwise it leaves for the menu.
				if(selRect != null && selRect.isVisible())
					showSelectionItems(false);
				else{
					showSelectionItems(false);
					menuIconVisible(false);
					mEngine.setScene(menuScene);
					bgMusicStop();
					bgMusicPlay();
				}
			}
			
			// Cleared after every back press, whichever scene handled it.
			pauseBool = false;
		}
		return false;
	}
	
	private boolean landed;
	
	// touch coordinates, tutorial finger position and start text scale.
	float	dx,dy;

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
				// touchDownLionY keeps the lion height at touch-down. Down swipes and power dashes use it
				// as their starting point.
				touchDownLionY = lionSprite.getY();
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
				// Setting swipeGuardX,swipeGuardY equal to x1,y1 marks the gesture as not yet used by a
				// swipe.
				if (!swipeRight) {
					swipeRight = false;
					x1 = pSceneTouchEvent.getX();
					y1 = pSceneTouchEvent.getY();
					swipeGuardX = x1;
					swipeGuardY = y1;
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
					if (Math.abs(dx) <= Math.abs(dy) && swipeGuardX == x1 && swipeGuardY == y1) {

						// Check for up and down swipes :)
						if (y1 >= y2 + 50  && gliding) {
				
							gliding = false;
							swipeUp = true;
							// Moving swipeGuardX,swipeGuardY to the lion position makes later MOVE events of the
							// same gesture fail the swipeGuardX == x1 check, so each gesture triggers at
							// most one swipe.
							swipeGuardY = lionSprite.getY();
							swipeGuardX = lionSprite.getX();

							makeLionVisible(0); downBool = false;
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

								// The lion drops from its touch-down height touchDownLionY by half the land
								// height plus half its own height. For example, touchDownLionY = 200, land 40
								// and lion 80 gives 260. If that passes the ground limit, the lion
								// is placed on the ground with a 5 px overlap.
								float lionDownY = touchDownLionY+ (landReg.getHeight()/2) + (lionReg.getHeight()/2);
							if(lionDownY > groundBG[0].getY() - (lionReg.getHeight()/2)){
							lionSprite.setPosition(lionSprite.getX(), groundBG[0].getY()-lionSprite.getHeight()+5 );
		
							}else{
							lionSprite.setPosition(lionSprite.getX(), lionDownY );
								
							}
							if(tutExerNo == 4 && showExer == 2){
								tutExerNOTicks++;
							}
							}
							
							swipeGuardY = lionSprite.getY();
							swipeGuardX = lionSprite.getX();
							}
							}
						}
					} else if (swipeGuardX == x1 && swipeGuardY == y1) {

						// check for a move right swipe
						if (x2 > x1 + 100 && !swipeRight && !swipeUp && !swipeDown && sTimer == null) {

							if  (powerDashBool && lionSprite != null && (gliding  || !tutorialBool)){
								if((!tutorialBool && !nestJump && showExer == 2 && tutGamePause) || (tutorialBool)){
								gliding = false;
						
								lionSprite.setPosition(lionSprite.getX(), touchDownLionY);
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

	public void makeNotify() {

	}

	@Override
	public void run() {

	}

	// Decides which tutorial prompt to show for the current exercise
	private void checkExercise() {
		// Index i is used on all three screen arrays, so screens 2 and 3 must be at least as long
		// as screen 1. The first matching branch sets showExer and ends the scan. showExer is
		// never reset to 0 here, so it keeps its last value until runTutorial advances a step.
		for (int i = 0; i < inGameElementsScreen1.length; i++) {
			// Exercise 6 bee prompt works in two stages. A visible bee between x 360 and 720 arms
			// arrowNum = 1. Once an armed bee is below x 310 but still right of the lion's right
			// edge (lionX + width, e.g. 100 + 80 = 180), the game pauses and shows prompt 2. This
			// inner break leaves only the bee loop.
			if (tutExerNo == 6 && !arrowBool && nestJump) {
				for (int l = 0; l < beeSprites.length; l++) {
					if (beeSprites[l] != null && beeSprites[l].isVisible()
							&& beeSprites[l].getX() < 720
							&& beeSprites[l].getX() > 360) {

						arrowNum = 1;
					}
					if (beeSprites[l] != null && beeSprites[l].isVisible()
							&& beeSprites[l].getX() < 310
							&& beeSprites[l].getX() > (lionX +

							lionSprite.getWidth()) && arrowNum == 1) {
						arrowNum = 0;
						arrowBool = true;
						tutGamePause = true;
						showExer = 2;
						break;
					}
				}

			}
			if (tutExerNo == 1 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 360
					&& ((inGameElementsScreen1[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen1[i].getTextureRegion() == foodReg1) || (inGameElementsScreen1[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;
			} else if (tutExerNo == 1 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 360
					&& ((inGameElementsScreen2[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen2[i].getTextureRegion() == foodReg1) || (inGameElementsScreen2[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;
			} else if (tutExerNo == 1 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 360
					&& ((inGameElementsScreen3[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen3[i].getTextureRegion() == foodReg1) || (inGameElementsScreen3[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;
			} else if (tutExerNo == 2 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 480
					&& (inGameElementsScreen1[i].getTextureRegion() == obsReg)) {
				showExer = 2;
				tutGamePause = true;
				break;
			} else if (tutExerNo == 2 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 480
					&& (inGameElementsScreen2[i].getTextureRegion() == obsReg)) {
				showExer = 2;
				tutGamePause = true;
				break;
			} else if (tutExerNo == 2 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 480
					&& (inGameElementsScreen3[i].getTextureRegion() == obsReg)) {
				showExer = 2;
				tutGamePause = true;
				break;
			} else if (tutExerNo == 3 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 360
					&& (inGameElementsScreen1[i].getTextureRegion() == landReg1)) {
				showExer = 2;
				break;
			} else if (tutExerNo == 3 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 360
					&& (inGameElementsScreen2[i].getTextureRegion() == landReg1)) {
				showExer = 2;
				break;

			} else if (tutExerNo == 3 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 360
					&& (inGameElementsScreen3[i].getTextureRegion() == landReg1)) {
				showExer = 2;
				break;
			} else if (tutExerNo == 4
					&& inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 180
					&& (inGameElementsScreen1[i].getTextureRegion() == landReg1)
					&& inGameElementsScreen1[i].getY() > 140
					&& inGameElementsScreen1[i].getY() < 200) {
				showExer = 2;
				break;
			} else if (tutExerNo == 4
					&& inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 180
					&& (inGameElementsScreen2[i].getTextureRegion() == landReg1)
					&& inGameElementsScreen2[i].getY() > 140
					&& inGameElementsScreen2[i].getY() < 200) {
				showExer = 2;
				break;
			} else if (tutExerNo == 4
					&& inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 180
					&& (inGameElementsScreen3[i].getTextureRegion() == landReg1)
					&& inGameElementsScreen3[i].getY() > 140
					&& inGameElementsScreen3[i].getY() < 200) {
				showExer = 2;
				break;
			} else if (tutExerNo == 5 && inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 360
					&& ((inGameElementsScreen1[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen1[i].getTextureRegion() == foodReg1) || (inGameElementsScreen1[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;

			} else if (tutExerNo == 5 && inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 360
					&& ((inGameElementsScreen2[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen2[i].getTextureRegion() == foodReg1) || (inGameElementsScreen2[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;

			} else if (tutExerNo == 5 && inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 360
					&& ((inGameElementsScreen3[i].getTextureRegion() == foodReg)
							|| (inGameElementsScreen3[i].getTextureRegion() == foodReg1) || (inGameElementsScreen3[i]
							.getTextureRegion() == foodReg2))) {
				showExer = 1;
				break;

			} else if (tutExerNo == 6
					&& inGameElementsScreen1[i] != null
					&& inGameElementsScreen1[i].isVisible()
					&& inGameElementsScreen1[i].getX() < 120
					&& inGameElementsScreen1[i].getTextureRegion() == landReg1
					&& inGameElementsScreen1[i].getY() == 240) {

				// The land tile must sit at y exactly 240, which is a float equality. The jump
				// prompt appears only while the lion is within 15 px of standing on the ground, so
				// a lion already in the air is not paused.
				if (nestJump) {
					instructionText.setText(Utilities.nestTap);
					instructionText
							.setPosition(360 - (instructionText.getWidth() / 2),
									120);
				} else if (lionSprite.getY() > (groundBG[0].getY()
						- lionSprite.getHeight() - 15)) {
					tutGamePause = true;
					tutExerNOTicks = 0;
					showExer = 1;
					instructionText.setText(Utilities.jumpTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
				}
				break;

			} else if (tutExerNo == 6
					&& inGameElementsScreen2[i] != null
					&& inGameElementsScreen2[i].isVisible()
					&& inGameElementsScreen2[i].getX() < 120
					&& inGameElementsScreen2[i].getTextureRegion() == landReg1
					&& inGameElementsScreen2[i].getY() == 240) {

				if (nestJump) {
					instructionText.setText(Utilities.nestTap);
					instructionText
							.setPosition(360 - (instructionText.getWidth() / 2),
									120);
				} else if (lionSprite.getY() > (groundBG[0].getY()
						- lionSprite.getHeight() - 15)) {
					tutGamePause = true;
					showExer = 1;
					tutExerNOTicks = 0;
					instructionText.setText(Utilities.jumpTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
				}
				break;

			} else if (tutExerNo == 6
					&& inGameElementsScreen3[i] != null
					&& inGameElementsScreen3[i].isVisible()
					&& inGameElementsScreen3[i].getX() < 120
					&& inGameElementsScreen3[i].getTextureRegion() == landReg1
					&& inGameElementsScreen3[i].getY() == 240) {

				if (nestJump) {
					instructionText.setText(Utilities.nestTap);
					instructionText
							.setPosition(360 - (instructionText.getWidth() / 2),
									120);
				} else if (lionSprite.getY() > (groundBG[0].getY()
						- lionSprite.getHeight() - 15)) {
					tutGamePause = true;
					showExer = 1;
					tutExerNOTicks = 0;
					instructionText.setText(Utilities.jumpTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
				}
				break;

			} else if (tutExerNo == 7 && pigSprite != null
					&& pigSprite.isVisible() && pigSprite.getX() < 540) {
				showExer = 2;
				break;
			}

		}
	}

	/**
	 * This is called per frame. Each step advances once its tick count reaches tutExerTotTicks:
	 * step 1 needs Utilities.powDashFruitCnt coins, step 3 needs 2, step 4 needs 1, step 5 needs 3
	 * and step 6 needs 2. Every advance sets showExer to 0, so prompts stay hidden until
	 * checkExercise matches the next step.
	 */
	private void runTutorial() {
		checkExercise();
		if (showExer == 1) {

			if (tutExerNo != 6) {
				inactiveTickMarks.setVisible(true);
			}
			fingerSprite.setVisible(true);
			instructionText.setVisible(true);
			fingerHoldSprite.setVisible(false);
		} else if (showExer == 2) {
			fingerSprite.setVisible(true);
			inactiveTickMarks.setVisible(false);
			instructionText.setVisible(true);
			fingerHoldSprite.setVisible(false);
		} else {
			arrowSprite.setVisible(false);
			fingerSprite.setVisible(false);
			inactiveTickMarks.setVisible(false);
			instructionText.setVisible(false);
			fingerHoldSprite.setVisible(false);

			for (int i = 0; i < tutTickMarks.length; i++) {
				tutTickMarks[i].setVisible(false);

			}
		}
		if (tutExerNo == 1) {
			if (!fingerSprite.isAnimationRunning()) {
				fingerSprite.animate(200);
			}
			// The finger stays at the anchor, so only the tap animation gives the hint.
			fingerSprite.setPosition(fingerX, fingerY);

			instructionText.setText(Utilities.collectTap);
			instructionText.setPosition(360 - (instructionText.getWidth() / 2),
					70);

			// Step 1 counts collected coins, not ticks, so the tick marks mirror tutCoins.
			tutExerNOTicks = tutCoins;
			tutExerTotTicks = Utilities.powDashFruitCnt;

			if (tutCoins >= tutExerTotTicks) {
				tutExerNo = 2;
				tutExerNOTicks = 0;
				instructionText.setText(Utilities.swipeRightTap);
				instructionText
						.setPosition(360 - (instructionText.getWidth() / 2), 70);
				tutScreenNo = 5;
				tutCoins = 0;
				showExer = 0;
			}
		} else if (tutExerNo == 2) {
			if (lionSprite.isAnimationRunning() && showExer == 2) {
				lionSprite.stopAnimation();
				lionSprite.setCurrentTileIndex(0);
			}
			if (fingerSprite != null && fingerSprite.isVisible()) {
				// This moves the finger 1 px right per call and wraps it after 50 px, which gives
				// a looping swipe-right hint.
				fingerSprite.setPosition(fingerSprite.getX() + 1,
						fingerSprite.getY());
				if (fingerSprite.getX() > (fingerX + 50)) {
					fingerSprite.setPosition(fingerX, fingerSprite.getY());
				}

			}
		} else if (tutExerNo == 3) {
			if (!fingerSprite.isAnimationRunning()) {
				fingerSprite.animate(200);
			}
			fingerSprite.setPosition(fingerX, fingerY);

			tutExerTotTicks = 2;
			if (tutExerNOTicks >= tutExerTotTicks) {
				tutExerNo = 4;
				tutExerNOTicks = 0;
				instructionText.setText(Utilities.swipeDownTap);
				instructionText
						.setPosition(360 - (instructionText.getWidth() / 2), 70);
				tutScreenNo = 7;
				showExer = 0;
			}
		} else if (tutExerNo == 4) {
			tutExerTotTicks = 1;
			if (fingerSprite.isAnimationRunning()) {
				fingerSprite.stopAnimation();
			}
			// This moves the finger 2 px down per call and wraps it after 100 px, so one cycle is
			// 50 calls.
			fingerSprite.setPosition(fingerX, fingerSprite.getY() + 2);
			if (fingerSprite.getY() > (fingerY + 100)) {

				fingerSprite.setPosition(fingerX, fingerY);

			}

			if (tutExerNOTicks >= tutExerTotTicks) {
				tutExerNo = 5;
				tutExerNOTicks = 0;
				instructionText.setText(Utilities.holdTap);
				instructionText
						.setPosition(360 - (instructionText.getWidth() / 2), 70);
				tutScreenNo = 9;
				showExer = 0;
			}
		} else if (tutExerNo == 5) {
			if (!fingerHoldSprite.isAnimationRunning()) {
				fingerHoldSprite.animate(500);
			}
			// During the hold exercise the hold sprite replaces the tap finger whenever a prompt
			// is active.
			fingerHoldSprite.setPosition(fingerX, fingerY);
			if (showExer > 0) {
				fingerSprite.setVisible(false);
				fingerHoldSprite.setVisible(true);
			}

			tutExerTotTicks = 3;
			if (tutExerNOTicks >= tutExerTotTicks) {
				tutExerNo = 6;

				tutScreenNo = 11;
				tutCoins = 0;
				showExer = 0;
			}
		} else if (tutExerNo == 6) {
			if (nestJump) {
				tutExerTotTicks = 2;
				fingerSprite.setVisible(false);
				if (showExer == 2) {
					fingerSprite.setVisible(true);
					arrowSprite.setVisible(true);
					if (!fingerSprite.isAnimationRunning()) {
						fingerSprite.animate(200);
					}
					// In the nest jump, the finger is drawn 200 px right and 30 px above the
					// anchor, with the arrow tilted -45 degrees beside it.
					fingerSprite.setPosition(fingerX + 200, fingerY - 30);
				}

				arrowSprite.setRotation(-45);
				arrowSprite.setPosition(fingerX + 50, fingerY);

				if (tutExerNOTicks >= tutExerTotTicks) {
					tutExerNo = 7;
					tutExerNOTicks = 0;
					instructionText.setText(Utilities.pigTap);
					instructionText.setPosition(
							360 - (instructionText.getWidth() / 2), 70);
					tutScreenNo = 12;
					tutCoins = 0;
					showExer = 0;

					// The pig is placed only if it is hidden, so a pig already on screen is not
					// moved. At x 1440 it starts off to the right, resting on top of groundBG[0].
					if (!pigSprite.isVisible()) {

						pigSprite.setVisible(true);

						pigSprite
								.setPosition(
										1440,
										groundBG[0].getY()
												- pigSprite.getHeight());

					}
				}

			} else {
				if (!nestJump && showExer == 1) {
					if (lionSprite.getY() > (groundBG[0].getY()
							- lionSprite.getHeight() - 15)) {
						tutGamePause = true;

					}
				}
			}
		} else if (tutExerNo == 7) {
			fingerSprite.setPosition(fingerX, fingerY);
		} else if (tutExerNo == 8) {
			tutGamePause = true;
		}

		// Of the tick marks, exactly the first tutExerNOTicks are shown, and only under prompt 1
		// outside step 6. All others are hidden every frame.
		for (int i = 0; i < tutTickMarks.length; i++) {
			tutTickMarks[i].setVisible(false);
			if (i < tutExerNOTicks && showExer == 1 && tutExerNo != 6) {
				tutTickMarks[i].setVisible(true);
			}
		}
	}

	private void showWaterSprites() {

		if (bgTheme == 1) {
			// nextInt() % 5 can be negative (-4..4), so water appears only for results 1 to 4. The
			// x position likewise lies between -719 and 719.
			int no = new Random().nextInt() % 5;

			int waterspeed = 100;

			if (no > 0) {
				for (int j = 0; j < waterSprites.length; j++) {
					// Only hidden sprites are reused, so one already playing is never restarted.
					if (waterSprites[j] != null && !waterSprites[j].isVisible()) {
						waterSprites[j].setVisible(true);
						waterSprites[j]
								.setPosition(
										(new Random().nextInt() % 720),
										groundBG[0].getY()
												- waterSprites[j].getHeight()
												+ 5);

						for (int k = 0; k < groundBG.length; k++) {
							if (groundBG[k] != null
									&& groundBG[k]
											.collidesWith(waterSprites[j])
									&& (groundBG[k].getCurrentTileIndex() == 1 || groundBG[k]
											.getCurrentTileIndex() == 3)) {
								// Water that lands on ground tiles 1 or 3 is hidden again at once.
								waterSprites[j].setVisible(false);
							}
						}
						// This plays frames 0 to 3 at 100 ms each. The end listener hides the
						// sprite, which makes it available for the next spawn.
						waterSprites[j].animate(new long[] { waterspeed,
								waterspeed, waterspeed, waterspeed }, 0, 3, 1,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
										if (pAnimatedSprite != null
												&& pAnimatedSprite.isVisible()) {

											pAnimatedSprite.stopAnimation();
											pAnimatedSprite.setVisible(false);
										}

									}

								});

					}
				}
			}
		}

	}

	/**
	 * This returns 0 when decryption or parsing fails, so a failure cannot be told apart from a
	 * real zero.
	 */
	public int getCoins(String pCoins) {
		int val = 0;
		try {
			val = Integer.parseInt(TripleDES._decrypt(pCoins));

		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return val;
	}

	/**
	 * If encryption fails, the previous encrypted value in coins is kept.
	 */
	public void setCoins(String pCoins) {
		try {
			coins = TripleDES._encrypt(pCoins);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * A null input returns 0 without attempting decryption.
	 */
	private static int getDecryptedValue(String encValue) {
		int val = 0;
		if (encValue != null)
			try {
				val = Integer.parseInt(TripleDES._decrypt(encValue));

			} catch (Exception exp) {
				exp.printStackTrace();
			}

		return val;
	}

	/**
	 * If encryption fails, score keeps its previous encrypted value.
	 */
	public void setScore(String scr) {
		try {
			score = TripleDES._encrypt(scr);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * This returns 0 when no score has been set, because the value is still null.
	 */
	public static int getScore() {
		int val = 0;
		try {
			val = getDecryptedValue(score);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return val;
	}

	/**
	 * This returns the encrypted string as stored, or null if setScore has never succeeded.
	 */
	public static String getEncryptedScore() {

		return score;
	}

	/**
	 * As with the other setters, a failed encryption leaves the earlier value in place.
	 */
	public void setBestscore(String scr) {
		try {
			bestscore = TripleDES._encrypt(scr);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	public void setSaveMeDiamonds(String pSaveMeDiamonds) {
		try {
			saveMeDiamonds = TripleDES._encrypt(pSaveMeDiamonds);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	public void setTotalDiamonds(String pTotalDiamonds) {
		try {
			totalDiamonds = TripleDES._encrypt(pTotalDiamonds);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	class TestTimerTask3 extends TimerTask {

		@Override
		public final void run() {
			if (mEngine.getScene() == gameScene && saveMeBg.isVisible()) {
				if (saveMeTime > 0) {

				} else {

				}
			}

		}
	}

	class TestTimerTask extends TimerTask {

		/**
		 * Runs on the Timer thread every 100 ms, so 18 ticks is about 1.8 seconds of game time.
		 */
		@Override
		public final void run() {

			// This runs on the Timer thread, not the engine's update thread, and counts one tick
			// per run.
			gameTime++;

			// On the 19th run, if the game scene is showing and tryAgainBool is set, the timer is
			// cancelled before validation, so this task does not fire again while saveMeValidation
			// runs.
			if (mEngine.getScene() == gameScene && gameTime > 18
					&& tryAgainBool) {

				timerCancel();
				saveMeValidation();
			}

		}
	}

	class GameTimerTask extends TimerTask {
		@Override
		public final void run() {

		}
	}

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
