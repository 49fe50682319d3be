/*
 * Robolectric tests of paying by card, from choosing the card method on select payment to the
 * order being paid. cardMethod stores the user's card record, picks the card method and waits
 * until either the saved card list or the card form web view appears; savedCardChosen adds two
 * saved cards and a default card on top of that. Continuing starts CreditCardPaymentActivity with
 * either a saved card id or the form's token. That screen then loads the bank's page for the order
 * and opens the ticket once the order is paid, or shows the order's failure and goes back. Seats
 * are booked before each test and every screen is closed after it.
 */
package com.aldano.sf.ui.mainflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.payment.creditcardpayment.CreditCardPaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.PaymentFixture;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Choosing a saved card or adding one in the card form, paying by card until the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPaymentTest {
    /**
     * A fresh booking for each test; it supplies the user id, the session key and the order
     * numbers that the assertions use.
     */
    private PaymentFixture booking;

    @Before
    public void bookSeats() {
        booking = PaymentFixture.book();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    /** Select payment with the card method chosen, once the card list (stored at the worker) is shown. */
    private SelectPaymentActivity cardMethod(String savedCards) {
        // savedCards is appended inside the JSON object; "" leaves no cards key, while a
        // ",\"cards\":[...]" fragment gives saved cards. Either way the customer id is cus-1.
        TicketFixture.put("backend/credit_cards/" + booking.uid, "{\"customer_id\":\"cus-1\"" + savedCards + "}");
        SelectPaymentActivity select = booking.selectPayment(true);
        select.findViewById(R.id.vCreditCard).performClick();
        // Either outcome ends the wait: a card list with at least one row, or the form web view,
        // depending on whether cards were stored.
        TicketFixture.await(() -> select.findViewById(R.id.llCard) != null && ((ViewGroup) select.findViewById(R.id.llCard)).getChildCount() > 0
                || select.findViewById(R.id.webView) != null);
        return select;
    }

    private SelectPaymentActivity savedCardChosen() {
        // The default card's masking matches the second stored card, the master card ending in
        // 4444.
        TicketFixture.put("users/" + booking.uid + "/default_credit_card", "\"555555XXXXXX4444\"");
        SelectPaymentActivity select = cardMethod(",\"cards\":[{\"id\":\"card-visa\",\"brand\":\"visa\",\"card_masking\":\"411111XXXXXX1111\"},"
                + "{\"id\":\"card-master\",\"brand\":\"master\",\"card_masking\":\"555555XXXXXX4444\"}]");
        // The continue button is enabled once a card is selected.
        TicketFixture.await(() -> select.findViewById(R.id.btnContinue).isEnabled());
        return select;
    }

    @Test
    public void theDefaultSavedCardComesFirstAndPaysTheOrder() {
        SelectPaymentActivity select = savedCardChosen();
        String first = ((TextView) ((ViewGroup) select.findViewById(R.id.llCard)).getChildAt(0).findViewById(R.id.tvCreditCardNumber)).getText().toString();
        // The default card is listed second in the data but shown first; spaces are removed
        // because the shown number may be grouped.
        assertTrue(first, first.replace(" ", "").endsWith("4444"));
        assertTrue(((ViewGroup) select.findViewById(R.id.llCard)).getChildAt(1).getWidth() > 0); // "Use another card" can be tapped

        select.findViewById(R.id.btnContinue).performClick();
        Intent payment = PaymentFixture.awaitStarted(select);
        assertEquals(CreditCardPaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The customer id comes from the stored card record, and the card id is that of the
        // default master card.
        assertEquals("cus-1", payment.getStringExtra("EXTRA_CUSTOMER_ID"));
        assertEquals("card-master", payment.getStringExtra("EXTRA_CARD_ID"));
        assertEquals("member@example.com", payment.getStringExtra("EXTRA_EMAIL"));
    }

    @Test
    public void withoutSavedCardsTheCardFormsTokenIsPaidWith() {
        TicketFixture.put("api/1_0/cinemas_detail/c1/comp", "\"CINEMA-COMP\"");
        SelectPaymentActivity select = cardMethod("");
        WebView form = select.findViewById(R.id.webView);
        TicketFixture.await(() -> shadowOf(form).getLastLoadedUrl() != null);
        // The form's address carries the language, an empty campaign, the theme and the cinema's
        // comp value stored for cinema c1.
        assertTrue(shadowOf(form).getLastLoadedUrl(), shadowOf(form).getLastLoadedUrl().contains("lang=en&campaign_id=&theme=light&comp=CINEMA-COMP"));

        // the form redirects with the card's token once the user filled it in
        assertTrue(shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "https://www.payments.example/done?token=tok-9&remember=1"));
        // The redirect returned true, so the app handled it: its token tok-9 and remember=1 become
        // EXTRA_TOKEN and a true EXTRA_IS_SAVE_CARD.
        Intent payment = PaymentFixture.awaitStarted(select);
        assertEquals(CreditCardPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("tok-9", payment.getStringExtra("EXTRA_TOKEN"));
        assertEquals("c1", payment.getStringExtra(CreditCardPaymentActivity.EXTRA_CINEMA_ID));
        assertTrue(payment.getBooleanExtra("EXTRA_IS_SAVE_CARD", false));
    }

    @Test
    public void theCardPaymentShowsTheBanksPageAndOpensTheTicketOncePaid() {
        SelectPaymentActivity select = savedCardChosen();
        CreditCardPaymentActivity payment = PaymentFixture.follow(select, R.id.btnContinue);
        // The order number the booking fixture finds for the card payment task.
        String orderNo = booking.orderOf("all_payment_credit_card_direct");
        WebView bank = payment.findViewById(R.id.wvCreditCard);
        TicketFixture.await(() -> shadowOf(bank).getLastLoadedUrl() != null);
        // Before payment, the bank page for this order is loaded, no ticket exists under the user
        // and no further screen has started.
        assertTrue(shadowOf(bank).getLastLoadedUrl().endsWith("/pay/" + orderNo));
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));
        assertNull(ShowtimeFixture.nextStarted(payment));

        // Marking the order paid on the worker is what makes the payment screen open the ticket
        // detail.
        TaskWorker.markPaid(orderNo);
        Intent detail = PaymentFixture.awaitStarted(payment);
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Credit Card", detail.getStringExtra("EXTRA_PAYMENT_METHOD"));
    }

    @Test
    public void anOrderFailingWhileTheScreenIsAwayIsShownOnceItIsBack() {
        SelectPaymentActivity select = savedCardChosen();
        CreditCardPaymentActivity payment = PaymentFixture.follow(select, R.id.btnContinue);
        String orderNo = booking.orderOf("all_payment_credit_card_direct");
        TicketFixture.await(() -> shadowOf((WebView) payment.findViewById(R.id.wvCreditCard)).getLastLoadedUrl() != null);

        // the user is away (the bank's app) when the order fails: the stopped screen is not called
        ActivityController<CreditCardPaymentActivity> controller = ShowtimeFixture.controller(payment);
        // Pausing and stopping stand in for the user leaving for another app while the order is
        // pending.
        controller.pause().stop();
        // Remembered so the test can show that no new dialog appears while the screen is stopped.
        Dialog before = ShadowDialog.getLatestDialog();
        // A failed order_complete result whose reason text is "Payment declined".
        TicketFixture.put("TASK/order_complete/" + orderNo, "{\"success\":false,\"error_code\":150,\"reason\":{\"en\":\"Payment declined\",\"th\":\"Payment declined\"}}");
        ShowtimeFixture.settle();
        assertSame(before, ShadowDialog.getLatestDialog());

        // back: the failure is shown, and its OK goes back to select payment
        controller.restart().start().resume();
        // The failure is shown only after the screen is restarted, started and resumed.
        TicketFixture.await(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the reason's English text.
        assertEquals("Payment declined", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.await(payment::isFinishing);
        // The screen finishes with RESULT_OK after the dialog's OK.
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
    }

    @Test
    public void aCardFormPageWithoutATokenIsRefusedAndGoesBackToSelectPayment() {
        SelectPaymentActivity select = cardMethod("");
        WebView form = select.findViewById(R.id.webView);
        TicketFixture.await(() -> shadowOf(form).getLastLoadedUrl() != null);
        // the form moves on to a page of its own, no token in it: the card screen starts all the same
        assertFalse(shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "https://www.payments.example/pgw/kinline/next"));
        Intent intent = PaymentFixture.awaitStarted(select);
        // Opens the payment screen with the started intent, which carries neither a saved card id
        // nor a token.
        CreditCardPaymentActivity payment = ShowtimeFixture.open(CreditCardPaymentActivity.class, intent);

        TicketFixture.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With neither a saved card nor a token, the payment screen shows this error instead of
        // paying.
        assertEquals("No card: neither a saved card nor a card token", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.await(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode()); // back to the choice of method, not to the seats
        // No ticket is written for the session.
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));
    }
}
