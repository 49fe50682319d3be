package com.aldano.sf.ui.mainflow.selectpayment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

/**
 * Area 8 data: a member (e-mail account) who holds one seat of 200 THB of session c1-s1 (Blue Sky at
 * Central World), the select payment screen on it, and the screens it starts.
 */
public final class PaymentFixture {
    public final String uid;
    public final String usid;
    private final int price;

    private PaymentFixture(String uid, String usid, int price) {
        this.uid = uid;
        this.usid = usid;
        this.price = price;
    }

    public static PaymentFixture book() {
        return book(200);
    }

    /** Signs a member in and takes one seat of that price through the task worker (seat_select); balance payments refused. */
    public static PaymentFixture book(int price) {
        // Balance payments are refused so that no booking in these tests can be settled from the
        // club card balance.
        TaskWorker.takeBalancePayments(false);
        TicketFixture.signIn();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret1");
        // The account creation completes asynchronously, and until then the current user is still
        // the anonymous one from signIn(), whose uid would be wrong.
        TicketFixture.await(() -> !FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        TicketFixture.put("api/1_0/seat_type/c1-s1", "{\"areas\":[{\"code\":\"A\",\"ticket_types\":[{\"code\":\"T\",\"price\":" + price + "}]}]}");
        // The start time is in epoch seconds, two hours (7200 s) ahead of now, so the session has
        // not started when it is booked. For example, 1,700,000,000 becomes 1,700,007,200.
        long start = System.currentTimeMillis() / 1000 + 7200;
        TicketFixture.put("api/1_0/showtime/2026-12-12/movies/m1", "{\"name\":{\"en\":\"Blue Sky\",\"th\":\"Fa\"},"
                + "\"image_url\":{\"port\":\"http://127.0.0.1:1/p.png\"},\"cinemas\":{\"c1\":{\"sessions\":{\"c1-s1\":{\"start_time\":" + start + ",\"time_text\":\"20:00\"}}}}}");
        TicketFixture.put("api/1_0/cinemas_detail/c1", "{\"name\":{\"en\":\"Central World\",\"th\":\"CW\"}}");
        // The %s is filled with "tasks" to post the request and with "responses" to read the
        // answer, so both share one id. nanoTime keeps each booking's task separate, e.g.
        // TASK/seat_select/tasks/t123 and TASK/seat_select/responses/t123.
        String task = "TASK/seat_select/" + "%s/t" + System.nanoTime();
        TicketFixture.put(String.format(task, "tasks"), "{\"session_key\":\"c1-s1\",\"user_key\":\"" + uid
                + "\",\"ticket_types\":[{\"qty\":1,\"area_code\":\"A\",\"ticket_type_code\":\"T\"}]}");
        // The worker answers asynchronously, and user_session_id only appears once the seat is
        // held.
        TicketFixture.await(() -> TicketFixture.value(String.format(task, "responses") + "/user_session_id") != null);
        return new PaymentFixture(uid, (String) TicketFixture.value(String.format(task, "responses") + "/user_session_id"), price);
    }

    /** The select payment screen as SelectSeatActivity starts it, once its settings are shown; fill enters contact details. */
    public SelectPaymentActivity selectPayment(boolean fill) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setClassName("com.aldano.sf", SelectPaymentActivity.class.getName())
                .putExtra("EXTRA_USER_SESSION_ID", usid).putExtra("EXTRA_SESSION_KEY", "c1-s1")
                .putExtra("EXTRA_PAYMENT_TOTAL_INT", price).putExtra("EXTRA_SESSION_TIMEOUT", 600)
                .putExtra("EXTRA_SELECTED_SEAT_COUNT", 1);
        SelectPaymentActivity activity = ShowtimeFixture.open(SelectPaymentActivity.class, intent);
        // The loading view goes away only after the settings have loaded. Filling the fields
        // before that could be overwritten.
        TicketFixture.await(() -> activity.findViewById(R.id.includeLoading).getVisibility() == android.view.View.GONE);
        if (fill) {
            ((EditText) activity.findViewById(R.id.etEmail)).setText("member@example.com");
            ((EditText) activity.findViewById(R.id.etMobile)).setText("0812345678");
        }
        return activity;
    }

    /** Waits for the next screen the activity starts (past permission requests). */
    public static Intent awaitStarted(Activity activity) {
        // The lambda can only capture effectively final locals, so the result is passed out
        // through a one-element array.
        Intent[] started = new Intent[1];
        TicketFixture.await(() -> (started[0] = ShowtimeFixture.nextStarted(activity)) != null);
        return started[0];
    }

    /** Taps the view and opens the screen that the tap starts. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent next = awaitStarted(from);
        try {
            // The started intent names the class as a string. If no such class exists, the test
            // fails with an AssertionError.
            return ShowtimeFixture.open((Class<A>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The order number the worker gave this booking on the queue, once it answered. */
    public String orderOf(String queue) {
        String[] orderNo = new String[1];
        TicketFixture.await(() -> {
            Object responses = TicketFixture.value("TASK/" + queue + "/responses");
            // Before the worker answers, the responses node may be absent, so keep waiting.
            if (!(responses instanceof Map)) return false;
            for (Object response : ((Map<?, ?>) responses).values()) {
                Map<?, ?> r = (Map<?, ?>) response;
                // Only responses for this booking's user session that carry an order number count.
                // If several match, the last one iterated wins.
                if (usid.equals(r.get("user_session_id")) && r.get("order_no") != null) orderNo[0] = (String) r.get("order_no");
            }
            return orderNo[0] != null;
        });
        return orderNo[0];
    }
}
