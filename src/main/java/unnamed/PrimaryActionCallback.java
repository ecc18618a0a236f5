package unnamed;

import android.os.Handler;
import android.os.Looper;

import net.dalterel.pstemp.activities.PlayActivity2;

import dalterel.dalterel.sampleapp.R;

/**
 * The video break: a progress dialog while the video loads for waitMillis, then the video; when
 * none can be shown the game resumes at once (a shown one resumes it when it closes).
 */
public class PrimaryActionCallback implements ActionCallback {
	private final PlayActivity2 activity;

	public PrimaryActionCallback(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// Nothing is scheduled when the progress dialog is not shown.
		if (PlayActivity2.showProgressDialog(activity, activity.getString(R.string.play2_video_loading))) {
			// This runs on the main looper because it touches dialogs.
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				PlayActivity2.getProgressDialog(activity).dismiss();
				// A video that can be shown resumes the game itself when it closes.
				if (!PlayActivity2.canShowVideoAd(activity)) {
					PlayActivity2.showResumeDialog(activity);
				}
			}, PlayActivity2.getWaitMillis(activity));
		}
	}
}
