/*
 * Pauses a run and the eagle mode in three ways: the pause button, the back key, and the activity
 * pausing and resuming. It checks the pause screen, the bsuspend flag, the score standing still
 * and the interstitial ad request count. Each screen array lists the title first and then resume,
 * restart and home, and assertPaused reads the title from element 0. assertGoesOnFrom is the
 * shared check after leaving a pause. It confirms the screen is gone, bsuspend is false and the
 * score moves again within 300 ms.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.apptutti.ad.ADManager;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause, resume, home and restart, in the run and in the eagle mode. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/**
	 * Order matters: element 0 must be the title text.
	 */
	private static final String[] RUN_PAUSE = { "gamePauseText", "resumeButton", "restartButton", "menuButton" };
	private static final String[] EAGLE_PAUSE = { "skyGamePauseText", "skyResumeBtn", "skyRestartBtn", "skyMenuBtn" };

	private GamePlayer p;

	@After
	public void quit() {
		if (p != null) {
			p.quit();
		}
	}

	@Test
	public void thePauseButtonStopsTheRunAndResumeGoesOnWhereItStopped() {
		startRun();
		// Each pause requests one interstitial ad, counted through ADManager.
		int ads = ads();
		p.tap("pauseBtnSprite");
		assertPaused(RUN_PAUSE);
		assertEquals(ads + 1, ads());
		int score = score();
		// Through 500 ms of ticks the score stays put and the lion's animation is stopped.
		p.idle(500);
		assertEquals(score, score());
		assertFalse(((AnimatedSprite) p.sprite("lionSprite")).isAnimationRunning());

		p.tap("resumeButton");
		assertGoesOnFrom(score, RUN_PAUSE);
	}

	@Test
	public void theBackKeyPausesTheRunAndResumesIt() {
		startRun();
		int ads = ads();
		p.back();
		assertPaused(RUN_PAUSE);
		assertEquals(ads + 1, ads());
		int score = score();
		p.idle(500);
		assertEquals(score, score());

		// A second back resumes, just as the resume button does.
		p.back();
		assertGoesOnFrom(score, RUN_PAUSE);
	}

	@Test
	public void homeFromThePauseGoesToTheMenuAndRestartStartsANewRun() {
		startRun();
		p.tap("pauseBtnSprite");
		p.tap("menuButton");
		assertTrue(p.on("menuScene"));
		p.idle(100);
		assertTrue(((Music) p.get("menuMusic")).isPlaying());

		p.newGame();
		// 1500 ms of ticks give the new run a score to lose, so the restart can be seen dropping
		// it below 5.
		p.idle(1500);
		int score = score();
		p.tap("pauseBtnSprite");
		p.tap("restartButton");
		assertTrue(p.on("gameScene"));
		assertTrue(score() < 5);
		assertGoesOnFrom(score(), RUN_PAUSE);
	}

	@Test
	public void theBackKeyPausesTheEagleModeWithResumeRestartAndHome() {
		startRun();
		p.saveTheLastNest();
		AnimatedSprite eagle = p.sprite("skyCharSprite");
		p.back();
		assertPaused(EAGLE_PAUSE);
		float y = eagle.getY();
		p.idle(300);
		GamePlayer.sleep(300);
		// give or take the 1.5 px step of a sky timer run that began before the pause
		assertEquals(y, eagle.getY(), 1.5f);

		// In the eagle mode too, a second back resumes, and the eagle sinks again as its y grows.
		p.back();
		assertFalse(isShown(EAGLE_PAUSE));
		p.waitFor(() -> eagle.getY() > y, 5000);
		p.back();
		p.tap("skyResumeBtn");
		assertFalse(isShown(EAGLE_PAUSE));
		float resumedAt = eagle.getY();
		p.waitFor(() -> eagle.getY() > resumedAt, 5000);

		p.back();
		p.tap("skyRestartBtn");
		assertTrue(p.on("gameScene"));
		assertFalse((Boolean) p.get("skyGameBool"));
		// Restart from the eagle mode starts a run scored from 0.
		assertGoesOnFrom(0, RUN_PAUSE);

		p.saveTheLastNest();
		p.back();
		p.tap("skyMenuBtn");
		assertTrue(p.on("menuScene"));
		p.idle(100);
		assertTrue(((Music) p.get("menuMusic")).isPlaying());
	}

	@Test
	public void leavingTheAppPausesTheRunOrTheEagleModeAndResumeKeepsTheScore() {
		startRun();
		int ads = ads();
		// The activity pausing and resuming leaves the game on its pause screen and requests an
		// ad.
		p.controller.pause();
		p.controller.resume();
		p.idle(100);
		assertPaused(RUN_PAUSE);
		assertEquals(ads + 1, ads());
		int score = score();
		p.back();
		assertGoesOnFrom(score, RUN_PAUSE);

		p.saveTheLastNest();
		int eagleScore = score();
		p.controller.pause();
		p.controller.resume();
		p.idle(100);
		assertPaused(EAGLE_PAUSE);
		p.tap("skyResumeBtn");
		assertFalse(isShown(EAGLE_PAUSE));
		// Resuming the eagle mode keeps the score it had when the app was left.
		assertEquals(eagleScore, score());
	}

	private void startRun() {
		// tapFly is stored so the eagle mode starts without its tip. 500 ms of ticks give the run
		// a score before any pause.
		p = GamePlayer.startRun("tapFly", "1");
		p.idle(500);
	}

	/** "GAME PAUSED" with resume, restart and home. */
	private void assertPaused(String[] screen) {
		// bsuspend is the game's pause flag.
		assertTrue((Boolean) p.get("bsuspend"));
		assertTrue(isShown(screen));
		assertEquals(p.get("gamePause_Text"), ((ChangeableText) p.sprite(screen[0])).getText().toString());
	}

	/**
	 * Returns true only if every element is visible, so assertFalse on it proves only that at
	 * least one is hidden.
	 */
	private boolean isShown(String[] screen) {
		boolean shown = true;
		for (String name : screen) {
			shown &= ((Entity) p.sprite(name)).isVisible();
		}
		return shown;
	}

	/** The pause screen is gone and the score counts on from where it was. */
	private void assertGoesOnFrom(int score, String[] screen) {
		assertFalse(isShown(screen));
		assertFalse((Boolean) p.get("bsuspend"));
		// At most one point over the paused score is allowed, for a tick that may pass before this
		// check.
		assertTrue(score() - score <= 1);
		p.idle(300);
		assertTrue(score() > score);
	}

	private int score() {
		return (Integer) p.get("scoreInt");
	}

	private static int ads() {
		return ADManager.getInstance().getInterstitialRequests();
	}
}
