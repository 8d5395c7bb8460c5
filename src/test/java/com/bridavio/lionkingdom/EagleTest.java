/*
 * Plays the eagle bonus mode, reached by storing 7 nests and jumping into the next nest. It checks
 * the mode's tip, climbing and sinking, pick-ups, and three ways the mode ends: hitting an
 * obstacle, falling to the ground, or running out of life. fly() pairs engine frames with real
 * time and holds or lifts a finger so the eagle moves toward a target height. wantedHeight() works
 * out that height from the visible obstacles, chickens and life power-up. The pressed field
 * mirrors the last touch sent, so fly() touches only when the wanted finger state changes.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The eagle bonus mode. The eagle climbs and sinks in real time (skyTimerTask, every 10 ms) while the
 * obstacles come by engine frame, so these tests play the frames at a steady real-time pace.
 */
@RunWith(RobolectricTestRunner.class)
public class EagleTest {

	private GamePlayer p;
	/**
	 * Set in startRun from skyCharSprite and read by every flight helper.
	 */
	private AnimatedSprite eagle;
	/**
	 * Must match the last touch sent. A test that sends ACTION_DOWN itself sets this to true so
	 * fly() does not send a second down.
	 */
	private boolean pressed;

	@After
	public void quit() {
		if (p != null) {
			p.quit();
		}
	}

	@Test
	public void savingTheLastNestStartsTheEagleModeWhoseTipShowsUntilTheFirstTap() {
		startRun(false);
		// saveTheLastNest stores 7 nests, one short of this limit of 8. Entering the mode resets
		// nests to 0.
		assertEquals(8, p.get("eaglePowerLimit"));
		p.saveTheLastNest();
		assertEquals(0, p.get("nests"));
		assertTrue((Boolean) p.get("skyGameBool"));
		ChangeableText tip = p.sprite("skyTapText");
		assertTrue(tip.isVisible() && ((AnimatedSprite) p.sprite("skyTapSprite")).isVisible());
		assertEquals(p.get("skyTap_Text"), tip.getText().toString());

		// Before the first tap the eagle holds at y 100 and its life stays at 60 through 300 ms of
		// ticks and 300 ms of real time, so the sky timer neither moves it nor drains it yet.
		p.idle(300);
		GamePlayer.sleep(300);
		assertEquals(100f, eagle.getY(), 0f);
		assertEquals(60.0, (Double) p.get("eagleLifeTime"), 0.0);

		// The first tap hides the tip and stores tapFly "1", so later flights skip the tip (see
		// the third test).
		p.tap(360, 240);
		assertFalse(tip.isVisible());
		assertEquals("1", GamePlayer.prefs().getString("tapFly", null));
		p.waitFor(() -> eagle.getY() > 130, 10000);
	}

	@Test
	public void tapsFlyTheEagleToChickensAndTheLifePowerUpUntilAnObstacleEndsItWithTheCoinsKept() {
		startRun(false);
		p.saveTheLastNest();
		int coins = coins();
		// The finger goes down here, so pressed is set to match.
		p.touch(MotionEvent.ACTION_DOWN, 360, 240);
		pressed = true;
		// A wanted height of -1 is always above the eagle, so the finger stays down and the eagle
		// climbs past y 70. A height of 400 lifts the finger, and the eagle sinks past y 90.
		fly(16, () -> -1, () -> eagle.getY() < 70, 10000);
		fly(16, () -> 400, () -> eagle.getY() > 90, 10000);
		AnimatedSprite fill = p.sprite("eagleLifeFillBar");
		float fullBar = (Float) p.get("eagleLifeWidth");

		// One-element arrays let the lambda below keep state between checks. A rise in
		// eagleLifeTime from one check to the next marks the life power-up as taken.
		double[] life = { 60 };
		boolean[] refilled = { false };
		// The eagle aims at chickens until a coin is gained and at the power-up until a refill is
		// seen. The loop fails at once if the mode ends before both have happened.
		fly(16, () -> wantedHeight(coins() == coins, !refilled[0]), () -> {
			assertTrue("the eagle mode ended", p.on("skyGameScene"));
			double now = (Double) p.get("eagleLifeTime");
			refilled[0] |= now > life[0];
			life[0] = now;
			return coins() > coins && refilled[0];
		}, 30000);
		// The fill bar is below its full width because life has drained since the start.
		assertTrue(fill.getWidth() < fullBar);
		assertEquals(": " + coins(), ((ChangeableText) p.sprite("skyCoinText")).getText().toString());

		// Holding the finger down with a target of -1 keeps the eagle climbing until something
		// ends the mode.
		fly(16, () -> -1, () -> p.on("gameScene"), 20000);
		// Life is still above 1 and the eagle touches an obstacle, so the collision ended the
		// mode. The coins carry over to the run's own counter, written " : n".
		assertTrue(touchesAnObstacle());
		assertTrue((Double) p.get("eagleLifeTime") > 1);
		assertFalse((Boolean) p.get("skyGameBool"));
		assertTrue(coins() > coins);
		assertEquals(" : " + coins(), ((ChangeableText) p.sprite("coinText")).getText().toString());
		// The run resumes scoring after the mode ends.
		int score = (Integer) p.get("scoreInt");
		p.idle(500);
		assertTrue((Integer) p.get("scoreInt") > score);
	}

