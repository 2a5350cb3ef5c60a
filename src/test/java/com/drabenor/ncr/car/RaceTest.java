package com.drabenor.ncr.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.drabenor.ncr.car.Actor.MotivateLable;
import com.drabenor.ncr.car.Actor.PlayerNcar;
import com.drabenor.ncr.car.Actor.Scorebord;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.GameManage.Stategame;
import com.drabenor.ncr.car.Screen.GameOverscreen;
import com.drabenor.ncr.car.Screen.GameScreen;
import com.drabenor.ncr.car.Screen.ManuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play, the race, the crash, the game-over screen and the pause panel. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest extends Player {

	private void race() throws Exception {
		launch();
		play(0.2f);
		tap(on("playbtn"));
	}

	private float carX() {
		return ((PlayerNcar) on("playerNcar")).getBounds().x;
	}

	private int score() {
		return ((Scorebord) on("scorebord")).getScore();
	}

	/** The lane of the car spawned last. */
	private float enemyLane() {
		// enemyNcar is the car spawned last. Its x field is its lane.
		return (Float) field(on("enemyNcar"), "x");
	}

	/** Puts the game where a longer play would have taken it. */
	private static void set(Object object, String name, Object value) throws Exception {
		// Writes the field directly, private or inherited.
		find(object.getClass(), name).set(object, value);
	}

	/** Steers into the lane of the first enemy car and plays until the game-over screen shows. */
	private void crash() throws Exception {
		float lane = enemyLane();
		// Positive x steers left and negative right. A lane between 150 and 250 is where the car
		// starts, at x 200, so no tilt is needed.
		tilt(lane < 150 ? 5 : lane > 250 ? -5 : 0);
		assertTrue(playUntil(() -> screen() instanceof GameOverscreen, 6));
		// Levelled so a later race does not start steering.
		tilt(0);
	}

	@Test
	public void playStartsTheRace() throws Exception {
		race();
		assertTrue(screen() instanceof GameScreen);
		assertFalse(musicPlaying());
		assertEquals(View.GONE, launcher.mAdView.getVisibility());
		assertTrue(driveSoundPlaying());
	}

	@Test
	public void driveSoundStaysOffWhenSoundIsOff() throws Exception {
		launch();
		// Flushed so the game reads sound off ("on" false) when the race starts.
		preferences().putBoolean("on", false).flush();
		tap(on("playbtn"));
		assertTrue(screen() instanceof GameScreen);
		assertFalse(driveSoundPlaying());
	}

	/** Score points a second over the given seconds of play. */
	private float scoreRate(float seconds) throws Exception {
		int before = score();
		long start = System.nanoTime();
		play(seconds);
		// Divided by the measured time, since play() can run past the seconds asked.
		return (score() - before) / ((System.nanoTime() - start) / 1e9f);
	}

	@Test
	public void raceSpawnsCarsOverTimeAndTiltSteersInsideTheRoad() throws Exception {
		race();
		Array<?> enemies = on("enemyNcars");
		// Counted after the race starts, once its textures are loaded.
		int textures = Texture.getNumManagedTextures();
		// The car starts at x 200, within 1.
		assertEquals(200, carX(), 1);
		// Both ways within the first second, while the first car is still far up the road, ending
		// on the side away from its lane: a crash would take it off the list.
		boolean leftFirst = enemyLane() < 150;
		for (boolean left : new boolean[] {leftFirst, !leftFirst}) {
			tilt(left ? 5 : -5);
			play(0.5f);
			// Steering stops at the road's edges: on the left x stays within 25..60, on the right
			// x+80 stays under 460.
			assertTrue("" + carX(), left ? carX() > 25 && carX() < 60 : carX() > 340 && carX() + 80 < 460);
		}
		// At least four cars spawn within 3 s.
		assertTrue(playUntil(() -> enemies.size >= 4, 3));
		// Score 100 brings a motivation label.
		set(on("scorebord"), "score", 100f);
		play(0.05f);
		boolean label = false;
		for (Actor actor : stage().getActors()) label |= actor instanceof MotivateLable;
		assertTrue(label);
		// Cars and labels show the textures loaded once at the start.
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	@Test
	public void holdingTheScreenSpeedsUpAndRaisesTheScore() throws Exception {
		race();
		// Out of the first car's lane; no other car can reach the car before the end.
		if (enemyLane() == 200) {
			tilt(-5);
			play(0.3f);
			tilt(0);
		}
		float idle = scoreRate(0.5f);
		press(240, 300);
		float held = scoreRate(0.5f);
		// Holding raises the speed above 20.
		assertTrue((int) on("speed") > 20);
		release(240, 300);
		// Held, the score rises more than twice as fast as idle.
		assertTrue(held + " vs " + idle, held > 2 * idle);
		assertTrue(screen() instanceof GameScreen);
	}

	@Test
	public void releasingTheScreenSlowsDownFromTopSpeed() throws Exception {
		race();
		// At top speed, a moment before holding would step it up again.
		set(screen(), "speed", 170);
		set(screen(), "touchtime", 0.99f);
		press(240, 300);
		// Pressing does not raise the speed beyond 170.
		assertTrue("" + on("speed"), (int) on("speed") <= 170);
		release(240, 300);
		play(0.1f);
		// After 0.1 s released, the speed is below 169.
		assertTrue("" + on("speed"), (int) on("speed") < 169);
	}

	@Test
	public void crashSavesTheScoresAndShowsGameOver() throws Exception {
		race();
		PlayerNcar car = on("playerNcar");
		crash();
		assertTrue((Boolean) field(car, "hit"));
		// -1 as the default makes a missing score fail.
		int saved = preferences().getInteger("score", -1);
		assertTrue(saved > 0);
		// After a single game, the best score is this score.
		assertEquals(saved, preferences().getInteger("maxscore", -1));
		int shown = preferences().getInteger("score10", 0);
		assertTrue(shown >= saved);
		// score9 is still 0 after a single game.
		assertEquals(0, preferences().getInteger("score9", -1));
		Table table = on("table");
		assertEquals("Your Score", ((Label) table.getChildren().get(0)).getText().toString());
		assertEquals("" + shown, ((Label) table.getChildren().get(1)).getText().toString());
		// The crash loads the interstitial.
		assertTrue(launcher.adMobInterstitial.isLoaded());
		assertFalse(driveSoundPlaying());
	}

	@Test
	public void gameOverRestartsOrGoesToTheMenu() throws Exception {
		race();
		crash();
		tap(on("restart"));
		// Restart brings a new race within 2 s.
		assertTrue(playUntil(() -> screen() instanceof GameScreen, 2));
		play(0.1f);
		crash();
		Screen over = screen();
		tap(on("menu"));
		assertTrue(playUntil(() -> screen() instanceof ManuScreen, 2));
		assertEquals(View.VISIBLE, launcher.mAdView.getVisibility());
		// Disposing the screen left behind leaves the textures the screens share loaded.
		over.dispose();
		// A nonzero handle means the texture is still loaded.
		assertNotEquals(0, Assetmanage.menubtn.getTextureObjectHandle());
	}

	@Test
	public void backPausesTheRaceAndThePanelResumesOrGoesToTheMenu() throws Exception {
		race();
		back();
		assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
		assertFalse(driveSoundPlaying());
		int score = score();
		// The race clock must stand still while paused.
		float clock = on("timeron");
		play(0.6f);
		assertEquals(score, score());
		// Delta 0: the clock is exactly unchanged.
		assertEquals(clock, (float) on("timeron"), 0);
		Table panel = on("table");
		// Pause panel children: 0 resumes, 1 goes to the menu.
		tap(panel.getChildren().get(0));
		assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
		assertTrue(driveSoundPlaying());
		play(0.2f);
		assertTrue(score() > score);
		back();
		// 0.6 s lets the pause panel slide in before its button is tapped.
		play(0.6f);
		Actor menu = ((Table) on("table")).getChildren().get(1);
		tap(menu);
		assertTrue(screen() instanceof ManuScreen);
		assertFalse(driveSoundPlaying());
	}
}
