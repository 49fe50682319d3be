/*
 * Drives the club card payment screen reached from select payment, over a seat that
 * PaymentFixture.book freshly holds for each test. openWithCard picks the form by whether a club
 * card record is stored for the member: an own card gets the PIN field, no card gets the card
 * number form. Each test then types a PIN or card details, and the worker answers on the
 * TASK/payment_sf_movie_club queue. assertRefused matches the dialog to the reason the worker
 * wrote there, and checks that no ticket record exists and no screen was started. Only the test
 * that calls TaskWorker.takeBalancePayments(true) sees a payment go through, since book switches
 * it off again before every test.
 */
package com.aldano.sf.ui.mainflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.payment.cashcardpayment.CashCardPaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.PaymentFixture;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Paying with the club stored-value card, the member's own card (PIN) or another card; refused unless the test has the worker take balances. */
@RunWith(RobolectricTestRunner.class)
public class ClubCardPaymentTest {
    /**
     * Member, user session id and price of the current test's booking, renewed in bookSeats before
     * every test.
     */
    private PaymentFixture booking;

    @Before
    public void bookSeats() {
        // Besides signing in and holding one 200 THB seat, book resets the worker to refuse
        // balance payments, so every test starts refused unless it opts in.
        booking = PaymentFixture.book();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    /**
     * With ownCard, the member gets a stored card record with PIN 1234 before the screen opens.
     * The wait is for the field that matches the case, pinView for an own card and etCardNumber
     * otherwise, so callers can type into it at once.
     */
    private CashCardPaymentActivity openWithCard(boolean ownCard) {
        if (ownCard) {
            // Written before follow opens the screen so it is there when the screen loads. The
            // balance of 500 is the member record's, not the backend card balance used by the
            // taken-balance test.
            TicketFixture.put("users/" + booking.uid + "/sf_movie_club", "{\"card_no\":\"1234567890123456\",\"pin\":\"1234\","
                    + "\"balance\":500,\"expiry_date\":\"2030-12-31\",\"status\":\"active\"}");
        }
        // follow taps the club card option on a filled-in select payment screen and opens whatever
        // activity that tap started, cast to CashCardPaymentActivity.
        CashCardPaymentActivity payment = PaymentFixture.follow(booking.selectPayment(true), R.id.vClubCard);
        TicketFixture.await(() -> payment.findViewById(ownCard ? R.id.pinView : R.id.etCardNumber) != null);
        return payment;
    }

    /** The worker's refusal shows, and no ticket is issued. */
    private void assertRefused(CashCardPaymentActivity payment) {
        // One-slot array so the lambda can pass the reason out, since it cannot assign a local
        // variable.
        Object[] reason = new Object[1];
        TicketFixture.await(() -> {
            // Polls until the worker has written at least one response and a dialog is showing.
            Object responses = TicketFixture.value("TASK/payment_sf_movie_club/responses");
            if (responses == null) return false;
            // Takes responses as {taskId: {reason: {en: text}}} and reads the English reason of
            // the first response in the map.
            reason[0] = ((Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) responses).values().iterator().next()).get("reason")).get("en");
            return ShadowDialog.getLatestDialog() != null;
        });
        TextView message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        // The dialog must show the worker's English reason word for word.
        assertEquals(reason[0], message.getText().toString());
        // No ticket may exist under the member's tickets for this user session id.
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));
        assertNull(ShowtimeFixture.nextStarted(payment));
    }

    @Test
    public void ownCardWithItsPinIsSentAndTheRefusalShows() {
        // PIN 1234 matches the stored card, so the screen sends it, but the worker refuses because
        // book left balance payments off. After the refusal the PIN field must be empty.
        CashCardPaymentActivity payment = openWithCard(true);
        ((EditText) payment.findViewById(R.id.pinView)).setText("1234");
        assertRefused(payment);
        assertEquals("", ((EditText) payment.findViewById(R.id.pinView)).getText().toString());
    }

    @Test
    public void takenBalancePaymentsAreRefusedWhenShortAndOtherwisePayAndOpenTheTicket() {
        TaskWorker.takeBalancePayments(true);
        TicketFixture.put("backend/cards/1234567890123456", "{\"pin\":\"1234\",\"balance\":150}");
        CashCardPaymentActivity payment = openWithCard(true);
        ((EditText) payment.findViewById(R.id.pinView)).setText("1234");
        assertRefused(payment); // 150 THB for a 200 THB seat
        // Beyond assertRefused's match with the response, this pins the worker's low-balance text
        // itself.
        assertEquals("The card's balance is too low", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        TicketFixture.put("backend/cards/1234567890123456/balance", "500"); // topped up meanwhile
        ShowtimeFixture.settle(); // a second PIN within a second of the first is not taken
        ((EditText) payment.findViewById(R.id.pinView)).setText("1234");
        // The paid attempt must start ticket detail, and the ticket status becomes buy.
        Intent detail = PaymentFixture.awaitStarted(payment);
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("buy", TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid + "/status"));
        assertEquals(300, ((Number) TicketFixture.value("backend/cards/1234567890123456/balance")).intValue());
        assertEquals(300, ((Number) TicketFixture.value("users/" + booking.uid + "/sf_movie_club/balance")).intValue());
    }

    @Test
    public void aWrongPinIsRefusedOnTheDeviceAndNothingIsSent() {
        // 9999 does not match the stored PIN 1234. The screen must show the incorrect PIN text and
        // clear the field, and the whole payment queue node stays null because no task is written.
        CashCardPaymentActivity payment = openWithCard(true);
        // Hidden before any entry, so the later VISIBLE wait shows that the wrong PIN caused it.
        assertEquals(View.GONE, payment.findViewById(R.id.tvIncorrectPin).getVisibility());
        ((EditText) payment.findViewById(R.id.pinView)).setText("9999");
        TicketFixture.await(() -> payment.findViewById(R.id.tvIncorrectPin).getVisibility() == View.VISIBLE);
        TicketFixture.await(() -> ((EditText) payment.findViewById(R.id.pinView)).getText().length() == 0);
        assertNull(TicketFixture.value("TASK/payment_sf_movie_club"));
    }

    @Test
    public void withoutAClubCardAnotherCardsNumberAndPinAreSent() {
        // Without a stored club card the card number and PIN form shows. Confirm is awaited until
        // enabled after both fields are typed, and the sent payment is still refused because
        // balance payments are off.
        CashCardPaymentActivity payment = openWithCard(false);
        ((EditText) payment.findViewById(R.id.etCardNumber)).setText("9876543210987654");
        ((EditText) payment.findViewById(R.id.etPin)).setText("4321");
        TicketFixture.await(() -> payment.findViewById(R.id.btnConfirm).isEnabled());
        payment.findViewById(R.id.btnConfirm).performClick();
        assertRefused(payment);
    }
}
