package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

/**
 * The throttle overlay, bottom left, where Move.setSize puts its touch area.
 */
public class Acceleration {
	private Texture myTexture;
	private int mTextureId;
	Square2d accCanvas;
	/** Throttle size in fictive pixels, as Move has it for each device layout. */
	private float size_AccX = 87, size_AccY = 260;

	public Acceleration(Texture texture) {
		myTexture = texture;
		if (Config.Tablette) { size_AccX = 71; size_AccY = 211; }
		if (Config.MiniTablette) { size_AccX = 76; size_AccY = 228; }
		if (Config.Mini) { size_AccX = 96; size_AccY = 286; }
		accCanvas = new Square2d(0, 0, size_AccX, size_AccY, 1, 1);
		mTextureId = myTexture.loadTextureFromUI(R.drawable.acc, "Acc");
	}

	public void draw(GL10 gl) {
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.7f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.2f);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		Utils.enableOrthoView(0.0f, Config.FictifWidth, 0.0f, Config.FictifHeight, -1f, 1f, gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		// 15 from the left edge, on the bottom edge
		gl.glTranslatef(15, 0, 0);
		accCanvas.draw(gl);
		Utils.disableOrthoView(gl);
	}
}
