/* Stand-in, written for this project: MaioAds as PuzzleActivity names it; hands on to MaioAds. */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Passes each call on to MaioAds, except createAdController, which logs its own entry and ignores
 * the activity.
 */
public class VideoAdManager {
	public static boolean isInitialized() {
		return MaioAds.isInitialized();
	}

	public static void initialize(Context context, boolean testMode) {
		MaioAds.initialize(context, testMode);
	}

	public static void setAdCallback(VideoAdCallback callback) {
		MaioAds.registerCallback(callback);
	}

	public static AdController createAdController(Activity activity, AdEventListener listener) {
		MaioAds.calls.add("createAdController");
		return new AdController(listener);
	}

	public static boolean showZoneAd(String zoneId, int requestCode) {
		return MaioAds.isZoneAvailable(zoneId, requestCode);
	}

	public static boolean showAd(Activity activity, AdController controller) {
		return MaioAds.showVideo(activity, controller);
	}
}
