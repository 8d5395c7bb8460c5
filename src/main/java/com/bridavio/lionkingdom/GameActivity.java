package com.bridavio.lionkingdom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.apptutti.ad.ADManager;
import com.apptutti.ad.ADMultiInitException;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {
	private static int subCatg = 3;
	private static String score = null;


	float gameoverscoreINC;
	private Context context;
	private Scene menuScene, gameScene, skyGameScene;
	private AnimatedSprite pauseBg;
	private AnimatedSprite skyPauseBg;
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
	double eagleLifeTime = 60;

	boolean menuShopBool = false;

	// Stores Tiled Texture Regions.
	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();

	private AnimatedSprite[] skyTreeSprite = new AnimatedSprite[3];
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
	private int[] leafAngles = new int[10];
	private AnimatedSprite powerDashLionSprite = null;
	private PixelPerfectAnimatedSprite[][] coinArraySprites0 = new PixelPerfectAnimatedSprite[Utilities.maxCoinRows][Utilities.maxCoinColumns];

	private AnimatedSprite[] coinAnimateSprites = new AnimatedSprite[10];
	private AnimatedSprite[] coinBags = new AnimatedSprite[2];

	private PixelPerfectAnimatedSprite[] inGameElementsScreen1 = new PixelPerfectAnimatedSprite[Utilities.maxElements];
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2 = new PixelPerfectAnimatedSprite[Utilities.maxElements];
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3 = new PixelPerfectAnimatedSprite[Utilities.maxElements];

	private PixelPerfectAnimatedSprite[] boatSprites = new PixelPerfectAnimatedSprite[3];
	private int[] boatDistances = new int[3];
	private Rectangle[] waterBG = new Rectangle[3];

	private int[] levelArray = new int[Utilities.levels];
	float rainAlpha = 1.0f;
	int rainAlp = 0;
	boolean rainOut = false;

	private ChangeableText[] levelTexts = new ChangeableText[Utilities.levels];
	Rectangle levelRects[] = null;

	String eagleMovement = "up";
	boolean startSkyGame = false;
	int skyMoveBGInt = 5;
	int grassWidth = 0;
	int powerDashTime = 0;
	private int saveMeCoins = 0;
	private int saveMeTime = 10;
	private int sRightItn = 0;
	private int levelNo = 0;

	private int powerDashWidth = 0;

	private int nests = 0;
	private int textLengthVal = 100;
	private int maxHeight = 0;
	private float downInt = 0f;
	private float eagleLifeWidth = 0f;
	private int scoreInt = 0;
	private int bestScoreInt = 0;
	private String coins = null;
	private String bestscore = null;
	private String saveMeDiamonds = null;
	private String totalDiamonds = null;

	private int ingamePurchasedIndex = 0;

	boolean bestScoreBool = false;
	int parachuteIndex = -1;
	int minGap = 310;
	int splashTime = 0;
	private boolean saveMeBool = false;
	private boolean magZoomBool = false;
	private int magZoomTime = 0;
	private int enemyAttackDistance = 0;

	private String[][] catgNames = new String[subCatg][Utilities.maxElements];
	private String[][] catgWidth = new String[subCatg][Utilities.maxElements];
	private int[][] catgXPos = new int[subCatg][Utilities.maxElements];
	private int[][] catgYPos = new int[subCatg][Utilities.maxElements];
	private int[][] catgIndex = new int[subCatg][Utilities.maxElements];
	private int[][] elemStatus = new int[subCatg][Utilities.maxElements];

	/**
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

	private boolean skyGamePause = false;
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

	private boolean powerDashBool = false;
	private boolean swipeRight = false;
	private int lionAnimateSpeed = 60;
	private int lionJumpSpeed = 165;

	private int lionDyingSpeed = 180;
	private int lionSwingSpeed = 80;

	private int saveMeTimerSpeed = 300;
	private int bgTheme = 0;
	private int lionBlinkTime = 0;
	int shakeTime = 0;
	private int entNum = -1;

	boolean demoBool = false;
	float demoTrans = 0.3f;
	boolean gameStartBool = true;
	boolean tutGamePause = false;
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
	private String languageCodes[] = { "en", "es", "pt", "ru", "it", "zh",
			"de", "fr", "ar" };
	/**
	 * Index 5 selects "zh" in languageCodes.
	 */
	private int selectedLangCode = 5;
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
					String shopVal = coinCost[i];
					coinCost[i] = TripleDES._encrypt(shopVal);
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
		// The stored scores are decrypted again on every resume, before any scene logic uses them.
		bestScoreInt = getDecryptedValue(bestscore);
		scoreInt = getDecryptedValue(score);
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

}
