package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Walks the new player through the controls, one step at a time (Config.Tutorial_Step from 1).
 * The Next button moves on; after the last step the tutorial ends like a finished mission.
 */
public class Tutorial {
	// Two short lines a step; the tutorial's own "Go" flies with the tilt, the pad choice with the pad.
	static final String[][] TEXT = {
		{"Slide the left bar up", "to take off"},
		{"Drag in the middle", "to look around"},
		{"Tilt the phone", "to fly and turn"},
		{"Slide the bar down", "to come down"},
		{"Land on the landing pad", "to end a mission"}};

	private Physique physique;
	private Font font;
	private OpenglRenderer renderer;
	private MyMediaPlayer media;
	private NextButton nextButton;

	public Tutorial(Context context, Physique physique, PhysiqueCam physiqueCam, Font font, Texture texture,
			OpenglRenderer renderer, MyMediaPlayer media, Move move) {
		this.physique = physique;
		this.font = font;
		this.renderer = renderer;
		this.media = media;
		nextButton = new NextButton(texture);
	}

	public void draw(GL10 gl) {
		Config.Tutorial_Count += physique.frameInterval;
		// Tutorial_Step must run from 1 to TEXT.length, or this index leaves TEXT.
		String[] lines = TEXT[Config.Tutorial_Step - 1];
		if (Config.Tutorial_Step == 3 && Config.System_Pad)
			lines = new String[] {"Use the pad on the right", "to fly and turn"};

		font.enableTextMode();
		// Centred at the top above Ecrire's lines (21: a glyph of the big font); the hint comes after 3 s.
		for (int i = 0; i < 2; i++)
			font.print(lines[i], (Config.FictifWidth - lines[i].length() * 21) / 2, -4 - 30 * i, 0);
		if (Config.Tutorial_Count > 3)
			font.print("then tap Next", (Config.FictifWidth - 13 * 21) / 2, -64, 0);
		font.disableTextMode();

		nextButton.draw(gl);
	}

	public void Next() {
		// The counter is reset so the hint waits 3 s again on each step.
		Config.Tutorial_Count = 0;
		if (Config.Tutorial_Step < TEXT.length)
			Config.Tutorial_Step++;
		else {
			renderer.myMission.endMission(null, media);
			Config.Step = Config.STEP_LAND;
		}
	}
}
