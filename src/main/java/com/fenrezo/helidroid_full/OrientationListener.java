package com.fenrezo.helidroid_full;

/**
 * Interface definition for a callback to be invoked when an orientation event
 * occurs.
 */
public interface OrientationListener {
    /**
     * Called when the orientation of the device has changed.
     * 
     * @param pitch The new pitch in degrees, clamped to -45 -> 45.
     * @param roll The new roll.
     * @param sensor the sensor type (3 orientation sensor, 1 accelerometer).
     */
    void onOrientationChanged(float pitch, float roll, int sensor);
}
