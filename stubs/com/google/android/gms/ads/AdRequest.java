/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written for this project: no network, an ad request carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
