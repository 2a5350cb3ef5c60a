package com.drabenor.ncr.car;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.drabenor.ncr.car.Actor.Musicmanage;
import com.drabenor.ncr.car.Actor.PlayerNcar;
import com.drabenor.ncr.car.Actor.Scorebord;
import com.drabenor.ncr.car.Actor.SoundManage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.Screen.GameScreen;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import standin.Gpu;

/**
 * A player at the game: Android (Robolectric) builds AndroidLauncher, the stand-in GPU draws
 * frames, and touches, the Back key and tilt go in through the game view. The start and the tests
 * play through it.
 */
@SuppressWarnings("unchecked")
public class Player {
	/**
	 * Set by launch(). The gestures and report() act on it.
	 */
	protected AndroidLauncher launcher;
	/**
	 * Set by openMoreApps(). While it is set, report() describes MoreApps instead of the game.
	 */
	protected MoreApps more;
	private Sensor accelerometer;
	private SensorManager sensors;

	/** Builds AndroidLauncher as Android does, with an accelerometer, and lets the GPU create the game. */
	public AndroidLauncher launch() {
		// playing is static and outlives a launch. Clearing it stops streams from an earlier game
		// counting as the drive sound.
		SoundPoolShadow.playing.clear();
		// Every media source reports a 600000 ms duration and no preparation delay, so Music can
		// prepare and keep playing through a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
		launcher = controller.get();
		sensors = (SensorManager) launcher.getSystemService(SensorManager.class);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before setup(), so the launcher finds an accelerometer when it comes up and tilt()
		// has a listener to reach.
		shadowOf(sensors).addSensor(accelerometer);
		controller.setup();
		Gpu.start(launcher, 480, 800);
		return launcher;
	}

