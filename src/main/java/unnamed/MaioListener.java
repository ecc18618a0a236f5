/*
 * Ad-close callback that ignores the zone id and shows PlayActivity2's resume dialog, leaving the
 * resume to that dialog.
 */
package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * The zone's video closed: the game resumes.
 */
public class MaioListener implements MaioCallback {
	private final PlayActivity2 activity;

	public MaioListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClosedAd(String zoneId) {
		PlayActivity2.showResumeDialog(activity);
	}
}
