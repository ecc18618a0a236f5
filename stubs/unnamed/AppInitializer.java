/*
 * Stand-in, written for this project, for the NCMB SDK's initialise call (com.nifty.cloud.mb.core)
 * under the hidden name OldTitleActivity gives it: no network, records the keys it is given.
 */
package unnamed;

import android.content.Context;

public class AppInitializer {
    public static String applicationKey;
    public static String clientKey;

    public static void initialize(Context context, String applicationKey, String clientKey) {
        AppInitializer.applicationKey = applicationKey;
        AppInitializer.clientKey = clientKey;
    }
}
