package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The user settings (the dialogs' gear icon): the stored name in the form; OK renames the user on the
 * rank server, or with the name unchanged goes back to the game.
 */
public class RecordDialogListener extends ListenerBase implements PuzzleAlertDialogListener {
	public RecordDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleAlertDialog dialog) {
		LinearLayout root = form(R.string._puzzle_record_title, R.string._puzzle_record_text);
		// An empty form when no name is stored.
		PuzzleActivity.getUserNameInput(activity).setText(store().getString("userName"));
		return root;
	}

	@Override
	public void onOk(PuzzleAlertDialog dialog) {
		String name = checkedName();
		// A null name leaves the dialog open.
		if (name == null) {
			return;
		}
		// An unchanged name sends nothing.
		if (name.equals(store().getString("userName"))) {
			resume(dialog);
			return;
		}
		// The stored name and password go in the request, and newname is added to them.
		HashMap<String, String> params = params(store().getString("userName"), store().getString("password"));
		params.put("newname", name);
		// An unsent request closes the dialog. A sent one leaves it open for the answer.
		if (!PuzzleActivity.postUpdateUser(activity, params)) {
			dialog.dismiss();
			PuzzleActivity.showErrorDialog(activity);
		}
	}

	private PreferenceStore store() {
		return PuzzleActivity.getBestTimeStore(activity);
	}
}
