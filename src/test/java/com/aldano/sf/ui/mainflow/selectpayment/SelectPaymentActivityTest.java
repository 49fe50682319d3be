/*
 * Runs the select payment screen over a seat that PaymentFixture.book freshly holds. With the
 * contact details filled in, reserving opens ticket detail with the method Reserve, stores the
 * ticket as reserve and saves the entered e-mail on the member. Opened without them, the same tap
 * shows a fill-all-fields dialog and starts nothing.
 */
package com.aldano.sf.ui.mainflow.selectpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Select payment: reserve without paying, and the contact details a method needs. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentActivityTest {

    private PaymentFixture booking;

    @Before
    public void bookSeats() {
        booking = PaymentFixture.book();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void reservingWithoutPayingIssuesTheReservedTicket() {
        SelectPaymentActivity activity = booking.selectPayment(true);
        activity.findViewById(R.id.vReserve).performClick();

        Intent detail = PaymentFixture.awaitStarted(activity);
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Reserve", detail.getStringExtra("EXTRA_PAYMENT_METHOD"));
        assertEquals("reserve", TicketFixture.value("users/" + booking.uid + "/tickets/" + booking.usid + "/status"));
        // The e-mail typed on the form is written to the member record.
        assertEquals("member@example.com", TicketFixture.value("users/" + booking.uid + "/email"));
    }

    @Test
    public void aMethodWithoutContactDetailsAsksForThem() {
        // false leaves both contact fields empty.
        SelectPaymentActivity activity = booking.selectPayment(false);
        activity.findViewById(R.id.vReserve).performClick();

        TextView message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertEquals("Please fill all fields", message.getText().toString());
        // Read straight from the shadow right after the tap, without waiting.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
