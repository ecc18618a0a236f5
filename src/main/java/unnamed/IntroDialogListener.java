/*
 * Supplies the intro dialog's content, a header over the intro message, and on OK dismisses the
 * dialog and resumes the puzzle board through ListenerBase.
 */
package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The intro: OK starts the game and its timer.
 */
public class IntroDialogListener extends ListenerBase implements PuzzleAlertDialogListener {
	public IntroDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleAlertDialog dialog) {
		// Passing null leaves the header without home and settings icons.
		return message(null, R.string._puzzle_intro_title, R.string._puzzle_intro_text);
	}

	@Override
	public void onOk(PuzzleAlertDialog dialog) {
		resume(dialog);
	}
}
