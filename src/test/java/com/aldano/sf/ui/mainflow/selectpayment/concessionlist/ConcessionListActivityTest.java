/*
 * Robolectric tests of adding concessions from select payment. list() books one seat at a given
 * price, stores two items for cinema c1 (Popcorn at 80 with a maximum of 2, and Cola at 40 with no
 * maximum), opens the concession list from select payment and waits until the items are shown.
 * plus() taps an item's plus button a number of times. The tests then continue, hand the list's
 * result back to select payment through receiveResult, and check the summary, the totals passed to
 * payment and the paid ticket. The after hook closes every screen and allows every database path
 * again.
 */
package com.aldano.sf.ui.mainflow.selectpayment.concessionlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivitySelectPaymentBinding;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.selectpayment.PaymentFixture;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding concessions to the order from select payment, within each item's maximum; the total shown and the paid ticket count them, free seats too. */
@RunWith(RobolectricTestRunner.class)
public class ConcessionListActivityTest {
    /**
     * Set in list() and read by the tests after it returns.
     */
    private PaymentFixture booking;
    private SelectPaymentActivity select;
    /**
     * The intent that started the list, kept so its result can be handed back to select payment.
     */
    private Intent listIntent;

    /** Books one seat of that price, adds concessions from select payment and opens the list. */
    private ConcessionListActivity list(int seatPrice) {
        // The seat price goes into the booking, so both the seat total and the food total are
        // known amounts; for example, list(200) books a 200 seat.
        booking = PaymentFixture.book(seatPrice);
        // the items of the session's cinema: the part of the session key before '-'
        TicketFixture.put("api/1_0/concession_items/c1", "{\"pop\":{\"name\":{\"en\":\"Popcorn\",\"th\":\"Popcorn\"},"
                + "\"description\":{\"en\":\"Salted\",\"th\":\"Salted\"},\"price\":80,\"max_qty\":2,\"image_url\":\"\"},"
                + "\"cola\":{\"name\":{\"en\":\"Cola\",\"th\":\"Cola\"},\"description\":{\"en\":\"Cold\",\"th\":\"Cold\"},\"price\":40,\"image_url\":\"\"}}");
        select = booking.selectPayment(true);
        // Tapping the add-concession view starts the list; the test opens it from the started
        // intent.
        select.findViewById(R.id.includeAddConcession).performClick();
        listIntent = PaymentFixture.awaitStarted(select);
        ConcessionListActivity list = ShowtimeFixture.open(ConcessionListActivity.class, listIntent);
        // Popcorn being shown means the stored items have loaded.
        TicketFixture.await(() -> ShowtimeFixture.find(list.getWindow().getDecorView(), "Popcorn") != null);
        return list;
    }

    private static void plus(Activity list, String item, int times) {
        // Starts at the view showing the item's name and walks up the parents until one contains a
        // plus button, which is that item's row.
        View row = ShowtimeFixture.find(list.getWindow().getDecorView(), item);
        while (row.findViewById(R.id.btnPlus) == null) row = (View) row.getParent();
        // Taps the button the given number of times and settles once afterwards.
        for (int i = 0; i < times; i++) row.findViewById(R.id.btnPlus).performClick();
        ShowtimeFixture.settle();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
        // Clears the denial that continueAfterAFailedSubmitIsHandledAgain sets.
        FirebaseDatabase.setDeniedPaths();
    }

