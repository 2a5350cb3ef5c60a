/*
 * Plays through AndroidLauncher to check sharing, rating, the interstitial ad and the MoreApps
 * screen reached from the exit dialog. Before each test a MoreAppsServer on a free port serves
 * stubs/moreapps, and the JVM-wide http proxy properties route HTTP requests to it. After each
 * test those properties are cleared and the server stopped. The static CC.fetchNeeded and
 * MoreApps.moreId are reset because they outlive a test and would carry one test's fetched list
 * into the next.
 */
package com.drabenor.ncr.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.GridView;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.drabenor.ncr.car.GameManage.GameManager;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MoreAppsServer;

/** Share, rate, the interstitial, and more apps through the exit dialog's Yes. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends Player {
	private MoreAppsServer server;

	@Before
	public void serveMoreApps() throws Exception {
		// Port 0 lets the system pick a free port, which server.port() then reports.
		server = new MoreAppsServer(0, Paths.get("stubs/moreapps"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.port());
		CC.fetchNeeded = true;
		MoreApps.moreId = null;
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private void offline() {
		// With no active network info, the app sees no connection.
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	private static void handles(String uri) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		// A market: URI, for example, gets the package handler.of.market.
		handler.activityInfo.packageName = "handler.of." + Uri.parse(uri).getScheme();
		handler.activityInfo.name = "Handler";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
	}

	@Test
	public void shareSendsTheStoreLink() throws Exception {
		launch();
		play(0.2f);
		tap(on("sharebtn"));
		Intent sent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.drabenor.ncr.car", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheMarketPageOrTheWebPageWithoutAMarket() throws Exception {
		launch();
		play(0.2f);
		// With checks on, starting an activity that nothing resolves throws, so the rate button
		// must fall back. With only the web URI handled it opens that one, and once the market URI
		// is handled too it opens the market one.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String web = "http://play.google.com/store/apps/details?id=com.drabenor.ncr.car";
		String market = "market://details?id=com.drabenor.ncr.car";
		handles(web);
		tap(on("ratebtn"));
		assertEquals(web, shadowOf(launcher).getNextStartedActivity().getDataString());
		handles(market);
		tap(on("ratebtn"));
		assertEquals(market, shadowOf(launcher).getNextStartedActivity().getDataString());
	}

	@Test
	public void interstitialIsLoadedWithANetworkAndShownOnceLoaded() throws Exception {
		launch();
		// The first call loads the interstitial. The second is expected to show it, leaving
		// nothing loaded. Offline, a third call loads nothing.
		GameManager.getInstance().IntetalAd();
		assertTrue(launcher.adMobInterstitial.isLoaded());
		GameManager.getInstance().IntetalAd();
		assertFalse(launcher.adMobInterstitial.isLoaded());
		offline();
		GameManager.getInstance().IntetalAd();
		assertFalse(launcher.adMobInterstitial.isLoaded());
	}

	@Test
	public void exitYesOpensMoreAppsWhichListsTheAppsAndTheirLogos() throws Exception {
		launch();
		play(0.2f);
		back();
		// Child 0 of the exit dialog is Yes, which finishes the launcher and starts MoreApps.
		tap(((Table) on("table")).getChildren().get(0));
		assertTrue(launcher.isFinishing());
		openMoreApps();
		assertTrue(idleUntil(() -> logosShown() == 3, 10));
		assertEquals(List.of("com.example.roadracer", "com.example.parking", "com.example.truckrun"), MoreApps.moreId);
		assertTrue(server.requests.contains("/SpecialMoreapps/json.php"));
		// This logo path must never be requested.
		assertFalse(server.requests.contains("/SpecialMoreapps/logos/comappstore.png"));
		GridView grid = more.findViewById(R.id.ss_gridview);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.parking", shadowOf(more).getNextStartedActivity().getDataString());
		// Back alone leaves MoreApps open; only its Yes finishes it.
		more.onBackPressed();
		assertFalse(more.isFinishing());
		more.findViewById(R.id.iv_yes).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void moreAppsNoStartsTheGameAgainAndALaterVisitReusesTheList() throws Exception {
		launch();
		launcher.moreapp();
		openMoreApps();
		assertTrue(idleUntil(() -> logosShown() == 3, 10));
		more.findViewById(R.id.iv_no).performClick();
		assertTrue(more.isFinishing());
		assertEquals(new ComponentName(more, AndroidLauncher.class), shadowOf(more).getNextStartedActivity().getComponent());
		// Offline, the second visit still shows three logos, and the server counts a single
		// json.php request, so the list is reused rather than fetched again.
		offline();
		launcher.moreapp();
		openMoreApps();
		assertTrue(idleUntil(() -> logosShown() == 3, 10));
		assertEquals(1, server.requests.stream().filter(path -> path.endsWith("json.php")).count());
	}

	@Test
	public void moreAppsReopenedOfflineWhileTheFirstFetchWaitsShowsNoList() throws Exception {
		// The socket is never accepted, so a connection can queue but no response ever comes and
		// the first fetch stays pending.
		try (ServerSocket silent = new ServerSocket(0)) {
			// A network that takes the request and has not answered yet.
			System.setProperty("http.proxyPort", "" + silent.getLocalPort());
			launch();
			launcher.moreapp();
			openMoreApps();
			offline();
			launcher.moreapp();
			openMoreApps();
			assertNull(((GridView) more.findViewById(R.id.ss_gridview)).getAdapter());
		}
		// Once the try closes the socket, the first fetch ends, and the test waits for it to set
		// MoreApps.moreId.
		assertTrue(idleUntil(() -> MoreApps.moreId != null, 10));
	}

	@Test
	public void moreAppsOfflineFetchesNothing() throws Exception {
		launch();
		offline();
		launcher.moreapp();
		openMoreApps();
		idleUntil(() -> false, 0.5f);
		assertTrue(server.requests.isEmpty());
		assertNull(((GridView) more.findViewById(R.id.ss_gridview)).getAdapter());
		// fetchNeeded stays true when nothing was fetched.
		assertTrue(CC.fetchNeeded);
	}
}
