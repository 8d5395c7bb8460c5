/*
 * Drives the game through GamePlayer to check what follows a death: a level 1 run ends in water,
 * tryAgainBool turns on, and about two seconds later the Save Me offer shows. The tests then
 * accept the offer, cancel it, let its countdown run out, or start with no diamonds so that game
 * over comes at once. Each test stores its preferences in the "lioncub" file before launch. The
 * @After method cancels the game's timers and destroys the activity. The helpers at the end read
 * visibility, text and the score from GameActivity fields by reflection.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Death, Save Me, game over and try again; coins and best score kept. The lion dies by running, untouched,
 * into the water of the first level's third screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathTest {

	/**
	 * Stays null if a test fails before launching, which is why quit() checks it.
	 */
	private GamePlayer p;

	@After
	public void quit() {
		if (p != null) {
			p.quit();
		}
	}

	@Test
	public void acceptingSaveMeSpendsItsDiamondsAndTheRunGoesOnFromWhereItWas() {
		// Three diamonds are stored. The offer costs 1 and shows the stored total of 3.
		startRun("3");
		int score = dieAndWaitForTheOffer();
		assertEquals("1", text("saveMeDiamondsText"));
		assertEquals("3", text("totDiamondsText"));

		// Tapping the offer's background accepts it. The stored total drops from 3 to 2 and
		// saveMeDiamonds moves from 1 to 2.
		p.tap("saveMeBGSprite");
		assertFalse(shown("saveMeBGSprite"));
		assertEquals("2", GamePlayer.prefs().getString("diamonds", null));
		assertEquals("2", p.get("saveMeDiamonds"));
		assertFalse((Boolean) p.get("tryAgainBool"));
		assertTrue(shown("lionSprite"));
		// Over 1000 ms of ticks the score rises by more than 10 but less than 50, so the run goes
		// on from the score at death rather than from zero.
		p.idle(1000);
		assertTrue(score() > score + 10);
		assertTrue(score() < score + 50);
		assertFalse(shown("gameOverBg"));
	}

	@Test
	public void cancelOrTheCountdownLeadToGameOverAndTryAgainOrHomeLeaveIt() {
		// A single diamond is enough for the offer to appear.
		startRun("1");
		dieAndWaitForTheOffer();
		p.tap("saveMeCancel");
		assertGameOver();
		// Cancelling spends nothing, so the stored total is still "1".
		assertEquals("1", GamePlayer.prefs().getString("diamonds", null));

		// Restart begins a fresh run: the score falls under 5 and passes 5 within 300 ms.
		p.tap("restartButton");
		assertTrue(p.on("gameScene"));
		assertFalse(shown("gameOverBg") || shown("restartButton"));
		assertTrue(score() < 5);
		p.idle(300);
		assertTrue(score() > 5);

		dieAndWaitForTheOffer();
		// After 3 s of ticks the offer is still up. Its countdown needs real time, so waitFor
		// below sleeps as well as ticks.
		p.idle(3000);
		assertTrue(shown("saveMeBGSprite"));
		p.waitFor(() -> shown("gameOverBg"), 10000);
		assertGameOver();
		p.tap("menuButton");
		assertTrue(p.on("menuScene"));
		p.idle(100);
		assertTrue(((Music) p.get("menuMusic")).isPlaying());
	}

	@Test
	public void withoutDiamondsGameOverComesAtOnceAndItsCoinsAndBestAreKeptAfterARestart() {
		// Clearing the preferences leaves no diamonds key and no best score, so there is no offer,
		// and this run's distance becomes the best. The 5 stored coins are the floor that the
		// run's coins must pass.
		GamePlayer.prefs().edit().clear().putString("tutorial", "1").putString("totalCoins", "5").commit();
		p = GamePlayer.launchToMenu();
		p.newGame();
		p.waitFor(() -> (Boolean) p.get("tryAgainBool"), 20000);
		int score = score();
		p.waitFor(() -> shown("gameOverBg"), 10000);
		assertFalse(shown("saveMeBGSprite"));
		assertGameOver();
		// Coins gathered in the run are added to the stored 5, and the game over screen shows the
		// total.
		String coins = (String) p.get("coins");
		assertTrue(Integer.parseInt(coins) > 5);
		assertEquals(coins, text("gameOverCoinsText"));
		assertEquals("" + score, text("gameOverDistText"));
		assertEquals("" + score, text("gameOverBestDistText"));

		p.back();
		assertTrue(p.on("menuScene"));
		p.idle(100);
		assertTrue(((Music) p.get("menuMusic")).isPlaying());

		// A relaunch starts from the preferences alone, so these values prove the game stored
		// them.
		p = p.relaunchToMenu();
		assertEquals(coins, p.get("coins"));
		assertEquals("" + score, p.get("bestscore"));
	}

	private void startRun(String diamonds) {
		p = GamePlayer.startRun("diamonds", diamonds);
	}

	/** The lion runs into the water; about two seconds later Save Me is offered. Returns the score at death. */
	private int dieAndWaitForTheOffer() {
		// tryAgainBool marks the death. The score is read then and must not change before the
		// offer appears, because it stops at death.
		p.waitFor(() -> (Boolean) p.get("tryAgainBool"), 20000);
		int score = score();
		p.waitFor(() -> shown("saveMeBGSprite"), 10000);
		assertEquals(score, score());
		return score;
	}

	/** "GAME OVER" with the coins, the distance and the best, try again and home. */
	private void assertGameOver() {
		assertFalse(shown("saveMeBGSprite"));
		// The game over title uses the same text sprite as the pause title, filled from
		// gameOver_Text.
		assertEquals(p.get("gameOver_Text"), text("gamePauseText"));
		for (String name : new String[] { "gameOverBg", "gameOverCoinsText", "gameOverDistText", "gameOverBestDistText",
				"restartButton", "menuButton" }) {
			assertTrue(name, shown(name));
		}
		// Game over differs from the pause screen only in having no resume button.
		assertFalse(shown("resumeButton"));
		// By the time game over shows, the coins and best score are already committed to the
		// preferences.
		assertEquals(p.get("coins"), GamePlayer.prefs().getString("totalCoins", null));
		assertEquals(p.get("bestscore"), GamePlayer.prefs().getString("bestscore", null));
	}

	private boolean shown(String name) {
		return ((Entity) p.sprite(name)).isVisible();
	}

	private String text(String name) {
		return ((ChangeableText) p.sprite(name)).getText().toString();
	}

	private int score() {
		return (Integer) p.get("scoreInt");
	}
}
