/*
 * Drives the More tab of MainActivity under Robolectric against Firebase test instances. It checks
 * what the hub shows to an anonymous user and to a signed-in user, and that logging out returns it
 * to the signed-out layout. Each test seeds Firebase data first, then opens the tab, then waits or
 * idles before asserting, because the views fill in from asynchronous reads. MoreFixture.reset is
 * called both before and after every test, so each test starts from and leaves the fixture's reset
 * state.
 */
package com.aldano.sf.ui.main.mainscreen.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreHubTest {

    /**
     * Carrying both annotations, this one method runs on each side of every test.
     */
    @Before
    @After
    public void reset() {
        MoreFixture.reset();
    }

    /**
     * The 24L makes the product a long; in int arithmetic 25 days (2,160,000,000 ms) would
     * overflow. Example: daysAgo(5) is 432,000,000 ms before now.
     */
    static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
    }

    /**
     * If key2 equals key, the second value replaces the first and the map holds one entry.
     */
    private static Map<String, Object> doc(String key, Object value, String key2, Object value2) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        m.put(key2, value2);
        return m;
    }

    @Test
    public void signedOutHubOffersSignInAndGuardsTheClubCard() {
        // An anonymous user still gets the signed-out layout: sign-in button shown, log-out row
        // and loyalty card frame hidden.
        FirebaseAuth.getInstance().signInAnonymously();
        View more = MoreFixture.moreView(MoreFixture.openMore());

        assertEquals(View.VISIBLE, more.findViewById(R.id.btnSignIn).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.vLogout).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.flFragmentLoyalty).getVisibility());
        assertNotNull("no photo: the layout's avatar", ((ImageView) more.findViewById(R.id.ivAvatar)).getDrawable());

        more.findViewById(R.id.vClubCard).performClick();
        // Lets the click's dialog be shown before ShadowDialog is asked for the latest one.
        MoreFixture.idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("Sign in required", title.getText().toString());
    }

    @Test
    public void signedInHubShowsTheUserAndLogOutEndsSignedOut() {
        String uid = MoreFixture.signIn();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club")
                .setValue(doc("card_no", "1234", "name", "A"));
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        // f1 is an accepted friend and f2 only a request, so exactly one friend view is expected
        // in llFriend.
        fs.collection("users").document(uid).collection("friend_list").document("f1")
                .set(doc("status", "friend", "image_url", "https://img.example/f1"));
        fs.collection("users").document(uid).collection("friend_list").document("f2")
                .set(doc("status", "requested", "image_url", "https://img.example/f2"));
        // With last_seen 5 days ago, g1 (1 day) and p1 (2 days) are newer and g2 (6 days) is
        // older, giving the expected count of 2.
        fs.collection("users").document(uid).set(Collections.singletonMap("last_seen", daysAgo(5)));
        fs.collection("notifications").document("g1").set(Collections.singletonMap("created_at", daysAgo(1)));
        fs.collection("notifications").document("g2").set(Collections.singletonMap("created_at", daysAgo(6)));
        fs.collection("users").document(uid).collection("notifications").document("p1")
                .set(Collections.singletonMap("created_at", daysAgo(2)));

        MainActivity main = MoreFixture.openMore();
        View more = MoreFixture.moreView(main);
        // The counts load asynchronously; asserting before the inbox badge appears would read the
        // layout defaults.
        MoreFixture.await(() -> more.findViewById(R.id.flInboxCount).getVisibility() == View.VISIBLE);

        assertEquals("a@b.example", ((TextView) more.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.btnSignIn).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.vLogout).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.flFragmentLoyalty).getVisibility());
        // Only accepted friends, and only news newer than last_seen, are counted.
        assertEquals(1, ((LinearLayout) more.findViewById(R.id.llFriend)).getChildCount());
        assertEquals("2", ((TextView) more.findViewById(R.id.tvInboxCount)).getText().toString());
        // in the window: the card header, and the menu down to Log out by scrolling
        assertTrue(more.findViewById(R.id.flFragmentLoyalty).getGlobalVisibleRect(new Rect()));
        View logout = more.findViewById(R.id.vLogout);
        ((View) logout.getParent().getParent()).scrollTo(0, logout.getBottom());
        MoreFixture.idle();
        // A positive height shows the row was laid out, not merely reported as visible.
        assertTrue(logout.getGlobalVisibleRect(new Rect()) && logout.getHeight() > 0);

        more.findViewById(R.id.vLogout).performClick();
        MoreFixture.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MoreFixture.await(() -> more.findViewById(R.id.btnSignIn).getVisibility() == View.VISIBLE);

        // After log-out the current user is expected to be anonymous rather than null; a null user
        // would fail here with a NullPointerException.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals(View.GONE, more.findViewById(R.id.vLogout).getVisibility());
    }
}
