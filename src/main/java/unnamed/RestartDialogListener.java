package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The restart dialog (restart button): yes starts a new game, no goes on with this one.
 */
public class RestartDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public RestartDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		return message(null, R.string._puzzle_restart_title, R.string._puzzle_restart_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		// Dismissed before the new game is dealt.
		dialog.dismiss();
		restart();
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		// No resumes, as in the quit and retry dialogs.
		resume(dialog);
	}
}
