/*
 * Option-dialog listener for a PuzzleActivity: the content is a message built from the share title
 * and share text, and both answers end by moving on to the next dialog through ListenerBase.next.
 */
package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The share dialog: yes sends the share text with the time; then the next dialog.
 */
public class ShareDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public ShareDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		return message(dialog, R.string._puzzle_share_title, R.string._puzzle_share_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		// The time is read as the displayed string of the result time view, built into the share
		// text and sent; yes then falls through to onNo, so it also moves on.
		PuzzleActivity.shareText(activity, PuzzleActivity.buildShareText(activity,
				PuzzleActivity.getResultTimeText(activity).getText().toString()));
		onNo(dialog);
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		next(dialog);
	}
}
