/* Stand-in for the i-mobile ad SDK (jp.co.imobile.sdkads.android), written for this project: no network, shows nothing, records what it is asked. */
package jp.co.imobile.sdkads.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ImobileSdkAd {
    public static final List<String> registeredSpotIds = new ArrayList<String>();
    public static final List<String> startedSpotIds = new ArrayList<String>();
    public static final List<String> shownSpotIds = new ArrayList<String>();
    public static int destroyCount;

    private ImobileSdkAd() {
    }

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
        registeredSpotIds.add(spotId);
    }

    public static void start(String spotId) {
        startedSpotIds.add(spotId);
    }

    public static void showAd(Activity activity, String spotId) {
        show(spotId);
    }

    /** Nothing is shown, so a shown ad counts as closed at once. */
    public static void showAd(Activity activity, String spotId, ImobileSdkAdListener listener) {
        if (show(spotId) && listener != null) {
            listener.onAdCloseCompleted();
        }
    }

    private static boolean show(String spotId) {
        if (!registeredSpotIds.contains(spotId) || !startedSpotIds.contains(spotId)) {
            return false;
        }
        shownSpotIds.add(spotId);
        return true;
    }

    public static void activityDestory() {
        destroyCount++;
    }

    public static void reset() {
        registeredSpotIds.clear();
        startedSpotIds.clear();
        shownSpotIds.clear();
        destroyCount = 0;
    }
}
