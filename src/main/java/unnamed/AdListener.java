package unnamed;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * The video handler's video closed: the game resumes.
 */
public class AdListener implements AdEventListener {
	private final PlayActivity2 activity;

	public AdListener(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		// Closing the video leads to the resume dialog, not straight back into play.
		PlayActivity2.showResumeDialog(activity);
	}
}
