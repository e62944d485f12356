package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class DialogBox
 * This class draws the mission dialog box at the instruction step
 */
public class DialogBox {
	Square2d dialogBox;
	Square2d dialogImg;
	private Font myFont;
	private Font bigFont;
	private Texture myTexture;
	
	private int mTextureIdBox;
	private int mTextureIdMsg;
	
	private boolean show = false;	
	
	private int leftText = 145;
	private int topText = 100;
	
	private boolean isTuto = false;
	public String strMission = "1";
	
	/**
	 * The DialogBox
	 *
	 * @param myTexture the textures
	 * @param myFont the small font
	 * @param bigFont the font
	 * @param isTuto true if needed to draw the tutorial dialog box
	 * @param img resource id to draw the mission image
	 */
	public DialogBox(Texture myTexture, Font myFont, Font bigFont, boolean isTuto, int img) {
		this.myFont = myFont;
		this.bigFont = bigFont;
		this.myTexture = myTexture;
		
		// The box is 500x320 on the 800x480 virtual canvas; with leftText=145 it is centred
		// horizontally, since (800-500)/2 = 150.
		dialogBox = new Square2d(0, 0, 500, 320, 1, 1);
		dialogImg = new Square2d(0, 0, 160, 160, 1, 1);		
		
		mTextureIdBox = myTexture.loadTextureFromUI(R.drawable.dialogbox, "DialogBox");
		// img is the resource id of the mission picture, supplied by the caller.
		mTextureIdMsg = myTexture.loadTextureFromUI(img, "M1Img");		
		this.isTuto = isTuto;
	}
 
	/** The draw method for the DialogBox with the GL context */
	public void draw(GL10 gl) {
		// 3D
       gl.glDisable(GL10.GL_CULL_FACE);
       gl.glDisable(GL10.GL_DEPTH_TEST);
       gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
       gl.glEnable(GL10.GL_BLEND);
       gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);     		
       gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.2f);
		gl.glEnable(GL10.GL_TEXTURE_2D);

       // From here on, coordinates are in the 800x480 virtual space; every path must reach
       // disableOrthoView to restore the projection.
       Utils.enableOrthoView(0, Config.FictifWidth, 0, Config.FictifHeight, -1f, 1f, gl);
       
       gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdBox]);
       gl.glTranslatef(leftText, topText, 0); //right and down
       dialogBox.draw(gl);
       gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdMsg]);
       // Translations stack on the box offset, so the image lands at (145+27, 100+78) = (172,
       // 178).
       gl.glTranslatef(27,78,0); //right and down     
    
       dialogImg.draw(gl);
       
       if(isTuto)
    	   bigFont.print("Tutorial",leftText+240,topText+200,0);
       else
       {
			// Title and number share a row; the number sits 160 units to the right of the word
			// "Mission".
			bigFont.print("Mission",leftText+240,topText+200,0);
			bigFont.print(strMission,leftText+400,topText+200,0);
       }
		Utils.disableOrthoView(gl);
    }
}
