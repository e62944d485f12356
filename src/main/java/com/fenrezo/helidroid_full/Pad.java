/*
 * Draws the pad texture as a 70%-opaque square in a 2D orthographic view of Config.FictifWidth by
 * FictifHeight, with depth test and culling off and texels at alpha 0.2 or less discarded. The
 * constructor picks the side length and loads the texture, after which draw can run every frame.
 */
package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

public class Pad {
	private Texture myTexture;
	private int mTextureId;
	Square2d padCanvas;
	private int size_Pad=194;
	
	public Pad(Texture texture){
		myTexture=texture;
	// When several flags are set the later check wins, so Mini gives 214 over the others.
	if(Config.Tablette) size_Pad=150;
	if(Config.MiniTablette) size_Pad=170;
	if(Config.Mini) size_Pad=214;
	padCanvas=new Square2d(0,0,size_Pad,size_Pad,1,1);
	mTextureId=myTexture.loadTextureFromUI(R.drawable.pad,"Pad");
	}
	
	public void draw(GL10 gl){
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_DEPTH_TEST);			
		gl.glColor4f(1.0f,1.0f,1.0f,0.7f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
			gl.glAlphaFunc(GL10.GL_GREATER,0.2f);	
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		Utils.enableOrthoView(0.0f, Config.FictifWidth, 0.0f, Config.FictifHeight,-1f, 1f,gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		gl.glTranslatef(768-size_Pad, 32,0);
		padCanvas.draw(gl);
		Utils.disableOrthoView(gl);
	}
}
