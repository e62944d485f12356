package com.fenrezo.helidroid_full;

import java.text.DecimalFormat;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class DialogBoxFin
 * This class draws the mission end dialog box
 */
public class DialogBoxFin {
	Square2d dialogBox;
	Square2d dialogImgStar;
	private Font myFont;
	private Font bigFont;
	private Texture myTexture;
	
	private int mTextureIdBox;
	private int mTextureIdBoxFailed;
	private int mTextureIdStaron;
	private int mTextureIdStaroff;
	
	private boolean show = false;	
	
	Square2d dialogBoxFailed;
	private int leftText = 145;
	private int topText = 100;
	
	private String time = "10.23";
	private int nbStar = 1;
	/**
	 * Decides which statistic is shown in the summary box; set through setType before drawing.
	 */
	private int type = 2; // 1=NbMissile ; 2=NbCrash ; other=time
	
	/**
	 * Not read in this class; the star count shown comes only from setNbStar.
	 */
	public float time1star;
	public float time2star;
	public float time3star;
	
	DecimalFormat df;
	private Physique physique;
	
	/**
	 * The DialogBoxFin
	 *
	 * @param myTexture the textures
	 * @param myFont the small font
	 * @param bigFont the font
	 * @param physique the physics
	 */
	public DialogBoxFin(Texture myTexture, Font myFont, Font bigFont, Physique physique) {
		this.physique = physique;
		this.myFont = myFont;
		this.bigFont = bigFont;
		this.myTexture = myTexture;
		
		dialogBox = new Square2d(0, 0, 500, 320, 1, 1);
		dialogImgStar = new Square2d(0, 0, 46, 45, 1, 1);
		
		mTextureIdBox = myTexture.loadTextureFromUI(R.drawable.dialogboxfin, "DialogBox");
		mTextureIdBoxFailed = myTexture.loadTextureFromUI(R.drawable.dialogboxfinfailed, "DialogBox");
		mTextureIdStaron = myTexture.loadTextureFromUI(R.drawable.staron, "StarOn");
		mTextureIdStaroff = myTexture.loadTextureFromUI(R.drawable.staroff, "StarOff");
		
		// Shows at most two decimals and drops trailing zeros, e.g. 10.230 becomes "10.23".
		df = new DecimalFormat("#.##");
	}
 
	/** The draw method for the DialogBoxFin with the GL context */
	public void draw(GL10 gl) {
		//3d
   		gl.glDisable(GL10.GL_CULL_FACE);
   		gl.glDisable(GL10.GL_DEPTH_TEST);
   		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
   		gl.glEnable(GL10.GL_BLEND);
   		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);     		
        gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.2f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
   		
   		Utils.enableOrthoView(0, Config.FictifWidth, 0, Config.FictifHeight, -1f, 1f, gl);
   		// Any other step draws nothing, but the ortho view is still entered and left.
   		if(Config.Step == Config.STEP_SUMMARY)
   		{
        gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdBox]);
        gl.glTranslatef(leftText, topText, 0); //right and down
     
        dialogBox.draw(gl);
		
		if(type == 1)
		{
			bigFont.print("Missiles Used",leftText+60,topText+140,0);
			bigFont.print(":",leftText+10+338,topText+140,0);
			bigFont.print(String.valueOf(physique.nbRocket),leftText+10+338+26,topText+140,0);
		}
		else if(type == 2)
		{
			bigFont.print("Crash Number",leftText+90,topText+140,0);
			bigFont.print(":",leftText+10+338,topText+140,0);
			bigFont.print(String.valueOf(physique.nbCrash),leftText+10+338+26,topText+140,0);
		}
		else
		{
			bigFont.print("Time",leftText+140,topText+140,0);
			bigFont.print(":",leftText+140+100,topText+140,0);
			bigFont.print(df.format(physique.gameTime), leftText+140+100+26,topText+140,0);
		}
        // Resets the modelview matrix so the stars are placed from the origin and not from the box
        // offset.
        gl.glLoadIdentity();
        // Each star is lit when nbStar reaches its rank: nbStar=2 lights the first two. Values
        // below 1 show all stars off.
        if(nbStar >= 1)        
        	gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdStaron]);
        else
        	gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdStaroff]);
        gl.glTranslatef(leftText+165, topText+85, 0); //right and down
        dialogImgStar.draw(gl);
        
        if(nbStar >= 2)
        	gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdStaron]);
        else
        	gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdStaroff]);
        // Relative move: the stars sit 70 units apart, at x = 310, 380 and 450.
        gl.glTranslatef(70,0,0); //right and down
        dialogImgStar.draw(gl);
        
        if(nbStar == 3)
        	gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdStaron]);
        else
        	gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdStaroff]);
        gl.glTranslatef(70,0,0); //right and down
        dialogImgStar.draw(gl);
   		}
   		else if(Config.Step == Config.STEP_FAILED)
   		{
   	        gl.glBindTexture(gl.GL_TEXTURE_2D, myTexture.textureIDs[mTextureIdBoxFailed]);
   	        gl.glTranslatef(leftText, topText, 0); //right and down
   	     
   	        dialogBox.draw(gl);
   		}
        
		Utils.disableOrthoView(gl);
		
    }
 
 
    /**
     * Sets the nb star to draw
     *
     * @param nbStar the number of star (from 1 to 3)
     */
    public void setNbStar(int nbStar) {
		this.nbStar = nbStar;
	}
 
 
    /**
     * Sets the type of mission.
     *
     * @param type 1 for a missile count mission, 2 for a crash count mission, otherwise a time mission
     */
    public void setType(int type) {
		this.type = type;
	}
 
 
}
