/*
 * Robolectric tests of the booking chain, run against the task worker that answers tasks written
 * to the Realtime Database. Setup signs up a member, then writes settings, one movie, that movie's
 * showtimes at one cinema and an open session. The first test walks from the now-showing tab
 * through showtimes, seat choice and a reservation to the ticket list. The second writes a seat
 * task directly, pays by K mobile and shows that no ticket exists until the order is marked paid.
 * Screens opened through ShowtimeFixture.open are closed after each test.
 */
package com.aldano.sf.ui.mainflow;

import static com.aldano.sf.ui.mainflow.ShowtimeFixture.MOVIE;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.nextStarted;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.payment.kmobilepayment.KMobilePaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.mainflow.selectseat.SeatFixture;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.ui.ticketlist.TicketListAdapter;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;
import com.aldano.sf.view.SessionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The booking chain through the task worker: showtimes, seats, a reservation to the ticket list; a payment stays unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookingTest {

    /**
     * Replaced after sign-up with the member's uid, which is the uid the ticket paths use.
     */
    private String uid;

    @Before
    public void signInAndPutTheSession() {
        FirebaseDatabase.setDeniedPaths();
        uid = TicketFixture.signIn();
        // The anonymous user from signIn becomes a member by creating an email account; the wait
        // below holds until the current user is no longer anonymous, and only then is uid read
        // again.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret1");
        TicketFixture.await(() -> !FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Formatted as the app formats dates, so the now-showing today value and the showtime path
        // match what the screens look up.
        String today = LanguageUtil.getYearMonthDateFormat().format(new Date());
        SeatFixture.put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000,"
                + "\"adv_showtime_day_num\":2,\"max_reserve_seat\":6,\"max_reserve_factor\":1.0,\"max_reserve_minute\":10,"
                + "\"seat_rules\":\"XS(X|_)|_SX\"}");
        ShowtimeFixture.put("api/1_0/now_showing", "{\"today\":\"" + today + "\",\"movies\":{\"m1\":{\"key\":\"m1\",\"order\":1,"
                + "\"is_showtime\":true," + MOVIE + "}}}");
        // The showtimes are built from the server time, so s-gone started 30 minutes ago and
        // s-open starts in an hour, which keeps s-open bookable whenever the test runs.
        ShowtimeFixture.put("api/1_0/showtime/" + today + "/movies/m1", "{\"key\":\"m1\"," + MOVIE + ",\"cinemas_area\":{"
                + "\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Bangkok\"},\"cinemas\":{"
                + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"showtimes\":"
                + ShowtimeFixture.showtimes(TimeUtil.getServerTimeSec()) + "}}}}}");
        ShowtimeFixture.put("api/1_0/cinemas_detail/c1", "{\"type\":\"SFX\",\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"}}");
        // Puts the data for s-open, the session both tests book.
        SeatFixture.putSession("s-open");
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void aReservationFromShowtimesShowsInTheTicketList() {
        MainActivity main = ShowtimeFixture.open(MainActivity.class, null);
        main.findViewById(R.id.ivNowShowing).performClick();
        settle();
        // Taps the row showing "Film", the name set in MOVIE, which starts the showtime screen.
        ShowtimeFixture.tapRow(main, "Film");
        SelectShowtimeByMovieActivity showtimes = ShowtimeFixture.open(SelectShowtimeByMovieActivity.class, nextStarted(main));
        settle();
        List<SessionButton> sessions = new ArrayList<>();
        ShowtimeFixture.sessions(showtimes.getWindow().getDecorView(), sessions);
        // Only the session tagged s-open is clicked; s-gone has already started.
        for (SessionButton session : sessions) {
            if ("s-open".equals(session.getTag(R.id.session_key))) session.performClick();
        }

        SelectSeatActivity seat = ShowtimeFixture.open(SelectSeatActivity.class, nextStarted(showtimes));
        SeatsDrawerController seats = seat.findViewById(R.id.vSeatsView);
        assertTrue("seat map shown", SeatFixture.waitFor(() -> seats.getSeatMapDTO() != null));
        // Every seat whose column is below 2 is selected as a user would; the ticket checked at
        // the end expects these seats as A1, A2.
        for (SeatNormalizedDTO[] row : seats.getSeatMapDTO().getSeats()) {
            for (SeatNormalizedDTO one : row) {
                if (one.getColumn() < 2) seats.updateSelectedSeatFromUser(one, true);
            }
        }
        seat.findViewById(R.id.btnContinue).performClick();
        // awaitStarted passes over other started screens, so an earlier intent in the queue does
        // not fail the wait.
        Intent payment = awaitStarted(seat, SelectPaymentActivity.class);
        assertEquals("1B", ((String) TicketFixture.value("api/1_0/seat_map/s-open/rows/0/seats/0")).substring(1));

        SelectPaymentActivity pay = ShowtimeFixture.open(SelectPaymentActivity.class, payment);
        // The reserve option appears asynchronously, so the test waits for it before filling in
        // the contact fields.
        TicketFixture.await(() -> pay.findViewById(R.id.vReserve).getVisibility() == View.VISIBLE);
        ((EditText) pay.findViewById(R.id.etEmail)).setText("member@example.com");
        ((EditText) pay.findViewById(R.id.etMobile)).setText("0812345678");
        pay.findViewById(R.id.vReserve).performClick();
        ShowtimeFixture.open(TicketDetailActivity.class, awaitStarted(pay, TicketDetailActivity.class));

        // After the reservation the ticket count on MainActivity becomes visible, and tapping it
        // opens the ticket list.
        TicketFixture.await(() -> main.findViewById(R.id.vTicketCount).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.vTicketCount).performClick();
        TicketListActivity list = ShowtimeFixture.open(TicketListActivity.class, awaitStarted(main, TicketListActivity.class));
        ViewPager pager = list.findViewById(R.id.viewPager);
        TicketFixture.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        Ticket ticket = ((TicketListAdapter) pager.getAdapter()).getData().get(0);
        // A reservation is stored with status reserve; in the next test a paid order's status
        // becomes buy.
        assertEquals("reserve", ticket.getStatus());
        assertEquals("A1, A2", ticket.getSeat());
        assertEquals(400, ticket.getTotalPrice());
        assertEquals("Cinema 5", ticket.getTheaterStringLanguage().getEn());
        assertEquals("Film", ticket.getMovieStringLanguage().getEn());
    }

    @Test
    public void aKPlusPaymentStaysUnpaidUntilTheOrderIsMarkedPaid() {
        // %s is filled with tasks or responses to get the request and answer paths of one task,
        // and the nanoTime suffix gives each run its own task key.
        String task = "TASK/seat_select/%s/b" + System.nanoTime();
        // Writes the seat selection that the seat screen would send: one seat at row 0, column 3,
        // with one ticket of type T1 in the same area.
        TicketFixture.put(String.format(task, "tasks"), "{\"session_key\":\"s-open\",\"user_key\":\"" + uid + "\",\"seats\":[{\"row\":0,"
                + "\"col\":3,\"area_code\":\"0000000001\",\"ticket_type_code\":\"T1\"}],\"ticket_types\":[{\"qty\":1,"
                + "\"area_code\":\"0000000001\",\"ticket_type_code\":\"T1\"}]}");
        // The worker answers under responses with a user_session_id, which then identifies this
        // booking to the payment screen and in the ticket path.
        TicketFixture.await(() -> TicketFixture.value(String.format(task, "responses") + "/user_session_id") != null);
        String usid = (String) TicketFixture.value(String.format(task, "responses") + "/user_session_id");
        // Opens payment directly with the extras it reads: a total of 200 for one seat and a
        // session timeout of 600.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.aldano.sf", SelectPaymentActivity.class.getName())
                .putExtra("EXTRA_USER_SESSION_ID", usid).putExtra("EXTRA_SESSION_KEY", "s-open")
                .putExtra("EXTRA_PAYMENT_TOTAL_INT", 200).putExtra("EXTRA_SESSION_TIMEOUT", 600).putExtra("EXTRA_SELECTED_SEAT_COUNT", 1);
        SelectPaymentActivity pay = ShowtimeFixture.open(SelectPaymentActivity.class, intent);
        TicketFixture.await(() -> pay.findViewById(R.id.vKMobile).getVisibility() == View.VISIBLE);
        ((EditText) pay.findViewById(R.id.etEmail)).setText("member@example.com");
        ((EditText) pay.findViewById(R.id.etMobile)).setText("0812345678");
        pay.findViewById(R.id.vKMobile).performClick();
        KMobilePaymentActivity bank = ShowtimeFixture.open(KMobilePaymentActivity.class, awaitStarted(pay, KMobilePaymentActivity.class));

        String[] orderNo = new String[1];
        // Lambdas can capture only effectively final locals, so the order number is passed out
        // through a one-element array; awaitStarted does the same with next.
        TicketFixture.await(() -> (orderNo[0] = orderOf("payment_kmobile", usid)) != null); // this test's own order
        ShowtimeFixture.settle();
        assertNull("unpaid: no ticket", TicketFixture.value("users/" + uid + "/tickets/" + usid));
        assertNull(TicketFixture.value("TASK/order_complete/" + orderNo[0]));
        // Drains every screen started so far; none may be the ticket detail, and an intent with no
        // component is allowed.
        for (Intent i; (i = shadowOf(bank).getNextStartedActivity()) != null; ) {
            assertTrue("no ticket before payment", i.getComponent() == null || !i.getComponent().getClassName().equals(TicketDetailActivity.class.getName()));
        }

        // Marking the order paid lets the worker complete it; the test waits for order_complete's
        // success flag and then expects the user's ticket with status buy.
        TaskWorker.markPaid(orderNo[0]);
        TicketFixture.await(() -> Boolean.TRUE.equals(TicketFixture.value("TASK/order_complete/" + orderNo[0] + "/success")));
        assertEquals("buy", TicketFixture.value("users/" + uid + "/tickets/" + usid + "/status"));
        awaitStarted(bank, TicketDetailActivity.class); // the screen's ticket watcher hands on to the ticket
    }

    /** The order number the worker answered a payment of this booking with, or null while none. */
    @SuppressWarnings("unchecked")
    private static String orderOf(String queue, String usid) {
        // Responses sit under TASK/<queue>/responses; anything other than a map, including nothing
        // written yet, reads as no order.
        Object responses = TicketFixture.value("TASK/" + queue + "/responses");
        if (!(responses instanceof Map)) return null;
        for (Object response : ((Map<String, Object>) responses).values()) {
            Map<String, Object> res = (Map<String, Object>) response;
            // Matches on user_session_id, so answers to other bookings in the same queue are
            // passed over.
            if (usid.equals(res.get("user_session_id"))) return (String) res.get("order_no");
        }
        return null;
    }

    /** The next screen of this class started (Robolectric keeps one queue for all screens: others are passed over). */
    private static Intent awaitStarted(android.app.Activity activity, Class<?> screen) {
        Intent[] next = new Intent[1];
        // Each poll takes one intent off the queue, so screens that do not match are consumed and
        // lost while waiting.
        TicketFixture.await(() -> (next[0] = nextStarted(activity)) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
