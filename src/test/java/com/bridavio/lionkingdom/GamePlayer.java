package com.bridavio.lionkingdom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a player does: launches GameActivity from the manifest, touches the engine's
 * view in camera coordinates (720x480), sends the back key and lets time pass on the main looper
 * (the engine's tick) and in real time (the game's java.util.Timer tasks).
 */
final class GamePlayer {

	final ActivityController<GameActivity> controller;
	final GameActivity game;

	private GamePlayer(ActivityController<GameActivity> controller) {
		this.controller = controller;
		this.game = controller.get();
	}

	/** The game's own preferences file, as GameActivity opens it. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("lioncub", Context.MODE_PRIVATE);
	}

	/** Launches the game and plays on until the main menu shows. */
	static GamePlayer launchToMenu() {
		GamePlayer p = launch();
		p.waitFor(() -> p.on("menuScene"), 90000);
		return p;
	}

	/** The tutorial done and the given preferences (key, value, …) stored; then the menu, New Game and Play. */
	static GamePlayer startRun(String... keysAndValues) {
		SharedPreferences.Editor e = prefs().edit().putString("tutorial", "1");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			e.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		e.commit();
		GamePlayer p = launchToMenu();
		p.newGame();
		return p;
	}

	static GamePlayer launch() {
		// A launch is a new process: AndEngine's static asset base path starts at its default.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		return new GamePlayer(Robolectric.buildActivity(GameActivity.class).setup());
	}

	/** Leaves the app and starts it anew; only what the game stored survives in its preferences. */
	GamePlayer relaunchToMenu() {
		quit();
		return launchToMenu();
	}

	/** From the menu: New Game, then Play on the character screen, until the run shows. */
	void newGame() {
		tap("newGameSprite");
		tap("selPlayBtn");
		waitFor(() -> on("gameScene"), 5000);
	}

	/** Nests one short of the eagle mode; a jump into level 1's next nest starts it. */
	void saveTheLastNest() {
		set("nests", 7);
		waitFor(() -> nextNestX() < 300, 20000);
		tap(360, 240);
		waitFor(() -> on("skyGameScene"), 10000);
	}

	private float nextNestX() {
		Scene run = sprite("gameScene");
		float x = Float.MAX_VALUE;
		for (int i = 0; i < run.getChildCount(); i++) {
			if (run.getChild(i) instanceof AnimatedSprite && run.getChild(i).isVisible() && run.getChild(i).getX() > 0
					&& ((AnimatedSprite) run.getChild(i)).getTextureRegion() == get("nestReg")) {
				x = Math.min(x, run.getChild(i).getX());
			}
		}
		return x;
	}

	/** Ends the test's game: its java.util.Timer tasks are cancelled, then the activity goes. */
	void quit() {
		for (String timer : new String[] { "timerCancel", "swipeTimerCancel", "saveMeTimerCancel",
				"gorillaTimerCancel", "powerUpTimerCancel", "skyTimerCancel" }) {
			try {
				java.lang.reflect.Method m = GameActivity.class.getDeclaredMethod(timer);
				m.setAccessible(true);
				m.invoke(game);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		if (!game.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	Object get(String name) {
		try {
			Field f = field(name);
			return f.get(f.getDeclaringClass() == Utilities.class ? null : game);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			Field f = field(name);
			f.set(f.getDeclaringClass() == Utilities.class ? null : game, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(String name) {
		for (Class<?> c : new Class<?>[] { GameActivity.class, Utilities.class }) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// try the next class
			}
		}
		throw new AssertionError("no field " + name);
	}

	@SuppressWarnings("unchecked")
	<T> T sprite(String name) {
		return (T) get(name);
	}

	Scene scene() {
		return game.getEngine().getScene();
	}

	boolean on(String sceneField) {
		return scene() == get(sceneField);
	}

	/** Lets the given time pass on the main looper, one engine tick at a time. */
	void idle(long ms) {
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/**
	 * Plays on, the looper and real time together, until the condition holds and no game timer task is partway
	 * through a run, so that what a task shows first is not read before the rest of its run is done.
	 */
	void waitFor(BooleanSupplier condition, long realTimeoutMs) {
		long end = System.currentTimeMillis() + realTimeoutMs;
		while (!condition.getAsBoolean() || aTimerTaskRuns()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; scene has " + scene().getChildCount() + " children");
			}
			idle(16);
			sleep(4);
		}
	}

	/** A java.util.Timer thread is in the game's code: one of its tasks is running. */
	private static boolean aTimerTaskRuns() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey().getName().startsWith("Timer-")) {
				for (StackTraceElement frame : t.getValue()) {
					if (frame.getClassName().startsWith("com.bridavio.lionkingdom.")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	View view() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch at camera coordinates, on the engine's view. */
	void touch(int action, float x, float y) {
		View v = view();
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * v.getWidth() / 720f, y * v.getHeight() / 480f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		idle(16);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a sprite held in the named field. */
	void tap(String spriteField) {
		Entity s = sprite(spriteField);
		tap(s.getX() + width(s) / 2, s.getY() + height(s) / 2);
	}

	static float width(Entity e) {
		return ((org.anddev.andengine.entity.shape.Shape) e).getWidth();
	}

	static float height(Entity e) {
		return ((org.anddev.andengine.entity.shape.Shape) e).getHeight();
	}

	void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(16);
	}
}
