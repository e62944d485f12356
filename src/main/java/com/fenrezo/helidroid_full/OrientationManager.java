package com.fenrezo.helidroid_full;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * This class provides access to orientation sensors on the device. You can
 * listen orientation changes by calling startListening() and passing it a
 * OrientationListener instance. When the activity is paused, you have to call
 * stopListening() so that the system knows that it can use the sensors for
 * something else. After you call startListening() you will receive callbacks
 * on the specified OrientationListener in
 * listener.onOrientationChanged(pitch, roll, sensor) until you call
 * stopListening().
 */
public class OrientationManager {
	
	/**
	 * All state is static, so only one listener can be registered at a time.
	 */
	private static Sensor sensor = null;
	private static SensorManager sensorManager;
	private static OrientationListener listener;
	/**
	 * Defaults to ROTATION_90 until startListening reads the display rotation.
	 */
	private static int Rotation=Surface.ROTATION_90;

	/**
	 * Indicates if the listener is running or not. True if the listener is
	 * running. False otherwise.
	 */
	private static boolean running = false;

	/**
	 * Returns true if the listener is registered and running.
	 */
	public static boolean isListening() {
		return running;
	}

	/**
	 * Unregisters the sensor listener.
	 */
	public static void stopListening() {
		running = false;

		try {
			if (sensorManager != null && sensorEventListener != null) {
				sensorManager.unregisterListener(sensorEventListener);
			}

		} catch (Exception e) {
		}
	}
	
	/**
	 * Registers a listener and start listening
	 * 
	 * @param orientationListener
	 *            callback for orientation changes.
	 */
	public static void startListening(Context context,OrientationListener orientationListener) {
		// Prefers the orientation sensor and falls back to the accelerometer; if neither exists
		// nothing is registered and running stays false.
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors = sensorManager
				.getSensorList(Sensor.TYPE_ORIENTATION);

		if (sensors.size() > 0)
			sensor = sensors.get(0); // Utilisation du capteur d'orientation
		else
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		if (sensor != null) {
			running = sensorManager.registerListener(sensorEventListener,
					sensor, SensorManager.SENSOR_DELAY_GAME);

			// The listener is stored after registration, so the first callback could arrive before
			// it is set.
			listener = orientationListener;
			
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			if(display != null)
				Rotation=display.getOrientation();
		}
	}
	
	private static SensorEventListener sensorEventListener = new SensorEventListener() {
		private float roll, pitch, x, y, z;

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) { // ORIENTATION
				// Orientation values are remapped so roll and pitch follow the screen axes for the
				// current display rotation.
				switch (Rotation) {
				case Surface.ROTATION_0:
					roll = -event.values[1];
					pitch = event.values[2];
					break;
				case Surface.ROTATION_90:
					roll = event.values[2];
					pitch = event.values[1];
					break;
				case Surface.ROTATION_180:
					roll = event.values[1];
					pitch = -event.values[2];
					break;
				case Surface.ROTATION_270:
					roll = -event.values[2];
					pitch = -event.values[1];
					break;
				}
				// A pitch beyond ±90 means the device is upside down: pitch is folded back toward
				// 0 and roll mirrored around 90. Example: pitch -120, roll 10 becomes pitch -60,
				// roll 170.
				if (pitch < -90.0f) {
					pitch = -(pitch + 180.0f);
					roll = (90.0f - roll) + 90.0f;
				}
				if (pitch > 90.0f) {
					pitch = -(pitch - 180.0f);
					roll = (90.0f - roll) + 90.0f;
				}
				if (pitch < -45.0f) {
					pitch = -45.0f;
				} else if (pitch > 45.0f) {
					pitch = 45.0f;
				}

				listener.onOrientationChanged(pitch, roll, Sensor.TYPE_ORIENTATION);

			} else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { // ACCELEROMETER
				switch (Rotation) {
				case Surface.ROTATION_0:
					x = event.values[0]; //Angle haxe
					y = event.values[1]; //Angle carry
					break;
				case Surface.ROTATION_90:
					x = -event.values[1];
					y = event.values[0];
					break;
				case Surface.ROTATION_180:
					x = -event.values[0];
					y = -event.values[1];
					break;
				case Surface.ROTATION_270:
					x = event.values[1];
					y = -event.values[0];
					break;
				}
				
				z = event.values[2];

				// Haxe
				pitch = 5.6f * x;

				if (pitch > 45.0f)
					pitch = 45.0f;
				else if (pitch < -45.0f)
					pitch = -45.0f;
				// Carry
				
				if(z < 0.0f){
					// With the screen facing down, roll is mirrored around 19.6133, twice standard
					// gravity (9.80665), so it stays continuous past vertical.
					roll=-y+19.6133f;	
				}else{
					roll=y;						
				}

				listener.onOrientationChanged(pitch, roll, Sensor.TYPE_ACCELEROMETER);
			}
		}
	};

}
