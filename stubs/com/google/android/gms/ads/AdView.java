/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written for this project: no network, draws a plain placeholder and records what it is asked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest lastRequest;
    public int loadCount;

    public AdView(Context context) {
        super(context);
        placeholder();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder();
    }

    private void placeholder() {
        setBackgroundColor(0xFFF9A825);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        loadCount++;
    }
}
