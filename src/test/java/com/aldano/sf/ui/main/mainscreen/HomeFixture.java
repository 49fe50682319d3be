/*
 * Helpers for Robolectric tests of the home tabs and movie screens. reset wipes Firebase Database,
 * Auth, Firestore, Remote Config and Storage state and starts the servers; await and idleFor
 * alternate short real sleeps with main-looper idling, so results posted back from io threads get
 * run. click and layout give a RecyclerView a fixed size so rows bind before being tapped, and
 * name builds a name map with the same text in both languages.
 */
package com.aldano.sf.ui.main.mainscreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.stubs.server.Servers;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the home tab and movie screen tests: stand-in reset, waiting, list clicks, names. */
public final class HomeFixture {

    private HomeFixture() {
    }

    /**
     * Meant to run before each test, so every test starts from empty data and signed out.
     */
    public static void reset() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseDatabase.setDeniedPaths();
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseRemoteConfig.resetForTests();
        FirebaseStorage.resetForTests();
        Servers.startAll();
    }

    /** The presenters read on io threads and post back, so the main looper is run until they have. */
    public static void await(BooleanSupplier condition) {
        // Up to 100 rounds of about 20 ms, roughly two seconds, and one more check after the loop,
        // so a condition met in the last round still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idleFor(20);
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles at least once even for 0 ms; an interrupt restores the flag and the
        // loop goes on.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        } while (System.currentTimeMillis() < end);
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks viewId in the list row at position and returns the intent it started. */
    public static Intent click(Activity activity, RecyclerView list, int position, int viewId) {
        // Lays out, scrolls, then lays out again: the scroll only takes effect at the next layout,
        // after which the row at position has a bound view holder.
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void layout(RecyclerView list) {
        // 4000 pixels tall so many rows attach in one pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Puts the same text under en and th, so assertions hold whichever language is current.
     */
    public static Map<String, Object> name(String en) {
        Map<String, Object> name = new HashMap<>();
        name.put("en", en);
        name.put("th", en);
        return name;
    }
}
