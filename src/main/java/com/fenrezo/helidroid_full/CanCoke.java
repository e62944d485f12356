/*
 * Draws the can model at a given position, inside its own push and pop, so the translation does
 * not leak into later draws.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/** A can to destroy, drawn where its Sad stands. */
public class CanCoke {
	public float Radius = 4.0f;
	private Model model;

	public CanCoke(Context context, Texture texture, Physique physique) {
		model = new Model(context, texture, "can.h");
	}

	public void draw(GL10 gl, Vector position) {
		gl.glPushMatrix();
		gl.glTranslatef(position.x, position.y, position.z);
		model.draw(gl, true);
		gl.glPopMatrix();
	}
}
