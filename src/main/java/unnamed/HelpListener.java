package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The help dialog: closing it goes back to the start dialog.
 */
public class HelpListener implements DialogListener {
	private final PlayActivity2 activity;

	public HelpListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_help_msg, R.string.play2_btn_close};
	}

	@Override
	public void onButton(int which) {
		// Closing returns to the start dialog, not to the game.
		PlayActivity2.getHelpDialog(activity).dismiss();
		PlayActivity2.showStartDialog(activity);
	}
}
