package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The header's home button: asks whether to quit.
 */
public class BackHomeClickListener extends ListenerBase implements View.OnClickListener {
	public BackHomeClickListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		// Tapping does not leave at once; the quit dialog decides.
		PuzzleActivity.openQuitDialog(activity);
	}
}
