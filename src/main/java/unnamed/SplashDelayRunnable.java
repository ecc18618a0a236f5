package unnamed;

import android.view.View;
import android.view.ViewGroup;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * Run after the splash delay: takes the splash image off the title screen.
 */
public class SplashDelayRunnable implements Runnable {
	private final OldTitleActivity act;

	public SplashDelayRunnable(OldTitleActivity act) {
		this.act = act;
	}

	@Override
	public void run() {
		// The splash is removed from its parent rather than hidden, so findViewById no longer
		// finds it.
		View splash = OldTitleActivity.getSplashView(act);
		((ViewGroup) splash.getParent()).removeView(splash);
	}
}
