package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Cars driving their lanes along z at vitesse: +z when the Sad's sens is set, -z otherwise; a car
 * more than Lane from where it started comes back in at the other end. firstColor cars are drawn
 * green.
 */
public class Car {
	public float Radius = 5.0f;
	private float vitesse, Lane = 250;
	private Physique physique;
	private Model model;

	public Car(Context context, Texture texture, Physique physique, float vitesse) {
		this.physique = physique;
		this.vitesse = vitesse;
		model = new Model(context, texture, "car.h");
	}

	public Vector getSpherePos(Vector position) {
		return position;
	}

	public void draw(GL10 gl, Sad sad) {
		if (Config.Step == Config.STEP_INGAME) {
			float d = vitesse * physique.frameInterval;
			sad.vPosition.z += sad.sens ? d : -d;
			if (sad.vPosition.z > sad.vStart.z + Lane)
				sad.vPosition.z -= 2 * Lane;
			else if (sad.vPosition.z < sad.vStart.z - Lane)
				sad.vPosition.z += 2 * Lane;
		}
		gl.glPushMatrix();
		gl.glTranslatef(sad.vPosition.x, sad.vPosition.y, sad.vPosition.z);
		if (sad.firstColor)
			gl.glColor4f(0.1f, 0.8f, 0.2f, 1f);
		model.draw(gl, !sad.firstColor);
		gl.glPopMatrix();
	}
}
