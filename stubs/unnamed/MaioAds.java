/*
 * Stand-in, written for this project, for the video-ad SDK the other-version screens call under
 * hidden names (MaioAds here, VideoAdManager in PuzzleActivity). It records what it is asked and
 * answers as a zone with no ad in stock would: nothing is ever shown, so no callback fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MaioAds {
	public static final List<String> calls = new ArrayList<String>();
	private static boolean initialized;

	public static boolean isInitialized() {
		return initialized;
	}

	public static void initialize(Context context, boolean testMode) {
		initialized = true;
		calls.add("initialize testMode=" + testMode);
	}

	public static void registerCallback(MaioCallback callback) {
		calls.add("registerCallback");
	}

	public static VideoAdHandler createVideoAdHandler(Activity activity, AdEventListener listener) {
		calls.add("createVideoAdHandler");
		return new VideoAdHandler(listener);
	}

	/** Asks for the zone's ad; the zone has none in stock. */
	public static boolean isZoneAvailable(String zoneId, int requestCode) {
		calls.add("zone " + zoneId + " " + requestCode);
		return false;
	}

	/** Asks the handler's network for a video; it has none to show. */
	public static boolean showVideo(Activity activity, VideoAdHandler handler) {
		calls.add("showVideo");
		return false;
	}

	public static void showBackAd(Activity activity, String tag) {
		calls.add("backAd " + tag);
	}

	public static String getAdTag(Activity activity) {
		return activity.getClass().getSimpleName();
	}

	public static void reset() {
		calls.clear();
		initialized = false;
	}
}
