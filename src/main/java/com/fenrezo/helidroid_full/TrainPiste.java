package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The train to land on: it runs along +x at vitesse with a landing platform (vPosition) between
 * its front and back cars; it runs in game, and on once the helicopter has landed on it. With
 * withCanon, the mission's cannon rides on its front car.
 */
public class TrainPiste {
	public Vector vPosition = new Vector(-215, 8, 13.3f);
	public boolean endMission = false, isDestroy = false, withCanon;
	public float offsetX = 0, endLargeur = 850;
	/**
	 * startX is read from vPosition before any move. Reset and the cannon's offset rely on it.
	 */
	private float vitesse, startX = vPosition.x;
	private Physique physique;
	private Model model, modelPiste;

	public TrainPiste(Context context, Texture texture, Physique physique, SoundManager sound, float vitesse, boolean withCanon) {
		this.withCanon = withCanon;
		this.physique = physique;
		this.vitesse = vitesse;
		model = new Model(context, texture, "train.h");
		modelPiste = new Model(context, texture, "piste.h");
	}

	public Vector getSpherePosFront() {
		// The front and back cars sit 25 either side of the platform, at height 5.
		return new Vector(vPosition.x + 25, 5, vPosition.z);
	}

	public Vector getSpherePosBack() {
		return new Vector(vPosition.x - 25, 5, vPosition.z);
	}

	public Vector getSpherePosPiste() {
		return vPosition;
	}

	public void draw(GL10 gl, Sad canon) {
		// The train stops at endLargeur. endMission keeps it running after the in-game step.
		if ((Config.Step == Config.STEP_INGAME || endMission) && vPosition.x < endLargeur)
			vPosition.x += vitesse * physique.frameInterval;
		if (canon != null)
			canon.vPosition.x = canon.vStart.x + vPosition.x - startX;
		drawModel(gl, model, getSpherePosFront());
		drawModel(gl, model, getSpherePosBack());
		drawModel(gl, modelPiste, vPosition);
	}

	private void drawModel(GL10 gl, Model m, Vector position) {
		gl.glPushMatrix();
		gl.glTranslatef(position.x, position.y, position.z);
		m.draw(gl, true);
		gl.glPopMatrix();
	}

	/** Back at its start for a new try. */
	public void Reset() {
		vPosition.x = startX;
		endMission = false;
		isDestroy = false;
	}
}
