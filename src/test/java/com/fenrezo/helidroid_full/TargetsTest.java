/*
 * Places the helicopter by hand, fires or lands, then runs frames until a target, the step or the
 * score shows the outcome. start gives each test a fresh GameHost, resets the renderer and forces
 * STEP_INGAME without the instruction tap. fire moves the helicopter into position and shoots, and
 * until draws single frames until a condition holds. Steps are checked by raw number, where 1 is
 * the STEP_INGAME that start sets.
 */
package com.fenrezo.helidroid_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Rockets, cans, cars, cannons and trains, in the missions of MissionInit (indices of its list). */
@RunWith(RobolectricTestRunner.class)
public class TargetsTest {
	GameHost h;
	Physique p;

	@After
	public void tearDown() {
		Config.Step = Config.STEP_INSTRUCTION;
		Config.MISSION = 1;
	}

	/** A new try of the mission, in game. */
	void start(int mission) {
		h = new GameHost(mission);
		p = h.physique;
		h.renderer.Reset();
		Config.Step = Config.STEP_INGAME;
	}

	/** The helicopter dist before target along heading yaw, the rocket at the target's height: fire. */
	void fire(Vector target, float yaw, float dist) {
		float a = yaw * (float) Math.PI / 180;
		// The helicopter stands dist back from the target against the heading: yaw 0 gives (x, y +
		// 1.5, z + dist), facing -z toward it; yaw 180 gives z − dist.
		h.renderer.vPosition.copy(new Vector(target.x - (float) Math.sin(a) * dist, target.y + 1.5f, target.z + (float) Math.cos(a) * dist));
		h.renderer.vRotation.y = yaw;
		h.renderer.press2ndButton();
	}

	boolean until(BooleanSupplier c, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// frames(0) draws one frame, since its do-while runs once before the time check.
		while (!c.getAsBoolean() && System.currentTimeMillis() < end)
			h.frames(0);
		return c.getAsBoolean();
	}

	@Test
	public void rocketsDestroyTheCansAndTheLastEndsTheMission() throws Exception {
		start(4);
		for (Sad n : h.renderer.myMission.listSad) {
			// Each can is hit while still in game; only the last ends the mission, with 3 cans, 3
			// rockets and Step 2.
			assertEquals(1, Config.Step);
			fire(n.vPosition, 0, 30);
			assertTrue(until(() -> n.isDestroy, 3));
		}
		assertEquals(3, p.nbCan);
		assertEquals(3, p.nbRocket);
		assertEquals(2, Config.Step);
	}

	@Test
	public void hittingACarScoresTheRocketsDistanceAndMinPointEnds() throws Exception {
		start(12);
		// Lowered so that one hit, which must score between 10 and 40 when fired from 40 units
		// away, reaches Step 2.
		h.renderer.myMission.minPoint = 10;
		// The car drives its lane towards the helicopter: the rocket meets it head on.
		fire(h.renderer.myMission.listSad.get(0).vPosition, 180, 40);
		assertTrue(h.until(2, 3));
		assertTrue(p.nbPoint >= 10 && p.nbPoint < 40);
	}

	@Test
	public void hittingAFirstColorCarLoses() throws Exception {
		start(21);
		// The second car must be the first colour; destroying it must give Step 4.
		Sad n = h.renderer.myMission.listSad.get(1);
		assertTrue(n.firstColor);
		fire(n.vPosition, 180, 40);
		assertTrue(until(() -> n.isDestroy, 3));
		assertEquals(4, Config.Step);
	}

	@Test
	public void aChaseCarGettingAwayLoses() throws Exception {
		start(10);
		Sad n = h.renderer.myMission.listSad.get(2);
		float x = n.vPosition.x;
		h.frames(0.2f);
		assertTrue(n.vPosition.x > x);
		assertEquals(1, Config.Step);
		// The third car moves toward +x; set one unit short of endLargeur, it must bring Step 4
		// within 1 s.
		n.vPosition.x = h.renderer.myMission.endLargeur - 1;
		assertTrue(h.until(4, 1));
	}

	@Test
	public void aCannonBallCrashesTheHelicopterAndRocketsDestroyTheCannons() throws Exception {
		start(15);
		Sad c = h.renderer.myMission.listCanon.get(0);
		float tempo = c.tempo;
		// tempo is cut to 0.1 for the 2 s wait for Step 8, then restored before Reset; every
		// cannon destroyed afterwards must give Step 2.
		c.tempo = 0.1f;
		h.renderer.vPosition.copy(new Vector(c.vPosition.x, c.vPosition.y, c.vPosition.z + 40));
		assertTrue(h.until(8, 2));
		c.tempo = tempo;
		h.renderer.Reset();
		Config.Step = Config.STEP_INGAME;
		for (Sad n : h.renderer.myMission.listCanon) {
			fire(n.vPosition, 0, 30);
			assertTrue(until(() -> n.isDestroy, 3));
		}
		assertEquals(2, Config.Step);
	}

	@Test
	public void timeLandedOnTheActivePadEndsTheTrainMission() throws Exception {
		start(16);
		h.renderer.myMission.minPoint = 1;
		// Above the pad textures/test/piste3 of the map, coming down
		h.renderer.vPosition.copy(new Vector(-60, 8, -60));
		// Atterissage 0 and setForce(2, -100) bring the helicopter down onto the pad; with
		// minPoint 1, the first point scored there ends the mission.
		p.Atterissage = 0;
		p.setForce(2, -100);
		assertTrue(h.until(2, 3));
		assertTrue(p.isOnthePad && p.nbPoint >= 1);
	}

	@Test
	public void landingOnTheMovingTrainEndsTheMissionAndRidesOn() throws Exception {
		start(6);
		TrainPiste t = h.renderer.trainPiste;
		// After 0.2 s of movement the helicopter is set 7 units over the train; once landed, 0.3 s
		// later the train is over 5 units further in x and the helicopter's x stays within 2 of
		// the train's x minus offsetX.
		h.frames(0.2f);
		float x = t.vPosition.x;
		h.renderer.vPosition.copy(new Vector(x, t.vPosition.y + 7, t.vPosition.z));
		assertTrue(h.until(2, 1));
		h.frames(0.3f);
		assertTrue(t.vPosition.x > x + 5);
		assertEquals(t.vPosition.x - t.offsetX, h.renderer.vPosition.x, 2);
	}
}
