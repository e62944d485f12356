package com.fenrezo.helidroid_full;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.zeemote.zc.event.ButtonEvent;
import com.zeemote.zc.event.IButtonListener;
import com.zeemote.zc.event.IJoystickListener;
import com.zeemote.zc.event.JoystickEvent;

/**
 * The game activity: the OpenglView under a loading view until the map is loaded; it passes the
 * orientation sensor and the Zeemote controller on to the view, and pauses the game with itself.
 */
public class Opengl extends Activity implements OrientationListener, IButtonListener, IJoystickListener {
	public OpenglView myView;
	private TextView loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myView = new OpenglView(this, this);
		loading = new TextView(this);
		loading.setText("Loading...");
		loading.setTextColor(Color.WHITE);
		loading.setBackgroundColor(Color.BLACK);
		loading.setGravity(Gravity.CENTER);
		FrameLayout layout = new FrameLayout(this);
		// A FrameLayout draws later children on top, so the loading view covers the GL view until
		// stopLoading hides it.
		layout.addView(myView);
		layout.addView(loading);
		setContentView(layout);
	}

	/** From the GL thread once the map is loaded. Unpaid, the ad comes first and the game is reset here. */
	public void stopLoading() {
		// Views may only be touched on the UI thread, hence the hop from the GL thread.
		runOnUiThread(new Runnable() {
			public void run() {
				loading.setVisibility(View.GONE);
				if (Config.VERSION_BUY == 0) {
					Config.adBuddiz = new AdBuddiz();
					Config.adBuddiz.showAd(Opengl.this);
					myView.myOpenglRenderer.askForReset();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listeners are added here and removed in onPause, so they exist only while the activity
		// is in front.
		myView.onResume();
		myView.soundMedia.resumeAllSound();
		myView.sound.resumeAll();
		// Orientation is listened to only with System_Gyro, but onPause stops it either way.
		if (Config.System_Gyro)
			OrientationManager.startListening(this, this);
		// The controller may be null. onPause removes its listeners without checking
		// System_Zeemote.
		if (Config.System_Zeemote && Config.zeemoteController != null) {
			Config.zeemoteController.addButtonListener(this);
			Config.zeemoteController.addJoystickListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		myView.onPause();
		myView.soundMedia.pauseAllSound();
		myView.sound.pauseAll();
		OrientationManager.stopListening();
		if (Config.zeemoteController != null) {
			Config.zeemoteController.removeButtonListener(this);
			Config.zeemoteController.removeJoystickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		// The sounds are freed before super.onDestroy, and neither player is used after this.
		myView.soundMedia.cleanup();
		myView.sound.release();
		super.onDestroy();
	}

	public void onOrientationChanged(float pitch, float roll, int sensor) {
		myView.onOrientation(pitch, roll, sensor);
	}

	public void buttonPressed(ButtonEvent e) {
		myView.buttonPressed(e);
	}

	public void buttonReleased(ButtonEvent e) {
		myView.buttonReleased(e);
	}

	public void joystickMoved(JoystickEvent e) {
		myView.joystickMoved(e);
	}
}
