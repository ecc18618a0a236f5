/* Stand-in for the app-c cloud SDK (net.app_c.cloud.sdk), written for this project: no network, shows nothing, records what it is asked. */
package net.app_c.cloud.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppCCloud {
    public static int webActivityCalls;
    public static int cutinInits;

    public enum API { PUSH }

    public final AdApi Ad = new AdApi();
    public final Activity activity;
    public final List<API> apis = new ArrayList<API>();
    public boolean started;
    public boolean finished;

    public AppCCloud(Activity activity) {
        this.activity = activity;
    }

    public AppCCloud start() {
        started = true;
        return this;
    }

    public AppCCloud on(API api) {
        apis.add(api);
        return this;
    }

    public void finish() {
        finished = true;
    }

    public static void reset() {
        webActivityCalls = 0;
        cutinInits = 0;
    }

    public static class AdApi {
        public void initCutin() {
            cutinInits++;
        }

        /** Stands for opening the recommend web screen; shows nothing. */
        public void callWebActivity() {
            webActivityCalls++;
        }
    }
}
