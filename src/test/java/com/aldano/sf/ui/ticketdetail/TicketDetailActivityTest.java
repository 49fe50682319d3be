/*
 * Robolectric tests of the ticket detail screen. Each test writes a ticket to
 * users/<uid>/tickets/<usid> through TicketFixture and reads it back as a UserTicketModel. It then
 * opens the screen with that model and payment extras. The tests check the booking code, title and
 * terms panel, and that back closes the panel before going to the main screen. They also check
 * that a game popup task from the event server leads to the game, and that sharing sends the
 * ticket image as a file-provider content URI. Setup signs in and stores the terms text; teardown
 * empties the ticket popup tasks.
 */
package com.aldano.sf.ui.ticketdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldano.sf.R;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.stubs.server.EventServer;
import com.aldano.sf.ui.dialog.gamegreeting.GameGreetingDialogFragment;
import com.aldano.sf.ui.game.GameActivity;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchase-complete ticket with its terms, and sharing its image. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailActivityTest {

    /**
     * The signed-in user's uid, used to build every ticket path.
     */
    private String uid;

    @Before
    public void signIn() {
        uid = TicketFixture.signIn();
        // The English terms text that the terms panel is expected to show.
        TicketFixture.put("api/1_0/settings/terms_and_conditions", "{\"en\":\"No refunds after the show\",\"th\":\"T\"}");
    }

    @After
    public void noPopups() {
        // Empties the ticket popup tasks so a game popup from one test cannot appear in another.
        EventServer.putPopupTasks("ticket", new JsonArray());
    }

    /** Opens the detail as the payment screens do once the ticket arrives at users/<uid>/tickets/<usid>. */
    private TicketDetailActivity open(String usid) {
        // A one-element array lets the anonymous listener hand the read model back to this method.
        UserTicketModel[] model = new UserTicketModel[1];
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/tickets/" + usid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                model[0] = snapshot.getValue(UserTicketModel.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener only runs when the main looper idles, which await does until the model is
        // set.
        TicketFixture.await(() -> model[0] != null);
        // Two seats and 440 match the two seats and total_seat_price of 440 that putTicket writes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class)
                .putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(model[0]))
                .putExtra("EXTRA_SELECTED_SEAT_COUNT", 2).putExtra("EXTRA_PAYMENT_TOTAL_INT", 440)
                .putExtra("EXTRA_PAYMENT_METHOD", "Credit Card");
        TicketDetailActivity activity = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        // Waits for the code view, since the layout can be set after asynchronous work.
        TicketFixture.await(() -> activity.findViewById(R.id.tvCode) != null);
        return activity;
    }

    @Test
    public void showsTheBoughtTicketAndItsTerms() {
        TicketFixture.putTicket(uid, "d1", "buy");
        TicketDetailActivity activity = open("d1");

        assertEquals("E-ticket", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The booking code is "BK" followed by the usid, as putTicket writes it.
        assertEquals("BKd1", ((TextView) activity.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("Blue Sky", ((TextView) activity.findViewById(R.id.tvMovieName)).getText().toString());
        assertEquals("Seat", ((TextView) activity.findViewById(R.id.tvSeatLabel)).getText().toString());

        activity.findViewById(R.id.tvTermCondition).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svTermAndCondition).getVisibility());
        // The terms text arrives asynchronously, so it is polled rather than read once.
        TicketFixture.await(() -> "No refunds after the show".equals(((TextView) activity.findViewById(R.id.tvTermAndCondition)).getText().toString()));

        // back closes the terms first, then leaves for the main screen
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.svTermAndCondition).getVisibility());
        // After the first back press no activity has been started; only the panel closed.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePurchasesGamePopupOpensTheGame() {
        // One popup task of type game for this user, giving the greeting page URL and the game
        // link URL that the test expects to see passed on.
        EventServer.putPopupTasks("ticket", new Gson().fromJson("[{\"type\":\"game\",\"uid\":\"" + uid
                + "\",\"url\":\"http://127.0.0.1:1/greeting\",\"link_url\":\"http://127.0.0.1:1/game\"}]", JsonArray.class));
        TicketFixture.putTicket(uid, "d3", "buy");
        TicketDetailActivity activity = open("d3");

        // The greeting is a dialog fragment added asynchronously, so the wait covers both the
        // fragment and its view.
        TicketFixture.await(() -> greeting(activity) != null && greeting(activity).getView() != null);
        WebView page = greeting(activity).getView().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:1/greeting", shadowOf(page).getLastLoadedUrl());
        // Simulates the greeting page navigating to a further URL; the screen is expected to
        // answer by starting GameActivity with the task's link_url.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:1/greeting/play");

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/game", game.getStringExtra("ARG_LINK_URL"));
    }

    /**
     * Returns the first GameGreetingDialogFragment among the activity's fragments, or null if none
     * is attached yet.
     */
    private static GameGreetingDialogFragment greeting(TicketDetailActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GameGreetingDialogFragment) return (GameGreetingDialogFragment) fragment;
        }
        return null;
    }

    @Test
    public void sharingTheTicketSendsItsImageThroughTheFileProvider() throws IOException {
        // A real 30 × 40 PNG in the cache directory gives the share path an image to copy.
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TicketFixture.putTicket(uid, "d2", "buy");
        // Points the ticket's portrait image at the local file, so the shared image comes from
        // that file.
        TicketFixture.put("users/" + uid + "/tickets/d2/movie/image/port", "\"" + Uri.fromFile(poster) + "\"");
        TicketDetailActivity activity = open("d2");

        activity.findViewById(R.id.ivShare).performClick();

        List<Intent> started = new ArrayList<>();
        // Sharing starts its activity after asynchronous work, and getNextStartedActivity consumes
        // what it returns, so started intents are collected while polling.
        TicketFixture.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) started.add(next);
            return !started.isEmpty();
        });
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        Intent send = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI under the app's file-provider authority, not a file
        // URI.
        assertEquals("content", stream.getScheme());
        assertEquals("com.aldano.sf.fileprovider", stream.getAuthority());
        // The shared file is named after the booking code BKd2 and must exist, non-empty, under
        // images in the cache directory.
        assertTrue(stream.getPath().endsWith("BKd2.png"));
        assertTrue(new File(activity.getCacheDir(), "images/BKd2.png").length() > 0);
    }
}
