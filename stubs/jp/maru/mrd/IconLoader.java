/* Stand-in for the AST/maru icon ad SDK (jp.maru.mrd), written for this project: no network, records what it is asked. */
package jp.maru.mrd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
    public final String mediaCode;
    public final List<IconCell> cells = new ArrayList<IconCell>();
    public boolean loading;
    public int refreshInterval;

    public IconLoader(String mediaCode, Context context) {
        this.mediaCode = mediaCode;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }
}
