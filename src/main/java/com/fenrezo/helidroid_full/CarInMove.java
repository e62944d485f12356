/*
 * Moves each car along +x by mission.vitesse times the frame time, only while in game, then draws
 * it turned a quarter turn about y. Mission.checkEndMissionCarInMove compares that x with
 * endLargeur.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/** Cars driving off along +x at the mission's vitesse, towards its endLargeur. */
public class CarInMove {
	public float Radius = 5.0f;
	private Physique physique;
	private Mission mission;
	private Model model;

	public CarInMove(Context context, Texture texture, Physique physique, Mission mission) {
		this.physique = physique;
		this.mission = mission;
		model = new Model(context, texture, "car.h");
	}

	/**
	 * Returns the position itself, not a copy.
	 */
	public Vector getSpherePos(Vector position) {
		return position;
	}

	public void draw(GL10 gl, Sad sad) {
		if (Config.Step == Config.STEP_INGAME)
			sad.vPosition.x += mission.vitesse * physique.frameInterval;
		gl.glPushMatrix();
		gl.glTranslatef(sad.vPosition.x, sad.vPosition.y, sad.vPosition.z);
		gl.glRotatef(90, 0, 1, 0);
		model.draw(gl, true);
		gl.glPopMatrix();
	}
}