	@Test
	public void withTheFirstTapStoredTheEagleSinksAtOnceAndFallingToTheGroundEndsTheMode() {
		startRun(true);
		p.saveTheLastNest();
		assertFalse(((ChangeableText) p.sprite("skyTapText")).isVisible());
		// At 20 frames a second the sinking eagle reaches the ground before the first giraffe comes.
		fly(50, () -> 400, () -> p.on("gameScene"), 20000);
		// The eagle ended within 15 px of the bottom of the 480 px screen, away from obstacles and
		// with life left, so the ground ended the mode.
		assertTrue(eagle.getY() > 480 - GamePlayer.height(eagle) - 15);
		assertFalse(touchesAnObstacle());
		assertTrue((Double) p.get("eagleLifeTime") > 1);
		assertFalse((Boolean) p.get("skyGameBool"));
	}

	@Test
	public void theLifeRunningOutEndsTheMode() {
		startRun(false);
		p.saveTheLastNest();
		// A flight nearly spent: the life left lasts some 70 ticks of the 10 ms timer.
		p.set("eagleLifeTime", 2.0);
		// Without a stored tapFly the tip is up, and this first tap starts the flight.
		p.tap(360, 240);
		fly(16, () -> 400, () -> p.on("gameScene"), 10000);
		// Life is below 1 while the eagle is clear of the ground and of obstacles, so running out
		// of life ended the mode.
		assertTrue((Double) p.get("eagleLifeTime") < 1);
		assertTrue(eagle.getY() < 480 - GamePlayer.height(eagle) - 15);
		assertFalse(touchesAnObstacle());
		assertFalse((Boolean) p.get("skyGameBool"));
	}

	private void startRun(boolean tapFlyStored) {
		// startRun(true) stores tapFly so the eagle sinks at once without a tip. startRun(false)
		// leaves the tip to show.
		p = tapFlyStored ? GamePlayer.startRun("tapFly", "1") : GamePlayer.startRun();
		eagle = p.sprite("skyCharSprite");
	}

	/**
	 * Plays one engine frame per frameMs of real time, holding the finger down while the eagle is below the wanted
	 * height and lifting it above.
	 */
	private void fly(long frameMs, DoubleSupplier wanted, BooleanSupplier until, long timeoutMs) {
		// The timeout is in real time because the sky timer is too.
		long end = System.currentTimeMillis() + timeoutMs;
		while (!until.getAsBoolean()) {
			assertTrue("timed out; eagle at " + eagle.getY(), System.currentTimeMillis() < end);
			long start = System.currentTimeMillis();
			// Screen y grows downward, so a y above the wanted value means the eagle is too low
			// and the finger should be down. A touch is sent only when this differs from pressed.
			if (eagle.getY() > wanted.getAsDouble() != pressed) {
				pressed = !pressed;
				p.touch(pressed ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 360, 240);
			} else {
				// touch() itself idles one 16 ms tick, so every pass through the loop advances the
				// engine by exactly one tick.
				p.idle(16);
			}
			// Sleeps the rest of the frame. With frameMs 50 there are about 20 frames a second, so
			// the real-time sky timer runs about three times as often per engine frame as with 16.
			GamePlayer.sleep(Math.max(0, frameMs - (System.currentTimeMillis() - start)));
		}
	}

	/**
	 * A player's aim: the next chicken, else the life power-up, else the gap, kept clear of the parachutes above and the
	 * giraffes below that are less than 420 px away.
	 */
	private double wantedHeight(boolean chicken, boolean powerUp) {
		float h = GamePlayer.height(eagle);
		// lo and hi bound the eagle's y from above and below. goal defaults to y 145. goalX starts
		// at 700 so that only targets nearer than that can be chosen.
		double lo = 0, hi = 360, goal = 145, goalX = 700;
		for (String kind : new String[] { "skyObsSprite", "skyLongZirSprite" }) {
			for (AnimatedSprite o : (AnimatedSprite[]) p.get(kind)) {
				// Only obstacles overlapping x 92 to 620 count. Those above y 100 are parachutes,
				// so the eagle must stay 6 px below their bottom. The rest are giraffes, so the
				// eagle's bottom must stay 6 px above their top.
				if (o.isVisible() && o.getX() < 620 && o.getX() + GamePlayer.width(o) > 92) {
					if (o.getY() < 100) {
						lo = Math.max(lo, o.getY() + GamePlayer.height(o) + 6);
					} else {
						hi = Math.min(hi, o.getY() - h - 6);
					}
				}
			}
		}
		// The nearest visible chicken whose right edge is past x 100 wins, as goalX shrinks with
		// each one found. The goal centres the eagle on it vertically.
		for (AnimatedSprite c : chicken ? (AnimatedSprite[]) p.get("skyCoinSprite") : new AnimatedSprite[0]) {
			if (c.isVisible() && c.getX() + GamePlayer.width(c) > 100 && c.getX() < goalX) {
				goalX = c.getX();
				goal = c.getY() + GamePlayer.height(c) / 2 - h / 2;
			}
		}
		AnimatedSprite life = p.sprite("skyPowerupSprite");
		// The power-up replaces the chicken only if it is nearer than the chicken chosen.
		if (powerUp && life.isVisible() && life.getX() + GamePlayer.width(life) > 100 && life.getX() < goalX) {
			goal = life.getY() + GamePlayer.height(life) / 2 - h / 2;
		}
		// If the bounds cross, for example lo 120 and hi 100, the eagle aims between them at 110.
		// Otherwise the goal is clamped into [lo, hi].
		return lo > hi ? (lo + hi) / 2 : Math.min(Math.max(goal, lo), hi);
	}

	private boolean touchesAnObstacle() {
		// Only skyObsSprite is checked, not skyLongZirSprite.
		for (AnimatedSprite o : (AnimatedSprite[]) p.get("skyObsSprite")) {
			if (o.isVisible() && eagle.collidesWith(o)) {
				return true;
			}
		}
		return false;
	}

	private int coins() {
		return Integer.parseInt((String) p.get("coins"));
	}
}
