package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/** The train of the avoid-the-train mission: in game it runs back and forth along x, over the active pad. */
public class Train {
	public boolean isDestroy = false;
	public float Radius = 10.0f;
	public Vector vPosition = new Vector(-400, 5, -60);
	private float vitesse = 40, minX = -400, maxX = 900;
	private Physique physique;
	private Model model;

	public Train(Context context, Texture texture, Physique physique, SoundManager sound) {
		this.physique = physique;
		model = new Model(context, texture, "train.h");
	}

	public Vector getSpherePos() {
		return vPosition;
	}

	public void draw(GL10 gl) {
		if (Config.Step == Config.STEP_INGAME) {
			// The train moves only in game. In other steps it stays where it stopped.
			vPosition.x += vitesse * physique.frameInterval;
			// Its direction flips once past an end, so it overshoots by at most one frame's step.
			if (vPosition.x > maxX || vPosition.x < minX)
				vitesse = -vitesse;
		}
		gl.glPushMatrix();
		gl.glTranslatef(vPosition.x, vPosition.y, vPosition.z);
		model.draw(gl, true);
		gl.glPopMatrix();
	}

	/** Back at its start for a new try. */
	public void Reset() {
		vPosition.x = minX;
		// It heads toward +x from minX again, whatever its last direction.
		vitesse = Math.abs(vitesse);
		isDestroy = false;
	}
}
