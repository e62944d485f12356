/*
 * Rebuilds Config.missionsList and checks it holds 31 missions starting at Id 0, each with a type
 * and first objective text, a drawable and a map asset that opens; Id 13 must also carry m11_3 as
 * its second objective.
 */
package com.fenrezo.helidroid_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissionInitTest {

	@Test
	public void thirtyOneMissionsWithTheirTextsPicturesAndMaps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Cleared first, since other tests fill this static list only when it is empty.
		Config.missionsList.clear();
		MissionInit.initMission(app);
		assertEquals(31, Config.missionsList.size());
		assertEquals(0, Config.missionsList.get(0).Id);
		for (MissionItem mi : Config.missionsList) {
			assertFalse(mi.strType.isEmpty());
			assertFalse(mi.strObj1.isEmpty());
			if (mi.Id == 13) // the second labyrinth shows both its objectives
				assertEquals(app.getString(R.string.m11_3), mi.strObj2);
			Drawable picture = app.getResources().getDrawable(mi.Img, null);
			assertNotNull(picture);
			// open throws an IOException for a missing asset, failing the test; the stream is only
			// closed.
			app.getAssets().open(mi.mapName).close();
		}
	}
}
