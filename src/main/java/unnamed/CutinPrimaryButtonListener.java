package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The cut-in dialog's first button: closes the dialog and leaves the screen.
 */
public class CutinPrimaryButtonListener implements View.OnClickListener {
	private final Activity act;
	private final Dialog dialog;

	public CutinPrimaryButtonListener(Activity act, Dialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before finish, so the dialog doesn't outlive its activity's window.
		dialog.dismiss();
		act.finish();
	}
}
