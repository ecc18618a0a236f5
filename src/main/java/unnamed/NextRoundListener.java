/*
 * Supplies PlayActivity2's next-round dialog with its message and one button label, and turns a
 * tap into the result dialog.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The dialog after the last round: on to the result dialog.
 */
public class NextRoundListener implements DialogListener {
	private final PlayActivity2 activity;

	public NextRoundListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_next_msg, R.string.play2_btn_next};
	}

	@Override
	public void onButton(int which) {
		// The button index is ignored; every tap closes this dialog first.
		PlayActivity2.getNextRoundDialog(activity).dismiss();
		PlayActivity2.showResultDialog(activity);
	}
}
