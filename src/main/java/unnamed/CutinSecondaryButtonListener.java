package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The cut-in dialog's second button: closes the dialog, the screen stays.
 */
public class CutinSecondaryButtonListener implements View.OnClickListener {
	private final Dialog dialog;

	public CutinSecondaryButtonListener(Activity act, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// cancel rather than dismiss, so a cancel listener set on the dialog also runs.
		dialog.cancel();
	}
}
