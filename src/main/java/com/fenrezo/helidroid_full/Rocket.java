package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The rocket: it hangs under the helicopter until fired, then flies straight on along the heading
 * it was fired at, speeding up to Config.MaxSpeed_Rocket.
 */
public class Rocket {
	public Vector vPosition = new Vector(0, 0, 0);
	public Vector vOldPosition = new Vector(0, 0, 0);
	public float Radius = 1.0f;
	public float distance = 0;
	/**
	 * vitesse is the current speed and angle the heading in degrees. pii turns degrees into
	 * radians.
	 */
	private float vitesse = 0, angle = 0, pii = (float) Math.PI;
	private Physique physique;
	private Model model;

	public Rocket(Context context, Texture texture, Physique physique, PhysiqueCam physiqueCam, Mission mission) {
		this.physique = physique;
		model = new Model(context, texture, "rocket.h");
	}

	/** Under the helicopter, in its frame. */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		// This is the same 1.5 drop initRocket applies, so the rocket leaves from where it was
		// drawn.
		gl.glTranslatef(0, -1.5f, 0);
		model.draw(gl, true);
		gl.glPopMatrix();
	}

	/** One frame of flight, drawn in the world. */
	public void drawMove(GL10 gl) {
		// vOldPosition is saved before the step, so vOldPosition to vPosition is this frame's
		// path.
		vOldPosition.copy(vPosition);
		// Speed grows by acceleration times frame time, up to the cap, whatever the frame rate.
		vitesse = Math.min(vitesse + Config.Acceleration_Rocket * physique.frameInterval, Config.MaxSpeed_Rocket);
		float d = vitesse * physique.frameInterval;
		// The helicopter's forward (its nose): x grows with sin, z falls with cos of the heading.
		vPosition.x += (float) Math.sin(angle * pii / 180) * d;
		vPosition.z -= (float) Math.cos(angle * pii / 180) * d;
		// distance is the total flown since firing, and initRocket zeroes it.
		distance += d;

		gl.glPushMatrix();
		gl.glTranslatef(vPosition.x, vPosition.y, vPosition.z);
		// The angle is negated to match the step above. With angle 90, glRotatef(-90) turns the
		// model's -z onto +x.
		gl.glRotatef(-angle, 0, 1, 0);
		model.draw(gl, true);
		gl.glPopMatrix();
	}

	/** Fired from under the helicopter at position, heading angle (degrees). */
	public void initRocket(Vector position, float angle) {
		vPosition.copy(position);
		vPosition.y -= 1.5f;
		vOldPosition.copy(vPosition);
		this.angle = angle;
		vitesse = 0;
		distance = 0;
	}
}
