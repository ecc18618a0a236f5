package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * What the puzzle's listeners share: their activity, a dialog's header and message, and the
 * moves that go back to the game.
 */
abstract class ListenerBase {
	final PuzzleActivity activity;

	ListenerBase(PuzzleActivity activity) {
		this.activity = activity;
	}

	/** The header, with home and settings icons when iconsFor is given. */
	LinearLayout headed(PuzzleDialog iconsFor, int title) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		// A null iconsFor gives a header without icons.
		root.addView(activity.createHeader(activity.getString(title), iconsFor));
		return root;
	}

	/** The header over the message. */
	LinearLayout message(PuzzleDialog iconsFor, int title, int text) {
		LinearLayout root = headed(iconsFor, title);
		TextView message = new TextView(activity);
		message.setText(text);
		// Padding in pixels, not dp.
		message.setPadding(24, 24, 24, 24);
		root.addView(message);
		return root;
	}

	/** The message over the user name form. */
	LinearLayout form(int title, int text) {
		LinearLayout root = message(null, title, text);
		// The form's header never has icons.
		root.addView(PuzzleActivity.createUserNameForm(activity));
		return root;
	}

	/** A rank server request's form for this app's user. */
	HashMap<String, String> params(String name, String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Keys appname, name and pass; the app name comes from the package_app_name string.
		params.put("appname", activity.getString(R.string.package_app_name));
		params.put("name", name);
		params.put("pass", password);
		return params;
	}

	/** The dialog gives way to the next dialog. */
	void next(PuzzleDialog dialog) {
		// The current dialog closes before the next one opens.
		dialog.dismiss();
		PuzzleActivity.showNextDialog(activity);
	}

	PuzzleBoard board() {
		return PuzzleActivity.getPuzzleBoard(activity);
	}

	/** A new game, its timer running. */
	void restart() {
		// reset before resume, so the timer starts on the new board.
		board().reset();
		board().resume();
	}

	void resume(PuzzleDialog dialog) {
		dialog.dismiss();
		board().resume();
	}

	/** A new game after the video ad, whose close restarts it; with no ad shown, at once. */
	void retry(PuzzleDialog dialog) {
		dialog.dismiss();
		// false means no ad was shown.
		if (!PuzzleActivity.showVideoAd(activity)) {
			restart();
		}
	}

	/** The name typed in the form, or null with the form's error shown. */
	String checkedName() {
		String name = PuzzleActivity.getUserNameInput(activity).getText().toString();
		// An empty error means valid, and validateUserName must not return null. The error text is
		// set either way, which clears an old one.
		String error = PuzzleActivity.validateUserName(name);
		PuzzleActivity.getErrorText(activity).setText(error);
		return error.isEmpty() ? name : null;
	}

	/** The server's JSON answer; null when there is none. */
	static JSONObject answer(String body) {
		try {
			// Malformed JSON counts the same as no body.
			return body == null ? null : new JSONObject(body);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The server's JSON list; null when there is none. */
	static JSONArray list(String body) {
		try {
			return body == null ? null : new JSONArray(body);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * True for the server's {"result":"ok"}; its other answers show their message in the form, and
	 * with no answer the form gives way to the error dialog.
	 */
	boolean accepted(String body, PuzzleDialog form) {
		JSONObject answer = answer(body);
		// No answer (failed request, non-200 or bad JSON) closes the form so the error dialog can
		// show.
		if (answer == null) {
			form.dismiss();
			PuzzleActivity.showErrorDialog(activity);
			return false;
		}
		// A missing message sets "". Only result "ok" is accepted; any other value, or none, is
		// not.
		PuzzleActivity.getErrorText(activity).setText(answer.optString("message"));
		return "ok".equals(answer.optString("result"));
	}
}
