package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

public class Font {
	
	public static final int PLAIN = 0; //font standard
	public static final int BOLD = 1;  //font gras
	
	private Texture myTexture;			
	private GL10 gl;
	private Square2d[] fontSquare; //256 squares
    private int fontSize;
    private int textureID;
	
	public Font(Texture theTexture, GL10 gl10, int textureName, int theFontSize) {
		myTexture = theTexture;
		gl = gl10;
		// Holds one quad per glyph cell; the texture is treated as a 16 x 16 grid of cells, so
		// there are exactly 256 cells.
		fontSquare = new Square2d[256];
		createFont(textureName, theFontSize);
	}
	
	public boolean createFont(int textureName, int theFontSize) {
		float cx, cy; //Position du coin en haut a gauche
        int loop;
		fontSize = theFontSize; //en pixel
		textureID = myTexture.loadTextureFromUI(textureName, "Font");
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[textureID]);
		
		for(loop=0; loop < 256; loop++) {
			// Column and row of glyph "loop" in the grid; for example glyph 37 sits at column 5,
			// row 2, giving cx = 0.3125 and cy = 0.125.
			cx = (loop % 16) / 16.0f; 
			cy = (loop / 16) / 16.0f;
			
			// Each quad spans fontSize pixels and samples exactly one cell, since 0.0625 is 1/16
			// of the texture.
			fontSquare[loop] = new Square2d(
					0, 0, theFontSize,
					0, 0, theFontSize,
					theFontSize, theFontSize,
					cx, cy, cx + 0.0625f, cy + 0.0625f);
		}
		
		return true;
	}
	
	public void enableTextMode() {
		gl.glDisable(GL10.GL_CULL_FACE);	 // empeche les tests de cull_face
		gl.glDisable(GL10.GL_DEPTH_TEST);	 // et de depth     
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		// Fragments with alpha below 0.7 are discarded, so only the solid parts of a glyph are
		// drawn.
		gl.glAlphaFunc(GL10.GL_GEQUAL,0.7f);	
		//Necessaire pour activer les texture en couleurs
		gl.glEnable(GL10.GL_TEXTURE_2D); // active les Textures 2D
		Utils.enableOrthoView(0.0f, Config.FictifWidth, 0.0f, Config.FictifHeight, -1.0f, 1.0f, gl);
	}
	
	public void disableTextMode() {		
		Utils.disableOrthoView(gl);
	}
	
	/**
	 * A negative x or y anchors the text to the right or top edge of the virtual screen, offset by
	 * that amount. "set" selects the 128-glyph half of the texture; values above 1 are clamped to
	 * 1, and negative values are not clamped.
	 */
	public void print(String text, int x, int y, int set) {
		int loop, len;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[textureID]);
		
		//Normalise set entre 0~1
		if(set > 1)
			set = 1;
		
		// Resets the modelview matrix, so print ignores any transform the caller set up and
		// positions text in ortho screen units.
		gl.glLoadIdentity();
		if(y >= 0 && x >= 0)
			gl.glTranslatef(x, y, 0);
		else if(y < 0 && x >= 0) 
			gl.glTranslatef(x, Config.FictifHeight - fontSize + y, 0);
		else if(y >= 0 && x < 0)
			gl.glTranslatef(Config.FictifWidth - text.length() * (int)(fontSize * 0.85f) + x, y, 0);
		else if(y < 0 && x < 0)
			gl.glTranslatef(Config.FictifWidth - text.length() * (int)(fontSize * 0.85f) + x, Config.FictifHeight - fontSize + y, 0);
		
		len = text.length();
		for(loop=0; loop < len; loop++ ) {
			// Maps a character to a grid cell. The constants add up to zero, so idx = char + 128 *
			// set; for example, 'A' (65) with set 1 gives cell 193.
			int idx = (text.charAt(loop) - 128) + (32 + 64) + (128 * set) + 32;
			
			//Ignore les caracteres hors de la texture
			if(idx >= 0 && idx <= 255) {
				// Each glyph shifts the matrix to the right, so the next glyph is drawn after it.
				// Letters next to an 'i' move by 0.65 of the font size instead of 0.85.
				fontSquare[idx].draw(gl);
				//Test si il y a un 'i' juste derrier, et decalle de moitie moins
				if(loop + 1 < len && text.charAt(loop + 1) == 'i') 
					gl.glTranslatef(fontSize * 0.65f, 0, 0);
				else if(text.charAt(loop) == 'i') 
					gl.glTranslatef(fontSize * 0.65f, 0, 0);
				else 
					gl.glTranslatef(fontSize * 0.85f, 0, 0);
			}
		}
	}
	
	public int getSize() {
		return fontSize;
	}
}
