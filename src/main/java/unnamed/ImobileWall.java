package unnamed;

import android.app.Activity;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

/**
 * The i-mobile wall and full-screen ad as the other-version screens name it; hands on to
 * ImobileSdkAd.
 */
public class ImobileWall {
	/**
	 * Registers the full-screen spot for spotId; start uses the same spotId.
	 */
	public static void register(Activity activity, String publisherId, String mediaId, String spotId) {
		ImobileSdkAd.registerSpotFullScreen(activity, publisherId, mediaId, spotId);
	}

	public static void start(String spotId) {
		ImobileSdkAd.start(spotId);
	}

	/**
	 * Same as register, under the other screens' name.
	 */
	public static void initialize(Activity activity, String publisherId, String mediaId, String spotId) {
		register(activity, publisherId, mediaId, spotId);
	}

	/**
	 * Same as start.
	 */
	public static void loadAd(String spotId) {
		start(spotId);
	}

	/**
	 * Hands on to activityDestory; call it where the activity is destroyed.
	 */
	public static void release() {
		ImobileSdkAd.activityDestory();
	}
}
