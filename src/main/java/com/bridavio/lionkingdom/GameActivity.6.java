package com.bridavio.lionkingdom;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {
	float fingerX;
	float fingerY;

	private Scene gameScene;
	private Scene skyGameScene;

	private int lifeIndex = 0;
	private int parIndex = -1;

	private AnimatedSprite eagleLifeBar;
	private AnimatedSprite eagleLifeFillBar;
	private AnimatedSprite eagleLifeBgBar;

	AnimatedSprite selLeftBtn;
	AnimatedSprite selRightBtn;
	AnimatedSprite lifeLeftBtn;
	AnimatedSprite lifeRightBtn;
	AnimatedSprite parLeftBtn;
	AnimatedSprite parRightBtn;

	boolean skyTapBool;
	AnimatedSprite skyTapSprite;
	private AnimatedSprite skySprite;
	private AnimatedSprite skyCloudSprite;
	private AnimatedSprite skyCloudSprite1;
	private AnimatedSprite skyBgSprite;
	private AnimatedSprite skyPowerupSprite;
	private AnimatedSprite skyPowerupSprite1;

	private int totParachutes = 10;

	PixelPerfectTiledTextureRegion skyCharRegion;

	private Font mFont;
	private ChangeableText skyGamePauseText;

	private AnimatedSprite skyResumeBg;
	private AnimatedSprite skyMenuBg;
	private AnimatedSprite skyPauseBg;
	private AnimatedSprite skyResumeBtn;
	private AnimatedSprite skyMenuBtn;

	private AnimatedSprite skyRestartBg;
	private AnimatedSprite skyRestartBtn;
	private AnimatedSprite[] skyTreeSprite;
	private AnimatedSprite[] skyGrassSprite;
	private AnimatedSprite skyBoneSprite;
	private PixelPerfectAnimatedSprite[] skyCoinSprite;

	private AnimatedSprite skygameOverBestDistSprite;
	private ChangeableText skygameOverBestDistText;

	private Font hudFont1;
	private ChangeableText skyTapText;

	private AnimatedSprite[] lionSelSprite = new AnimatedSprite[3];
	private AnimatedSprite[] lionSelBgSprite = new AnimatedSprite[3];
	private AnimatedSprite[] lionSelBuy = new AnimatedSprite[3];
	private ChangeableText[] lioncostText = new ChangeableText[3];
	private int[] lionUnlockInd;
	private int selectedLionInd;
	private int lionIndex = 0;

	PixelPerfectAnimatedSprite skyCharSprite;
	private AnimatedSprite cageSprite1;
	private AnimatedSprite cageSprite2;

	private PixelPerfectAnimatedSprite[] skyObsSprite;
	private PixelPerfectAnimatedSprite[] skyZirSprite;
	private PixelPerfectAnimatedSprite[] skyLongZirSprite;
	private AnimatedSprite zirNeckSprite;
	PixelPerfectTiledTextureRegion zirNeckReg;
	PixelPerfectTiledTextureRegion longZirNeckReg;
	PixelPerfectTiledTextureRegion parReg;
	PixelPerfectTiledTextureRegion chickenReg;
	public List<TiledTextureRegion> listTR;

	private ChangeableText skyCoinText;
	private int textLengthVal;
	private ChangeableText parCostText;
	private String coins;
	Sprite demoSprite;
	private TextureRegion demoTextureRegion;
	float demoTrans;
	boolean demoBool;
	Random rand;
	private boolean bsuspend;
	private boolean tryAgainBool;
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
		if (parIndex != totParachutes)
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

	LionCoinPlacingAlogorithm coinPlacingAlogorithm;
}
