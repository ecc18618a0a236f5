package unnamed;

import android.content.Intent;
import android.view.View;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * The latest-result button: with a stored result (see OldTitleActivity.hasLatestResult), opens the
 * result screen on it, as the play screen hands a result on in the "config" extra; without one it
 * does nothing.
 */
public class HistoryClickListener implements View.OnClickListener {
	private final OldTitleActivity act;

	public HistoryClickListener(OldTitleActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		if (OldTitleActivity.getHistoryAvailable(act)) {
			return;
		}
		// The activity's own settings are changed: the latest score and detail replace
		// scorePercent and resultText before going into the extra.
		AdSettings settings = OldTitleActivity.getAdSettings(act);
		settings.scorePercent = settings.latestPercent;
		settings.resultText = settings.latestDetail;
		act.startActivity(new Intent(act, ResultActivityHolder.resultActivityClass).putExtra("config", settings).putExtra("history", true));
	}
}
