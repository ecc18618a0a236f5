/* Stand-in, written for this project: the banner-ad SDK's one-call loader (see BannerAdView); the placeholder always "receives" its ad. */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerLoader {
	public static void loadBanner(Activity activity, BannerLoadListener listener, ViewGroup area) {
		BannerAdView.calls.add("loadBanner " + activity.getClass().getSimpleName());
		BannerAdView view = new BannerAdView(BannerSize.DEFAULT, activity);
		area.addView(view);
		view.load();
		listener.onReceiveAd(view);
	}
}
