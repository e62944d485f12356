// Stand-in for the Zeemote controller SDK and its Bluetooth device, which can't be had here: connect() links
// at once; press/release/move are the hand on the device (the start runner and tests call them).
package com.zeemote.zc;

import com.zeemote.zc.event.ButtonEvent;
import com.zeemote.zc.event.IButtonListener;
import com.zeemote.zc.event.IJoystickListener;
import com.zeemote.zc.event.JoystickEvent;
import java.util.ArrayList;
import java.util.List;

public class Controller {

	boolean connected;
	final List<IButtonListener> buttons = new ArrayList<>();
	final List<IJoystickListener> joysticks = new ArrayList<>();

	public Controller(int id) {
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void addButtonListener(IButtonListener l) { buttons.add(l); }
	public void removeButtonListener(IButtonListener l) { buttons.remove(l); }
	public void addJoystickListener(IJoystickListener l) { joysticks.add(l); }
	public void removeJoystickListener(IJoystickListener l) { joysticks.remove(l); }

	/** gameAction: 5 down, 6 up, 7 camera, 8 fire/OK. */
	public void press(int gameAction) {
		for (IButtonListener l : new ArrayList<>(buttons))
			l.buttonPressed(new ButtonEvent(gameAction));
	}

	public void release(int gameAction) {
		for (IButtonListener l : new ArrayList<>(buttons))
			l.buttonReleased(new ButtonEvent(gameAction));
	}

	/** x, y raw, -127..127. */
	public void move(int x, int y) {
		for (IJoystickListener l : new ArrayList<>(joysticks))
			l.joystickMoved(new JoystickEvent(x, y));
	}
}
