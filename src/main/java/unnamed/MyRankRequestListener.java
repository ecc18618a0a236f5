/*
 * Parses the own-rank body as a JSON array and stores it; when the stored array is null (no body
 * or bad JSON), the error dialog shows instead.
 */
package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The user's own rank: kept, then the ranking dialog shows.
 */
public class MyRankRequestListener extends ListenerBase implements HttpResultListener {
	public MyRankRequestListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onResult(String body) {
		if (PuzzleActivity.setMyRankArray(activity, list(body)) == null) {
			PuzzleActivity.showErrorDialog(activity);
		} else {
			PuzzleActivity.setRankFetched(activity, true);
			PuzzleActivity.showRankDialog(activity);
		}
	}
}
