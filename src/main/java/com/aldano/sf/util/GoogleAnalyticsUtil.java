/*
 * Sends Google Analytics events through the application's shared Tracker. The notification helpers
 * feed opened-notification events into track() with a fixed screen, category and action, and with
 * no value.
 */
package com.aldano.sf.util;

import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.aldano.sf.SfApplication;

public class GoogleAnalyticsUtil {
  public static final long DO_NOT_SEND = -1;

  private static final String EXTRA_GA_LABEL = "ga_label";

  public static void track(SfApplication application, String screenName,
      String category, String action, String label, long value) {
    Tracker tracker = application.getDefaultTracker();
    // The screen name is set on the shared tracker, so it also applies to later hits sent through
    // that tracker.
    tracker.setScreenName(screenName);

    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action);
    if (label != null && label.length() != 0) {
      // Empty labels are left off, and longer labels are cut to 100 characters. For example, a
      // 150-character label sends characters 0 to 99.
      String cutLabel = label.substring(0, Math.min(label.length(), 100));
      eventBuilder.setLabel(cutLabel);
    }
    if (value != DO_NOT_SEND) {
      eventBuilder.setValue(value);
    }
    tracker.send(eventBuilder.build());
  }

  public static void trackNotification(SfApplication application, String label) {
    track(application, "notification", "notification", "open_notification", label,
        DO_NOT_SEND);
  }

  public static void trackNotification(SfApplication application, Intent fromIntent) {
    String analyticsLabel = fromIntent.getStringExtra(EXTRA_GA_LABEL);
    // An Intent without the ga_label extra sends no event.
    if (analyticsLabel == null) {
      return;
    }

    trackNotification(application, analyticsLabel);
  }
}
