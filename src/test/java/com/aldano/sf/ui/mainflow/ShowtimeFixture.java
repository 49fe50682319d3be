package com.aldano.sf.ui.mainflow;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.view.SessionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Shared by the cinema tab and showtime job tests: stand-in data, waiting, and finding views as a user sees them. */
public final class ShowtimeFixture {

    /** The screens a test opened, closed after it so that their presenters stop listening to the data. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Only static helpers, so it is never instantiated.
     */
    private ShowtimeFixture() {
    }

    /**
     * setup() runs the screen through create, start and resume. The controller is recorded so that
     * closeAll tears the screen down and controller() can find it.
     */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** The controller of an opened screen, to hand it a new intent as the system does. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> controller(A screen) {
        // Matches by identity. A screen that was not opened through open fails the test here.
        for (ActivityController<?> controller : OPENED) if (controller.get() == screen) return (ActivityController<A>) controller;
        throw new AssertionError("not opened: " + screen);
    }

    /** Closes the opened screens, last first. */
    public static void closeAll() {
        // Last opened first, so a screen started on top is torn down before the one beneath it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).get().finish(); // a finishing screen's presenter is destroyed with it
            // finish only marks the screen. The controller walks it through pause, stop and
            // destroy itself.
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
        // Runs the main-looper work that the teardown posted, so it does not spill into the next
        // test.
        ShadowLooper.idleMainLooper();
    }

    /** An empty database, an anonymous user and the servers' stand-ins; returns the user's uid. */
    public static String reset() {
        // Order matters: the servers are up, then the database is emptied and auth reset before
        // signing in, so the new uid starts with no data.
        Servers.startAll();
        // Writing null at the root empties the whole database.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().signInAnonymously();
        // Sign-in completes on the main looper. Without idling, getCurrentUser could still be
        // null.
        ShadowLooper.idleMainLooper();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Puts the device at lat, lng: the location permissions granted and the platform's last known location set. */
    public static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted, the screens can read the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** One movie's showtime for a cinema: theatre 5, a session that started 30 minutes ago and one in an hour. */
    public static String showtimes(long now) {
        // Times are in seconds. With now = 100000 the sessions start at 98200, already past, and
        // 103600, still open.
        return "[{\"order\":1,\"tags\":{\"theater\":{\"number\":5,\"name\":{\"en\":\"Theatre 5\",\"th\":\"Theatre 5\"}}},\"sessions\":{"
                + "\"s-gone\":{\"time_text\":\"10:00\",\"start_time\":" + (now - 30 * 60) + "},"
                + "\"s-open\":{\"time_text\":\"21:00\",\"start_time\":" + (now + 3600) + "}}}]";
    }

    /** The fields a movie's header shows, "Film" by name. */
    public static final String MOVIE = "\"name\":{\"en\":\"Film\",\"th\":\"Film\"},\"genre\":{\"name\":{\"en\":\"Drama\",\"th\":\"Drama\"}},"
            + "\"rating\":\"G\",\"run_time\":120,\"image_url\":{\"port\":\"\",\"sqr\":\"\"}";

    /**
     * Gson turns the JSON into maps, lists, strings and Doubles, so numbers read back are Doubles.
     * The main looper is then idled so listeners run.
     */
    public static void put(String path, String json) {
        FirebaseDatabase.getInstance().getReference(path).setValue(new Gson().fromJson(json, Object.class));
        ShadowLooper.idleMainLooper();
    }

    /** The presenters map data on background schedulers and post back to the main looper. */
    public static void settle() {
        // 30 rounds of 20 ms of looper time and 50 ms of real sleep come to about 1.5 s of real
        // time for the background schedulers.
        for (int i = 0; i < 30; i++) {
            // past a frame each time, so that lists lay out the rows they were given
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                // The real sleep gives the scheduler threads time to run, which advancing the
                // looper clock does not.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown text view with this text, depth first. */
    public static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence. Hidden views never match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null when no shown view holds the text.
        return null;
    }

    /** The shown texts, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the row that holds the text. */
    public static void tapRow(Activity activity, String text) {
        // Walks up from the text to the nearest ancestor with a click listener. A missing text, or
        // no listening ancestor, ends in an exception rather than a silent miss.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The next screen started, past the location permission request the cinema lists make. */
    public static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            // Each call takes one started intent off the queue. null means nothing else was
            // started.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The shown session buttons, in screen order. */
    public static void sessions(View view, List<SessionButton> out) {
        // Only SessionButtons tagged with a session key count.
        if (view instanceof SessionButton && view.getTag(R.id.session_key) != null) out.add((SessionButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sessions(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
