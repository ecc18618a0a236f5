package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The restart button: asks whether to start again.
 */
public class RestartButtonClickListener extends ListenerBase implements View.OnClickListener {
	public RestartButtonClickListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		// The game restarts only if yes is chosen in that dialog.
		PuzzleActivity.showRestartDialog(activity);
	}
}
