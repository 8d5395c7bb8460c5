/*
 * Plays a fresh install's first game, which is the tutorial, with a bot in playTutorial that reads
 * game fields each engine tick and taps, swipes or holds as the current prompt asks. It records
 * the exercise numbers and the prompts in order of appearance and checks them, along with the
 * stored tutorial flag. After relaunching, a new game must start level 1, with its first screen's
 * items placed as level1.json lists them. The test nulls p between launches, so the After hook
 * skips it then.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private GamePlayer p;

	@After
	public void quit() {
		if (p != null) {
			p.quit();
		}
	}

	@Test
	public void firstPlayIsTheTutorialAndTheNextPlayStartsLevelOne() throws Exception {
		p = GamePlayer.launchToMenu();
		p.newGame();
		List<Object> exercises = new ArrayList<>();
		List<Object> prompts = new ArrayList<>();
		playTutorial(exercises, prompts);
		// Exercises 1 to 8 in turn, then 0, the value read once the tutorial is stored as done.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 0), exercises);
		// jumpTap appears twice because record drops only a repeat of the last entry.
		assertEquals(Arrays.asList(p.get("collectTap"), p.get("swipeRightTap"), p.get("jumpTap"), p.get("swipeDownTap"),
				p.get("holdTap"), p.get("jumpTap"), p.get("nestTap"), p.get("pigTap")), prompts);
		assertEquals("1", GamePlayer.prefs().getString("tutorial", null));

		p.quit();
		p = null;
		p = GamePlayer.launchToMenu();
		p.newGame();
		assertTrue((Boolean) p.get("tutorialBool"));
		assertEquals(1, ((int[]) p.get("levelArray"))[0]);
		JSONArray screen1;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("levelDesigns/level1.json")) {
			screen1 = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("screen1");
		}
		// The JSON x values are taken relative to the first water strip, so its x is subtracted
		// below.
		float stripX = ((Rectangle[]) p.get("waterBG"))[0].getX();
		Object[] row = (Object[]) p.get("inGameElementsScreen1");
		AnimatedSprite lion = p.sprite("lionSprite");
		for (int i = 0; i < screen1.length(); i++) {
			JSONObject e = screen1.getJSONObject(i);
			AnimatedSprite s = (AnimatedSprite) row[i];
			assertEquals("food", e.getString("category"));
			assertTrue(isFood(s));
			// what the lion stands on at the start is collected at once; the rest lies ahead
			assertTrue(s.isVisible() || s.getX() < lion.getX() + lion.getWidth());
			assertEquals(Integer.parseInt(e.getString("x")), s.getX() - stripX, 0.01f);
			assertEquals(Integer.parseInt(e.getString("y")), s.getY(), 0.01f);
		}
	}

	/** Plays the tutorial as its prompts ask, engine tick by engine tick, until it is stored as done. */
	private void playTutorial(List<Object> exercises, List<Object> prompts) {
		// A 120 s wall-clock deadline; running past it fails the test with the current exercise.
		long end = System.currentTimeMillis() + 120000;
		// Whether a touch-down is held and still needs its touch-up.
		boolean holding = false;
		while (!"1".equals(GamePlayer.prefs().getString("tutorial", null))) {
			int ex = (Integer) p.get("tutExerNo");
			ChangeableText text = p.sprite("instructionText");
			// An empty prompt matches none of the prompt branches below.
			String prompt = text.isVisible() ? text.getText() : "";
			record(exercises, ex);
			if (text.isVisible()) {
				record(prompts, prompt);
			}
			assertTrue("stuck in exercise " + ex, System.currentTimeMillis() < end);
			assertFalse("died in exercise " + ex, (Boolean) p.get("tryAgainBool"));
			AnimatedSprite lion = p.sprite("lionSprite");
			boolean up = (Boolean) p.get("upBool");
			boolean onLand = (Boolean) p.get("onLand");
			boolean paused = (Boolean) p.get("tutGamePause");
			// Ground is true while the lion's bottom edge is below the top of the first ground
			// sprite.
			boolean ground = lion.getY() + lion.getHeight() > ((AnimatedSprite[]) p.get("groundBG"))[0].getY();
			if (p.on("skyGameScene")) {
				// fly: a tap lifts the eagle when it is low; the round ends by itself
				if (((AnimatedSprite) p.sprite("skyCharSprite")).getY() > 360 || "none".equals(p.get("eagleMovement"))) {
					p.tap(360, 240);
				}
			} else if (p.get("sTimer") != null || !(Boolean) p.get("gameStartBool")) {
				// the intro, the dash and the pig ride play by themselves
			} else if (holding && (((AnimatedSprite) p.sprite("lionFlySprite")).isVisible() && lion.getY() > 200
					|| !up && !(Boolean) p.get("downBool"))) {
				p.touch(MotionEvent.ACTION_UP, 360, 240);
				holding = false;
			} else if (prompt.equals(p.get("swipeRightTap")) && paused) {
				p.swipe(200, 240, 400, 240);
			} else if (prompt.equals(p.get("jumpTap")) && !up || prompt.equals(p.get("nestTap")) && paused && !up) {
				p.tap(360, 240);
			} else if (prompt.equals(p.get("swipeDownTap")) && onLand) {
				p.swipe(360, 200, 360, 320);
			} else if (prompt.equals(p.get("holdTap")) && !holding && ground && !up) {
				p.touch(MotionEvent.ACTION_DOWN, 360, 240);
				holding = true;
			} else if (!up && (ground || onLand) && (prompt.equals(p.get("collectTap")) && ahead(lion, 250, true)
					|| ex == 4 && ahead(lion, lion.getY() + lion.getHeight() - 10, false))) {
				// jump for the coins up high, or onto the platforms to swipe down from
				p.tap(360, 240);
			}
			// Advances the engine by 16 ms, about one frame at 60 fps, per pass; while sTimer is
			// set or the sky round runs, the loop also sleeps 3 ms of real time.
			p.idle(16);
			if (p.get("sTimer") != null || p.on("skyGameScene")) {
				GamePlayer.sleep(3);
			}
		}
		// Adds the exercise number read after completion, 0 in the test.
		record(exercises, p.get("tutExerNo"));
	}

	private static void record(List<Object> seen, Object value) {
		// Adds a value only if it differs from the last entry: 1, 1, 2, 1 gives 1, 2, 1.
		if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(value)) {
			seen.add(value);
		}
	}

	/** Food (or a land1 platform) above the given y, just ahead of the lion. */
	private boolean ahead(AnimatedSprite lion, float aboveY, boolean food) {
		// Searches all three screen rows; empty slots are skipped.
		for (String row : new String[] { "inGameElementsScreen1", "inGameElementsScreen2", "inGameElementsScreen3" }) {
			for (Object o : (Object[]) p.get(row)) {
				AnimatedSprite s = (AnimatedSprite) o;
				// A match overlaps the band 150–200 px ahead of the lion's x. With the lion at x
				// 100, a 20 px item at x 240 spans 240–260, overlaps 250–300, and counts. For a
				// platform, the caller passes the lion's bottom minus 10.
				if (s != null && s.isVisible() && (food ? isFood(s) : s.getTextureRegion() == p.get("landReg1"))
						&& s.getY() < aboveY && s.getX() < lion.getX() + 200 && s.getX() + s.getWidth() > lion.getX() + 150) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isFood(AnimatedSprite s) {
		// Food is recognised by identity with any of the three food regions.
		return s.getTextureRegion() == p.get("foodReg") || s.getTextureRegion() == p.get("foodReg1")
				|| s.getTextureRegion() == p.get("foodReg2");
	}
}
