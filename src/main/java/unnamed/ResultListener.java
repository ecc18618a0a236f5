/*
 * Handles PlayActivity2's result dialog: texts gives its message and one button label, and any tap
 * closes the dialog and then calls finishWithResult.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The result dialog: opens the result screen.
 */
public class ResultListener implements DialogListener {
	private final PlayActivity2 activity;

	public ResultListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_result_msg, R.string.play2_btn_result};
	}

	@Override
	public void onButton(int which) {
		PlayActivity2.getResultDialog(activity).dismiss();
		PlayActivity2.finishWithResult(activity);
	}
}
