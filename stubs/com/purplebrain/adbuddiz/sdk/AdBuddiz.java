// Stand-in for the interstitial ad SDK, which can't be had here: a plain placeholder dialog, closed by a tap.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdBuddiz {

	public void showAd(Activity a) {
		TextView t = new TextView(a);
		t.setText("Advertisement");
		t.setTextColor(Color.BLACK);
		t.setBackgroundColor(Color.rgb(255, 204, 0));
		t.setGravity(Gravity.CENTER);
		t.setMinHeight(300);
		Dialog dialog = new Dialog(a);
		dialog.setContentView(t);
		t.setOnClickListener(v -> dialog.dismiss());
		dialog.show();
	}
}
