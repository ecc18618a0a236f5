package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The quit dialog: yes ends the game, no goes back to the pause dialog.
 */
public class QuitListener implements DialogListener {
	private final PlayActivity2 activity;

	public QuitListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_quit_msg, R.string.play2_btn_yes, R.string.play2_btn_no};
	}

	@Override
	public void onButton(int which) {
		// Dismissed before either follow-up dialog is shown.
		PlayActivity2.getQuitDialog(activity).dismiss();
		// Only button 0 exits. Any other index returns to the pause dialog.
		if (which == 0) {
			PlayActivity2.showExitDialog(activity);
		} else {
			PlayActivity2.showPauseDialog(activity);
		}
	}
}
