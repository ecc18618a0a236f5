package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The quit dialog (back key, home icons): yes closes the screen, no goes on with the game.
 */
public class QuitDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public QuitDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		// Passes null, where the next dialog passes itself.
		return message(null, R.string._puzzle_quit_title, R.string._puzzle_quit_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		dialog.dismiss();
		// Dismissing first keeps the dialog from outliving the finishing activity.
		activity.finish();
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		resume(dialog);
	}
}
