/*
 * Keeps one analytics tracker for the whole process. It is built from the fixed tracking id on the
 * first getTracker call and reused after that.
 */
package org.cocos2dx.cpp;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {
	private static final String TRACKING_ID = "YOUR_TRACKING_ID";
	private Tracker mTracker = null;

	// The application-wide tracker, made on first use.
	public Tracker getTracker() {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
		}
		return mTracker;
	}
}
