package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The network error dialog: yes asks for the ranking again, no goes on to the next dialog.
 */
public class ErrorDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public ErrorDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		// No header icons: null leaves out home and settings.
		return message(null, R.string._puzzle_error_title, R.string._puzzle_error_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		dialog.dismiss();
		// If the rank request can't be posted, the error dialog opens again, so yes retries until
		// it goes out or the user picks no.
		if (!PuzzleActivity.postRankRequest(activity)) {
			PuzzleActivity.showErrorDialog(activity);
		}
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		next(dialog);
	}
}
