package com.drabenor.ncr.car;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: AndroidLauncher comes up and the screen it reached is printed. -Dplay takes a
 * script of moves separated by ';': "tap X Y", "hold X Y SECONDS", "back", "tilt X",
 * "wait SECONDS" (X and Y in the 480x800 world the screens use); after each the screen is printed.
 * Once the launcher has opened MoreApps, the moves are "app N" (tap the Nth logo), "no", "yes" and
 * "back". -Dmoreapps.port=PORT sends MoreApps' requests to the stand-in more-apps server on that
 * port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends Player {

	@Test
	public void start() throws Exception {
		String port = System.getProperty("moreapps.port");
		if (port != null) {
			// MoreApps' fixed host is reached through the stand-in more-apps server on this machine.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
		}
		launch();
		// A second of frames lets the menu come up before the first report.
		play(1);
		System.out.println("started: " + report());
		String script = System.getProperty("play", "");
		for (String move : script.split(";")) {
			// An empty script or a trailing ';' gives blank moves, which are skipped.
			if (move.isBlank()) continue;
			String[] word = move.trim().split("\\s+");
			GridView grid = more == null ? null : more.findViewById(R.id.ss_gridview);
			// Once MoreApps is open, moves are looked up with a "more " prefix, so a game move
			// there fails as unknown.
			switch (more == null ? word[0] : "more " + word[0]) {
				// The position doubles as the child index, which holds only while the grid shows
				// from its first item.
				case "more app": grid.performItemClick(grid.getChildAt(Integer.parseInt(word[1])), Integer.parseInt(word[1]), 0); break;
				case "more no": more.findViewById(R.id.iv_no).performClick(); break;
				case "more yes": more.findViewById(R.id.iv_yes).performClick(); break;
				case "more back": more.onBackPressed(); break;
				case "tap": tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
				case "hold": hold(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3])); break;
				case "back": back(); break;
				case "tilt": tilt(Float.parseFloat(word[1])); break;
				case "wait": play(Float.parseFloat(word[1])); break;
				default: throw new IllegalArgumentException("unknown move: " + move);
			}
			if (more != null) {
				// MoreApps has no frames to draw. Its main-thread work runs for a full second.
				idleUntil(() -> false, 1);
			} else if (launcher.isFinishing()) {
				openMoreApps();
				idleUntil(() -> logosShown() > 0, 5);
			} else {
				// 1.2 s lets panels slide in and screens change before the report.
				play(1.2f);
			}
			System.out.println(move.trim() + " -> " + report());
		}
	}

}
