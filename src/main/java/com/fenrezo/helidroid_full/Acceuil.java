/*
 * Runs the home screen. It lists the tutorial and the missions from Config.missionsList, ties each
 * settings checkbox to both the preferences and a static Config flag, and shows or removes the ad
 * banner as the removeads purchase changes. A tapped row opens a dialog, and launchMission, when
 * called, sets Config.MISSION and starts the Opengl activity, whose result is checked for a driver
 * failure. The controller, the banner and the settings live in Config statics, so they outlive
 * this activity and are set up again in onCreate and onResume.
 */
package com.fenrezo.helidroid_full;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.ads.AdView;
import com.zeemote.zc.Controller;

import net.robotmedia.billing.BillingController;

import java.util.ArrayList;

/**
 * The home screen: the list of the tutorial and the missions, the settings, help, credits and ads.
 */
public class Acceuil extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemClickListener, BillingController.IBillingObserver {

	SharedPreferences prefs;
	FrameLayout pub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is filled only while it is empty, so a second onCreate in the same process
		// keeps the missions already loaded.
		if (Config.missionsList.isEmpty())
			MissionInit.initMission(getApplicationContext());
		setContentView(R.layout.acceuil);
		prefs = getSharedPreferences("heli", MODE_PRIVATE);

		ArrayList<String> rows = new ArrayList<String>();
		// Row i stands for missionsList index i, which onItemClick relies on: index 0 is labelled
		// Tutorial, and the others read, for example, "Mission 3 : " plus that mission's strType.
		for (int i = 0; i < Config.missionsList.size(); i++)
			rows.add(i == 0 ? "Tutorial" : "Mission " + i + " : " + Config.missionsList.get(i).strType);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(this);

		// Settings, kept in the preferences under their view's name
		Config.System_Vibrate = check(R.id.vibrate, Config.System_Vibrate);
		Config.System_MuteMusic = check(R.id.mutemusic, Config.System_MuteMusic);
		Config.System_MuteAll = check(R.id.muteall, Config.System_MuteAll);
		Config.System_Camdyn = check(R.id.camdyn, Config.System_Camdyn);
		Config.System_Zeemote_Want = check(R.id.zeemote, Config.System_Zeemote_Want);
		findViewById(R.id.help).setOnClickListener(this);
		findViewById(R.id.credits).setOnClickListener(this);
		findViewById(R.id.removeads).setOnClickListener(this);

		// Ads while the removal is not bought
		pub = (FrameLayout) findViewById(R.id.pub);
		BillingController.registerObserver(this);
		// This is read before ads(), so the first banner decision already knows about a past
		// purchase; 0 means the banner is shown.
		Config.VERSION_BUY = BillingController.isPurchased(this, "removeads") ? Config.VERSION_FREE : 0;
		ads();

