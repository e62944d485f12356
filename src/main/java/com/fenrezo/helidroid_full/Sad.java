package com.fenrezo.helidroid_full;

/**
 * A target of a mission (a can, a car or a cannon): where it stands, its lane direction, whether
 * it is a car that must not be hit, and a cannon's seconds between two balls.
 */
public class Sad {
	public Vector vPosition;
	public Vector vStart;
	public boolean sens;
	public boolean firstColor;
	public float tempo;
	public boolean isDestroy = false;

	public Sad(Vector position, boolean sens, boolean firstColor, float tempo) {
		vPosition = position;
		// vPosition is the caller's own vector, moved in place. vStart is a separate copy, so
		// Reset can put it back.
		vStart = new Vector(position.x, position.y, position.z);
		this.sens = sens;
		this.firstColor = firstColor;
		this.tempo = tempo;
	}

	/** Back where the mission placed it, not destroyed. */
	public void Reset() {
		vPosition.copy(vStart);
		isDestroy = false;
	}
}
