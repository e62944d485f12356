/*
 * Runs mission 0 from the start tap through one press2ndButton per Tutorial.TEXT entry. After each
 * press, Tutorial_Step must advance by one and Tutorial_Count read zero. The last press must give
 * Step 2, then Step 3, where a tap finishes the activity. tearDown resets the tutorial's static
 * counters.
 */
package com.fenrezo.helidroid_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@After
	public void tearDown() {
		Config.Step = Config.STEP_INSTRUCTION;
		Config.MISSION = 1;
		Config.Tutorial_Step = 1;
		Config.Tutorial_Count = 0;
	}

	@Test
	public void nextWalksTheStepsAndTheLastEndsTheTutorial() {
		GameHost host = new GameHost(0);
		assertTrue(host.until(0, 5));
		host.touch(MotionEvent.ACTION_DOWN, 400, 240);
		host.touch(MotionEvent.ACTION_UP, 400, 240);
		assertTrue(host.until(1, 10));
		for (int step = 1; step <= Tutorial.TEXT.length; step++) {
			assertEquals(step, Config.Tutorial_Step);
			host.frames(0.1f);
			assertEquals(1, Config.Step);
			host.renderer.press2ndButton();
			assertEquals(0f, Config.Tutorial_Count, 0f);
		}
		assertEquals(2, Config.Step);
		assertTrue(host.until(3, 4));
		host.touch(MotionEvent.ACTION_DOWN, 400, 240);
		assertTrue(host.opengl.isFinishing());
	}
}
