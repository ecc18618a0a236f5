package net.dalterel.pstemp.framework;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import dalterel.dalterel.sampleapp.R;

/**
 * The application: hands the screens one analytics tracker per kind.
 */
public class TrackingApp extends Application {
	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName name) {
		if (!trackers.containsKey(name)) {
			trackers.put(name, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)));
		}
		return trackers.get(name);
	}
}
