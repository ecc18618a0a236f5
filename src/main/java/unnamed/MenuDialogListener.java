package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The course menu: yes plays the ranking (global) course, no the local one; either starts a new game
 * with that course's best time shown.
 */
public class MenuDialogListener extends ListenerBase implements PuzzleOptionDialogListener {
	public MenuDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleOptionDialog dialog) {
		return message(null, R.string._puzzle_menu_title, R.string._puzzle_menu_text);
	}

	@Override
	public void onYes(PuzzleOptionDialog dialog) {
		// Yes is mode 1, the ranking course.
		choose(dialog, 1);
	}

	@Override
	public void onNo(PuzzleOptionDialog dialog) {
		choose(dialog, 0);
	}

	private void choose(PuzzleOptionDialog dialog, int mode) {
		dialog.dismiss();
		// Order: mode, then the stored name and password, then that mode's best time, then a new
		// game.
		PuzzleActivity.setMode(activity, mode);
		PreferenceStore store = PuzzleActivity.getBestTimeStore(activity);
		PuzzleActivity.setUserName(activity, store.getString("userName"));
		PuzzleActivity.setPassword(activity, store.getString("password"));
		// Mode 1 reads BestTimeGlobal, 0 reads BestTimeLocal.
		PuzzleActivity.updateBestTime(activity, store.getLong(mode == 1 ? "BestTimeGlobal" : "BestTimeLocal"));
		restart();
	}
}