	/** Draws frames for the given seconds of real time, as the GL thread would. */
	public void play(float seconds) throws InterruptedException {
		// The do-while always draws at least one frame, so play(0) is exactly one frame.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			Gpu.frame(launcher);
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives frames real time between them. play(0.05f) then draws about three
			// frames.
			Thread.sleep(15);
		} while (System.nanoTime() < end);
	}

	/** Opens the activity the launcher started last, as Android would: MoreApps after the exit dialog's Yes. */
	public MoreApps openMoreApps() {
		// This takes the intent off the launcher's queue, so a later report() no longer shows it.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		more = Robolectric.buildActivity(MoreApps.class, next).setup().get();
		return more;
	}

	/** Runs the main thread's work (views, finished fetches) until the condition holds or the seconds pass. */
	public static boolean idleUntil(BooleanSupplier condition, float seconds) throws InterruptedException {
		// With () -> false, this simply runs the main thread for the whole time.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (!condition.getAsBoolean() && System.nanoTime() < end);
		// The condition is checked once more, so one that holds right at the deadline still
		// counts.
		return condition.getAsBoolean();
	}

	/** The grid's logos that have an image. */
	public int logosShown() {
		// Only the grid's present children are counted, not every item of the adapter.
		GridView grid = more.findViewById(R.id.ss_gridview);
		int shown = 0;
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((ImageView) grid.getChildAt(i)).getDrawable() != null) shown++;
		}
		return shown;
	}

	/** Draws frames until the condition holds, for at most the given seconds; tells whether it held. */
	public boolean playUntil(BooleanSupplier condition, float seconds) throws InterruptedException {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			// Each play(0) draws one frame, so the condition is checked after every frame. If it
			// already holds, no frame is drawn.
			play(0);
		}
		return condition.getAsBoolean();
	}

	public Preferences preferences() {
		// On Android, libGDX keeps this in the SharedPreferences of the same name.
		return Gdx.app.getPreferences("preferences");
	}

	/** The named field of the screen on show, such as a button or a panel. */
	public <T> T on(String name) {
		// The cast is unchecked. A wrong type fails at the caller's assignment.
		return (T) field(screen(), name);
	}

	public Screen screen() {
		return ((Game) Gdx.app.getApplicationListener()).getScreen();
	}

	public Stage stage() {
		return (Stage) field(screen(), "stage");
	}

	/** The game's view, which takes the player's touches and keys. */
	public View gameView() {
		return ((AndroidGraphics) launcher.getGraphics()).getView();
	}

	private void touch(int action, float x, float y) {
		// The stage's y runs up and the view's y runs down. If the world fills the 480x800
		// surface, stage (240, 300) becomes view (240, 500).
		Vector2 at = stage().stageToScreenCoordinates(new Vector2(x, y));
		gameView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0));
	}

	public void press(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Frames between the down and the up let the game see the press and the release on
		// separate frames.
		play(0.05f);
	}

	public void release(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_UP, x, y);
		play(0.05f);
	}

	/** A tap at (x, y) in the 480x800 world of the screen on show. */
	public void tap(float x, float y) throws InterruptedException {
		press(x, y);
		release(x, y);
	}

	public void hold(float x, float y, float seconds) throws InterruptedException {
		press(x, y);
		play(seconds);
		release(x, y);
	}

	/** A tap on the middle of the actor. */
	public void tap(Actor actor) throws InterruptedException {
		// The middle of the actor, converted through its parents into stage coordinates.
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(at.x, at.y);
	}

	public void back() throws InterruptedException {
		gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		play(0.05f);
	}

	/** Tilts the phone sideways: the accelerometer's x reads the given value. */
	public void tilt(float x) {
		// The other axes read a phone lying flat: 0 on y and gravity, 9.8 m/s², on z.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
	}

	public static boolean musicPlaying() {
		// runmusic is static in Musicmanage, hence the null object.
		return ((Music) field(null, Musicmanage.class, "runmusic")).isPlaying();
	}

	public static boolean driveSoundPlaying() {
		Object racesound = field(SoundManage.soundmanage, "racesound");
		// The drive sound counts as playing while some stream started with its sound id has not
		// been stopped.
		return SoundPoolShadow.playing.containsValue((Integer) field(racesound, "soundId"));
	}

	public String report() {
		if (more != null) {
			// This consumes the next started intent, as openMoreApps() does.
			Intent next = shadowOf(more).getNextStartedActivity();
			return "screen MoreApps, apps " + MoreApps.moreId + ", logos shown " + logosShown()
					+ (more.isFinishing() ? ", finished" : "") + (next == null ? "" : ", started " + next.toUri(0));
		}
		Screen screen = screen();
		StringBuilder out = new StringBuilder("screen " + screen.getClass().getSimpleName());
		out.append(", banner ").append(launcher.mAdView.getVisibility() == View.VISIBLE ? "visible" : "hidden");
		out.append(", menu music ").append(musicPlaying() ? "playing" : "stopped");
		if (screen instanceof GameScreen) {
			out.append(", state ").append(GameManager.getInstance().getGameState());
			out.append(", score ").append(((Scorebord) field(screen, "scorebord")).getScore());
			out.append(", car x ").append(Math.round(((PlayerNcar) field(screen, "playerNcar")).getBounds().x));
			out.append(", drive sound ").append(driveSoundPlaying() ? "on" : "off");
		}
		out.append(", on screen:");
		for (Actor actor : stage().getActors()) {
			out.append(' ').append(actor.getClass().getSimpleName());
		}
		Intent next = shadowOf(launcher).getNextStartedActivity();
		return out + (next == null ? "" : ", started " + next.toUri(0));
	}

	/** The named field of an object (or, with object null, a static of the class). */
	public static Object field(Object object, String name) {
		// object must not be null here. For a static, use the form that takes the class.
		return field(object, object.getClass(), name);
	}

	public static Object field(Object object, Class<?> type, String name) {
		try {
			// With a null object this reads a static. An instance field with a null object throws
			// NullPointerException.
			return find(type, name).get(object);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The named field of the class or of a superclass, made accessible. */
	public static Field find(Class<?> type, String name) {
		// The nearest class wins, so a field hiding one of the same name in a superclass is the
		// one returned.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + type);
	}
}
