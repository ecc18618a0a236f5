/* Stand-in for the nend ad SDK (net.nend.android), written for this project: no network, shows nothing, records what it is asked. */
package net.nend.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NendAdInterstitial {
    public static final List<Integer> loadedSpotIds = new ArrayList<Integer>();
    public static final List<Integer> shownSpotIds = new ArrayList<Integer>();
    public static int dismissCount;

    private NendAdInterstitial() {
    }

    public static void loadAd(Context context, String apiKey, int spotId) {
        loadedSpotIds.add(spotId);
    }

    /** Nothing is shown, so the "closed" ad finishes the activity at once. */
    public static void showFinishAd(Activity activity, int spotId) {
        shownSpotIds.add(spotId);
        activity.finish();
    }

    public static void dismissAd() {
        dismissCount++;
    }

    public static void reset() {
        loadedSpotIds.clear();
        shownSpotIds.clear();
        dismissCount = 0;
    }
}
