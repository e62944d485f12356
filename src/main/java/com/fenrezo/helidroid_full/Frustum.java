package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL11;

/**
 * The six planes of the view (right, left, top, bottom, far, near), read from the current GL
 * matrices; a box is in view unless it lies wholly behind one of them.
 */
public class Frustum {
	private float[][] planes = new float[6][4];
	private float[] proj = new float[16], modl = new float[16];

	public void CalculateFrustum(GL11 gl) {
		gl.glGetFloatv(GL11.GL_PROJECTION_MATRIX, proj, 0);
		gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modl, 0);
		// clip = proj * modelview (column-major)
		float[] clip = new float[16];
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				for (int k = 0; k < 4; k++)
					clip[c * 4 + r] += proj[k * 4 + r] * modl[c * 4 + k];
		for (int i = 0; i < 6; i++) {
			// plane = row 3 -/+ row i/2
			float s = i % 2 == 0 ? -1 : 1;
			float[] p = planes[i];
			for (int c = 0; c < 4; c++)
				p[c] = clip[c * 4 + 3] + s * clip[c * 4 + i / 2];
			float l = (float) Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]);
			for (int c = 0; c < 4; c++)
				p[c] /= l;
		}
	}

	public boolean BoxInFrustum(float minx, float miny, float minz, float maxx, float maxy, float maxz) {
		for (float[] p : planes) {
			float x = p[0] > 0 ? maxx : minx, y = p[1] > 0 ? maxy : miny, z = p[2] > 0 ? maxz : minz;
			if (p[0] * x + p[1] * y + p[2] * z + p[3] < 0)
				return false;
		}
		return true;
	}
}
