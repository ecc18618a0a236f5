package unnamed;

import android.app.Activity;
import android.view.View;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import dalterel.dalterel.sampleapp.R;

/**
 * The title's recommend tab: shows the i-mobile wall the screen registered and started.
 */
public class RecomTabClickListener implements View.OnClickListener {
	private final Activity act;

	public RecomTabClickListener(Activity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		// Registering and starting this wall is left to the screen.
		ImobileSdkAd.showAd(act, act.getString(R.string.imobile_sid_wall));
	}
}
