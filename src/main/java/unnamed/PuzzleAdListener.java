package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The puzzle's video ad: once it is closed, a new game.
 */
public class PuzzleAdListener extends ListenerBase implements AdEventListener {
	public PuzzleAdListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onAdClosed() {
		// Any closed ad restarts the game.
		restart();
	}
}
