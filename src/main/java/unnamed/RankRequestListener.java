package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The ranking list's answer: kept, then the user's own rank is asked for.
 */
public class RankRequestListener extends ListenerBase implements HttpResultListener {
	public RankRequestListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onResult(String body) {
		// The own-rank request is sent only after a non-null setRankArray. A send that fails also
		// shows the error.
		if (PuzzleActivity.setRankArray(activity, list(body)) == null || !PuzzleActivity.postMyRank(activity)) {
			PuzzleActivity.showErrorDialog(activity);
		}
	}
}
