/*
 * Drives the game through GamePlayer, reaching fields and sprites by their names. Each test seeds
 * coins, and sometimes unlocks or diamonds, in the game's preferences, launches to the menu, taps
 * its way through the character screen and reads the results back by field name. Several tests
 * relaunch to check that coins, unlocks, diamonds and the equipped parachute come back from
 * storage. The After hook quits whichever player p last held.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop and character screen: browse and buy lions, life packs and parachutes. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * The running game; relaunchToMenu replaces it, so it always points at the newest launch,
	 * which quit() then closes.
	 */
	private GamePlayer p;

	@After
	public void quit() {
		p.quit();
	}

	@Test
	public void shopOpensFromTheMenuWithBackAndBackOrTheBackKeyReturnsToTheMenu() {
		start("1234");
		p.tap("shopSprite");
		assertTrue(p.on("charSelScene"));
		assertTrue(visible("selBackBtn"));
		// Coming in from a new game shows play and hides back, the reverse of coming in from the
		// shop.
		assertFalse(visible("selPlayBtn"));
		assertEquals("1234", text("selTotCoinsText"));
		// Menu music is paused while the shop shows and resumes on return, whether by the back
		// button or the back key.
		assertFalse(((Music) p.get("menuMusic")).isPlaying());
		p.tap("selBackBtn");
		assertTrue(p.on("menuScene"));
		assertTrue(((Music) p.get("menuMusic")).isPlaying());

		p.tap("shopSprite");
		p.back();
		assertTrue(p.on("menuScene"));
		assertTrue(((Music) p.get("menuMusic")).isPlaying());
	}

	@Test
	public void arrowsBrowseTheLionsAndTheOwnedOneChosenIsTheRunsLion() {
		// Marks lion 2 as owned before launch, so browsing lands on an owned lion as well as an
		// unowned one.
		GamePlayer.prefs().edit().putString("lion2unlocked", "1").commit();
		start("0");
		p.tap("newGameSprite");
		assertTrue(visible("selPlayBtn"));
		assertFalse(visible("selBackBtn"));
		assertFalse(visible("selLeftBtn"));
		p.tap("selRightBtn");
		assertEquals(1, p.get("lionIndex"));
		// Browsing to unowned lion 1 leaves the selection at the default lion 0; its buy sprite
		// shows tile 0 and its cost 7500.
		assertEquals(0, p.get("selectedLionInd"));
		assertEquals(0, lionBuy(1).getCurrentTileIndex());
		assertEquals("7500", ((ChangeableText[]) p.get("lioncostText"))[1].getText());
		p.tap("selRightBtn");
		// Reaching owned lion 2 selects it (tile 1), and stepping back to unowned lion 1 keeps it
		// selected.
		assertEquals(2, p.get("selectedLionInd"));
		assertEquals(1, lionBuy(2).getCurrentTileIndex());
		assertFalse(visible("selRightBtn"));
		p.tap("selLeftBtn");
		assertEquals(1, p.get("lionIndex"));
		assertEquals(2, p.get("selectedLionInd"));

		p.tap("selPlayBtn");
		p.waitFor(() -> p.on("gameScene"), 5000);
		// The run's lion takes lionReg2, the region of the lion selected when play was tapped.
		assertSame(p.get("lionReg2"), ((AnimatedSprite) p.sprite("lionSprite")).getTextureRegion());
	}

	@Test
	public void buyingLionThreeTakes12500AndUnlocksOnlyItAlsoAfterARestart() {
		// 20000 coins, less lion 2's 12500 price, leaves 7500.
		start("20000");
		p.tap("shopSprite");
		p.tap("selRightBtn");
		p.tap("selRightBtn");
		// The buy sprites sit in an array, so they are tapped by their on-screen centre instead of
		// by name.
		tap(lionBuy(2));
		assertTrue(visible("selRect"));
		assertEquals(Utilities.confirmMsg, text("selInfoText"));
		// Coins are untouched until the confirmation is accepted.
		assertEquals("20000", p.get("coins"));
		p.tap("selOk");
		assertFalse(visible("selRect"));
		assertEquals("7500", text("selTotCoinsText"));
		assertEquals(2, p.get("selectedLionInd"));
		// Lion 0 is owned from the start and lion 2 is now bought; lions 1 and 3 stay locked.
		assertArrayEquals(new int[] { 1, 0, 1, 0 }, (int[]) p.get("lionUnlockInd"));

		p = p.relaunchToMenu();
		assertEquals("7500", p.get("coins"));
		assertArrayEquals(new int[] { 1, 0, 1, 0 }, (int[]) p.get("lionUnlockInd"));
	}

	@Test
	public void withTooFewCoinsThePopupShowsAndNothingChangesAndCloseOrBackClosesIt() {
		// 5000 is less than lion 1's 7500, so buying must fail.
		start("5000");
		p.tap("shopSprite");
		p.tap("selRightBtn");
		tap(lionBuy(1));
		assertTrue(visible("selRect"));
		assertEquals(Utilities.inSuffCoins + "\n" + Utilities.inSuffCoins1, text("selInfoText"));
		// The shortage popup has no OK button, only close.
		assertFalse(visible("selOk"));
		p.tap("selPopupClose");
		assertFalse(visible("selRect"));

		tap(lionBuy(1));
		assertTrue(visible("selRect"));
		p.back();
		assertFalse(visible("selRect"));
		assertTrue(p.on("charSelScene"));
		assertEquals("5000", p.get("coins"));
		// Neither the field nor the stored preference loses coins.
		assertEquals("5000", GamePlayer.prefs().getString("totalCoins", null));
		assertEquals(0, ((int[]) p.get("lionUnlockInd"))[1]);
	}

	@Test
	public void lifePackArrowsBrowseAndBuyingTakesCoinsAndAddsDiamondsKeptAfterARestart() {
		// Starts from 4 diamonds so the pack's gain can be measured.
		GamePlayer.prefs().edit().putString("diamonds", "4").commit();
		start("3000");
		p.tap("shopSprite");
		assertFalse(visible("lifeLeftBtn"));
		p.tap("lifeRightBtn");
		p.tap("lifeRightBtn");
		assertEquals("2500", text("lifecostText"));
		// After two right taps, the third pack (2500) is the last, so the right arrow hides.
		assertFalse(visible("lifeRightBtn"));
		p.tap("lifeLeftBtn");
		assertEquals("1700", text("lifecostText"));
		p.tap("lifeBuyBtn");
		assertEquals(Utilities.confirmMsg, text("selInfoText"));
		p.tap("selOk");
		// The second pack costs 1700: 3000 − 1700 = 1300 coins, and diamonds go from 4 to 6.
		assertEquals("1300", text("selTotCoinsText"));
		assertEquals("6", text("selTotDiamondsText"));

		p = p.relaunchToMenu();
		assertEquals("1300", p.get("coins"));
		assertEquals("6", p.get("totalDiamonds"));
	}

	@Test
	public void parachuteArrowsStopAtTheTenthWhereBuyEquipsItAndGoBackToTheDefault() {
		start("6000");
		p.tap("shopSprite");
		assertFalse(visible("parLeftBtn"));
		// At the default, index −1, parImage1 shows and the left arrow hides.
		assertTrue(visible("parImage1"));
		for (int i = 0; i < 11; i++) {
			p.tap("parRightBtn");
		}
		// Eleven taps stop at index 9, the tenth parachute, where the right arrow hides.
		assertEquals(9, p.get("parIndex"));
		assertFalse(visible("parRightBtn"));
		assertEquals("5500", text("parCostText"));
		p.tap("parBuyBtn");
		assertEquals(Utilities.confirmMsg, text("selInfoText"));
		p.tap("selOk");
		// 6000 − 5500 = 500; the buy button turns to tile 1 and the lion's parachute sprite takes
		// that region.
		assertEquals("500", p.get("coins"));
		assertEquals(1, ((AnimatedSprite) p.sprite("parBuyBtn")).getCurrentTileIndex());
		assertSame(parachuteRegion(9), ((AnimatedSprite) p.sprite("lionParachuteSprite")).getTextureRegion());

		for (int i = 0; i < 10; i++) {
			p.tap("parLeftBtn");
		}
		// Ten left taps go from 9 back to −1, which puts listTR entry 111 back on the parachute
		// sprite.
		assertEquals(-1, p.get("parIndex"));
		assertTrue(visible("parImage1"));
		assertSame(listTR().get(111), ((AnimatedSprite) p.sprite("lionParachuteSprite")).getTextureRegion());
	}

	@Test
	public void aBoughtParachuteIsStillEquippedAfterARestartAndTheGlideUsesIt() {
		start("1000");
		p.tap("shopSprite");
		p.tap("parRightBtn");
		p.tap("parBuyBtn");
		p.tap("selOk");
		// 1000 coins pay exactly for parachute 0, leaving 0.
		assertEquals("0", p.get("coins"));

		p = p.relaunchToMenu();
		assertEquals(0, p.get("parIndex"));
		assertSame(parachuteRegion(0), ((AnimatedSprite) p.sprite("lionParachuteSprite")).getTextureRegion());
		p.newGame();
		// Holding the screen centre starts the glide; the wait captures the parachute sprite
		// through the array, because the lambda cannot assign a local.
		p.touch(MotionEvent.ACTION_DOWN, 360, 240);
		AnimatedSprite[] parachute = new AnimatedSprite[1];
		p.waitFor(() -> (parachute[0] = p.sprite("lionParachuteSprite")).isVisible(), 10000);
		assertSame(parachuteRegion(0), parachute[0].getTextureRegion());
		p.touch(MotionEvent.ACTION_UP, 360, 240);
	}

	/** Coins through the game's preferences, the tutorial done, then the app launched to its menu. */
	private void start(String coins) {
		// Storing the tutorial as done makes a new game skip it.
		GamePlayer.prefs().edit().putString("totalCoins", coins).putString("tutorial", "1").commit();
		p = GamePlayer.launchToMenu();
	}

	private boolean visible(String field) {
		return ((Entity) p.get(field)).isVisible();
	}

	private String text(String field) {
		return ((ChangeableText) p.get(field)).getText();
	}

	private AnimatedSprite lionBuy(int i) {
		return ((AnimatedSprite[]) p.get("lionSelBuy"))[i];
	}

	private void tap(Entity e) {
		// Taps the entity's centre: its position plus half of GamePlayer's width and height for
		// it.
		p.tap(e.getX() + GamePlayer.width(e) / 2, e.getY() + GamePlayer.height(e) / 2);
	}

	@SuppressWarnings("unchecked")
	private List<Object> listTR() {
		return (List<Object>) p.get("listTR");
	}

	/** The region the game gives parachute i, as changeParImage maps it. */
	private Object parachuteRegion(int i) {
		// purchasedFlagIndexes is read from offset 3 and holds 1-based listTR positions: parachute
		// 0 reads entry 3 and subtracts 1.
		return listTR().get(((int[]) p.get("purchasedFlagIndexes"))[i + 3] - 1);
	}
}
