/*
 * Holds app-wide mutable state as public static fields: leaderboard slots, player details and
 * submit flags, gameplay tuning numbers, sound volumes, and display strings. No field is final, so
 * any class can read or reassign them at run time, and every other class sees the change. The
 * values here are only the starting defaults. The arrays are filled by index, so parallel arrays
 * must keep the same length and be written together.
 */
package com.bridavio.lionkingdom;

public class Utilities {

	public static String country_name = "";
	public static String gameCode = "lkg";
	public static boolean contextBool = false;
	public static int todayPlayers = 0, yesterdayPlayers = 0;
	/**
	 * These are ten-slot parallel arrays: index i of the names, phone numbers and scores describes
	 * the same player, and each slot starts as an empty string.
	 */
	public static String todayPlayerName[] = { "", "", "", "", "", "", "", "", "", "" };
	public static String todayPhoneNumbers[] = { "", "", "", "", "", "", "", "", "", "" };
	public static String todayTopScores[] = { "", "", "", "", "", "", "", "", "", "" };
	/**
	 * These are three-slot parallel arrays for the previous day's winners, matched by index like
	 * the ten-slot arrays above.
	 */
	public static String yestWnrRank[] = { "", "", "" };
	public static String yestWnrName[] = { "", "", "" };
	public static String yestWnrNum[] = { "", "", "" };
	public static String yestWnrScore[] = { "", "", "" };
	public static String playerName = "";
	public static String playerNumber = "";
	public static String yestResponse = "";
	public static boolean submitBool = false;
	public static boolean submitActivityBool = false;

	public static int maxElements = 15;
	public static int swipeMovement = 0;
	public static int powerDashDistance = 75;
	public static int pigDistance = 250;
	public static int flowerMovement = 20;
	/**
	 * These are stored as floats, unlike the integer tuning values around them, so they can hold
	 * fractional positions.
	 */
	public static float lionSwipeX = 0;
	public static float lionSwipeY = 0;
	public static float lionDeathX = 30;
	public static float lionDeathY = 0;
	public static int obsAnimSpeed = 100;
	public static int woodAnimSpeed = 100;
	public static int powDashFruitCnt = 5;
	public static int eaglePowerLimit = 5;
	public static int eagleTimeLimit = 60;
	public static int birdAnimSpeed = 200;
	public static int levels = 15;
	/**
	 * Three rows by twelve columns limits a coin grid to 36 positions.
	 */
	public static int maxCoinRows = 3;
	public static int maxCoinColumns = 12;
	public static int saveMeCoin = 5;
	public static int saveMeCoinLimit = 20;
	public static String saveMeDiamonds = "";
	public static int saveMeDiamondLimit = 20;
	public static int coinAnimationSpeed = 100;
	public static int lionFlyingSpeed = 70;
	public static int gorillaHideDistance = 300;
	/**
	 * This is a float rather than an int, so the speed can change in fractional steps.
	 */
	public static float movingSpeed = 6;

	/**
	 * These are volume factors between 0 and 1; soundOffVol is 0.1 rather than 0.
	 */
	public static float soundOffVol = 0.1f;
	public static float soundOnVol = 1f;
	public static float soundOnRunVol = 0.7f;
	public static float soundEnableVol = 0.5f;

	public static int lionDeathPos = 0;

	public static int hours = 20;
	public static int minutes = 30;
	
	/**
	 * The display strings mix Chinese and English text; the app name and the about text are in
	 * Chinese.
	 */
	public static String appName = "狮子王国";
	public static String help_Text = "HELP";
	public static String about_Text = "ABOUT";
	public static String help_desc = "Is the lion kingdom safe for a cute and innocent cub? Well, play and discover!";
	public static String about_desc = "版本  1.0.0 \n\n版权2016 ";
	public static String gamePause_Text = "GAME PAUSED";
	public static String gameOver_Text = "GAME OVER";
	public static String backAlert_Text = "Press back again to exit the game.";
	public static String score_Text = "Score";
	public static String coins_Text = "Coins";
	public static String saveMe_Text = "Save Me";
	public static String skyTap_Text = "Tap to fly";
	public static String shop_Text = "SHOP";
	public static String inSuffCoins = "OOPS!!";
	public static String inSuffCoins1 = "You don't have enough coins";
	public static String confirmMsg = "Are you sure to get this!";
	public static String collectTap = "Tap to collect coins";
	public static String jumpTap = "Tap anywhere to jump";
	public static String swipeDownTap = "Swipe down to move down";
	public static String swipeRightTap = "Swipe right to use power dash";
	public static String holdTap = "Tap & hold to glide";
	public static String nestTap = "Save nests to play bonus eagle mode";
	public static String pigTap = "Catch the pig";
	public static String readyText = "READY";
	public static String goText = "Go";
	public static String speedUpText = "Speed Up";
	public static String bestScoreText = "Best Score";
	/**
	 * The code and display name of the default language, kept as a matching pair.
	 */
	public static String lang = "en";
	public static String language = "English";
	public static String selectLangText = "Select Language";
	public static String rememberText = "Remember Me";
	public static String internetAlert = "No internet connection.. please check";
	public static String setUpMsg = "Problem setting up in-app billing:";
	public static String purchaseCancelMsg = "Select Language";
	public static String autenticError = "Remember Me";
	public static String ok = "OK";
	public static String ageText = "Age";
	public static String aboveAge = "Above 12";
	public static String belowAge = "Below 12";
	public static String noAds = "Ads will be removed on any purchase";
	public static String loading = "Loading";
	public static String alertText = "Rate Us";
	public static String yesText = "Yes";
	public static String notNowText = "Not Now";
	public static String neverText = "Never";
	
	
	
	
	public static String characterText = "Lion";
	
	
}
