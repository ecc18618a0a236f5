/*
 * Lays out the ranking dialog from rank data the activity already holds: a heading, the user's own
 * rank, then the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The ranking: the user's own rank over the list. OK goes on to the share dialog.
 */
public class RankDialogListener extends ListenerBase implements PuzzleAlertDialogListener {
	public RankDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleAlertDialog dialog) {
		LinearLayout root = headed(dialog, R.string._puzzle_rank_title);
		root.addView(PuzzleActivity.buildMyRankView(activity, PuzzleActivity.getMyRankArray(activity)));
		ViewGroup list = PuzzleActivity.buildRankView(activity, PuzzleActivity.getRankArray(activity));
		// A null list view is skipped, which leaves only the heading and the user's own rank.
		if (list != null) {
			root.addView(list);
		}
		return root;
	}

	@Override
	public void onOk(PuzzleAlertDialog dialog) {
		// Closed before the share dialog opens.
		dialog.dismiss();
		PuzzleActivity.showShareDialog(activity);
	}
}
