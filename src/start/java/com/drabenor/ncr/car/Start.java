package com.drabenor.ncr.car;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: AndroidLauncher comes up and the screen it reached is printed. -Dplay takes a
 * script of moves separated by ';': "tap X Y", "hold X Y SECONDS", "back", "tilt X",
 * "wait SECONDS" (X and Y in the 480x800 world the screens use); after each the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends Player {

	@Test
	public void start() throws Exception {
		launch();
		play(1);
		System.out.println("started: " + report());
		String script = System.getProperty("play", "");
		for (String move : script.split(";")) {
			if (move.isBlank()) continue;
			String[] word = move.trim().split("\\s+");
			switch (word[0]) {
				case "tap": tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
				case "hold": hold(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3])); break;
				case "back": back(); break;
				case "tilt": tilt(Float.parseFloat(word[1])); break;
				case "wait": play(Float.parseFloat(word[1])); break;
				default: throw new IllegalArgumentException("unknown move: " + move);
			}
			play(1.2f);
			System.out.println(move.trim() + " -> " + report());
		}
	}

}
