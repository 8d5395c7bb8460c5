/*
 * Launches the app cold and follows it from the logo scene, with its loading animation running,
 * through the splash to the menu, allowing up to 60 s for each step. It then checks that the menu
 * music plays. It also checks that the help and about texts equal the values in the bundled
 * lang_zh.json file, and that the help text is attached to the help scene.
 */
package com.bridavio.lionkingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchGoesFromTheLogoThroughTheSplashToTheMenuWithItsMusic() throws Exception {
		GamePlayer p = GamePlayer.launch();
		assertTrue(p.on("logoScene"));
		AnimatedSprite loading = p.sprite("loadingSprite");
		assertTrue(loading.isAnimationRunning());

		p.waitFor(() -> p.on("splashScene"), 60000);
		p.waitFor(() -> p.on("menuScene"), 60000);
		p.idle(100);
		assertTrue(((Music) p.get("menuMusic")).isPlaying());

		JSONObject values;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("languages/lang_zh.json")) {
			values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("values");
		}
		assertEquals(values.getString("help_Text"), ((ChangeableText) p.get("helpText")).getText());
		assertEquals(values.getString("about_Text"), ((ChangeableText) p.get("aboutText")).getText());
		// Makes sure the help value differs from "HELP", so the equality above is not met by that
		// string alone.
		assertFalse(values.getString("help_Text").equals("HELP"));
		Scene help = (Scene) p.get("helpScene");
		boolean shown = false;
		// The help scene's children are compared by identity with the helpText field.
		for (int i = 0; i < help.getChildCount(); i++) {
			shown |= help.getChild(i) == p.get("helpText");
		}
		assertTrue(shown);
	}
}
