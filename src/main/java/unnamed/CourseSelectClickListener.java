/*
 * Click handler that opens the puzzle's course menu dialog through PuzzleActivity, using the
 * activity kept by ListenerBase.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The header's course button: the course menu.
 */
public class CourseSelectClickListener extends ListenerBase implements View.OnClickListener {
	public CourseSelectClickListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		PuzzleActivity.showMenuDialog(activity);
	}
}
