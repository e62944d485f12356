/*
 * Flies whole missions through GameHost, which draws frames in real time and feeds touches to the
 * game view, then checks position, Config.Step, physics counters and renderer state. Most tests
 * reach the game with play and climb with takeOff. They then skip the flying by writing p, which
 * is the renderer's own position vector. tearDown restores the static Config fields the tests
 * change.
 */
package com.fenrezo.helidroid_full;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import com.zeemote.zc.Controller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import glstandin.GLStandIn;

/** Flying a mission on an 800x480 screen: throttle x 15..102 (y 200 full up .. 480 full down), pad 574..768 x 254..448. */
@RunWith(RobolectricTestRunner.class)
public class FlyTest {
	/**
	 * Built anew in each test, so every test has its own activity and renderer.
	 */
	GameHost host;
	/**
	 * Same object as renderer.vPosition, so setting p.x or p.z moves the helicopter directly.
	 */
	Vector p;

	@After
	public void tearDown() {
		Config.Step = Config.STEP_INSTRUCTION;
		Config.MISSION = 1;
		Config.System_Pad = true;
		Config.System_Gyro = false;
		Config.System_Zeemote = false;
		Config.zeemoteController = null;
	}

	/**
	 * Fails the test unless the instruction tap leads to STEP_INGAME.
	 */
	void play(int mission) {
		host = new GameHost(mission);
		p = host.renderer.vPosition;
		assertTrue(host.play());
	}

	/** Takes off on the throttle and lets go: the helicopter hovers. */
	void takeOff() {
		// x 50 is inside the throttle strip 15..102, and y 210 is 10 px under full up at 200.
		host.touch(ACTION_DOWN, 50, 210);
		host.frames(0.3f);
		host.touch(ACTION_UP, 50, 210);
	}

	/**
	 * Reads by reflection a field declared on the object's own class; inherited fields are not
	 * found.
	 */
	static Object get(Object o, String field) throws Exception {
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void landingOnTheFinishPadGivesTheStars() throws Exception {
		play(1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // unpaid: the interstitial
		float y = p.y;
		// y 210 is 10 px into the 280 px throttle range 200..480, so the rotor rate expected below
		// is 1.5 × (1 − 10/280) + 0.5 ≈ 1.95.
		host.touch(ACTION_DOWN, 50, 210);
		host.frames(0.5f);
		assertTrue(p.y > y + 3);
		// the ground shadow's texture is drawn in white, only faded
		host.renderer.myOmbre.draw(host.gl, p, host.renderer.vRotation);
		assertArrayEquals(new float[] { 1, 1, 1 }, Arrays.copyOf(GLStandIn.of(host.gl).drawColor, 3), 0);
		// the rotor's rate follows the throttle
		assertEquals(1.5f * (1 - 10 / 280f) + 0.5f, host.opengl.myView.sound.rateFond, 0.01f);
		// above the finish pad (x 65..95, z 45..75), throttle down
		p.x = 80;
		// (80, 60) is the finish pad's centre; y 400 is 200 of the 280 px toward full down,
		// bringing the helicopter down onto it.
		p.z = 60;
		host.touch(ACTION_MOVE, 50, 400);
		assertTrue(host.until(Config.STEP_LAND, 4));
		assertTrue(host.until(Config.STEP_SUMMARY, 3));
		assertEquals(3, get(get(host.renderer, "myDialogBoxFin"), "nbStar"));
		// A tap at the centre of the 800x480 screen on the summary must finish the game activity.
		host.touch(ACTION_DOWN, 400, 240);
		assertTrue(host.opengl.isFinishing());
		// closing the game releases every sound, played or not
		host.controller.pause().stop().destroy();
		for (Object player : ((Map<?, ?>) get(host.opengl.myView.soundMedia, "mSoundPoolMap")).values())
			assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player).getState());
	}

	@Test
	public void aFastCrashExplodesThenOkRetries() {
		play(20);
		takeOff();
		// heading 90 (+x), before the inner wall x 700..720, z -250..-100: the pad full forward
		p.x = 650;
		p.z = -150;
		// x 671 is the pad's centre, (574 + 768) / 2, and y 254 its top edge: full forward along
		// +x, from 50 units short of the wall at 700.
		host.touch(ACTION_DOWN, 671, 254);
		// The crash first sets Explosion to EXPLOSION_MONHELI in STEP_PREFAILED, then reaches
		// STEP_FAILED.
		assertTrue(host.until(Config.STEP_PREFAILED, 3));
		assertEquals(Config.EXPLOSION_MONHELI, host.physique.Explosion);
		assertTrue(host.until(Config.STEP_FAILED, 4));
		// In STEP_FAILED this tap must return to STEP_PREPAREGAME with the explosion cleared and
		// the helicopter back below x 100.
		host.touch(ACTION_DOWN, 100, 240);
		assertEquals(Config.STEP_PREPAREGAME, Config.Step);
		assertEquals(0, host.physique.Explosion);
		assertTrue(p.x < 100);
	}

