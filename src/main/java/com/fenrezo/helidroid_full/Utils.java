/*
 * Switches the GL projection between the scene's 3D perspective and an ortho box for overlays.
 */
package com.fenrezo.helidroid_full;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * Projection helpers: the 3D view, and the ortho view the overlays draw in.
 */
public class Utils {

	public static void enableOrthoView(float left, float right, float bottom, float top, float near, float far, GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Both matrices are pushed, so each call needs exactly one disableOrthoView to pop them.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glOrthof(left, right, bottom, top, near, far);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
	}

	public static void disableOrthoView(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
		// Depth test on, blend and alpha test off, and a white colour are forced here, not
		// restored to what they were.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_ALPHA_TEST);
		gl.glColor4f(1f, 1f, 1f, 1f);
	}

	public static void enablePerspectiveView(GL10 gl) {
		gl.glViewport(0, 0, Config.Width, Config.Height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The aspect is width over height as floats; anything nearer than 1 or beyond 5000 is
		// clipped.
		GLU.gluPerspective(gl, Config.System_ViewPort, (float) Config.Width / Config.Height, 1.0f, 5000.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
}
