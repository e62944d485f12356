// Stand-in for the Zeemote controller SDK's joystick event, which can't be had here: raw x, y in -127..127.
package com.zeemote.zc.event;

public class JoystickEvent {

	int x, y;

	public JoystickEvent(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Maps raw -127..127 linearly onto min..max (0 to the middle). */
	static int scale(int v, int min, int max) {
		return Math.round((min + max) / 2f + v * (max - min) / 254f);
	}

	public int getScaledX(int min, int max) {
		return scale(x, min, max);
	}

	public int getScaledY(int min, int max) {
		return scale(y, min, max);
	}
}
