package com.aldano.sf.ui.mainflow.selectseat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.stubs.server.Servers;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Area 6/7 data: one session S1 of one row A with four seats of area 1, a signed-in user. */
public final class SeatFixture {
    public static final String SESSION = "S1";

    private SeatFixture() {
    }

    /** Resets the stand-ins, starts the servers, puts the session's seat map and signs a user in. */
    public static String setUp(boolean signIn) {
        Servers.startAll();
        FirebaseDatabase.setDeniedPaths();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        put("api/1_0/settings", "{\"max_reserve_seat\":6,\"max_reserve_factor\":1.0,\"max_reserve_minute\":10,"
                + "\"seat_rules\":\"XS(X|_)|_SX\"}");
        putSession(SESSION);
        if (!signIn) return null;
        FirebaseAuth.getInstance().signInAnonymously();
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The seat map and seat types of a session: row A of four free seats of area 1 at 200. */
    public static void putSession(String session) {
        put("api/1_0/seat_map/" + session, "{\"n_seat\":4,\"n_seat_reserved\":0,\"n_col\":4,\"n_row\":1,"
                + "\"rows\":[{\"id\":\"A\",\"seats\":[\"11S\",\"12S\",\"13S\",\"14S\"]}]}");
        put("api/1_0/seat_type/" + session, "{\"areas\":[{\"code\":\"0000000001\",\"number\":1,\"image_id\":1,"
                + "\"ticket_types\":[{\"code\":\"T1\",\"name\":{\"en\":\"Normal\",\"th\":\"Normal\"},\"price\":200}]}]}");
    }

    /** The intent the showtime screens send for a tapped session. */
    public static Intent showtimeIntent() {
        StringLanguage movie = new StringLanguage("Film", "Film");
        StringLanguage cinema = new StringLanguage("Central World", "Central World");
        MovieSessionInfo info = new MovieSessionInfo(RuntimeEnvironment.getApplication(), movie, "",
                "20:00", cinema, new HashMap<>(), -1, 4102444800L, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSeatActivity.class);
        intent.putExtra("EXTRA_SESSION_KEY", SESSION);
        intent.putExtra("EXTRA_MOVIE_SESSION_INFO", Parcels.wrap(info));
        intent.putExtra("EXTRA_DATE", "2100-01-01");
        intent.putExtra("EXTRA_CHECKOUT_OPTION", 0);
        intent.putExtra("EXTRA_MOVIE_KEY", "m1");
        intent.putExtra("EXTRA_EVENT_ID", (String) null);
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static void put(String path, String json) {
        FirebaseDatabase.getInstance().getReference(path).setValue(longs(new Gson().fromJson(json, Object.class)));
    }

    public static Object get(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(
                new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        value[0] = snapshot.getValue(Object.class);
                    }

                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        idle();
        return value[0];
    }

    /** Lets background work (task worker, Rx io threads) and the main looper take turns until done. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Gson reads every JSON number as a double; whole numbers become longs as the database keeps them. */
    @SuppressWarnings("unchecked")
    private static Object longs(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), longs(entry.getValue()));
            }
            return map;
        }
        if (value instanceof java.util.List) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (Object o : (java.util.List<Object>) value) list.add(longs(o));
            return list;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        return value;
    }
}
