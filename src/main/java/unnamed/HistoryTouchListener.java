package unnamed;

import android.view.MotionEvent;
import android.view.View;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * Press effect of the latest-result button, only while a result is stored (there is nothing to
 * open otherwise).
 */
public class HistoryTouchListener extends PressTouchListener {
	private final OldTitleActivity act;

	public HistoryTouchListener(OldTitleActivity act) {
		super(act, OldTitleActivity.getHistoryButton(act));
		this.act = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// && short-circuits: when the left side is false the press effect isn't run and the touch
		// isn't consumed.
		return !OldTitleActivity.getHistoryAvailable(act) && super.onTouch(v, event);
	}
}
