package unnamed;

import android.view.View;

/** What a PuzzleAlertDialog shows and what its one button does. */
public interface PuzzleAlertDialogListener {
	/**
	 * This is called from the dialog's constructor, before its button exists.
	 */
	View onCreateContent(PuzzleAlertDialog dialog);

	void onOk(PuzzleAlertDialog dialog);
}
