/* Stand-in, written for this project, for the Vungle video ad SDK (com.vungle.publisher): no network, shows nothing, records what it is asked. */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    public String appId;
    public boolean resumed;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
