/* Stand-in for the i-mobile ad SDK (jp.co.imobile.sdkads.android), written for this project: callback base with empty defaults. */
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {

    public void onAdCloseCompleted() {
    }
}