		// Ping the version server: "new" the first time the app runs, "visit" after
		String[][] paths = { { Config.VERSION_PATH_NEW, Config.VERSION_PATH_VISIT },
				{ Config.VERSION_PATH_NEW_AMAZON, Config.VERSION_PATH_VISIT_AMAZON },
				{ Config.VERSION_PATH_NEW_APPLOCA, Config.VERSION_PATH_VISIT_APPLOCA },
				{ Config.VERSION_PATH_NEW_SMARTBOOK, Config.VERSION_PATH_VISIT_SMARTBOOK } };
		// The row picks the store variant by VERSION_TYPE, column 0 on a first run and column 1
		// after; the flag is saved right away, so only the first run pings the "new" path.
		String url = paths[Config.VERSION_TYPE][prefs.getBoolean("installed", false) ? 1 : 0];
		prefs.edit().putBoolean("installed", true).apply();
		// A setting (e.g. http://127.0.0.1:PORT) points the ping at another server
		String server = System.getProperty("helidroid.server");
		final String page = server == null ? url : server + url.substring(url.indexOf('/', 7));
		// The request runs on its own thread, off the UI thread, and its result is not used.
		new Thread(new Runnable() {
			public void run() {
				Http.getPage(page);
			}
		}).start();
	}

	/**
	 * This restores a box from the preferences under its view's entry name, falling back to def.
	 * The listener is attached after setChecked, so restoring writes nothing back; the returned
	 * state is what onCreate copies into Config.
	 */
	boolean check(int id, boolean def) {
		CheckBox c = (CheckBox) findViewById(id);
		c.setChecked(prefs.getBoolean(getResources().getResourceEntryName(id), def));
		c.setOnCheckedChangeListener(this);
		return c.isChecked();
	}

	/**
	 * The value is saved first, then mirrored into Config. Any id not matched below is taken as
	 * the controller box, which also connects or releases the controller at once.
	 */
	public void onCheckedChanged(CompoundButton c, boolean on) {
		prefs.edit().putBoolean(getResources().getResourceEntryName(c.getId()), on).apply();
		int id = c.getId();
		if (id == R.id.vibrate)
			Config.System_Vibrate = on;
		else if (id == R.id.mutemusic)
			Config.System_MuteMusic = on;
		else if (id == R.id.muteall)
			Config.System_MuteAll = on;
		else if (id == R.id.camdyn)
			Config.System_Camdyn = on;
		else {
			Config.System_Zeemote_Want = on;
			zeemote();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		zeemote();
	}

	/** Connects the controller when wanted, lets it go when not. */
	void zeemote() {
		if (Config.System_Zeemote_Want) {
			if (Config.zeemoteController == null)
				Config.zeemoteController = new Controller(1);
			if (!Config.zeemoteController.isConnected())
				Config.zeemoteController.connect();
			// This is read right after connect(), so it holds whatever isConnected reports at that
			// moment.
			Config.System_Zeemote_Connected = Config.zeemoteController.isConnected();
		} else {
			if (Config.zeemoteController != null)
				Config.zeemoteController.disconnect();
			// It is nulled so the next wanted connection builds a new Controller.
			Config.zeemoteController = null;
			Config.System_Zeemote_Connected = false;
		}
	}

	/** The banner while Config.VERSION_BUY is 0, none after. */
	void ads() {
		if (Config.VERSION_BUY == 0) {
			// The banner is built once and kept in Config; later calls while unpaid add nothing.
			if (Config.adView == null) {
				Config.adView = new AdView(this);
				pub.addView(Config.adView);
				Config.adView.loadAd();
			}
		} else {
			if (Config.adView != null) {
				Config.adView.destroy();
				pub.removeView(Config.adView);
			}
			Config.adView = null;
		}
	}

	public void onPurchaseStateChanged(String itemId, boolean purchased) {
		if (itemId.equals("removeads")) {
			// Same mapping as in onCreate: true sets VERSION_FREE and removes the banner, false
			// sets 0 and ads() puts a banner back.
			Config.VERSION_BUY = purchased ? Config.VERSION_FREE : 0;
			ads();
		}
	}

	@Override
	protected void onDestroy() {
		BillingController.unregisterObserver(this);
		if (Config.adView != null)
			Config.adView.destroy();
		// It is nulled so the next onCreate builds a new banner inside its own pub layout; a
		// leftover reference would make ads() add nothing.
		Config.adView = null;
		super.onDestroy();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.help)
			show(new DialoquePerso(this, -1));
		else if (v.getId() == R.id.credits)
			show(new DialoquePerso2(this, 1, ""));
		else
			show(new DialoquePersoBuy(this));
	}

	/** The tutorial first shows the help page, whose closing opens the tutorial's dialog. */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (position == 0)
			show(new DialoquePerso(this, 0));
		else
			launchDialogMisison(position);
	}

	void show(Dialog d) {
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.show();
	}

	public void launchDialogMisison(int mission) {
		show(new DialoquePersoMission(this, mission));
	}

	public void launchMission(int mission) {
		// MISSION is a static handoff, set before the game starts so the game side sees the chosen
		// index.
		Config.MISSION = mission;
		startActivityForResult(new Intent(this, Opengl.class), 0);
	}

	/** The game closes with CodeRetour 1 when the device's OpenGL failed. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the game returns no intent, and then nothing is shown; resultCode is
		// not checked.
		if (data != null && data.getIntExtra("CodeRetour", 0) == 1)
			show(new DialoquePerso2(this, 2, "Your device's OpenGL driver failed; the mission was closed."));
	}
}
