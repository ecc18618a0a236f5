/* Stand-in, written for this project, for the Geniee ad SDK's banner view, under the hidden name OldTitleActivity gives it: no network, draws a plain placeholder and records what it is asked. */
package unnamed;

import android.content.Context;
import android.view.View;

public class GenieeBannerView extends View {
    public final AdSize size;
    public final AdTouchMode touchMode;
    public String appId;
    public String state = "created";

    public GenieeBannerView(Context context, AdSize size, AdTouchMode touchMode) {
        super(context);
        this.size = size;
        this.touchMode = touchMode;
        setBackgroundColor(0xFF00897B);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
    }
}
