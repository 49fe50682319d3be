package com.aldano.sf.ui.main.mainscreen.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Opens the app's More tab as a user does, and follows the screens it starts.
 */
public final class MoreFixture {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MoreFixture() {
    }

    /** Lets the stand-ins' background threads and the main looper take turns. */
    public static void idle() {
        // Each round sleeps 40 ms of real time so background threads can post their callbacks,
        // then runs 100 ms of looper time to deliver them. Fifteen rounds give about 0.6 s of wall
        // time and 1.5 s of looper clock.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Empties the stand-ins this area's tests write to. */
    public static void reset() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseDatabase.setDeniedPaths();
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseStorage.resetForTests();
    }

    /** Runs the main looper until condition holds (at most about 10 s). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds costs no wait. 100
        // rounds of 50 ms sleep plus 50 ms looper time make up the 10 s bound.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop so that a timeout fails with this message instead of
        // returning quietly.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The More tab's own views (other tabs reuse some of its ids). */
    public static View moreView(MainActivity main) {
        // The tab is found by fragment type, so an id that another tab also uses cannot match the
        // wrong view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreFragment) return fragment.requireView();
        }
        throw new AssertionError("More tab not shown");
    }

    /** A fresh signed-in user of the Auth stand-in; returns the uid. */
    public static String signIn() {
        // Resetting first makes the new account the only user, so the uid read below is that
        // account's. The idle lets the creation finish before the current user is read.
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@b.example", "secret1");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** A StringLanguage node with the same text in English and Thai. */
    public static Map<String, Object> named(String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("en", text);
        m.put("th", text);
        return m;
    }

    /** MainActivity with the More tab shown. */
    public static MainActivity openMore() {
        // setup() brings the activity to resumed, and the idle lets start-up work settle before
        // the tab click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ivMore).performClick();
        idle();
        return main;
    }

    /** Clicks the view with the given id and builds the screen that click started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T clickAndFollow(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        return follow(from);
    }

    /**
     * Consumes the next intent started from this activity and builds its target class with that
     * same intent, so the extras reach the new screen. Each call takes one intent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here when no screen was started, instead of with a null pointer on the next line.
        if (next == null) throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        try {
            // The unchecked cast holds only when the caller's expected type is the class started.
            // A mismatch fails as a ClassCastException at the call site.
            Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(c, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Facebook app's part: takes the login screen that from started and returns, as the SDK's
     * login screen does, a successful result for its request with an access token of this text.
     */
    public static void answerFacebookLogin(Activity from, String token) {
        // The Facebook login screen must be the next started intent. Any earlier intent left
        // unconsumed makes this assertion fail.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token carries exactly the permissions the request asked for. Its user id comes from
        // the token text: "fb-token-2" gives "user-fb-token-2".
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "user-" + token,
                request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createTokenResult(request, accessToken));
        // RESULT_OK for the started intent is delivered to the from activity's onActivityResult,
        // the path a real login returns by.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }
}
