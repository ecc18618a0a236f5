/*
 * Adapts PlayActivity2's static helpers to AnswerCallback, so an AnswerPanel can request answer
 * buttons and the pause dialog without depending on the activity itself.
 */
package unnamed;

import android.widget.LinearLayout;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * PlayActivity2's AnswerCallback: its answer buttons and its pause dialog.
 */
public class AnswerHandler implements AnswerCallback {
	private final PlayActivity2 activity;

	public AnswerHandler(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public LinearLayout createButton(int groupIndex, String answer) {
		// groupIndex is passed through unchanged; AnswerPanel passes i / 2, which is the row the
		// answer goes into.
		return PlayActivity2.createAnswerButton(activity, groupIndex, answer);
	}

	@Override
	public void pause() {
		PlayActivity2.showPauseDialog(activity);
	}
}
