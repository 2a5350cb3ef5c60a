/*
 * Checks two score rules after a launch: GameOverscreen keeps ten distinct scores, lowest first,
 * in preference keys score1 to score10, while GameManager's submitscore saves each score and
 * raises maxscore only.
 */
package com.drabenor.ncr.car;

import static org.junit.Assert.assertEquals;

import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.Screen.GameOverscreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score rules the crash and the scoreboard rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest extends Player {

	private List<Integer> topTen() {
		List<Integer> scores = new ArrayList<>();
		for (int i = 1; i <= 10; i++) {
			// A default of -1 tells an unwritten key apart from the 0 that the asserts expect in
			// unused slots.
			scores.add(preferences().getInteger("score" + i, -1));
		}
		return scores;
	}

	@Test
	public void topTenTakesEachScoreOnceAndDropsTheLowest() throws Exception {
		launch();
		GameOverscreen store = GameOverscreen.getInstance();
		store.Gamescorestore(30);
		store.Gamescorestore(30);
		// The repeated 30 is kept once, and the other nine slots hold 0.
		assertEquals(List.of(0, 0, 0, 0, 0, 0, 0, 0, 0, 30), topTen());
		for (int score = 10; score <= 100; score += 10) {
			store.Gamescorestore(score);
		}
		assertEquals(List.of(10, 20, 30, 40, 50, 60, 70, 80, 90, 100), topTen());
		store.Gamescorestore(5);
		store.Gamescorestore(100);
		// 5 is below the lowest kept score and 100 is already held, so neither changes the list.
		assertEquals(List.of(10, 20, 30, 40, 50, 60, 70, 80, 90, 100), topTen());
		store.Gamescorestore(55);
		// 55 goes in its sorted place and pushes out 10, the lowest.
		assertEquals(List.of(20, 30, 40, 50, 55, 60, 70, 80, 90, 100), topTen());
	}

	@Test
	public void bestScoreOnlyRises() throws Exception {
		launch();
		GameManager game = GameManager.getInstance();
		game.submitscore(130);
		game.submitscore(90);
		assertEquals(90, preferences().getInteger("score", -1));
		// The lower 90 came later and replaced score, but it left maxscore at 130.
		assertEquals(130, preferences().getInteger("maxscore", -1));
		game.submitscore(131);
		assertEquals(131, preferences().getInteger("maxscore", -1));
	}
}
