package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's messages: two lines centred near the top, shown for Config.System_Write_Sec seconds
 * (physique.fontCount counts them, Fps advances it).
 */
public class Ecrire {
	private Font font;
	private Physique physique;
	private String line1 = "", line2 = "";

	public Ecrire(Font font, Physique physique) {
		this.font = font;
		this.physique = physique;
	}

	public void write(String l1, String l2) {
		line1 = l1;
		line2 = l2;
		physique.fontCount = 0;
	}

	public void draw(GL10 gl) {
		if (physique.fontCount >= Config.System_Write_Sec)
			return;
		font.enableTextMode();
		print(line1, -90);
		print(line2, -90 - font.getSize() - 10);
		font.disableTextMode();
	}

	/** Centred like Font.print advances: 0.85 of the font size a letter. */
	private void print(String text, int y) {
		font.print(text, (Config.FictifWidth - text.length() * (int) (font.getSize() * 0.85f)) / 2, y, 0);
	}
}
