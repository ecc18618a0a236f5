/* Stand-in for Google Analytics (com.google.android.gms.analytics), written for this project: builds plain screen-view hit maps. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    public static class AppViewBuilder extends ScreenViewBuilder {
    }
}
