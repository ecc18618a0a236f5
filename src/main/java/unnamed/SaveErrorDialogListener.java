package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The dialog of a record that could not be sent: yes sends it again, no goes on to the next dialog.
 */
public class SaveErrorDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public SaveErrorDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		// This message is built with no dialog passed, unlike the share dialog.
		return message(null, R.string._puzzle_save_error_title, R.string._puzzle_save_error_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		// Yes closes this dialog first, then hands the record to handleRecordResult again.
		dialog.dismiss();
		PuzzleActivity.handleRecordResult(activity);
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		next(dialog);
	}
}
