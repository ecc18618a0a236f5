package unnamed;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The puzzle's zone video ad: once it is closed, a new game.
 */
public class PuzzleAdCallback extends ListenerBase implements VideoAdCallback {
	public PuzzleAdCallback(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public void onClosedAd(String zoneId) {
		// The zone id is ignored, so every closed ad restarts.
		restart();
	}
}
