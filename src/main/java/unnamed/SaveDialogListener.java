package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The ranking entry form for a first record: yes creates a user of the typed name (a new random
 * password) on the rank server, no goes on to the next dialog.
 */
public class SaveDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public SaveDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		return form(R.string._puzzle_save_title, R.string._puzzle_save_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		String name = checkedName();
		// A null name sends nothing and leaves the form open; nothing here dismisses it.
		if (name == null) {
			return;
		}
		// The password is set before posting, so the new user is created with it.
		String password = PuzzleActivity.setPassword(activity, PuzzleActivity.getVersionName());
		// Only a request that could not be sent closes the form and shows the error dialog. A sent
		// one leaves the form open here.
		if (!PuzzleActivity.postNewUser(activity, params(name, password))) {
			dialog.dismiss();
			PuzzleActivity.showErrorDialog(activity);
		}
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		next(dialog);
	}
}
