package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * A dialog header's home icon: the dialog gives way to the quit dialog.
 */
public class DialogHomeClickListener extends ListenerBase implements View.OnClickListener {
	private final PuzzleDialog dialog;

	public DialogHomeClickListener(PuzzleActivity activity, PuzzleDialog dialog) {
		super(activity);
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The current dialog closes before the quit dialog opens, so only one shows.
		dialog.dismiss();
		PuzzleActivity.openQuitDialog(activity);
	}
}
