package com.bridavio.lionkingdom;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.List;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game screen: scene, lion states, score, speed, power dash, nest bar and the parachute and
 * lion shop. Also receives area and scene touches.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {

	private int collectedFruits;
	private Sound gameOverSound;
	private Scene gameScene;
	private boolean gliding;
	private AnimatedSprite gorillaSprite;
	PixelPerfectTiledTextureRegion jumpReg, jumpReg1, jumpReg2;
	private AnimatedSprite lifeImage;
	private ChangeableText lifecostText;
	AnimatedSprite lionAlertSprite;
	private AnimatedSprite lionDeathSprite, lionDeathSprite1;
	AnimatedSprite lionFlySprite;
	PixelPerfectAnimatedSprite lionJumpSprite;
	AnimatedSprite lionParachuteSprite;
	PixelPerfectAnimatedSprite lionRectangleClone;
	PixelPerfectTiledTextureRegion lionReg, lionReg1, lionReg2;
	PixelPerfectAnimatedSprite lionSprite;
	private float lionUpY;
	float moveBgInt;
	private AnimatedSprite nestFillSprite, nestFillSprite1;
	private boolean obsTop;
	private AnimatedSprite parBuyBtn;
	private ChangeableText parCostText;
	private AnimatedSprite parImage, parImage1;
	AnimatedSprite pigSprite1;
	private AnimatedSprite powDashBgSprite, powDashFillSprite;
	private int scoreIncrement;
	private ChangeableText scoreText;
	float startGameScale;
	ChangeableText startGameText;
	private AnimatedSprite swingSprite;
	private boolean swipeDown;
	private boolean swipeUp;
	private float totWidth;
	boolean tutorialBool;
	float x1, x2, x4, y1, y2, y3, y4;
	private String[] purchasedFlags = { "", "", "", "", "", "", "", "", "",
			"", "", "", "" };
	/**
	 * Holds 13 entries like purchasedFlags. Parachute code reads entries 3..12 (parIndex + 3), so
	 * the first three are not used by it.
	 */
	private int[] purchasedFlagIndexes = { 35, 35, 35, 93, 97, 96, 98, 94, 35,
			92, 95, 114, 115 };
	private int lifeIndex = 0, parIndex = -1;
	private int totParachutes = 10;
	private AnimatedSprite[] lionSelSprite = new AnimatedSprite[3];
	/**
	 * Ten entries, one per parachute. totParachutes must not exceed this length, or changeParImage
	 * reads past the end.
	 */
	private int[] parCost = { 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500,
			5000, 5500 };
	private int[] lifeCost;
	private int selectedLionInd;
	private AnimatedSprite[] groundBG;
	private AnimatedSprite powerDashLionSprite;
	public List<TiledTextureRegion> listTR;
	private int nests;
	private float downInt;
	private int scoreInt;
	int parachuteIndex;
	private int enemyAttackDistance;
	private boolean bsuspend;
	private boolean tryAgainBool;
	private boolean onLand;
	private boolean upBool;
	private boolean obsLanded;
	private boolean downBool;
	private boolean powerDashBool;
	private boolean swipeRight;
	private int lionBlinkTime;
	private int entNum;
	float bestScoreGameScale;
	int tutScore;
	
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

}
