/*
 * Drives PlayActivity2's pause dialog: texts lists the message and then three buttons, and
 * onButton maps index 1 to the retry dialog and 2 to the quit dialog.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The pause dialog: resume plays on; retry and quit ask first.
 */
public class PauseListener implements DialogListener {
	private final PlayActivity2 activity;

	public PauseListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_pause_msg, R.string.play2_btn_resume, R.string.play2_btn_retry, R.string.play2_btn_quit};
	}

	@Override
	public void onButton(int which) {
		PlayActivity2.getPauseDialog(activity).dismiss();
		// Index 0, the resume button, and any other value only close the dialog.
		if (which == 1) {
			PlayActivity2.showRetryDialog(activity);
		} else if (which == 2) {
			PlayActivity2.showQuitDialog(activity);
		}
	}
}
