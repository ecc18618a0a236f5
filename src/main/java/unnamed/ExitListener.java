/*
 * Supplies the exit dialog's message and one end button; any tap dismisses that dialog, then
 * finishes the play activity.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The exit dialog: closes the screen.
 */
public class ExitListener implements DialogListener {
	private final PlayActivity2 activity;

	public ExitListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_exit_msg, R.string.play2_btn_end};
	}

	@Override
	public void onButton(int which) {
		PlayActivity2.getExitDialog(activity).dismiss();
		activity.finish();
	}
}
