/*
 * Holds three mutable float coordinates: multiple and copy change this vector in place, while
 * Distance and Add leave their inputs alone and return a length or a new vector.
 */
package com.fenrezo.helidroid_full;

/**
 * A point or direction in the game's space (y is up).
 */
public class Vector {
	public float x, y, z;

	public Vector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void multiple(float scale) {
		x *= scale;
		y *= scale;
		z *= scale;
	}

	public void copy(Vector v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	public static float Distance(Vector a, Vector b) {
		float dx = a.x - b.x, dy = a.y - b.y, dz = a.z - b.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public static Vector Add(Vector a, Vector b) {
		return new Vector(a.x + b.x, a.y + b.y, a.z + b.z);
	}
}
