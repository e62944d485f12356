/*
 * Keeps a 3D quad's four corners and texture coordinates in direct buffers and draws them through
 * Square2d's shared strip routine, with three coordinates per vertex.
 */
package com.fenrezo.helidroid_full;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad in 3D, four corners in triangle strip order.
 */
public class Square {
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;

	public Square(float x1, float y1, float z1, float x2, float y2, float z2,
			float x3, float y3, float z3, float x4, float y4, float z4, float uMax, float vMax) {
		vertexBuffer = Square2d.buffer(new float[] { x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4 });
		// Corners 1 and 2 get v = vMax, and corners 3 and 4 get v = 0.
		textureBuffer = Square2d.buffer(new float[] { 0, vMax, uMax, vMax, 0, 0, uMax, 0 });
	}

	public void draw(GL10 gl) {
		Square2d.draw(gl, 3, vertexBuffer, textureBuffer);
	}
}
