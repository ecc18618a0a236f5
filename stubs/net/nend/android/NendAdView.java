/* Stand-in for the nend ad SDK (net.nend.android), written for this project: no network, draws a plain placeholder banner. */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NendAdView extends RelativeLayout {

    public NendAdView(Context context) {
        super(context);
        placeholder();
    }

    public NendAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder();
    }

    private void placeholder() {
        setBackgroundColor(0xFF2E7D32);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
