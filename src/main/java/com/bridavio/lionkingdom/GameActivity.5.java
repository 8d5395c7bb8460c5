package com.bridavio.lionkingdom;

import android.content.SharedPreferences;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Activity that also serves as the scene touch listener; this part builds the character shop scene
 * with its lion, life and parachute sections and the confirm popup.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	int rateUsInt, rateUsShow;
	SharedPreferences myPrefs;

	// Scene
	private Scene menuScene, charSelScene, gameScene;
	private Font shopFont, mFont;

	// Variables
	AnimatedSprite selBgSprite, selBgSprite2, selBackBtn, selPlayBtn, selPopup,
			selPopupClose, selOk, selTotDiamondsBg, selTotCoinsBg, selLeftBtn,
			selRightBtn, lifeLeftBtn, lifeRightBtn, parLeftBtn, parRightBtn;
	private AnimatedSprite lifeBg, lifeImage, lifeBuyBtn, parBg, parImage,
			parBuyBtn, parImage1, pauseBg;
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

	// int
	private int lionIndex;
	/**
	 * Ten parachute prices, 1000 to 5500 in steps of 500, so parCost[parIndex] is valid for
	 * parIndex 0..9.
	 */
	private int[] parCost={1000,1500,2000,2500,3000,3500,4000,4500,5000,5500},lifeCost, lionCost;

	// Boolean
	boolean menuShopBool;

	public List<TiledTextureRegion> listTR;

	private AnimatedSprite cageSprite1, cageSprite2;

	// Other
	String purItem = "lion";
	int purIndex = 0;
	/**
	 * parIndex -1 means no parachute entry is selected, and the parachute buy button then does
	 * nothing.
	 */
	private int textLengthVal, lifeIndex = 0, parIndex = -1;
	private int totParachutes = 10;
	private String coins, totalDiamonds;

	private Sound clickSound;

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
						if (parIndex < totParachutes)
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

}
