package com.aldano.sf.ui.main.mainscreen.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.view.SessionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** J3.1, J3.3, J5.2 and J5.3 as a user reaches them: the Cinema tab, a cinema, its showtimes, a session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every row to be laid out
public class CinemaTabJobsTest {

    private String today;

    @Before
    public void putData() {
        Servers.startAll();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().signInAnonymously();
        ShadowLooper.idleMainLooper();
        today = LanguageUtil.getYearMonthDateFormat().format(new Date());
        long now = TimeUtil.getServerTimeSec();
        put("api/1_0/cinemas_area", "{\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Bangkok\"},\"cinemas\":{"
                + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"location\":{\"lat\":13.7466,\"lng\":100.5393},\"type\":\"SFX\"}}}}");
        put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000,\"adv_showtime_day_num\":2}");
        put("api/1_0/now_showing/today", "\"" + today + "\"");
        put("api/1_0/cinemas_detail/c1", "{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"location\":{\"lat\":13.7466,\"lng\":100.5393},"
                + "\"type\":\"SFX\",\"phone_number\":\"021234567\",\"address\":\"Rama 1\"}");
        put("api/1_0/showtime/" + today + "/cinemas/c1", "{\"movies\":{\"m1\":{\"order\":1,\"name\":{\"en\":\"Film\",\"th\":\"Film\"},\"genre\":{\"name\":{\"en\":\"Drama\",\"th\":\"Drama\"}},\"rating\":\"G\",\"run_time\":120,"
                + "\"image_url\":{\"port\":\"\",\"sqr\":\"\"},\"showtimes\":[{\"order\":1,\"tags\":{\"theater\":{\"number\":5,\"name\":{\"en\":\"Theatre 5\",\"th\":\"Theatre 5\"}}},\"sessions\":{"
                + "\"s-gone\":{\"time_text\":\"10:00\",\"start_time\":" + (now - 30 * 60) + "},"
                + "\"s-open\":{\"time_text\":\"21:00\",\"start_time\":" + (now + 3600) + "}}}]}}}");
    }

    @Test
    public void cinemaTabListsCinemasAndSearchShowsNoResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivCinema).performClick();
        settle();
        assertNotNull(find(main.getWindow().getDecorView(), "Central World"));

        TextView search = (TextView) main.findViewById(R.id.etFind);
        search.setText("nowhere");
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoResult).getVisibility());
    }

    @Test
    public void aCinemaOpensItsShowtimesAndASessionOpensSeatSelection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivCinema).performClick();
        settle();
        // the row, around the name, takes the tap
        ((View) find(main.getWindow().getDecorView(), "Central World").getParent()).performClick();
        Intent showtimes = nextStarted(main);
        assertEquals(SelectShowtimeByCinemaActivity.class.getName(), showtimes.getComponent().getClassName());
        assertEquals("c1", showtimes.getStringExtra("cinema_key"));
        assertEquals("bkk", showtimes.getStringExtra("cinema_area_key"));
        assertFalse(showtimes.getBooleanExtra("EXTRA_IS_BY_SYSTEM", true));

        // as in a device, the page loads once the shared-element transition is over; Robolectric runs none
        showtimes.putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false);
        SelectShowtimeByCinemaActivity cinema = Robolectric.buildActivity(SelectShowtimeByCinemaActivity.class, showtimes).setup().get();
        settle();
        List<SessionButton> sessions = new ArrayList<>();
        collect(cinema.getWindow().getDecorView(), sessions);
        assertEquals(2, sessions.size());
        assertFalse("started 30 minutes ago: elapsed", sessions.get(0).hasOnClickListeners());

        sessions.get(1).performClick();
        Intent seat = shadowOf(cinema).getNextStartedActivity();
        assertEquals(SelectSeatActivity.class.getName(), seat.getComponent().getClassName());
        assertEquals("s-open", seat.getStringExtra("EXTRA_SESSION_KEY"));
        assertEquals(today, seat.getStringExtra("EXTRA_DATE"));
        assertEquals("m1", seat.getStringExtra("EXTRA_MOVIE_KEY"));
        assertTrue(seat.hasExtra("EXTRA_MOVIE_SESSION_INFO"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen started, past the location permission request the cinema list makes. */
    private static Intent nextStarted(android.app.Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static void collect(View view, List<SessionButton> out) {
        if (view instanceof SessionButton) out.add((SessionButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void put(String path, String json) {
        FirebaseDatabase.getInstance().getReference(path).setValue(new Gson().fromJson(json, Object.class));
        ShadowLooper.idleMainLooper();
    }

    /** The presenters map data on background schedulers and post back to the main looper. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
