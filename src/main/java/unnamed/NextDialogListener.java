package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The dialog after a finished game: yes plays again after the video ad, no stays with the board.
 */
public class NextDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public NextDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		// This passes the dialog itself to message, where the quit, restart and retry dialogs pass
		// null.
		return message(dialog, R.string._puzzle_next_title, R.string._puzzle_next_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		retry(dialog);
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		// No only closes the dialog. The board is not resumed here.
		dialog.dismiss();
	}
}
