package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * The video break's answer: yes runs the primary action (the video), no the secondary (play on).
 */
public class ConfirmListener implements ConfirmCallback {
	private final PlayActivity2 activity;

	public ConfirmListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * The dialog closes first on either answer, then exactly one of the two callbacks runs.
	 */
	@Override
	public void onConfirm(boolean yes) {
		// Order: dismiss, then run the primary or secondary action.
		PlayActivity2.getConfirmDialog(activity).dismiss();
		(yes ? PlayActivity2.getPrimaryCallback(activity) : PlayActivity2.getSecondaryCallback(activity)).onAction();
	}
}
