/*
 * Checks the first launch: the menu screen with six actors, a visible banner ad pinned to the
 * bottom of the game view's parent, and no interstitial loaded yet. It also expects one log line
 * under the MyCustomGCM tag, and menu music that plays unless the music preference is off.
 */
package com.drabenor.ncr.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.drabenor.ncr.car.Screen.ManuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The launch, from AndroidLauncher as Android builds it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Player {

	@Test
	public void launchShowsTheMenuWithBannerAndMusic() throws Exception {
		launch();
		play(0.3f);
		assertTrue(screen() instanceof ManuScreen);
		assertEquals(6, stage().getActors().size);
		assertSame(gameView().getParent(), launcher.mAdView.getParent());
		RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) launcher.mAdView.getLayoutParams();
		// getRules holds 0 for an unset rule, so any other value means the banner is anchored to
		// the parent's bottom.
		assertNotEquals(0, at.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(View.VISIBLE, launcher.mAdView.getVisibility());
		assertFalse(launcher.adMobInterstitial.isLoaded());
		assertTrue(ShadowLog.getLogsForTag("MyCustomGCM").size() == 1);
		assertTrue(musicPlaying());
	}

	@Test
	public void menuMusicStaysOffWhenMusicIsOff() throws Exception {
		// Written before launch into the Android SharedPreferences of the same name that libGDX
		// preferences read, so the menu sees On as false from the start.
		RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putBoolean("On", false).commit();
		launch();
		play(0.3f);
		assertFalse(musicPlaying());
	}
}
