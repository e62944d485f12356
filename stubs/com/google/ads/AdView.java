// Stand-in for the ad network's banner view, which can't be had here: a plain placeholder banner.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("Advertisement");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 204, 0));
		setGravity(Gravity.CENTER);
		setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setVisibility(View.GONE);
	}

	public void loadAd() {
		setVisibility(View.VISIBLE);
	}

	public void destroy() {
		setVisibility(View.GONE);
	}
}
