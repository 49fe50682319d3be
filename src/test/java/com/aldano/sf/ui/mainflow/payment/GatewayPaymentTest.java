package com.aldano.sf.ui.mainflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.payment.kmobilepayment.KMobilePaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.PaymentFixture;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gateway payments from select payment (J8.7 AirPay, J8.8 Jfin, J8.9 AcuPay, J8.10 K PLUS): each order stays unpaid until paid; a refused one goes back. */
@RunWith(RobolectricTestRunner.class)
public class GatewayPaymentTest {
    private PaymentFixture booking;

    @Before
    public void bookSeats() {
        booking = PaymentFixture.book();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    /** The gateway's page of the unpaid order shows, and no ticket is issued. */
    private void assertAwaitsPayment(Activity payment, String queue) {
        String orderNo = booking.orderOf(queue);
        WebView web = payment.findViewById(R.id.wvCreditCard);
        TicketFixture.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/" + orderNo));
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));
        assertNull(ShowtimeFixture.nextStarted(payment));
    }

    @Test
    public void airPayShowsTheUnpaidOrdersPage() {
        Activity airPay = PaymentFixture.follow(booking.selectPayment(true), R.id.vAirPay);
        assertAwaitsPayment(airPay, "payment_airpay");
    }

    @Test
    public void jfinShowsTheUnpaidOrdersPage() {
        Activity jfin = PaymentFixture.follow(booking.selectPayment(true), R.id.vJfin);
        assertAwaitsPayment(jfin, "payment_jfin");
    }

    @Test
    public void acuPayFromTheEWalletOptionsShowsTheUnpaidOrdersPage() {
        SelectPaymentActivity select = booking.selectPayment(true);
        select.findViewById(R.id.vEWallet).performClick();
        assertEquals(android.view.View.VISIBLE, select.findViewById(R.id.clEWalletOptions).getVisibility());
        Activity acuPay = PaymentFixture.follow(select, R.id.rbAcuPay);
        assertAwaitsPayment(acuPay, "payment_acu");
    }

    @Test
    public void aRefusedPaymentShowsTheReasonAndGoesBackToSelectPayment() {
        SelectPaymentActivity select = booking.selectPayment(true);
        TicketFixture.put("TASK/cancel_order/tasks/t1", "{\"user_session_id\":\"" + booking.usid + "\",\"event\":\"test\"}");
        TicketFixture.await(() -> TicketFixture.value("TASK/cancel_order/responses/t1") != null);

        Activity airPay = PaymentFixture.follow(select, R.id.vAirPay);
        TicketFixture.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No open order " + booking.usid, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.await(airPay::isFinishing);
    }

    @Test
    public void kPlusOpensTheTicketOnceTheOrderIsPaid() {
        KMobilePaymentActivity kPlus = PaymentFixture.follow(booking.selectPayment(true), R.id.vKMobile);
        String orderNo = booking.orderOf("payment_kmobile");
        WebView web = kPlus.findViewById(R.id.wvCreditCard);
        TicketFixture.await(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("/pay/" + orderNo));
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));

        TaskWorker.markPaid(orderNo);
        Intent detail = PaymentFixture.awaitStarted(kPlus);
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("K-mobile Banking", detail.getStringExtra("EXTRA_PAYMENT_METHOD"));
        assertEquals("buy", TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid + "/status"));
    }
}
