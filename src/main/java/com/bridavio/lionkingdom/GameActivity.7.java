package com.bridavio.lionkingdom;

import android.content.Context;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * This part drives the sky mini-game: scrolling, obstacle recycling, coin pickups and the eagle
 * life bar.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	// ---------------------------------------------
	// FIELDS
	// ---------------------------------------------
	private Scene gameScene;
	private ChangeableText coinText;
	private AnimatedSprite gorillaSprite;
	public List<TiledTextureRegion> listTR;
	AnimatedSprite[] countrieSprites;


	// sky variables
	private Scene skyGameScene;
	PixelPerfectTiledTextureRegion parReg, foodReg;
	private AnimatedSprite[] skyTreeSprite;
	private AnimatedSprite skyCloudSprite, skyCloudSprite1;
	private boolean skyGameBool;
	private AnimatedSprite[] skyGrassSprite;
	int grassWidth;
	private int nests;
	private PixelPerfectAnimatedSprite[] skyCoinSprite;
	float skyObsX;
	private PixelPerfectAnimatedSprite[] skyObsSprite;
	PixelPerfectAnimatedSprite skyCharSprite;
	private AnimatedSprite nestFillSprite, eagleLifeFillBar;
	int[][] skyObsSequence;
	int skySeqNum;
	int[] skyObsArray;
	private float eagleLifeWidth;
	private ChangeableText skyTapText, skyCoinText;
	private Sound chickenCollectSound, chickenCollectSound1, eagleMusic,
	chickenCollectSound2, chickenCollectSound3;
	int minGap;
	private AnimatedSprite[] groundBG;
	double eagleLifeTime;
	PixelPerfectTiledTextureRegion zirReg, zirNeckReg, longZirReg, longZirNeckReg;
	private PixelPerfectAnimatedSprite[] skyZirSprite, skyLongZirSprite;
	private AnimatedSprite skyBgSprite, zirNeckSprite, skyPowerupSprite,
	skyPowerupSprite1;
	AnimatedSprite skyTapSprite;
	int eagleTime;
	String eagleMovement;
	private int lionBlinkTime;
	boolean skyTapBool;
	private boolean soundBool;
	private static int lionX = 100;
	int skyMoveBGInt;
	int[] skyObsVal;
	Timer skyTimer;
	float moveBgInt;
	private String coins;
	Random rand;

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
				String coinStr=Integer.toString(coinsVal);
				setCoins(coinStr);
						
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
					// later, when it scrolls past -1800 (line 134).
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
					// The sequence index wraps to 0 once it reaches skyObsArray.length - 1, after
					// a full row of slots has been placed.
					skySeqNum++;
					if (skySeqNum == skyObsArray.length - 1)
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
		eagleLifeTime = 60;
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

			int b = Math.abs(rand.nextInt() % 50);

			if (b > 1) {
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
}
