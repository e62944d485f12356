/*
 * Draws a textured 80×80 button over the scene, in orthographic coordinates on the fictive screen,
 * at 80% opacity. It sits at the bottom-right corner, or above the pad when the pad is enabled.
 */
package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

public class NextButton {
	private int offset_FireY = 237;

	private Texture myTexture;

	// Declare textures ID
	private int mTextureId;
	
	Square2d fireCanvas;

	public NextButton (Texture myTexture) {
		this(myTexture, R.drawable.next);
	}

	/** The same button with another picture (FireButton). */
	NextButton (Texture myTexture, int picture) {
		this.myTexture = myTexture;
		// Mini is checked last, so it wins if both flags are set.
		if(Config.Tablette) offset_FireY = 207;
		if(Config.Mini) offset_FireY = 261;
		fireCanvas = new Square2d(0, 0, 80, 80,1,1); 

		mTextureId = myTexture.loadTextureFromUI(picture, "Next");					
	}

	public void draw(GL10 gl) {
		// back faces
		gl.glDisable(GL10.GL_CULL_FACE);	
		// With culling and depth testing off, the button draws over the 3D scene.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		
		// Enable alpha
		gl.glColor4f(1f, 1f, 1f, 0.8f);
		// enable blend
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		// Texels with alpha of 0.2 or lower are discarded.
		gl.glAlphaFunc(GL10.GL_GREATER, 0.2f);
		
		// enable textures
		gl.glEnable(GL10.GL_TEXTURE_2D);	

		
		Utils.enableOrthoView(0, Config.FictifWidth, 0, Config.FictifHeight, -1.0f, 1.0f, gl);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		if(Config.System_Pad) {
			// 80 is the button size, inset 20 from the right edge.
			gl.glTranslatef(Config.FictifWidth-80-20,offset_FireY, 0);
		} else {
			gl.glTranslatef(Config.FictifWidth-80-35,35, 0);
		}
		fireCanvas.draw(gl);
		
		Utils.disableOrthoView(gl);
	}
}
