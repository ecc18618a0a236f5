/* Stand-in for the nend ad SDK (net.nend.android), written for this project: no network, records what it is asked. */
package net.nend.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NendAdIconLoader {
    public final int spotId;
    public final String apiKey;
    public final List<NendAdIconView> iconViews = new ArrayList<NendAdIconView>();
    public boolean loading;
    public int loadCount;

    public NendAdIconLoader(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void addIconView(NendAdIconView view) {
        iconViews.add(view);
    }

    public void loadAd() {
        loading = true;
        loadCount++;
    }

    public void pause() {
        loading = false;
    }
}
