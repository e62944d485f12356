/*
 * Runs the whole app from a script: each line that is not blank or a # comment names an action,
 * act performs it, and show prints what is on screen. run moves between the two activities itself.
 * When home starts one, run builds Opengl from that intent and gives its renderer an 800x480
 * surface. When the game finishes, run hands its result back to home and restarts home. The
 * VersionServer's pings are printed at the end.
 */
package com.fenrezo.helidroid_full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import glstandin.GLStandIn;
import versionserver.VersionServer;

/**
 * The start: plays the host's part (media decoder, activity starts, the user's hand, the GL thread)
 * for the actions in the file -Dstart.input, and prints what the screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-land", shadows = Start.OncePostedMediaPlayer.class)
public class Start {
	ActivityController<Acceuil> home;
	ActivityController<Opengl> game;
	/**
	 * The intent of the current game, handed back to home with its result.
	 */
	Intent started;
	/**
	 * The running game's renderer, meaningful only while game is set.
	 */
	OpenglRenderer r;
	GL10 gl = GLStandIn.create();

	/** The host's media player, posting an event only when it is not pending: the host's own posts a looping player's end twice, doubling its events at each loop. */
	@Implements(MediaPlayer.class)
	public static class OncePostedMediaPlayer extends ShadowMediaPlayer {
		@Override
		public void postEventDelayed(MediaEvent event, long delay) {
			// An event already waiting on the handler is not queued again, so each event is
			// pending at most once.
			if (!getHandler().hasMessages(MEDIA_EVENT, event))
				super.postEventDelayed(event, delay);
		}
	}

	@Test
	public void run() throws Exception {
		GameHost.registerMedia();
		VersionServer server = new VersionServer();
		System.setProperty("helidroid.server", "http://127.0.0.1:" + server.start());
		home = Robolectric.buildActivity(Acceuil.class).setup();
		show("start");
		// Each line is trimmed and split on runs of whitespace; arg is the rest after the action
		// word, so "click Mission 5" gives w[0] "click" and arg "Mission 5".
		for (String line : Files.readAllLines(Paths.get(System.getProperty("start.input", "src/test/resources/start/home.txt")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			act(w, line.trim().substring(w[0].length()).trim());
			// Runs posted main-thread work before looking for a started activity.
			ShadowLooper.idleMainLooper();
			Intent i = shadowOf(home.get()).getNextStartedActivity();
			if (i != null) {
				started = i;
				// Home is paused and stopped before the game activity is built, as on a device.
				home.pause().stop();
				game = Robolectric.buildActivity(Opengl.class, i).setup();
				r = game.get().myView.myOpenglRenderer;
				r.onSurfaceCreated(gl, null);
				r.onSurfaceChanged(gl, 800, 480);
			}
			// Checked after every action, so a game that ends during a wait returns its code and
			// intent to home before the next line.
			if (game != null && game.get().isFinishing()) {
				shadowOf(home.get()).receiveResult(started, shadowOf(game.get()).getResultCode(), shadowOf(game.get()).getResultIntent());
				game.pause().stop().destroy();
				game = null;
				home.restart().resume();
			}
			show(line.trim());
		}
		System.out.println("pings: " + server.pings);
		server.stop();
	}

	void act(String[] w, String arg) {
		Dialog d = ShadowDialog.getLatestDialog();
		boolean top = d != null && d.isShowing();
		switch (w[0]) {
		case "click":
			// A showing dialog takes clicks ahead of the activity beneath it.
			click(top ? d.getWindow().getDecorView() : activity().getWindow().getDecorView(), arg);
			break;
		case "touch":
			// Any word other than down or up is a move; touch and tilt expect a running game.
			int a = w[1].equals("down") ? MotionEvent.ACTION_DOWN : w[1].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(0, 0, a, Float.parseFloat(w[2]), Float.parseFloat(w[3]), 0);
			game.get().myView.onTouchEvent(e);
			e.recycle();
			break;
		case "wait":
			// "wait 1.5" gives 1500 ms. With no game, the main looper's clock simply moves on.
			// With a game, each frame is drawn and the looper is then advanced by the real time
			// that frame took, until the time is up or the game finishes.
			long ms = (long) (Float.parseFloat(w[1]) * 1000), end = System.currentTimeMillis() + ms;
			if (game == null)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
			else
				for (long last = System.currentTimeMillis(), now; last < end && !game.get().isFinishing(); last = now) {
					r.onDrawFrame(gl);
					now = System.currentTimeMillis();
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
				}
			break;
		case "back":
			if (top)
				d.onBackPressed();
			else
				activity().onBackPressed();
			break;
		case "zeemote":
			// Any sub-command other than move or press releases; all three expect
			// Config.zeemoteController to be set.
			if (w[1].equals("move"))
				Config.zeemoteController.move(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			else if (w[1].equals("press"))
				Config.zeemoteController.press(Integer.parseInt(w[2]));
			else
				Config.zeemoteController.release(Integer.parseInt(w[2]));
			break;
		case "tilt":
			// Only the first two numbers are passed, with TYPE_ORIENTATION as the sensor type.
			game.get().onOrientationChanged(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Sensor.TYPE_ORIENTATION);
			break;
		default:
			System.out.println("unknown action: " + w[0]);
		}
	}

	/**
	 * The game while one runs, else home.
	 */
	Activity activity() {
		return game != null ? game.get() : home.get();
	}

	/** Clicks the view of that id name or text, or the list row of that text. */
	void click(View root, String name) {
		// getIdentifier gives 0 for an unknown name; an id not found under root, such as a home
		// view while a dialog shows, also falls through to the text search.
		int id = root.getResources().getIdentifier(name, "id", "com.fenrezo.helidroid_full");
		if (id != 0 && root.findViewById(id) != null)
			root.findViewById(id).performClick();
		else if (!click(name, root))
			System.out.println("nothing to click: " + name);
	}

	/**
	 * Depth-first, stopping at the first match. A ListView is searched by its adapter items rather
	 * than its child views, so rows not laid out can still match. `|| true` counts a match as
	 * found even when the click reports it unhandled.
	 */
	boolean click(String name, View v) {
		if (v instanceof ListView) {
			ListView l = (ListView) v;
			for (int i = 0; i < l.getCount(); i++)
				if (is(l.getItemAtPosition(i).toString(), name))
					return l.performItemClick(null, i, i) || true;
		} else if (v instanceof TextView && v.isShown() && is(((TextView) v).getText().toString(), name))
			return v.performClick() || true;
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (click(name, ((ViewGroup) v).getChildAt(i)))
					return true;
		return false;
	}

	/**
	 * Ignores case; text that goes on after a space also matches, so "mission" matches "Mission 5"
	 * but not "Missions".
	 */
	static boolean is(String text, String name) {
		return text.equalsIgnoreCase(name) || text.toLowerCase().startsWith(name.toLowerCase() + " ");
	}

	/**
	 * Prints the action line, then the showing dialog's texts, else a line of game state, else the
	 * home screen's texts.
	 */
	void show(String line) {
		Dialog d = ShadowDialog.getLatestDialog();
		StringBuilder s = new StringBuilder("> " + line + "\n  ");
		if (d != null && d.isShowing())
			texts(d.getWindow().getDecorView(), s);
		else if (game != null) {
			Physique p = GameHost.physique(game.get().myView);
			s.append("mission " + Config.MISSION + " Step=" + Config.Step
					+ " heli=" + r.vPosition.x + ", " + r.vPosition.y + ", " + r.vPosition.z
					+ " time=" + (int) p.gameTime + " crash=" + p.nbCrash + " missiles=" + p.nbRocket
					+ " cans=" + p.nbCan + " points=" + (int) p.nbPoint);
		}
		else
			texts(home.get().getWindow().getDecorView(), s);
		System.out.println(s);
	}

	void texts(View v, StringBuilder s) {
		// Only shown, non-empty TextViews are added, each followed by " | ", with CompoundButtons
		// prefixed [x] or [ ]; containers are walked in child order.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
			s.append(v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") : "")
					.append(((TextView) v).getText()).append(" | ");
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), s);
	}
}
