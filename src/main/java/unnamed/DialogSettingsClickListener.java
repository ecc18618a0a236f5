package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * A dialog header's gear icon: the dialog gives way to the user settings.
 */
public class DialogSettingsClickListener extends ListenerBase implements View.OnClickListener {
	private final PuzzleDialog dialog;

	public DialogSettingsClickListener(PuzzleActivity activity, PuzzleDialog dialog) {
		super(activity);
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The current dialog closes before the settings dialog opens, so only one shows.
		dialog.dismiss();
		PuzzleActivity.showRecordDialog(activity);
	}
}
