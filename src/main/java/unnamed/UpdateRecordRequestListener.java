package unnamed;

import org.json.JSONObject;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The sent record's answer: a kept record becomes the stored global best; otherwise the success
 * dialog gives way to the error dialog.
 */
public class UpdateRecordRequestListener extends ListenerBase implements HttpResultListener {
	public UpdateRecordRequestListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onResult(String body) {
		JSONObject answer = answer(body);
		// A null answer and any result other than "ok" both take the error path.
		if (answer != null && "ok".equals(answer.optString("result"))) {
			// Written only on success: this run's elapsed time becomes the global best.
			PuzzleActivity.getBestTimeStore(activity).putLong("BestTimeGlobal", PuzzleActivity.getElapsedTime(activity));
		} else {
			// The success dialog is closed before the error dialog shows.
			PuzzleActivity.getSuccessDialog(activity).dismiss();
			PuzzleActivity.showErrorDialog(activity);
		}
	}
}
