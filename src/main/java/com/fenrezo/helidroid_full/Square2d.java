package com.fenrezo.helidroid_full;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad of the 2D overlays, drawn as a triangle strip: bottom-left, bottom-right,
 * top-left, top-right.
 */
public class Square2d {
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;

	/** A w x h rectangle at x, y; the texture runs from 0 to uMax and vMax. */
	public Square2d(float x, float y, float w, float h, float uMax, float vMax) {
		// The corners are (x, y), (x+w, y), (x, y+h), (x+w, y+h). For example, 0, 0, 10, 5 gives
		// (0,0) (10,0) (0,5) (10,5).
		this(x, y, x + w, y, x, y + h, x + w, y + h, 0, 0, uMax, vMax);
	}

	/** Four corners in strip order and the texture cell u1, v1 (top-left) to u2, v2. */
	public Square2d(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float u1, float v1, float u2, float v2) {
		vertexBuffer = buffer(new float[] { x1, y1, x2, y2, x3, y3, x4, y4 });
		// v2 goes to the first two corners and v1 to the last two, so the picture's top row (small
		// v) lands on the top corners.
		textureBuffer = buffer(new float[] { u1, v2, u2, v2, u1, v1, u2, v1 });
	}

	static FloatBuffer buffer(float[] values) {
		// The buffer is direct and in native byte order so GL can read it as is, at 4 bytes a
		// float.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		// Rewound so GL reads from the first value.
		fb.position(0);
		return fb;
	}

	public void draw(GL10 gl) {
		draw(gl, 2, vertexBuffer, textureBuffer);
	}

	/** A textured triangle strip of four vertices of size coordinates (Square's are 3D). */
	static void draw(GL10 gl, int size, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(size, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
