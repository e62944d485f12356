/*
 * Drives the home activity Acceuil under Robolectric against a local VersionServer, whose address
 * reaches the app through the helidroid.server system property. Each test clicks list rows or
 * buttons and reads the newest dialog through ShadowDialog. It then checks that dialog's texts,
 * the intents started, static Config flags or the server's recorded pings. tearDown puts back the
 * static state the tests change, so each test starts from the same Config values.
 */
package com.fenrezo.helidroid_full;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.robotmedia.billing.BillingController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import versionserver.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class AcceuilTest {
	/**
	 * Started in setUp; its pings list records the paths the app requests.
	 */
	VersionServer server = new VersionServer();
	ActivityController<Acceuil> c;
	Acceuil a;

	@Before
	public void setUp() throws Exception {
		// Set before the activity is built, so the app's very first request already reaches this
		// server; firstStartPingsNewThenVisit relies on that.
		System.setProperty("helidroid.server", "http://127.0.0.1:" + server.start());
		c = Robolectric.buildActivity(Acceuil.class).setup();
		a = c.get();
	}

	@After
	public void tearDown() {
		// Config and BillingController hold static state, so every field a test may change is
		// reset here to the values the other tests expect at start.
		c.destroy();
		server.stop();
		System.clearProperty("helidroid.server");
		BillingController.setPurchasedForTest("removeads", false);
		Config.MISSION = 1;
		Config.System_Pad = true;
		Config.System_Gyro = Config.System_Zeemote = Config.System_Zeemote_Want = Config.System_Zeemote_Connected = false;
		Config.zeemoteController = null;
		Config.VERSION_BUY = 0;
		Config.isBuying = false;
	}

	/**
	 * Clicks row i with no row view and an id equal to the position, then returns the last dialog
	 * shown; if the click opens none, this is an older dialog or null.
	 */
	Dialog row(int i) {
		ListView l = (ListView) a.findViewById(R.id.list);
		l.performItemClick(null, i, i);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Fails with a ClassCastException or NullPointerException when id is not a TextView in the
	 * dialog.
	 */
	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void rowOpensItsMissionDialog() {
		// Row 5 must show "Mission 5" and the texts of missionsList entry 5, so list positions and
		// mission indices line up.
		Dialog d = row(5);
		MissionItem m = Config.missionsList.get(5);
		assertTrue(d instanceof DialoquePersoMission && d.isShowing());
		assertEquals("Mission 5", text(d, R.id.nbMission));
		assertEquals(m.strType, text(d, R.id.titre1));
		assertEquals(m.strObj1, text(d, R.id.titre2));
	}

	@Test
	public void padButtonStartsTheGame() {
		// The pad button of row 3's dialog must start Opengl with MISSION 3, the pad on and the
		// gyro off.
		row(3).findViewById(R.id.btokpad).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Opengl.class.getName(), i.getComponent().getClassName());
		assertEquals(3, Config.MISSION);
		assertTrue(Config.System_Pad && !Config.System_Gyro);
	}

	@Test
	public void helpLeadsToTheTutorialDialogAndGameFailureShowsAMessage() {
		// Row 0 opens the help dialog, whose "all" button opens the mission dialog titled
		// Tutorial.
		Dialog help = row(0);
		assertTrue(help instanceof DialoquePerso);
		help.findViewById(R.id.all).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialoquePersoMission && d.isShowing());
		assertEquals("Tutorial", text(d, R.id.nbMission));
		d.dismiss();

		// The same help dialog reached through the help button leaves no dialog showing after the
		// same click.
		a.findViewById(R.id.help).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.all).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Result code 1 with CodeRetour 1, fed back for the intent launchMission(2) started, must
		// show DialoquePerso2 with a text naming OpenGL.
		a.launchMission(2);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1, new Intent().putExtra("CodeRetour", 1));
		d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialoquePerso2 && d.isShowing());
		assertTrue(text(d, R.id.titre2).contains("OpenGL"));
	}

	@Test
	public void unpaidKeepsTheBannerAndAPurchaseRemovesIt() {
		// Without a purchase, btok leaves VERSION_BUY at 0 and the banner shown.
		a.findViewById(R.id.removeads).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btok).performClick();
		assertEquals(0, Config.VERSION_BUY);
		assertTrue(Config.adView.isShown());

		// Once removeads reads as bought, btrestore sets VERSION_BUY to VERSION_FREE, clears
		// Config.adView and empties the pub container.
		BillingController.setPurchasedForTest("removeads", true);
		a.findViewById(R.id.removeads).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btrestore).performClick();
		assertEquals(Config.VERSION_FREE, Config.VERSION_BUY);
		assertNull(Config.adView);
		assertEquals(0, ((android.view.ViewGroup) a.findViewById(R.id.pub)).getChildCount());
	}

	@Test
	public void getPageReadsTheStandInAndNothingWhenClosed() throws Exception {
		// A server started then stopped leaves a port with nothing listening, where getPage
		// returns an empty string rather than throwing.
		assertEquals("ok\n", Http.getPage("http://127.0.0.1:" + server.port + "/x"));
		VersionServer closed = new VersionServer();
		closed.start();
		closed.stop();
		assertEquals("", Http.getPage("http://127.0.0.1:" + closed.port + "/x"));
	}

	/**
	 * Polls every 20 ms for up to 500 tries, about 10 s; it returns quietly on timeout so the next
	 * assertion reports the failure.
	 */
	void pings(int n) throws InterruptedException {
		for (int t = 0; server.pings.size() < n && t < 500; t++)
			Thread.sleep(20);
	}

	@Test
	public void firstStartPingsNewThenVisit() throws Exception {
		// setUp's activity sends "new"; a second activity built and destroyed must then send
		// "visit", and the list order checks the sequence.
		pings(1);
		Robolectric.buildActivity(Acceuil.class).setup().destroy();
		pings(2);
		assertEquals("[/heli/version.php?do=new&type=full, /heli/version.php?do=visit&type=full]", server.pings.toString());
	}

	@Test
	public void connectedZeemoteLeavesOnlyItsButton() {
		// The first click connects Config.zeemoteController and leaves only btokzeemote visible in
		// a mission dialog; a second click disconnects and clears it.
		a.findViewById(R.id.zeemote).performClick();
		assertTrue(Config.System_Zeemote_Connected && Config.zeemoteController.isConnected());
		Dialog d = row(1);
		assertEquals(View.GONE, d.findViewById(R.id.btok).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.btokpad).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.btokzeemote).getVisibility());

		d.dismiss();
		a.findViewById(R.id.zeemote).performClick();
		assertFalse(Config.System_Zeemote_Connected);
		assertNull(Config.zeemoteController);
	}
}
