package unnamed;

import android.view.View;

/** What a PuzzleOptionDialog shows and what its yes and no buttons do. */
public interface PuzzleOptionDialogListener {
	/**
	 * This is called from the constructor, before yes and no are added.
	 */
	View onCreateContent(PuzzleOptionDialog dialog);

	void onYes(PuzzleOptionDialog dialog);

	void onNo(PuzzleOptionDialog dialog);
}
