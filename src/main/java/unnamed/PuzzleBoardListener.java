package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The board's times on the screen. A completed board shows the success dialog with its time; a new
 * best is recorded at once in the local course, and in the ranking course when a user is set.
 */
public class PuzzleBoardListener {
	private final PuzzleActivity activity;

	public PuzzleBoardListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	void onTick(long m, long s, long cs) {
		PuzzleActivity.getTimerText(activity).setText(PuzzleActivity.formatElapsed(m, s, cs));
	}

	void onComplete(long m, long s, long cs) {
		// The last display shows the final time.
		onTick(m, s, cs);
		// This is stored before showSuccessDialog and isNewBestTime run.
		PuzzleActivity.setElapsedTime(activity, PuzzleActivity.toMillis(m, s, cs));
		PuzzleActivity.getResultTimeText(activity).setText(PuzzleActivity.formatElapsed(m, s, cs));
		PuzzleActivity.showSuccessDialog(activity);
		// Mode 0 records without a user. Any other mode needs a non-empty stored user name.
		if (PuzzleActivity.isNewBestTime(activity)
				&& (PuzzleActivity.getMode(activity) == 0 || !"".equals(PuzzleActivity.getUserName(activity)))) {
			PuzzleActivity.handleRecordResult(activity);
		}
	}
}
