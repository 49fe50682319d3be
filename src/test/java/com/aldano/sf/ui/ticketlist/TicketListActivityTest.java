/*
 * Robolectric tests of the ticket list, a ViewPager of the signed-in user's tickets seeded through
 * TicketFixture. They check page order, the empty state, and cancelling a reserved ticket, which
 * changes its database status and the page. They check that a forced cancel of a bought ticket
 * shows the server's reason and leaves it bought. They also check that pay now starts payment in
 * convert mode, and that the QR button opens the code except for a cancelled ticket.
 */
package com.aldano.sf.ui.ticketlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.qrcodepopup.QrCodePopUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ticket list and its actions: cancel, pay now, the QR code. */
@RunWith(RobolectricTestRunner.class)
public class TicketListActivityTest {

    /**
     * The signed-in user's uid, used to write tickets under that user.
     */
    private String uid;

    @Before
    public void signIn() {
        uid = TicketFixture.signIn();
    }

    /**
     * The list loads asynchronously, so this waits until the pager has at least one page and the
     * cancel button exists.
     */
    private TicketListActivity open() {
        TicketListActivity activity = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TicketFixture.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0 && activity.findViewById(R.id.btnCancel) != null);
        return activity;
    }

    @Test
    public void listsTheUsersTicketsNewestFirst() {
        // "a-old" is written before "b-new"; the test expects the later one as the first page.
        TicketFixture.putTicket(uid, "a-old", "buy");
        TicketFixture.putTicket(uid, "b-new", "reserve");
        TicketListActivity activity = open();

        TicketListAdapter adapter = (TicketListAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("BKb-new", adapter.getData().get(0).getCode());
        assertEquals("reserve", adapter.getData().get(0).getStatus());
        // The tile is shown once there are tickets; the empty-state test expects it gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivTile).getVisibility());
    }

    @Test
    public void noTicketsShowsTheEmptyState() {
        // Built directly instead of through open, since with no tickets no page or cancel button
        // ever appears.
        TicketListActivity activity = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        TicketFixture.await(() -> activity.findViewById(R.id.tvNoTicket).getVisibility() == View.VISIBLE);
        assertEquals("You have no tickets yet", ((android.widget.TextView) activity.findViewById(R.id.tvNoTicket)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivTile).getVisibility());
        // Both arrows must be fully transparent (alpha exactly 0) when there is no page to move
        // to.
        assertEquals("no page to go to", 0f, activity.findViewById(R.id.ivLeft).getAlpha(), 0f);
        assertEquals("no page to go to", 0f, activity.findViewById(R.id.ivRight).getAlpha(), 0f);
    }

    @Test
    public void cancellingAReservedTicketMarksItCancelled() {
        TicketFixture.putTicket(uid, "r1", "reserve");
        TicketListActivity activity = open();

        activity.findViewById(R.id.btnCancel).performClick();
        // The cancel button first shows a confirmation, which is the latest dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The database status changes first; the adapter's copy is then awaited separately because
        // it updates later.
        TicketFixture.await(() -> "cancel".equals(TicketFixture.value("users/" + uid + "/tickets/r1/status")));
        TicketListAdapter adapter = (TicketListAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        TicketFixture.await(() -> "cancel".equals(adapter.getData().get(0).getStatus()));
    }

    @Test
    public void cancellingABoughtTicketShowsTheWorkersReason() {
        TicketFixture.putTicket(uid, "b1", "buy");
        TicketListActivity activity = open();
        // a bought ticket shows no cancel button; the request comes from the cancel path itself
        activity.cancel(((TicketListAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getData().get(0), null, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The reply arrives after the request, so this polls until the latest dialog's message
        // carries the refusal.
        TicketFixture.await(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            return message != null && message.getText().toString().contains("Only a reserved ticket");
        });
        // The refused cancel leaves the stored status unchanged.
        assertEquals("buy", TicketFixture.value("users/" + uid + "/tickets/b1/status"));
    }

    @Test
    public void payNowOpensSelectPaymentToConvertTheReservation() {
        TicketFixture.putTicket(uid, "r2", "reserve");
        TicketListActivity activity = open();

        activity.findViewById(R.id.btnPayNow).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r2", next.getStringExtra("EXTRA_USER_SESSION_ID"));
        assertTrue(next.getBooleanExtra("EXTRA_IS_CONVERT", false));
        // 220 is the ticket's price field, not the 440 seat total.
        assertEquals(220, next.getIntExtra("EXTRA_PAYMENT_TOTAL_INT", 0));
    }

    @Test
    public void qrButtonOpensTheCodeFullScreenExceptForACancelledTicket() {
        TicketFixture.putTicket(uid, "q1", "buy");
        TicketListActivity activity = open();

        activity.findViewById(R.id.fabQrCode).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodePopUpActivity.class.getName(), next.getComponent().getClassName());
        // The code is the cinema id and booking code joined by "|".
        assertEquals("c1|BKq1", next.getStringExtra("EXTRA_CODE"));
        // Setting up the popup from that intent shows it can open with these extras.
        Robolectric.buildActivity(QrCodePopUpActivity.class, next).setup();

        // Cancelling the ticket in the database; the adapter must pick this up before showDetail
        // is tried.
        TicketFixture.put("users/" + uid + "/tickets/q1/status", "\"cancel\"");
        TicketListAdapter adapter = (TicketListAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        TicketFixture.await(() -> "cancel".equals(adapter.getData().get(0).getStatus()));
        activity.showDetail(adapter.getData().get(0));
        // For a cancelled ticket, showDetail starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
