/*
 * Static helpers shared by the ticket, list and swap tests: they reset and seed the Firebase
 * database, sign an anonymous user in, and run the Robolectric main looper so database callbacks
 * fire. Writes go through put, which turns JSON into plain values with Gson and then idles the
 * looper. Reads go through value, and await polls a condition for up to eight seconds. signIn
 * comes first in each test, since it wipes the database and starts the servers.
 */
package com.aldano.sf.ui.ticketlist;

import com.aldano.sf.stubs.server.Servers;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Data of the ticket and payment tests: a signed-in user, the settings and tickets in the database. */
public final class TicketFixture {

    /**
     * Only static helpers; no instances.
     */
    private TicketFixture() {
    }

    /** Empties the database, starts the servers and signs a user in; returns the uid. */
    public static String signIn() {
        // Setting the root to null wipes all data, so tickets from an earlier test do not appear
        // in the next.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        Servers.startAll();
        // Resetting auth before the anonymous sign-in means each test gets its own uid.
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().signInAnonymously();
        // Idling lets the sign-in complete before getCurrentUser is read at the end.
        ShadowLooper.idleMainLooper();
        // App settings: a 30-minute reserve limit and the text shown for reserved, bought and
        // cancelled tickets.
        put("api/1_0/settings", "{\"max_reserve_minute\":30,"
                + "\"ticket_reserve_text\":{\"en\":\"Pay before the show\",\"th\":\"Pay\"},"
                + "\"ticket_buy_text\":{\"en\":\"Show this at the door\",\"th\":\"Show\"},"
                + "\"ticket_cancel_text\":{\"en\":\"Cancelled\",\"th\":\"Cancelled\"}}");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** A ticket of users/<uid>/tickets/<usid>, showing in two hours. */
    public static void putTicket(String uid, String usid, String status) {
        // Start time in epoch seconds, now plus 7200 s, so the show is two hours ahead.
        long start = System.currentTimeMillis() / 1000 + 7200;
        // reserve is true only for status "reserve"; two seats at 220 each make the 440 total, and
        // the booking code is "BK" plus the usid.
        put("users/" + uid + "/tickets/" + usid, "{\"user_session_id\":\"" + usid + "\",\"booking_number\":\"BK" + usid
                + "\",\"booking_number_real\":\"R" + usid + "\",\"status\":\"" + status + "\",\"reserve\":" + status.equals("reserve")
                + ",\"price\":220,\"total_seat_price\":440,\"select_seat\":[\"F1\",\"F2\"],\"type\":\"movie\","
                + "\"cinema\":{\"id\":\"c1\",\"type\":\"SFX\",\"name\":{\"en\":\"Central World\",\"th\":\"CW\"}},"
                + "\"movie\":{\"id\":\"m1\",\"name\":{\"en\":\"Blue Sky\",\"th\":\"Fa\"},\"image\":{\"port\":\"http://127.0.0.1:1/p.png\",\"sqr\":\"http://127.0.0.1:1/s.png\"}},"
                + "\"showtime\":{\"date\":\"2026-12-12\",\"start_time\":" + start + ",\"time_text\":\"20:00\",\"tags\":{\"theater\":{\"number\":5,\"type\":\"theater\"}}}}");
    }

    /**
     * Writes JSON at a path, or deletes the path when json is null, then idles so listeners see
     * the change.
     */
    public static void put(String path, String json) {
        FirebaseDatabase.getInstance().getReference(path).setValue(json == null ? null : new Gson().fromJson(json, Object.class));
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until done holds (the app's tasks end off the main thread). */
    public static void await(BooleanSupplier done) {
        // Gives up after 8000 ms, checking after each idle and sleeping 20 ms between checks so
        // background work can finish.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    @SuppressWarnings("unchecked")
    public static Object value(String path) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                out[0] = snapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return out[0];
    }
}
