/*
 * Click listener that, on every click, registers the wall spot as full-screen under the publisher
 * and media ids from resources, then starts it and shows it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import dalterel.dalterel.sampleapp.R;

/**
 * Tab 3, recommend: shows the i-mobile recommend wall.
 */
public class Tab3Listener implements View.OnClickListener {
	private final Activity act;

	public Tab3Listener(Activity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		// One spot id drives all three calls, so register, start and show must agree on it and run
		// in this order.
		String sid = act.getString(R.string.imobile_sid_wall);
		ImobileSdkAd.registerSpotFullScreen(act, act.getString(R.string.imobile_pid), act.getString(R.string.imobile_mid), sid);
		ImobileSdkAd.start(sid);
		ImobileSdkAd.showAd(act, sid);
	}
}
