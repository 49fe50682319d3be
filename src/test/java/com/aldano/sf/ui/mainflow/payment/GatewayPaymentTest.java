package com.aldano.sf.ui.mainflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.payment.acupay.AcuPayPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.airpaypayment.AirPayPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.jfinpayment.JfinPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.kmobilepayment.KMobilePaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.PaymentFixture;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.aldano.sf.util.RouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gateway payments from select payment (AirPay, Jfin, AcuPay, K PLUS): each order stays unpaid until paid; a refused one goes back; the return link reaches the open screen. */
@RunWith(RobolectricTestRunner.class)
public class GatewayPaymentTest {
    /**
     * Booking of the current test, renewed by bookSeats before each one.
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

    /** The gateway's page of the unpaid order shows, and no ticket is issued. */
    private void assertAwaitsPayment(Activity payment, String queue) {
        // orderOf blocks until the worker has answered this booking on the queue with an order
        // number.
        String orderNo = booking.orderOf(queue);
        WebView web = payment.findViewById(R.id.wvCreditCard);
        // The WebView is read through its Robolectric shadow, which records the last URL it
        // loaded.
        TicketFixture.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Only the suffix is checked, so any gateway host in front of /pay/ passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/" + orderNo));
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));
        assertNull(ShowtimeFixture.nextStarted(payment));
    }

    @Test
    public void airPayShowsTheUnpaidOrdersPage() {
        Activity airPay = PaymentFixture.follow(booking.selectPayment(true), R.id.vAirPay);
        assertAwaitsPayment(airPay, "payment_airpay");
    }

    /** How many payment requests of this booking the queue answered. */
    private int requests(String queue) {
        Object tasks = TicketFixture.value("TASK/" + queue + "/responses");
        int n = 0;
        // Anything but a map, such as null before any answer, leaves the count at 0.
        if (tasks instanceof java.util.Map) {
            // Only responses tagged with this booking's user session id count, so other bookings
            // on the same queue are ignored.
            for (Object task : ((java.util.Map<?, ?>) tasks).values()) if (booking.usid.equals(((java.util.Map<?, ?>) task).get("user_session_id"))) n++;
        }
        return n;
    }

    @Test
    public void airPaysReturnLinkReachesTheOpenPaymentScreen() throws Exception {
        AirPayPaymentActivity airPay = PaymentFixture.follow(booking.selectPayment(true), R.id.vAirPay);
        String orderNo = booking.orderOf("payment_airpay");
        // The link carries the mode, the user session id and the order number, the way a gateway
        // sends the member back.
        Activity route = ShowtimeFixture.open(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("sfcinema://sf/pg/airpay?mode=normal&usid=" + booking.usid + "&order_no=" + orderNo)));
        // RouteActivity must forward the link to the AirPay screen.
        Intent back = PaymentFixture.awaitStarted(route);
        assertEquals(AirPayPaymentActivity.class.getName(), back.getComponent().getClassName());

        // as the system delivers it: RouteActivity is on top, so only singleTask hands the link to the open screen
        int mode = route.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode;
        // Either branch is followed by the same checks. The first AirPay screen must still be
        // open, and the queue must hold exactly one answered request for this booking, so the link
        // caused no second payment request.
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK) ShowtimeFixture.controller(airPay).newIntent(back);
        else ShowtimeFixture.open(AirPayPaymentActivity.class, back);
        // Runs pending work from the delivery before the checks.
        ShowtimeFixture.settle();
        assertFalse(airPay.isFinishing());
        assertEquals(1, requests("payment_airpay"));
        // Jfin and AcuPay are only checked for their declared launch mode, which must be
        // singleTask so their return links reach the open screen the same way.
        for (Class<?> gateway : new Class<?>[] {JfinPaymentActivity.class, AcuPayPaymentActivity.class}) {
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, route.getPackageManager().getActivityInfo(
                    new android.content.ComponentName(route, gateway), 0).launchMode);
        }
    }

    @Test
    public void jfinShowsTheUnpaidOrdersPage() {
        Activity jfin = PaymentFixture.follow(booking.selectPayment(true), R.id.vJfin);
        assertAwaitsPayment(jfin, "payment_jfin");
    }

    @Test
    public void acuPayFromTheEWalletOptionsShowsTheUnpaidOrdersPage() {
        SelectPaymentActivity select = booking.selectPayment(true);
        // AcuPay sits behind the e-wallet option. The tap must first reveal the options group, and
        // rbAcuPay inside it is what starts the AcuPay screen.
        select.findViewById(R.id.vEWallet).performClick();
        assertEquals(android.view.View.VISIBLE, select.findViewById(R.id.clEWalletOptions).getVisibility());
        Activity acuPay = PaymentFixture.follow(select, R.id.rbAcuPay);
        assertAwaitsPayment(acuPay, "payment_acu");
    }

    @Test
    public void aRefusedPaymentShowsTheReasonAndGoesBackToSelectPayment() {
        SelectPaymentActivity select = booking.selectPayment(true);
        // A cancel_order task for this booking is written and its answer awaited before AirPay is
        // chosen, so the AirPay screen finds no open order and gets the refusal checked below.
        TicketFixture.put("TASK/cancel_order/tasks/t1", "{\"user_session_id\":\"" + booking.usid + "\",\"event\":\"test\"}");
        TicketFixture.await(() -> TicketFixture.value("TASK/cancel_order/responses/t1") != null);

        Activity airPay = PaymentFixture.follow(select, R.id.vAirPay);
        TicketFixture.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The worker's message names the booking's user session id.
        assertEquals("No open order " + booking.usid, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog must finish the AirPay screen, leaving select payment beneath it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TicketFixture.await(airPay::isFinishing);
    }

    @Test
    public void kPlusOpensTheTicketOnceTheOrderIsPaid() {
        KMobilePaymentActivity kPlus = PaymentFixture.follow(booking.selectPayment(true), R.id.vKMobile);
        String orderNo = booking.orderOf("payment_kmobile");
        WebView web = kPlus.findViewById(R.id.wvCreditCard);
        // K PLUS loads its page as data rather than as a URL, so the check looks for /pay/ and the
        // order number inside the loaded content.
        TicketFixture.await(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("/pay/" + orderNo));
        assertNull(TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid));

        // Marking the order paid on the worker side moves the screen on: it opens ticket detail
        // with the method K-mobile Banking, and the ticket status becomes buy.
        TaskWorker.markPaid(orderNo);
        Intent detail = PaymentFixture.awaitStarted(kPlus);
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("K-mobile Banking", detail.getStringExtra("EXTRA_PAYMENT_METHOD"));
        assertEquals("buy", TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid + "/status"));
    }
}
