package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The start dialog: start begins the game; how to play opens the help.
 */
public class StartListener implements DialogListener {
	private final PlayActivity2 activity;

	public StartListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		// The message comes first, then button 0 (start) and button 1 (help). onButton's which
		// indexes these buttons.
		return new int[]{R.string.play2_start_msg, R.string.play2_btn_start, R.string.play2_btn_help};
	}

	@Override
	public void onButton(int which) {
		// Every button closes the start dialog, and only button 1 opens the help.
		PlayActivity2.getStartDialog(activity).dismiss();
		if (which == 1) {
			PlayActivity2.showHelpDialog(activity);
		}
	}
}
