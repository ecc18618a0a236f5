/* Stand-in, written for this project, for the Google Mobile Ads SDK's DFP banner (com.google.android.gms.ads.doubleclick): no network, draws a plain placeholder and records what it is asked. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {
    public PublisherAdRequest lastPublisherRequest;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF6D4C41);
    }

    public void loadAd(PublisherAdRequest request) {
        lastPublisherRequest = request;
        loadCount++;
    }
}
