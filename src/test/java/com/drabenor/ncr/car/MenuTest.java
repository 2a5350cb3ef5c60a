/*
 * Exercises the menu's option, scoreboard and info panels and the exit dialog. open launches, taps
 * a menu button, lets the panel slide in for 0.6 s and returns its children. The tests pick those
 * children by index, so reordering a panel's children breaks them. close taps a child and checks
 * that the panel left the stage and that optionbtn, hidden while any panel is open, shows again.
 */
package com.drabenor.ncr.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;
import com.drabenor.ncr.car.Screen.GameOverscreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Options, scoreboard, info and the exit dialog on the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends Player {

	/** Opens a panel with the named menu button and lets it slide in. */
	private SnapshotArray<Actor> open(String button, String panel) throws Exception {
		launch();
		play(0.2f);
		tap(on(button));
		play(0.6f);
		// Every panel hides the menu's option button while it is up.
		assertFalse(((Actor) on("optionbtn")).isVisible());
		return ((Table) on(panel)).getChildren();
	}

	private void close(Actor button, String panel) throws Exception {
		tap(button);
		assertFalse(((Actor) on(panel)).hasParent());
		assertTrue(((Actor) on("optionbtn")).isVisible());
	}

	@Test
	public void optionsToggleMusicAndSound() throws Exception {
		SnapshotArray<Actor> panel = open("optionbtn", "Optiontable");
		// Child 1 toggles music under key On, child 2 toggles sound under key on, and child 3
		// closes; the two keys differ only in case.
		Button music = (Button) panel.get(1);
		Skin images = (Skin) field(music, "skin");
		tap(music);
		// Each default is the opposite of the expected value, so a missing key fails the check.
		assertFalse(preferences().getBoolean("On", true));
		assertFalse(musicPlaying());
		assertSame(images.getDrawable("off"), music.getStyle().up);
		tap(music);
		assertTrue(preferences().getBoolean("On", false));
		assertTrue(musicPlaying());
		assertSame(images.getDrawable("on"), music.getStyle().up);
		Button sound = (Button) panel.get(2);
		tap(sound);
		assertFalse(preferences().getBoolean("on", true));
		assertTrue(sound.isChecked());
		tap(sound);
		assertTrue(preferences().getBoolean("on", false));
		close(panel.get(3), "Optiontable");
	}

	@Test
	public void scoreboardListsTheSavedScoresBestFirst() throws Exception {
		launch();
		// Saved unordered, the scores must come back as rank and score label pairs sorted best
		// first: 700, 320, 40, 15, then 0 for the fifth row. Ten rows make 20 labels, and the top
		// three rows carry a medal image each.
		for (int score : new int[] {40, 700, 15, 320}) {
			GameOverscreen.getInstance().Gamescorestore(score);
		}
		SnapshotArray<Actor> panel = open("scorebordbtn", "scoretable");
		Table rows = (Table) ((ScrollPane) panel.get(1)).getActor();
		List<String> shown = new ArrayList<>();
		int medals = 0;
		for (Actor cell : rows.getChildren()) {
			if (cell instanceof Image) medals++;
			else shown.add(((Label) cell).getText().toString());
		}
		assertEquals(List.of("1", "700", "2", "320", "3", "40", "4", "15", "5", "0"), shown.subList(0, 10));
		assertEquals(20, shown.size());
		assertEquals(3, medals);
		close(panel.get(2), "scoretable");
	}

	@Test
	public void infoOpensAndCloses() throws Exception {
		SnapshotArray<Actor> panel = open("infobtn", "infotable");
		close(panel.get(0), "infotable");
	}

	@Test
	public void backOnTheMenuOpensTheExitDialogAndNoClosesIt() throws Exception {
		launch();
		play(0.2f);
		back();
		Table dialog = on("table");
		assertTrue(dialog.hasParent());
		assertFalse(((Actor) on("optionbtn")).isVisible());
		// Child 1 of the exit dialog is No; a later back reopens the dialog.
		close(dialog.getChildren().get(1), "table");
		back();
		assertTrue(((Table) on("table")).hasParent());
	}
}
