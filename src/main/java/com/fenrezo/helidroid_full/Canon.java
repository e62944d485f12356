/*
 * Keeps one Ball per cannon Sad in a map keyed by the Sad object, built on its first draw. The
 * timer and the flight run inside draw, so they advance only as frames are drawn, by
 * physique.frameInterval each. Out of game, every ball is stopped and its timer cleared.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;

import com.fenrezo.helidroid_full.bsp.BspLoader;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * The cannons: each turns to the helicopter and, in game, fires a ball at it every sad.tempo
 * seconds (one ball in the air at a time, at Config.MaxSpeed_Ball). A ball reaching the
 * helicopter crashes it; a wall stops it.
 */
public class Canon {
	public float Radius = 5.0f;
	private float BallRadius = 1.0f, heliRadius, pii = (float) Math.PI;
	private Physique physique;
	private BspLoader loader;
	private OpenglRenderer renderer;
	private Model model, modelBall;
	private HashMap<Sad, Ball> balls = new HashMap<Sad, Ball>();

	private static class Ball {
		Vector vPosition = new Vector(0, 0, 0), vOld = new Vector(0, 0, 0), vDirection;
		float count = 0, vitesse = 0;
		boolean move = false;
	}

	public Canon(Context context, Texture texture, Physique physique, BspLoader loader, float heliRadius,
			Explosion explosion, SoundManager sound, OpenglRenderer renderer) {
		this.physique = physique;
		this.loader = loader;
		this.heliRadius = heliRadius;
		this.renderer = renderer;
		model = new Model(context, texture, "canon.h");
		modelBall = new Model(context, texture, "ball.h");
	}

	public Vector getSpherePos(Vector position) {
		return position;
	}

	public void draw(GL10 gl, Sad sad, Vector heliPosition) {
		if (sad.isDestroy)
			return;
		Ball b = balls.get(sad);
		if (b == null)
			balls.put(sad, b = new Ball());
		if (Config.Step != Config.STEP_INGAME) {
			b.move = false;
			b.count = 0;
		} else if (!b.move) {
			b.count += physique.frameInterval;
			if (b.count >= sad.tempo) {
				float d = Vector.Distance(heliPosition, sad.vPosition);
				// The aim is fixed at launch as a unit vector from the cannon to where the
				// helicopter is then, so the ball does not follow it.
				b.vDirection = new Vector((heliPosition.x - sad.vPosition.x) / d, (heliPosition.y - sad.vPosition.y) / d, (heliPosition.z - sad.vPosition.z) / d);
				b.vPosition.copy(sad.vPosition);
				b.vitesse = 0;
				b.count = 0;
				b.move = true;
			}
		} else {
			b.vOld.copy(b.vPosition);
			// Speed grows by Acceleration_Ball each second, capped at MaxSpeed_Ball; the step is
			// speed times frame time, so for example 20 units/s over 0.05 s moves the ball 1 unit.
			b.vitesse = Math.min(b.vitesse + Config.Acceleration_Ball * physique.frameInterval, Config.MaxSpeed_Ball);
			float d = b.vitesse * physique.frameInterval;
			b.vPosition.x += b.vDirection.x * d;
			b.vPosition.y += b.vDirection.y * d;
			b.vPosition.z += b.vDirection.z * d;
			// The sweep from the old to the new position catches walls that a step could jump
			// over; a wall hit stops the ball before the helicopter test runs.
			loader.TraceSphere(b.vOld, b.vPosition, BallRadius);
			if (loader.m_bCollided)
				b.move = false;
			else if (Vector.Distance(b.vPosition, heliPosition) < BallRadius + heliRadius) {
				b.move = false;
				renderer.Explosion(false, Config.EXPLOSION_MONHELI, renderer.vPosition);
			}
		}

		gl.glPushMatrix();
		gl.glTranslatef(sad.vPosition.x, sad.vPosition.y, sad.vPosition.z);
		// atan2 of the cannon-minus-helicopter offset on x and z, in degrees, turns the model
		// about y toward the helicopter; a helicopter straight along -z gives 0.
		gl.glRotatef((float) Math.atan2(sad.vPosition.x - heliPosition.x, sad.vPosition.z - heliPosition.z) * 180 / pii, 0, 1, 0);
		model.draw(gl, true);
		gl.glPopMatrix();
		if (b.move) {
			gl.glPushMatrix();
			gl.glTranslatef(b.vPosition.x, b.vPosition.y, b.vPosition.z);
			modelBall.draw(gl, true);
			gl.glPopMatrix();
		}
	}
}
