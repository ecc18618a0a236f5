package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The retry dialog (stop button; the game stands still): yes tries again after the video ad, no goes on with the game.
 */
public class RetryDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public RetryDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		return message(null, R.string._puzzle_retry_title, R.string._puzzle_retry_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		// Yes follows the same retry path as the next dialog's yes.
		retry(dialog);
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		// No resumes, as in the quit and restart dialogs.
		resume(dialog);
	}
}
