/*
 * Plays level 1 runs after the tutorial and checks jumping, gliding, swiping, the power dash,
 * fruit, drowning, the gorilla chase and the pick-ups tied to scores. playUntil steps the engine
 * one tick at a time and taps to jump when water lies 110 to 170 px ahead of the grounded lion, so
 * runs can reach later screens alive. Several tests skip ahead by setting fields such as screenNo,
 * collectedFruits or scoreInt by reflection, then read positions, visibility and flags back the
 * same way. element() finds level pieces across the three element rows by their texture region.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The run: a normal game after the tutorial, level 1 first, played by touch. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

	private GamePlayer p;
	private AnimatedSprite lion;

	@After
	public void quit() {
		if (p != null) {
			p.quit();
		}
	}

	/** Tutorial done (plus the given preferences): New Game and Play start a run on level 1. */
	private void startRun(String... prefs) {
		p = GamePlayer.startRun(prefs);
		lion = p.sprite("lionSprite");
		// Ten 16 ms ticks so the run is under way before the test starts.
		p.idle(160);
	}

	private boolean is(String flag) {
		return (Boolean) p.get(flag);
	}

	private AnimatedSprite sprite(String name) {
		return p.sprite(name);
	}

	/** The lion's y when it runs on the ground. */
	private float groundY() {
		// The lion's bottom sits 5 px below the top of the first ground sprite.
		return ((AnimatedSprite[]) p.get("groundBG"))[0].getY() - lion.getHeight() + 5;
	}

	/** The first visible level element on screen drawn from the named region, e.g. "landReg". */
	private AnimatedSprite element(String region) {
		Object reg = p.get(region);
		for (String row : new String[] { "inGameElementsScreen1", "inGameElementsScreen2", "inGameElementsScreen3" }) {
			for (AnimatedSprite s : (AnimatedSprite[]) p.get(row)) {
				// Null slots are skipped, and only elements with x strictly between 0 and 720
				// count.
				if (s != null && s.isVisible() && s.getTextureRegion() == reg && s.getX() > 0 && s.getX() < 720) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * 49 fruits gathered, and the given screen of level 1 next: the run's first fruit fills the bar. Plays until the
	 * screen's element, drawn from the named region, is within reach, and returns it.
	 */
	private AnimatedSprite dashReadyFor(int screen, String region) {
		// Setting screenNo to one less than the given screen makes the given screen the next one
		// loaded. 600 frames is about 9.6 s of ticks.
		p.set("collectedFruits", 49);
		p.set("screenNo", screen - 1);
		playUntil(() -> is("powerDashBool") && element(region) != null && element(region).getX() < 600, 600);
		return element(region);
	}

	/** Plays frame by frame until the condition holds, jumping over water as a player does. */
	private void playUntil(BooleanSupplier done, int maxFrames) {
		for (int f = 0; !done.getAsBoolean(); f++) {
			assertTrue("not reached in " + maxFrames + " frames", f < maxFrames);
			boolean water = false;
			for (AnimatedSprite g : (AnimatedSprite[]) p.get("groundBG")) {
				// A visible ground piece with an odd tile index is taken as water.
				water |= g != null && g.isVisible() && g.getCurrentTileIndex() % 2 == 1
						&& g.getX() > lion.getX() + 110 && g.getX() < lion.getX() + 170;
			}
			// The tap happens only on the ground, so the lion never jumps again in mid-air.
			if (water && lion.getY() == groundY()) {
				p.tap(360, 240);
			} else {
				p.idle(16);
			}
		}
	}

	@Test
	public void aTapJumpsAndTheLionLandsAgain() {
		startRun();
		// Over 30 ticks the lowest y reached must be 164 px above the ground, within 0.5 px.
		assertEquals(groundY(), lion.getY(), 0);
		p.tap(360, 240);
		assertTrue(sprite("lionJumpSprite").isVisible());
		float top = lion.getY();
		for (int i = 0; i < 30; i++) {
			p.idle(16);
			top = Math.min(top, lion.getY());
		}
		assertEquals(groundY() - 164, top, 0.5);
		playUntil(() -> lion.getY() == groundY(), 40);
		assertTrue(lion.isVisible());
	}

	@Test
	public void holdingGlidesWithTheParachute() {
		startRun();
		p.touch(MotionEvent.ACTION_DOWN, 360, 240);
		playUntil(() -> sprite("lionParachuteSprite").isVisible(), 40);
		assertTrue(sprite("lionFlySprite").isVisible());
		assertFalse(lion.isVisible());
		float y = lion.getY();
		p.idle(160);
		// While gliding the lion sinks 20 px in 10 ticks, 2 px per tick. Once released it falls 7
		// px in one tick.
		assertEquals(y + 20, lion.getY(), 0);

		p.touch(MotionEvent.ACTION_UP, 360, 240);
		assertFalse(sprite("lionFlySprite").isVisible());
		assertTrue(lion.isVisible());
		y = lion.getY();
		p.idle(16);
		assertEquals(y + 7, lion.getY(), 0);
	}

	@Test
	public void swipingUpWhileGlidingJumpsAgain() {
		startRun();
		p.touch(MotionEvent.ACTION_DOWN, 360, 300);
		playUntil(() -> sprite("lionParachuteSprite").isVisible(), 40);
		float y = lion.getY();
		// Moving the held finger 100 px up sets swipeUp. Within 160 ms the lion must rise more
		// than 40 px.
		p.touch(MotionEvent.ACTION_MOVE, 360, 200);
		assertTrue(is("swipeUp"));
		p.idle(160);
		assertTrue("the lion should rise again from y " + y + ", is at " + lion.getY(), lion.getY() < y - 40);
	}

	@Test
	public void swipingDownFromAPlatformDropsTheLion() {
		startRun();
		// Level 1, screen 4: a platform over the ground; jump onto it as it comes.
		playUntil(() -> element("landReg") != null && element("landReg").getX() < lion.getX() + 100
				&& lion.getY() == groundY(), 600);
		AnimatedSprite land = element("landReg");
		p.tap(360, 240);
		playUntil(() -> is("onLand"), 30);
		p.idle(160);
		// On the platform the lion's bottom sits 15 px below the platform's top.
		assertEquals(land.getY() - lion.getHeight() + 15, lion.getY(), 0);

		p.swipe(360, 150, 360, 300);
		// A 150 px downward swipe drops the lion below half its height under the platform's top.
		// The lion reaches the ground while the platform's left edge is still less than 60 px
		// ahead of it.
		assertTrue(lion.getY() > land.getY() - lion.getHeight() / 2);
		playUntil(() -> lion.getY() == groundY(), 20);
		assertTrue("still under the platform", land.getX() < lion.getX() + 60);
	}

	@Test
	public void swipingRightWithAFullFruitBarDashesThroughAnObstacle() {
		startRun();
		AnimatedSprite obstacle = dashReadyFor(8, "obsReg");
		int score = (Integer) p.get("scoreInt");

		p.swipe(200, 240, 400, 240);
		// The dash starts sTimer and spends the bar, so powerDashBool is off and the fruit count
		// is back to 0.
		assertNotNull(p.get("sTimer"));
		assertFalse(is("powerDashBool"));
		assertEquals(0, p.get("collectedFruits"));
		p.waitFor(() -> sprite("powerDashLionSprite").isVisible(), 10000);
		p.waitFor(() -> !is("swipeRight"), 30000);
		assertFalse("broken", obstacle.isVisible());
		// The dash adds more than 75 points and leaves the lion blinking and visible.
		assertTrue((Integer) p.get("scoreInt") > score + 75);
		assertTrue((Integer) p.get("lionBlinkTime") > 0);
		assertTrue(lion.isVisible());
	}

	@Test
	public void aDashThroughAStoneStartsOneBreakSprite() {
		startRun();
		AnimatedSprite stone = dashReadyFor(7, "stoneReg");
		p.swipe(200, 240, 400, 240);
		p.waitFor(() -> !stone.isVisible(), 10000);
		int breaking = 0;
		// Counts the break animations shown after the stone breaks. Exactly one must be visible.
		for (AnimatedSprite s : (AnimatedSprite[]) p.get("obsBreakSprite")) {
			breaking += s.isVisible() ? 1 : 0;
		}
		assertEquals("the other stays free for the next break", 1, breaking);
	}

	@Test
	public void fruitAddsCoinsAndFillsThePowerDashBar() {
		startRun("totalCoins", "10");
		playUntil(() -> (Integer) p.get("collectedFruits") >= 5, 300);
		// The 10 stored coins plus 5 fruits give "15".
		assertEquals("15", p.get("coins"));
		assertEquals(" : 15", ((ChangeableText) p.get("coinText")).getText());
		// 50 fruits fill the bar, so 5 fruits fill a tenth of totWidth.
		float bar = (Float) p.get("totWidth") / 50 * 5;
		assertEquals(bar, GamePlayer.width(sprite("powDashFillSprite")), 0.01);
		assertFalse(is("powerDashBool"));
	}

	@Test
	public void runningIntoWaterDrowns() {
		startRun();
		// Without taps the lion runs into water. The death sprite replaces it and the score
		// freezes.
		p.waitFor(() -> is("tryAgainBool"), 20000);
		assertTrue(sprite("lionDeathSprite1").isVisible());
		assertFalse(lion.isVisible());
		int score = (Integer) p.get("scoreInt");
		p.idle(500);
		assertEquals(score, p.get("scoreInt"));
	}

	@Test
	public void aPorcupineSetsOffTheGorillaAfterLevelOneGivesWayToTheNext() {
		startRun();
		// Level 1's last screen is loaded and level 2 comes next; its screen 3 has a porcupine.
		p.set("screenNo", 15);
		((int[]) p.get("levelArray"))[1] = 2;
		// 1200 frames is about 19 s of ticks to reach the porcupine.
		playUntil(() -> element("porcupineReg") != null, 1200);
		// When the porcupine shows, levelNo reads 1 and gTimer has not started. The real time is
		// noted here to bound how far the gorilla's timer can have stepped it.
		assertEquals(1, p.get("levelNo"));
		assertNull(p.get("gTimer"));
		long before = System.currentTimeMillis();
		playUntil(() -> p.get("gTimer") != null, 300);
		AnimatedSprite gorilla = sprite("gorillaSprite");
		assertTrue(sprite("lionAlertSprite").isVisible());
		assertTrue(gorilla.isVisible());
		float x = gorilla.getX();
		// Its timer steps it 1 px right at once and then once a second, on the timer's own thread.
		float start = -gorilla.getWidth() / 1.5f, steps = 1 + (System.currentTimeMillis() - before) / 1000;
		// For example, 2.3 s after the porcupine, steps is 1 + 2 = 3 by integer division, so x
		// must lie between start - 0.5 and start + 3.5.
		assertTrue("at " + x + ", starts at " + start, x > start - 0.5 && x < start + steps + 0.5);
		p.waitFor(() -> gorilla.getX() > x, 10000);
		// The gorilla keeps advancing and the lion is still alive.
		assertFalse(is("tryAgainBool"));
	}

	@Test
	public void pickUpsTheSpeedUpAndTheBestScoreBannerComeAtTheirScores() {
		startRun("bestscore", "900");
		// From 995, thirteen 16 ms ticks pass 1000, which also passes the stored best of 900.
		p.set("scoreInt", 995);
		p.idle(200);
		AnimatedSprite pig = sprite("pigSprite");
		assertTrue("pig at 1000", pig.isVisible());
		// The pig enters past x 1380, off the right of the 720 px screen.
		assertTrue(pig.getX() > 1380);
		ChangeableText banner = (ChangeableText) p.get("bestScoreText");
		assertEquals("stored best passed", Utilities.bestScoreText, banner.getText());
		assertTrue(banner.isVisible());

		p.set("scoreInt", 1995);
		p.idle(200);
		assertTrue("magnet at 2000", sprite("magnetPowerUpSprite").isVisible());
		AnimatedSprite bag = ((AnimatedSprite[]) p.get("coinBags"))[0];
		assertTrue("coin bag at 2000", bag.isVisible());
		assertTrue(bag.getX() > 1380);
		// At 2000 the background speed moveBgInt is 7. The diamond waits for 2500.
		assertEquals("speed-up at 2000", 7f, (Float) p.get("moveBgInt"), 0);
		assertFalse(sprite("diamondSprite").isVisible());

		p.set("scoreInt", 2495);
		p.idle(200);
		assertTrue("diamond at 2500", sprite("diamondSprite").isVisible());
	}
}
