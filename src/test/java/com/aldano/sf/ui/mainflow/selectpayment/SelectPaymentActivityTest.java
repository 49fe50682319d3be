package com.aldano.sf.ui.mainflow.selectpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Select payment (J8.1) and a payment through the billing stand-in (J8.10), to the ticket (J9.6). */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentActivityTest {

    private String uid;
    private String usid;

    @Before
    public void bookSeats() {
        TicketFixture.signIn();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret1");
        TicketFixture.await(() -> !FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        TicketFixture.put("api/1_0/seat_type/s1", "{\"areas\":[{\"code\":\"A\",\"ticket_types\":[{\"code\":\"T\",\"price\":200}]}]}");
        long start = System.currentTimeMillis() / 1000 + 7200;
        TicketFixture.put("api/1_0/showtime/2026-12-12/movies/m1", "{\"name\":{\"en\":\"Blue Sky\",\"th\":\"Fa\"},"
                + "\"image_url\":{\"port\":\"http://127.0.0.1:1/p.png\"},\"cinemas\":{\"c1\":{\"sessions\":{\"s1\":{\"start_time\":" + start + ",\"time_text\":\"20:00\"}}}}}");
        TicketFixture.put("api/1_0/cinemas_detail/c1", "{\"name\":{\"en\":\"Central World\",\"th\":\"CW\"}}");
        String task = "TASK/seat_select/" + "%s/t" + System.nanoTime();
        TicketFixture.put(String.format(task, "tasks"), "{\"session_key\":\"s1\",\"user_key\":\"" + uid
                + "\",\"ticket_types\":[{\"qty\":1,\"area_code\":\"A\",\"ticket_type_code\":\"T\"}]}");
        TicketFixture.await(() -> TicketFixture.value(String.format(task, "responses") + "/user_session_id") != null);
        usid = (String) TicketFixture.value(String.format(task, "responses") + "/user_session_id");
    }

    private SelectPaymentActivity open(boolean fill) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setClassName("com.aldano.sf", SelectPaymentActivity.class.getName())
                .putExtra("EXTRA_USER_SESSION_ID", usid).putExtra("EXTRA_SESSION_KEY", "s1")
                .putExtra("EXTRA_PAYMENT_TOTAL_INT", 200).putExtra("EXTRA_SESSION_TIMEOUT", 600)
                .putExtra("EXTRA_SELECTED_SEAT_COUNT", 1);
        SelectPaymentActivity activity = Robolectric.buildActivity(SelectPaymentActivity.class, intent).setup().get();
        TicketFixture.await(() -> activity.findViewById(R.id.vReserve).getVisibility() == android.view.View.VISIBLE);
        if (fill) {
            ((EditText) activity.findViewById(R.id.etEmail)).setText("member@example.com");
            ((EditText) activity.findViewById(R.id.etMobile)).setText("0812345678");
        }
        return activity;
    }

    private static Intent awaitStarted(SelectPaymentActivity activity) {
        List<Intent> started = new ArrayList<>();
        TicketFixture.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) started.add(next);
            return !started.isEmpty();
        });
        return started.get(0);
    }

    @Test
    public void reservingWithoutPayingIssuesTheReservedTicket() {
        SelectPaymentActivity activity = open(true);
        activity.findViewById(R.id.vReserve).performClick();

        Intent detail = awaitStarted(activity);
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Reserve", detail.getStringExtra("EXTRA_PAYMENT_METHOD"));
        assertEquals("reserve", TicketFixture.value("users/" + uid + "/tickets/" + usid + "/status"));
        assertEquals("member@example.com", TicketFixture.value("users/" + uid + "/email"));
    }

    @Test
    public void aMethodWithoutContactDetailsAsksForThem() {
        SelectPaymentActivity activity = open(false);
        activity.findViewById(R.id.vReserve).performClick();

        TextView message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertEquals("Please fill all fields", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
