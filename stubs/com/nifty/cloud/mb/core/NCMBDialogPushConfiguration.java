/* Stand-in for the NIFTY Cloud mobile backend push SDK (com.nifty.cloud.mb.core), written for this project: holds the dialog display type (0 = show nothing). */
package com.nifty.cloud.mb.core;

public class NCMBDialogPushConfiguration {
    private int displayType;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }
}
