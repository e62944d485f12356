// Stand-in for the Zeemote controller SDK's button event, which can't be had here.
package com.zeemote.zc.event;

public class ButtonEvent {

	int gameAction;

	public ButtonEvent(int gameAction) {
		this.gameAction = gameAction;
	}

	public int getButtonGameAction() {
		return gameAction;
	}
}
