package com.bridavio.lionkingdom;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the game as Android does, lets it load and prints what the
 * main menu shows. Not part of the test suite (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreen {

	@Test
	public void printMainMenu() {
		GamePlayer p = GamePlayer.launchToMenu();
		Scene menu = p.scene();
		System.out.println("Scene: menuScene (" + menu.getChildCount() + " children), music playing: "
				+ ((org.anddev.andengine.audio.music.Music) p.get("menuMusic")).isPlaying());
		for (int i = 0; i < menu.getChildCount(); i++) {
			Entity e = menu.getChild(i);
			if (!e.isVisible()) {
				continue;
			}
			String at = " at (" + (int) e.getX() + "," + (int) e.getY() + ")";
			if (e instanceof ChangeableText) {
				System.out.println("  text   \"" + ((ChangeableText) e).getText() + "\"" + at);
			} else if (e instanceof AnimatedSprite && e.getClass().isAnonymousClass()) {
				AnimatedSprite b = (AnimatedSprite) e;
				System.out.println("  button " + b.getTextureRegion() + " tile " + b.getCurrentTileIndex() + at);
			} else if (e instanceof AnimatedSprite) {
				System.out.println("  image  " + ((AnimatedSprite) e).getTextureRegion() + at);
			}
		}
	}
}
