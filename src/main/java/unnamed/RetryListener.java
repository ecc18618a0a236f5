package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The retry dialog: yes starts again from the first round, no goes back to the pause dialog.
 */
public class RetryListener implements DialogListener {
	private final PlayActivity2 activity;

	public RetryListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_retry_msg, R.string.play2_btn_yes, R.string.play2_btn_no};
	}

	@Override
	public void onButton(int which) {
		PlayActivity2.getRetryDialog(activity).dismiss();
		if (which == 0) {
			// Clears the answers and sets roundIndex to -1, so the advance shows round 0 again.
			PlayActivity2.getQuiz(activity).restart();
			PlayActivity2.advanceRound(activity);
		} else {
			// Any button but 0 returns to the pause dialog.
			PlayActivity2.showPauseDialog(activity);
		}
	}
}
