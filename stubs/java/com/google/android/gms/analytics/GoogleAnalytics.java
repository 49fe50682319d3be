// Stand-in for Google Analytics v4 (com.google.android.gms.analytics, play-services-analytics 8.4.0):
// the served 8.4.0 classes call play-services-basement 8.x internals that the basement 18.x
// Firebase needs no longer has, so they fail at run time. Trackers keep their hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The context is ignored here, unlike the real library.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
