package unnamed;

import android.content.Intent;
import android.view.View;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * The bonus button: opens the title in bonus mode (the "BonusMode" extra); in bonus mode it reads
 * "main content" and goes back to it.
 */
public class BonusClickListener implements View.OnClickListener {
	private final OldTitleActivity act;

	public BonusClickListener(OldTitleActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		// A bonus-mode title was started on top of another title, so finishing it shows that one
		// again.
		if (act.bonusMode) {
			act.finish();
		} else {
			// This starts a new title screen rather than switching this one, so the current title
			// stays underneath.
			act.startActivity(new Intent(act, OldTitleActivity.class).putExtra("BonusMode", true));
		}
	}
}
