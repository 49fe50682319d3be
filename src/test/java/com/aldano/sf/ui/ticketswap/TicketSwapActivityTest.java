/*
 * Robolectric tests of ticket swapping, reached from the list's swap button on a bought ticket
 * whose swap field is "active". The swap screen gets a token, stored at backend/tokens/<token>
 * with the user's uid, and loads the swap web page with it. The tests check the page URL, and that
 * the complete URL finishes with RESULT_OK. A new intent carrying a new session id and order
 * number must finish OK once that ticket appears. A failed order must show its reason once, even
 * after a stop and restart, and back asks before leaving with RESULT_CANCELED.
 */
package com.aldano.sf.ui.ticketswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.aldano.sf.ui.ticketlist.TicketListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Swapping a bought ticket: the token task, then the swap web page. */
@RunWith(RobolectricTestRunner.class)
public class TicketSwapActivityTest {

    /**
     * The signed-in user's uid, checked against the swap token's stored owner.
     */
    private String uid;

    @Before
    public void signIn() {
        uid = TicketFixture.signIn();
    }

    /** The list with one bought, swappable ticket; its swap button opens the swap screen. */
    private TicketListActivity listWithSwappableTicket() {
        TicketFixture.putTicket(uid, "w1", "buy");
        // The "active" swap value is what makes the swap button appear, so the list is awaited
        // until that button is shown.
        TicketFixture.put("users/" + uid + "/tickets/w1/swap", "\"active\"");
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        TicketFixture.await(() -> list.findViewById(R.id.btnSwap) != null && list.findViewById(R.id.btnSwap).isShown());
        return list;
    }

    /**
     * Clicks swap, checks that the started intent targets the swap screen, and builds that screen
     * from it.
     */
    private static TicketSwapActivity openSwap(TicketListActivity list) {
        list.findViewById(R.id.btnSwap).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketSwapActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TicketSwapActivity.class, next).setup().get();
    }

    @Test
    public void swapAsksForATokenThenLoadsTheSwapPage() {
        TicketSwapActivity swap = openSwap(listWithSwappableTicket());
        WebView web = swap.findViewById(R.id.webView);

        // The page loads only after the token arrives, so the URL is awaited.
        TicketFixture.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/swap-mobile/init", page.getPath());
        assertEquals("w1", page.getQueryParameter("usid"));
        assertEquals("en", page.getQueryParameter("lang"));
        assertEquals("and", page.getQueryParameter("client"));
        // the token is the one the worker issued to this user
        assertNotNull(page.getQueryParameter("token"));
        // The token in the URL must be a key under backend/tokens whose value is this user's uid.
        assertEquals(uid, TicketFixture.value("backend/tokens/" + page.getQueryParameter("token")));
    }

    @Test
    public void aCompletedSwapReturnsToTheListOk() {
        TicketListActivity list = listWithSwappableTicket();
        TicketSwapActivity swap = openSwap(list);
        WebView web = swap.findViewById(R.id.webView);
        TicketFixture.await(() -> shadowOf(web).getLastLoadedUrl() != null);

        // Simulates the web page navigating to the complete path, which must finish the screen
        // with RESULT_OK.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.ticketapp.example/swap-mobile/complete?usid=w2");

        assertTrue(swap.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(swap).getResultCode());
    }

    @Test
    public void theNewTicketArrivingAfterTheSwapPaymentReturnsOk() {
        TicketListActivity list = listWithSwappableTicket();
        list.findViewById(R.id.btnSwap).performClick();
        // The controller is kept so a new intent can be delivered to the same running screen.
        ActivityController<TicketSwapActivity> controller = Robolectric.buildActivity(TicketSwapActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TicketFixture.await(() -> shadowOf((WebView) controller.get().findViewById(R.id.webView)).getLastLoadedUrl() != null);

        // the payment app's deep link comes back through RouteActivity to the running swap screen
        controller.newIntent(new Intent().putExtra("EXTRA_NEW_USER_SESSION_ID", "w2").putExtra("EXTRA_ORDER_NO", "o1"));
        // The screen must not finish on the intent alone; it waits for the new ticket.
        assertFalse(controller.get().isFinishing());
        // Writing ticket w2 is what should let the screen finish.
        TicketFixture.putTicket(uid, "w2", "buy");

        // Finishing happens after the database change is seen, so it is awaited.
        TicketFixture.await(() -> controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void aFailedOrderAfterComingBackShowsOneMessage() throws InterruptedException {
        TicketListActivity list = listWithSwappableTicket();
        list.findViewById(R.id.btnSwap).performClick();
        ActivityController<TicketSwapActivity> controller = Robolectric.buildActivity(TicketSwapActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TicketFixture.await(() -> shadowOf((WebView) controller.get().findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // The failed result for order o1 is written before the screen learns of the order, so it
        // is already there when watching starts.
        TicketFixture.put("TASK/order_complete/o1", "{\"success\":false,\"reason\":{\"en\":\"Payment declined\",\"th\":\"Payment declined\"}}");

        // the user goes to the payment app and back; its deep link then reaches the swap screen
        controller.pause().stop().restart().start().resume();
        controller.newIntent(new Intent().putExtra("EXTRA_NEW_USER_SESSION_ID", "w2").putExtra("EXTRA_ORDER_NO", "o1"));

        TicketFixture.await(() -> ShadowDialog.getLatestDialog() != null);
        // Idles again after the wait so any second dialog is shown before the count.
        Thread.sleep(300); // a second watcher of the order would answer as quickly
        ShadowLooper.idleMainLooper();
        int shown = 0;
        // Counts every shown dialog whose message is exactly the declined reason; more than one
        // means the order was watched twice.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && "Payment declined".contentEquals(message.getText())) shown++;
        }
        assertEquals("failure messages shown", 1, shown);
    }

    @Test
    public void backAsksBeforeLeavingTheSwapCancelled() {
        TicketSwapActivity swap = openSwap(listWithSwappableTicket());

        // The first back press only asks; the screen stays open.
        swap.onBackPressed();
        assertFalse(swap.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the positive button's work runs before finishing is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(swap.isFinishing());
        // Leaving through the dialog reports RESULT_CANCELED to the list.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(swap).getResultCode());
    }
}
