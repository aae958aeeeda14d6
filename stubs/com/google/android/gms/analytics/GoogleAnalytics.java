/*
 * Small replacement for Google Analytics (no registry here serves it): it makes trackers that
 * write each hit to the log in place of sending it to the server.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
