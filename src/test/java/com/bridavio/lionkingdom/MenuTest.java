/*
 * Launches to the main menu before each test and quits after it, then taps menu sprites at the
 * centres of their fields' bounds. It checks icon visibility, tile indexes, the current scene and
 * whether menuMusic is playing. Expected texts come from languages/lang_zh.json in the app's
 * assets through lang(). The back-key test reads Robolectric's latest toast and the activity's
 * finishing state.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main menu: settings icons, music, sound, help, about and leaving with the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private GamePlayer p;

	@Before
	public void toTheMenu() {
		// Lets 100 ms of ticks pass after the menu appears, before any test taps.
		p = GamePlayer.launchToMenu();
		p.idle(100);
	}

	@After
	public void quit() {
		p.quit();
	}

	@Test
	public void settingsShowsAndHidesTheIconsAndAHiddenIconIgnoresATap() {
		// These three icons are the ones the settings button shows and hides together.
		String[] icons = { "musicSprite", "menuSoundSprite", "aboutSprite" };
		p.tap("settingSprite");
		for (String icon : icons) {
			assertTrue(icon, ((Entity) p.sprite(icon)).isVisible());
		}
		p.tap("settingSprite");
		for (String icon : icons) {
			assertFalse(icon, ((Entity) p.sprite(icon)).isVisible());
		}
		// The icons are hidden now, so these taps must change nothing: the scene, the music and
		// sound flags, and the playing music all stay as they were.
		p.tap("musicSprite");
		p.tap("menuSoundSprite");
		p.tap("aboutSprite");
		assertTrue(p.on("menuScene"));
		assertEquals(true, p.get("musicBool"));
		assertEquals(true, p.get("soundBool"));
		assertTrue(menuMusic().isPlaying());
	}

	@Test
	public void musicIconTurnsTheMenuMusicOffAndOn() {
		p.tap("settingSprite");
		p.tap("musicSprite");
		assertFalse(menuMusic().isPlaying());
		// Tile 1 is the icon's off look and tile 0 its on look.
		assertEquals(1, ((AnimatedSprite) p.sprite("musicSprite")).getCurrentTileIndex());
		p.tap("musicSprite");
		assertTrue(menuMusic().isPlaying());
		assertEquals(0, ((AnimatedSprite) p.sprite("musicSprite")).getCurrentTileIndex());
	}

	@Test
	public void soundIconTurnsTheSoundEffectsOffAndOn() {
		p.tap("settingSprite");
		p.tap("menuSoundSprite");
		assertEquals(false, p.get("soundBool"));
		assertEquals(1, ((AnimatedSprite) p.sprite("menuSoundSprite")).getCurrentTileIndex());
		p.tap("menuSoundSprite");
		assertEquals(true, p.get("soundBool"));
		assertEquals(0, ((AnimatedSprite) p.sprite("menuSoundSprite")).getCurrentTileIndex());
	}

	@Test
	public void helpShowsItsTextsAndItsButtonOrTheBackKeyReturnsToTheMenuWithMusic() throws Exception {
		p.tap("helpSprite");
		assertTrue(p.on("helpScene"));
		// The help screen stops the menu music, and assertBackOnTheMenu checks that it restarts.
		assertFalse(menuMusic().isPlaying());
		assertEquals(lang("help_Text"), ((ChangeableText) p.get("helpText")).getText());
		String description = ((ChangeableText) p.get("helpDescription")).getText();
		// The help description is one text that must contain each of these keys' strings.
		for (String key : new String[] { "help_desc", "jumpTap", "swipeDownTap", "swipeRightTap", "holdTap", "nestTap" }) {
			assertTrue(key, description.contains(lang(key)));
		}
		tapMenuKey();
		assertBackOnTheMenu();

		// The second visit leaves by the back key instead of the menu button.
		p.tap("helpSprite");
		assertTrue(p.on("helpScene"));
		p.back();
		assertBackOnTheMenu();
	}

	@Test
	public void aboutFromTheSettingsShowsTheAppAndVersionAndReturnsBothWays() throws Exception {
		p.tap("settingSprite");
		p.tap("aboutSprite");
		assertTrue(p.on("aboutScene"));
		assertFalse(menuMusic().isPlaying());
		assertEquals(lang("about_Text"), ((ChangeableText) p.get("aboutText")).getText());
		assertEquals(lang("appName"), ((ChangeableText) p.get("aboutTitleText")).getText());
		// The about description must contain the version 1.0.0.
		assertTrue(((ChangeableText) p.get("aboutDescription")).getText().contains("1.0.0"));
		tapMenuKey();
		assertBackOnTheMenu();
		// Returning from about leaves the settings icons hidden.
		assertFalse(((Entity) p.sprite("aboutSprite")).isVisible());

		p.tap("settingSprite");
		p.tap("aboutSprite");
		assertTrue(p.on("aboutScene"));
		p.back();
		assertBackOnTheMenu();
	}

	@Test
	public void backOnTheMenuShowsTheToastAndASecondBackLeaves() throws Exception {
		// The first back only shows the toast. The second, straight after, finishes the activity.
		p.back();
		assertEquals(lang("backAlert_Text"), ShadowToast.getTextOfLatestToast());
		assertFalse(p.game.isFinishing());
		p.back();
		assertTrue(p.game.isFinishing());
	}

	private Music menuMusic() {
		return (Music) p.get("menuMusic");
	}

	private void assertBackOnTheMenu() {
		assertTrue(p.on("menuScene"));
		p.idle(100);
		assertTrue(menuMusic().isPlaying());
	}

	/** The help and about screens' menu button: the anonymous sprite, half past the right edge. */
	private void tapMenuKey() {
		// The first anonymous AnimatedSprite in the scene is the menu button. It sits half past
		// the right edge, so tapping midway between its x and 720 lands on its visible part.
		Scene scene = p.scene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity e = scene.getChild(i);
			if (e instanceof AnimatedSprite && e.getClass().isAnonymousClass()) {
				p.tap((e.getX() + 720) / 2, e.getY() + GamePlayer.height(e) / 2);
				return;
			}
		}
		throw new AssertionError("no menu button");
	}

	private static String lang(String key) throws Exception {
		// The file is read again on every call, and the key is looked up inside its "values"
		// object.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("languages/lang_zh.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("values")
					.getString(key);
		}
	}
}
