package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The renamed user's answer: an accepted name is stored and the game goes on; a refused one shows
 * the server's message in the form.
 */
public class UpdateUserRequestListener extends ListenerBase implements HttpResultListener {
	public UpdateUserRequestListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onResult(String body) {
		PuzzleAlertDialog form = PuzzleActivity.getRecordDialog(activity);
		// On a refusal nothing more happens here, and the form stays open.
		if (accepted(body, form)) {
			String name = PuzzleActivity.getUserNameInput(activity).getText().toString();
			// The name is read from the input when the answer arrives. What setUserName returns is
			// stored under "userName".
			PuzzleActivity.getBestTimeStore(activity).putString("userName", PuzzleActivity.setUserName(activity, name));
			resume(form);
		}
	}
}
