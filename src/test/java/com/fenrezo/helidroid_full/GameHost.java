package com.fenrezo.helidroid_full;

import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import glstandin.GLStandIn;

/**
 * The host's part of a game under Robolectric: the device's media decoder, and the GL thread that
 * Robolectric never starts (it calls the renderer on the GL stand-in).
 */
public class GameHost {
	public final ActivityController<Opengl> controller;
	public final Opengl opengl;
	public final OpenglRenderer renderer;
	public final GL10 gl = GLStandIn.create();
	public final Physique physique;

	/** Registers every raw sound, as the device's decoder would play them. */
	public static void registerMedia() {
		// ShadowMediaPlayer fails on a data source without registered info; each raw sound gets a
		// 1000 ms length and no preparation delay.
		for (Field f : R.raw.class.getFields()) {
			try {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.fenrezo.helidroid_full/" + f.getInt(null)),
						new ShadowMediaPlayer.MediaInfo(1000, 0));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The view's physics, which the HUD shows. */
	public static Physique physique(OpenglView view) {
		try {
			Field f = OpenglView.class.getDeclaredField("physique");
			f.setAccessible(true);
			return (Physique) f.get(view);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the game activity on a mission, as Acceuil.launchMission does, and gives it a surface. */
	public GameHost(int mission) {
		// Config.missionsList is static: it is loaded only when empty, since tests share it.
		if (Config.missionsList.isEmpty())
			MissionInit.initMission(RuntimeEnvironment.getApplication());
		registerMedia();
		Config.MISSION = mission;
		controller = Robolectric.buildActivity(Opengl.class).setup();
		opengl = controller.get();
		renderer = opengl.myView.myOpenglRenderer;
		physique = physique(opengl.myView);
		// Robolectric starts no GL thread, so the surface is made by hand at 800x480, the size the
		// touch coordinates of the tests assume.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	/** Draws frames for that many seconds of real time (Fps paces them at about 60 a second). */
	public void frames(float seconds) {
		// A do-while: even zero seconds draws one frame, and each frame runs the main looper's
		// posted work.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			renderer.onDrawFrame(gl);
			ShadowLooper.idleMainLooper();
		} while (System.currentTimeMillis() < end);
	}

	/** Draws frames until Config.Step is step, or the time runs out; true when it got there. */
	public boolean until(int step, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Draws nothing when the step is already reached.
		while (Config.Step != step && System.currentTimeMillis() < end) {
			renderer.onDrawFrame(gl);
			ShadowLooper.idleMainLooper();
		}
		return Config.Step == step;
	}

	/** From the loading to the game as a player does it: the instruction box, a tap, the camera's swing. */
	public boolean play() {
		if (!until(Config.STEP_INSTRUCTION, 3))
			return false;
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
		return until(Config.STEP_INGAME, 4);
	}

	/** A finger on the screen: MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP at x, y. */
	public void touch(int action, float x, float y) {
		// obtain takes down time, event time, action, x, y and meta state; once recycled the event
		// must not be used.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		opengl.myView.onTouchEvent(e);
		e.recycle();
	}
}