	@Test
	public void checkPointsCountInOrderBeforeThePad() {
		// No play: Mission is driven directly through its texture callbacks, with no frames drawn.
		host = new GameHost(3);
		Mission m = host.renderer.myMission;
		// Passing check2 out of turn must not shorten the course; the pad still needs
		// check1..check4 in the loop below.
		m.checkTexture("textures/test/check2");
		// Before each check point the pad piste2 must not end the mission; each one in turn sets
		// fontCount to 0, and setting 20 again lets the next round prove that afresh.
		for (int i = 1; i <= 4; i++) {
			assertFalse(m.isEndMission("textures/test/piste2"));
			m.checkTexture("textures/test/check" + i);
			assertEquals(0, host.physique.fontCount);
			host.physique.fontCount = 20;
		}
		// After all four, piste2 ends the mission, the other pad piste3 does not, and
		// renderer.Reset clears that progress.
		assertTrue(m.isEndMission("textures/test/piste2"));
		assertFalse(m.isEndMission("textures/test/piste3"));
		host.renderer.Reset();
		assertFalse(m.isEndMission("textures/test/piste2"));
	}

	@Test
	public void theAccelerationStartsAFewSecondsInAndACheckPointStopsIt() {
		play(8);
		Mission m = host.renderer.myMission;
		takeOff();
		// takeOff plus 1 s is about 1.3 s in game, still without acceleration; 2.5 s later, about
		// 3.8 s, it is on with forceZ -26 and a negative vitesseZ.
		host.frames(1);
		assertFalse(m.isAcceleration);
		host.frames(2.5f);
		assertTrue(m.isAcceleration);
		assertEquals(-26, host.physique.forceZ, 0);
		assertTrue(host.physique.vitesseZ < 0);
		// Flying through check1 turns the acceleration off.
		m.checkTextureAcceleration("textures/test/check1");
		assertFalse(m.isAcceleration);
	}

	@Test
	public void theThirdWallTouchOfALabyrinthCrashes() {
		play(11);
		takeOff();
		// heading 0 (-z), before the outer wall z -300: the pad full forward
		p.z = -280;
		// The same full-forward pad touch, now heading -z, 20 units from the wall at -300.
		host.touch(ACTION_DOWN, 671, 254);
		// Each round puts crashCount back to Labyrinthe_countBeforeCrash so the next wall touch
		// counts; the first two only add to nbCrash and keep STEP_INGAME.
		for (int i = 1; i <= 2; i++) {
			host.physique.crashCount = Config.Labyrinthe_countBeforeCrash; // the seconds between two touches
			host.frames(0.6f);
			assertEquals(i, host.physique.nbCrash);
			assertEquals(Config.STEP_INGAME, Config.Step);
		}
		// The third counted touch must reach STEP_PREFAILED within 1 s.
		host.physique.crashCount = Config.Labyrinthe_countBeforeCrash;
		assertTrue(host.until(Config.STEP_PREFAILED, 1));
		assertEquals(3, host.physique.nbCrash);
	}

	@Test
	public void theGyroFliesTheHelicopter() {
		Config.System_Pad = false;
		Config.System_Gyro = true;
		play(1);
		// The orientation sensor is added after setup, so pause and resume run afterwards for the
		// activity's resume path to see it.
		SensorManager sm = (SensorManager) host.opengl.getSystemService(Context.SENSOR_SERVICE);
		Sensor s = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(s);
		host.controller.pause().resume();
		// the first sample after the throttle's touch is the neutral roll
		host.touch(ACTION_DOWN, 50, 210);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] { 0, 0, 0 }).setTimestamp(1).build());
		host.frames(0.3f);
		host.touch(ACTION_UP, 50, 210);
		Vector from = new Vector(p.x, p.y, p.z);
		float yaw = host.renderer.vRotation.y;
		// Values of 20 in the sample's second and third places must within 1 s turn the heading by
		// over 5 degrees and move the helicopter over 5 units horizontally.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] { 0, 20, 20 }).setTimestamp(2).build());
		host.frames(1);
		assertTrue(Math.abs(host.renderer.vRotation.y - yaw) > 5);
		assertTrue(Math.hypot(p.x - from.x, p.z - from.z) > 5);
	}

	@Test
	public void theZeemoteFliesTheHelicopter() {
		// No play: button 8 leaves the instruction step instead of a tap, button 6 held 0.5 s
		// climbs over 3 units, and stick move (0, 127) shifts z by over 5 in 1 s.
		Config.System_Zeemote = true;
		Config.zeemoteController = new Controller(1);
		host = new GameHost(1);
		p = host.renderer.vPosition;
		assertTrue(host.until(Config.STEP_INSTRUCTION, 3));
		Config.zeemoteController.press(8);
		assertTrue(host.until(Config.STEP_INGAME, 4));
		float y = p.y;
		Config.zeemoteController.press(6);
		host.frames(0.5f);
		Config.zeemoteController.release(6);
		assertTrue(p.y > y + 3);
		float z = p.z;
		Config.zeemoteController.move(0, 127);
		host.frames(1);
		assertTrue(Math.abs(p.z - z) > 5);
	}
}
