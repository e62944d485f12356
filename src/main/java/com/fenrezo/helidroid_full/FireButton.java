package com.fenrezo.helidroid_full;

/**
 * The fire button overlay: the Next button's place (where Move.setSize puts fireRect, above the pad,
 * or bottom right without it) with the fire picture.
 */
public class FireButton extends NextButton {
	public FireButton(Texture texture) {
		super(texture, R.drawable.fire);
	}
}
