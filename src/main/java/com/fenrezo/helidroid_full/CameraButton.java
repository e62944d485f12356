/*
 * Draws the camera mode button as a textured 56 by 56 square in the fictive-pixel ortho view, at
 * 0.8 alpha, with texels of alpha 0.2 or less discarded by the alpha test.
 */
package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

/**
 * The camera mode button, top right, where Move.setSize puts camRect.
 */
public class CameraButton {
	private Texture myTexture;
	private int mTextureId;
	Square2d camCanvas;

	public CameraButton(Texture texture) {
		myTexture = texture;
		camCanvas = new Square2d(0, 0, 56, 56, 1, 1);
		mTextureId = myTexture.loadTextureFromUI(R.drawable.camera, "Camera");
	}

	public void draw(GL10 gl) {
		// Culling and depth test are off so the overlay lies over the scene whatever is drawn
		// there.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glColor4f(1f, 1f, 1f, 0.8f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.2f);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// The ortho view spans FictifWidth by FictifHeight, so the offsets below are in fictive
		// pixels whatever the screen size.
		Utils.enableOrthoView(0, Config.FictifWidth, 0, Config.FictifHeight, -1.0f, 1.0f, gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		// 56 square, 15 from the right and top edges
		gl.glTranslatef(Config.FictifWidth - 56 - 15, Config.FictifHeight - 56 - 15, 0);
		camCanvas.draw(gl);
		Utils.disableOrthoView(gl);
	}
}
