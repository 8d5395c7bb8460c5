package com.bridavio.lionkingdom;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import java.util.Random;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, Runnable { 
	// ===========================================================
	// Fields
	// ===========================================================
	private Scene gameScene;
	private AnimatedSprite[] groundBG;
	private PixelPerfectAnimatedSprite[] boatSprites;
	private AnimatedSprite[] spikePathSprite;
	private Rectangle[] waterBG;

	private AnimatedSprite[] beeSprites;
	private AnimatedSprite[] branchSprite;
	private AnimatedSprite[] monkeySprite;
	private AnimatedSprite[] monkeyBranchSprite;
	private AnimatedSprite[] rightMonkeySprite;
	private AnimatedSprite[] leftMonkeySprite;

	private PixelPerfectAnimatedSprite[][] coinArraySprites0;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen1;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen2;
	private PixelPerfectAnimatedSprite[] inGameElementsScreen3;

	private String[][] catgNames;
	private String[][] catgWidth;
	private int[][] catgIndex;
	private int[][] catgXPos;
	private int[][] catgYPos;

	private int[][] elemStatus;

	PixelPerfectTiledTextureRegion foodReg;
	PixelPerfectTiledTextureRegion obsReg, pathObsReg, foodReg1;
	PixelPerfectTiledTextureRegion landReg, landReg1;

	PixelPerfectTiledTextureRegion hillReg, hillFlipReg, nestReg, cactusReg,
			bwReg, tailReg, porcupineReg, bushReg, porcupineRightReg,
			octopusReg, wheelReg, hippoReg;
	PixelPerfectTiledTextureRegion spikeReg, stoneReg, flowerReg, foodReg2;

	PixelPerfectTiledTextureRegion spikeObsReg;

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
					String s = "" + values.charAt(j);
					int val = Integer.parseInt(s);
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
					String coin = separatedCoins[j];
					Integer val = Integer.parseInt(coin);
					Integer I = 0, k = 0;
					for(k = 0 ;k < Utilities.maxCoinRows;k++) {
						// A cell number maps to row k, the first row where it is below (k + 1) *
						// columns, and to column val % columns. With 5 columns, cell 7 is row 1,
						// column 2. Numbers at or above maxCoinRows * maxCoinColumns match no row
						// and are ignored.
						if(val<(k+1)*Utilities.maxCoinColumns) {
							I = k;
							I = val%Utilities.maxCoinColumns;
							if(this.coinArraySprites0[k][I]!=null) {
								this.coinArraySprites0[k][I].setVisible(true);
							}
							break;
						}
					}
				}
			} 
		}

	}


}
