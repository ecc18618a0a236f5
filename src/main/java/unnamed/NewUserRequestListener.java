package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The new user's answer: an accepted name and its password are stored and the record is sent;
 * a refused one shows the server's message in the form.
 */
public class NewUserRequestListener extends ListenerBase implements HttpResultListener {
	public NewUserRequestListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onResult(String body) {
		PuzzleOptionDialog form = PuzzleActivity.getSaveDialog(activity);
		// Only an accepted answer stores the credentials and dismisses the form here.
		if (accepted(body, form)) {
			String name = PuzzleActivity.getUserNameInput(activity).getText().toString();
			PreferenceStore store = PuzzleActivity.getBestTimeStore(activity);
			// The stored name is whatever setUserName returns for the typed name.
			store.putString("userName", PuzzleActivity.setUserName(activity, name));
			store.putString("password", PuzzleActivity.getPassword(activity));
			form.dismiss();
			// This is sent only after both keys are stored.
			PuzzleActivity.handleRecordResult(activity);
		}
	}
}
