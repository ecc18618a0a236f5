/*
 * Holds one PlayActivity and, when the action fires, calls PlayActivity.advanceRound on it with
 * nothing done before or after.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * No video break: the next round.
 */
public class SecondaryActionCallback implements ActionCallback {
	private final PlayActivity2 activity;

	public SecondaryActionCallback(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		PlayActivity2.advanceRound(activity);
	}
}