    @Test
    public void chosenItemsAreSetOnTheOrderAndSummarised() {
        ConcessionListActivity list = list(200);
        // Three taps on Popcorn keep only 2, so the list totals 2 × 80 + 1 × 40 = 200.
        plus(list, "Popcorn", 3); // at most 2
        plus(list, "Cola", 1);
        assertTrue(((TextView) list.findViewById(R.id.tvTotal)).getText().toString().startsWith("200"));

        list.findViewById(R.id.btnContinue).performClick();
        TicketFixture.await(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The test delivers the list's result intent to select payment itself.
        shadowOf(select).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The quantity shown is 3, two popcorn and one cola.
        assertEquals("3", ((TextView) select.findViewById(R.id.tvConcessionQuantity)).getText().toString());
        View summary = select.findViewById(R.id.includeSummaryConcession);
        assertEquals("200 THB", ((TextView) summary.findViewById(R.id.tvTotal)).getText().toString());
        android.widget.LinearLayout items = select.findViewById(R.id.llItem);
        // The summary has two rows, and Popcorn's is the second.
        assertEquals(2, items.getChildCount());
        assertEquals("Popcorn", ((TextView) items.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, select.findViewById(R.id.includeSummaryConcession).getVisibility());
        // With concessions chosen, the summary is shown and the add view is hidden.
        assertEquals(View.GONE, select.findViewById(R.id.includeAddConcession).getVisibility());

        // the payment total shown and handed to card select is seats plus food, as charged below
        ActivitySelectPaymentBinding screen = DataBindingUtil.getBinding(((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0));
        // The payment total is the 200 seat plus 200 of food, 400 THB.
        assertEquals("400 THB", screen.tvTotal.getText().toString());
        select.findViewById(R.id.vCreditCard).performClick();
        ShowtimeFixture.settle();
        // The card fragment gets that same 400 THB as its ARG_PAYMENT_TOTAL argument.
        assertEquals("400 THB", select.getSupportFragmentManager().findFragmentById(R.id.flCreditCard).requireArguments().getString("ARG_PAYMENT_TOTAL"));

        // the gateway is handed that total; paid, the ticket counts them: 200 THB of seat, 2 popcorn and a cola
        assertEquals(400, PaymentFixture.follow(select, R.id.vAirPay).getIntent().getIntExtra("EXTRA_PAYMENT_TOTAL_INT", 0));
        TaskWorker.markPaid(booking.orderOf("payment_airpay"));
        String ticket = "users/" + booking.uid + "/tickets/" + booking.usid;
        TicketFixture.await(() -> TicketFixture.value(ticket) != null);
        // The paid ticket records 400 in all, with 200 for concessions across 3 items.
        assertEquals(400, ((Number) TicketFixture.value(ticket + "/price")).intValue());
        assertEquals(200, ((Number) TicketFixture.value(ticket + "/concessions/total_price")).intValue());
        assertEquals(3, ((Number) TicketFixture.value(ticket + "/concessions/total_quantity")).intValue());
    }

    @Test
    public void freeSeatsWithFoodArePaidForTheFood() {
        // A free seat (price 0) with one Cola at 40 leaves 40 to pay.
        ConcessionListActivity list = list(0);
        plus(list, "Cola", 1);
        list.findViewById(R.id.btnContinue).performClick();
        TicketFixture.await(list::isFinishing);
        shadowOf(select).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // With 40 still due, the payment methods stay shown and the confirm button is hidden.
        assertEquals(View.VISIBLE, select.findViewById(R.id.clPaymentMethod).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.btnConfirm).getVisibility());
        select.findViewById(R.id.vAirPay).performClick();
        // The gateway gets 0 + 40 = 40.
        assertEquals(40, PaymentFixture.awaitStarted(select).getIntExtra("EXTRA_PAYMENT_TOTAL_INT", 0));
    }

    @Test
    public void continueAfterAFailedSubmitIsHandledAgain() {
        ConcessionListActivity list = list(200);
        plus(list, "Cola", 1);
        // Denying the set_concession task path makes the submit fail.
        FirebaseDatabase.setDeniedPaths("TASK/set_concession/tasks");
        list.findViewById(R.id.btnContinue).performClick();
        ShowtimeFixture.settle();
        // The failure shows a dialog and the list stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(list.isFinishing());

        // allowed again (the task worker, whose listener the refusal dropped, listens again)
        ShadowDialog.getLatestDialog().dismiss();
        FirebaseDatabase.setDeniedPaths();
        Servers.startAll();
        // The same button on the same screen submits again and this time finishes with RESULT_OK.
        list.findViewById(R.id.btnContinue).performClick();
        TicketFixture.await(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void leavingWithUnsavedChoicesAsksFirst() {
        ConcessionListActivity list = list(200);
        plus(list, "Cola", 1);
        // Back is pressed while the Cola choice has not been submitted.
        list.onBackPressed();
        TextView message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        // Only a non-empty message is checked, not its wording; the list stays open while the
        // question is showing.
        assertFalse(message.getText().toString().isEmpty());
        assertFalse(list.isFinishing());
    }
}
