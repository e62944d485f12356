/*
 * Loads bsp/m1.bsp for mission 1 on a GLStandIn context and checks BspLoader's box and sphere
 * traces, its drawing and its spawn points against the box coordinates noted in the tests. After
 * each trace, m_bCollided, m_vCollisionNormal and m_TextureCollision describe the hit.
 */
package com.fenrezo.helidroid_full.bsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrezo.helidroid_full.Config;
import com.fenrezo.helidroid_full.Font;
import com.fenrezo.helidroid_full.Frustum;
import com.fenrezo.helidroid_full.Mission;
import com.fenrezo.helidroid_full.MissionInit;
import com.fenrezo.helidroid_full.Physique;
import com.fenrezo.helidroid_full.PhysiqueMap;
import com.fenrezo.helidroid_full.R;
import com.fenrezo.helidroid_full.Texture;
import com.fenrezo.helidroid_full.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.opengles.GL10;

import glstandin.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class BspLoaderTest {
	// The helicopter's box
	static final Vector MIN = new Vector(-5, -3, -5), MAX = new Vector(5, 3.25f, 5);
	GL10 gl;
	BspLoader map;

	@Before
	public void load() {
		Application app = RuntimeEnvironment.getApplication();
		// The mission list is static, so it is built only when no earlier test filled it.
		if (Config.missionsList.isEmpty())
			MissionInit.initMission(app);
		Mission mission = new Mission(app, 1);
		gl = GLStandIn.create();
		Font font = new Font(new Texture(gl, app, 20), gl, R.drawable.font3, 22);
		map = new BspLoader(app, gl, "bsp/m1.bsp", font, new PhysiqueMap(new Physique(mission)), mission);
	}

	static void assertVector(float x, float y, float z, Vector v) {
		assertEquals(x, v.x, 0.01f);
		assertEquals(y, v.y, 0.01f);
		assertEquals(z, v.z, 0.01f);
	}

	@Test
	public void aFallingBoxLandsOnTheFloor() {
		// The box's bottom is 3 under its centre (MIN.y), so a centre stopping at 3.03 leaves the
		// bottom 0.03 above y 0, with an upward normal.
		Vector v = map.TraceBox(new Vector(200, 20, -100), new Vector(200, -20, -100), MIN, MAX);
		assertVector(200, 3.03f, -100, v);
		assertTrue(map.m_bCollided);
		assertTrue(map.m_vCollisionNormal.x == 0 && map.m_vCollisionNormal.y == 1 && map.m_vCollisionNormal.z == 0);
		assertEquals("textures/test/floor", map.m_TextureCollision);
	}

	@Test
	public void aBoxStopsAtAWallAndSlidesAlongIt() {
		// inner wall: x 700..720, z -250..-100, up to y 60
		Vector v = map.TraceBox(new Vector(680, 20, -150), new Vector(700, 20, -140), MIN, MAX);
		// With half-width 5 (MAX.x) the centre could reach 695 before meeting x 700; it stops 0.03
		// short at 694.97 while z carries on to -140, sliding along the wall.
		assertVector(694.97f, 20, -140, v);
		assertTrue(map.m_bCollided);
		assertVector(-1, 0, 0, map.m_vCollisionNormal);
		assertEquals("textures/test/wall", map.m_TextureCollision);
		// Ending at x 690 keeps the box edge at 695, short of the wall, so nothing is hit and the
		// texture reads "".
		map.TraceBox(new Vector(680, 20, -150), new Vector(690, 20, -150), MIN, MAX);
		assertFalse(map.m_bCollided);
		assertEquals("", map.m_TextureCollision);
	}

	@Test
	public void theHelicopterFliesThroughACheckPointAndRocketsAreToldOfIt() {
		// check1: x 346..354, z 80..120, floor to sky
		Vector v = map.TraceBox(new Vector(330, 30, 100), new Vector(370, 30, 100), MIN, MAX);
		// A check point is reported with its texture and normal but does not stop the box, which
		// ends at 370; a sphere of radius 1 is treated the same.
		assertVector(370, 30, 100, v);
		assertTrue(map.m_bCollided);
		assertEquals("textures/test/check1", map.m_TextureCollision);
		assertVector(-1, 0, 0, map.m_vCollisionNormal);
		v = map.TraceSphere(new Vector(330, 30, 100), new Vector(370, 30, 100), 1);
		assertVector(370, 30, 100, v);
		assertEquals("textures/test/check1", map.m_TextureCollision);
	}

	@Test
	public void drawsEveryShownFaceOnceAndFindsTheGroundUnderTheHelicopter() {
		// 16 × 6 = 96 faces, less 7 × 6 = 42 for the check points, gives the 54 draw calls counted
		// below.
		map.draw(gl, new Vector(0, 20, 0), new Frustum(), new Vector(0, 50, -100));
		// 16 boxes of 6 faces, less the 7 check points
		assertEquals(54, GLStandIn.of(gl).draws);
		// Near 0 with the last point over the map; exactly -1000 with it at x 2000, outside the x
		// range -450..950 the spawn test uses.
		assertEquals(0, map.m_vLASTHorizontalDistance, 0.05f);
		map.draw(gl, new Vector(0, 20, 0), new Frustum(), new Vector(2000, 50, 0));
		assertEquals(-1000, map.m_vLASTHorizontalDistance, 0);
	}

	@Test
	public void spawnPointsStandOnTheFloorInsideTheMap() {
		// Each of 30 random points lies in x -450..950, z -300..300 and already rests on the
		// floor: a box traced 1 down from it doesn't move and hits the floor texture.
		for (int i = 0; i < 30; i++) {
			Vector s = map.getRandomSpawnPoint();
			assertTrue(s.x > -450 && s.x < 950 && s.z > -300 && s.z < 300);
			Vector v = map.TraceBox(s, new Vector(s.x, s.y - 1, s.z), MIN, MAX);
			assertVector(s.x, s.y, s.z, v);
			assertEquals("textures/test/floor", map.m_TextureCollision);
		}
	}
}
