// Stand-in for the Zeemote controller SDK's button listener, which can't be had here.
package com.zeemote.zc.event;

public interface IButtonListener {
	void buttonPressed(ButtonEvent e);
	void buttonReleased(ButtonEvent e);
}
