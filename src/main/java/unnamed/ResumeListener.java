/*
 * Serves PlayActivity2's resume dialog: texts gives the message and one button label, and a tap of
 * any index closes the dialog and then calls advanceRound.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The resume dialog after the video break: the next round.
 */
public class ResumeListener implements DialogListener {
	private final PlayActivity2 activity;

	public ResumeListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int[] texts() {
		return new int[]{R.string.play2_resume_msg, R.string.play2_btn_resume};
	}

	@Override
	public void onButton(int which) {
		PlayActivity2.getResumeDialog(activity).dismiss();
		PlayActivity2.advanceRound(activity);
	}
}
