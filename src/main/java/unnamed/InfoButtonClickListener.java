/*
 * Click handler that starts InfoActivity with an explicit intent from the stored activity; nothing
 * is passed along and the current screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.dalterel.pstemp.activities.InfoActivity;

/**
 * The title's info button: opens the app information screen.
 */
public class InfoButtonClickListener implements View.OnClickListener {
	private final Activity act;

	public InfoButtonClickListener(Activity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.startActivity(new Intent(act, InfoActivity.class));
	}
}
