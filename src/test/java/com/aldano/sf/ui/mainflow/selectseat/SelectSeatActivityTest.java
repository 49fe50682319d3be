/*
 * Drives the seat screen over the fixture's session: one row of four seats at 200, stored in the
 * database as "11S" to "14S". Seats are picked through the drawer controller, the way a tap on the
 * map would pick them. Each test then checks what the screen does and which seat codes the
 * database holds afterwards. Tests that reach payment wait for the started intent before they read
 * the database, because the reservation is written in the background.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Seat map and selection with the gap rule; continue to payment; back from payment cancels. */
@RunWith(RobolectricTestRunner.class)
public class SelectSeatActivityTest {
    private SelectSeatActivity activity;
    private SeatsDrawerController seats;

    @Before
    public void openTheSessionFromShowtimes() {
        // The user must be signed in before the activity is built, since the screen is started as
        // the showtime screens start it.
        SeatFixture.setUp(true);
        activity = Robolectric.buildActivity(SelectSeatActivity.class, SeatFixture.showtimeIntent()).setup().get();
        seats = activity.findViewById(R.id.vSeatsView);
        // Every test reads getSeatMapDTO, so the map has to arrive here or the tests would fail on
        // null.
        assertTrue("seat map shown", SeatFixture.waitFor(() -> seats.getSeatMapDTO() != null));
    }

    @Test
    public void aSingleSeatGapIsRefusedWithItsMessage() {
        assertEquals(4, seats.getSeatMapDTO().getColumnCount());
        // Columns 0 and 2 leave column 1 as a lone free seat between them, so continuing brings up
        // the gap dialog instead of reserving.
        select(0);
        select(2);
        activity.findViewById(R.id.btnContinue).performClick();
        assertTrue(SeatFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please select seats with at least a two-seat gap.", message.getText().toString());
        // Because the choice was refused, column 0 keeps its free code "11S".
        assertEquals("11S", seatInDatabase(0));
    }

    @Test
    public void continueReservesTheSeatsAndOpensPayment() {
        select(0);
        select(1);
        activity.findViewById(R.id.btnContinue).performClick();
        Intent[] next = new Intent[1];
        assertTrue(SeatFixture.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(SelectPaymentActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getStringExtra("EXTRA_USER_SESSION_ID"));
        // Two seats at the fixture's ticket price of 200 each give 400.
        assertEquals(400, next[0].getIntExtra("EXTRA_PAYMENT_TOTAL_INT", 0));
        assertEquals("11B", seatInDatabase(0));
        assertEquals("12B", seatInDatabase(1));
        // Only the chosen columns change; column 2 keeps "13S".
        assertEquals("13S", seatInDatabase(2));
    }

    @Test
    public void backFromPaymentCancelsTheOrderAndFreesTheSeats() {
        select(2);
        select(3);
        activity.findViewById(R.id.btnContinue).performClick();
        Intent[] next = new Intent[1];
        assertTrue(SeatFixture.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals("13B", seatInDatabase(2));

        // The screen is handed the cancel code as if payment had returned it; freeing the seats is
        // asynchronous, hence the wait.
        shadowOf(activity).receiveResult(next[0], SelectSeatActivity.RESULT_CODE_CANCEL_ORDER, null);
        assertTrue(SeatFixture.waitFor(() -> "13S".equals(seatInDatabase(2)) && "14S".equals(seatInDatabase(3))));
    }

    private void select(int column) {
        // Every seat whose column matches is picked; the fixture has one row, so this is exactly
        // one seat.
        for (SeatNormalizedDTO[] row : seats.getSeatMapDTO().getSeats()) {
            for (SeatNormalizedDTO seat : row) {
                if (seat.getColumn() == column) seats.updateSelectedSeatFromUser(seat, true);
            }
        }
        SeatFixture.idle();
    }

    private static String seatInDatabase(int column) {
        // get idles the main looper after reading the value.
        return (String) SeatFixture.get("api/1_0/seat_map/" + SeatFixture.SESSION + "/rows/0/seats/" + column);
    }
}
