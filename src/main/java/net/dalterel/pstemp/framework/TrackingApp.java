/*
 * When the app starts, it loads an AdSettings from resources and registers it as AdLayoutManager's
 * static settings, so every screen that starts later can read it. getTracker creates one analytics
 * tracker per TrackerName on first request and caches it.
 */
package net.dalterel.pstemp.framework;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import unnamed.AdLayoutManager;
import unnamed.AdSettings;

import dalterel.dalterel.sampleapp.R;

/**
 * The application: loads the settings the other-version screens share and hands the screens one
 * analytics tracker per kind.
 */
public class TrackingApp extends Application {
	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		AdSettings settings = new AdSettings();
		settings.load(this);
		AdLayoutManager.setSettings(settings);
	}

	/**
	 * The method is synchronized so that two threads asking for the same name for the first time
	 * cannot both create a tracker; later calls return the cached instance.
	 */
	public synchronized Tracker getTracker(TrackerName name) {
		if (!trackers.containsKey(name)) {
			trackers.put(name, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)));
		}
		return trackers.get(name);
	}
}
