/* Stand-in for Google Analytics (com.google.android.gms.analytics), written for this project: no network, records the hits it is sent. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final String trackingId;
    public String screenName;
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>();
        if (params != null) {
            hit.putAll(params);
        }
        hit.put("&cd", screenName);
        sent.add(hit);
    }
}
