package com.aldano.sf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import timber.log.Timber;

/**
 * The application: starts the SDKs the screens call at once (Facebook, Firebase) and holds the
 * shared Google Analytics tracker.
 */
public class SfApplication extends Application {
    /**
     * Placeholder ids: no real project or property stands behind them.
     */
    private static final String GA_TRACKING_ID = "UA-00000000-0";
    private static final String FIREBASE_APPLICATION_ID = "1:000000000000:android:0000000000000000";
    private static final String FIREBASE_API_KEY = "AIzaSy00000000000000000000000000000000";
    private static final String FIREBASE_PROJECT_ID = "sf-placeholder";

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();

        // DebugTree is planted only in debuggable builds, so release builds log nothing through
        // Timber.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }

        // The SDKs' own start-up providers are not in this manifest, so they are started here.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
        // The id and client token must be set before sdkInitialize, which reads them.
        FacebookSdk.sdkInitialize(this);

        // initializeApp throws if the default app already exists, so it runs only when none does.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(FIREBASE_APPLICATION_ID)
                    .setApiKey(FIREBASE_API_KEY)
                    .setProjectId(FIREBASE_PROJECT_ID)
                    .build());
        }
    }

    /**
     * The shared tracker, made on first use so only the screens that send hits start Analytics.
     */
    public synchronized Tracker getDefaultTracker() {
        // The lock keeps two threads from each making a tracker on first use.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return tracker;
    }
}
