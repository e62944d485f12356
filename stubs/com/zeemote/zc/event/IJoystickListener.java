// Stand-in for the Zeemote controller SDK's joystick listener, which can't be had here.
package com.zeemote.zc.event;

public interface IJoystickListener {
	void joystickMoved(JoystickEvent e);
}
