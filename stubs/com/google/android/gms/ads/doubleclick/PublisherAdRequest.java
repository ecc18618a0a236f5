/* Stand-in, written for this project, for the Google Mobile Ads SDK's DFP request (com.google.android.gms.ads.doubleclick): no network, a request carries nothing. */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    PublisherAdRequest() {
    }

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
