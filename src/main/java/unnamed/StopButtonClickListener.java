package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The stop button: the game stands still under the retry dialog.
 */
public class StopButtonClickListener extends ListenerBase implements View.OnClickListener {
	public StopButtonClickListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		// The tap does nothing else; the stop rests on showRetryDialog.
		PuzzleActivity.showRetryDialog(activity);
	}
}
