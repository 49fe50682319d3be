/*
 * Tests the path from the Now showing tab to a movie's showtimes and then to a session, using
 * MainActivity and SelectShowtimeByMovieActivity under Robolectric. Each test seeds settings, the
 * now-showing list, today's showtimes for two Bangkok cinemas and one favourite through
 * ShowtimeFixture. It then clicks the Now showing tab, taps the row reading "Film", and opens the
 * intent that tap started. Assertions read the window's texts in screen order, so position in that
 * list stands for position on screen. After each test, every opened activity is closed through the
 * fixture.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie;

import static com.aldano.sf.ui.mainflow.ShowtimeFixture.MOVIE;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.nextStarted;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.put;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.settle;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.showtimes;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;
import com.aldano.sf.view.SessionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** From the Now showing tab: a movie's showtimes, cinemas grouped with favourites first, then a session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every row to be laid out
public class ShowtimeByMovieJobsTest {

    /**
     * The same date string keys the showtime path and is the expected start_date and EXTRA_DATE
     * extra, so computing it once keeps the data and the assertions in step.
     */
    private String today;

    @Before
    public void putData() {
        // reset returns the uid under which the favourite cinemas are stored below.
        String uid = ShowtimeFixture.reset();
        // Uses the device clock and the app's own date format, so the path matches whatever key
        // the screens build for today.
        today = LanguageUtil.getYearMonthDateFormat().format(new Date());
        // Session times are built relative to this server time; the test below expects
        // showtimes(now) to yield an already started "s-gone" first and a bookable "s-open"
        // second.
        long now = TimeUtil.getServerTimeSec();
        put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000,\"adv_showtime_day_num\":2}");
        // The movie fields come from the fixture's MOVIE; the tests tap the row by its text
        // "Film", and the title assertion at the end expects the same text.
        put("api/1_0/now_showing", "{\"today\":\"" + today + "\",\"movies\":{\"m1\":{\"key\":\"m1\",\"order\":1,\"is_showtime\":true,"
                + MOVIE + "}}}");
        // Showtimes exist only under today's date, so the next date page has nothing to show. Both
        // cinemas are in the single area bkk and share identical showtimes.
        put("api/1_0/showtime/" + today + "/movies/m1", "{\"key\":\"m1\"," + MOVIE + ",\"cinemas_area\":{"
                + "\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Bangkok\"},\"cinemas\":{"
                + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"showtimes\":" + showtimes(now) + "},"
                + "\"c2\":{\"name\":{\"en\":\"MBK Center\",\"th\":\"MBK Center\"},\"showtimes\":" + showtimes(now) + "}}}}}");
        // MBK Center (c2) is the only favourite, so it should appear in the favourites group above
        // the Bangkok header.
        put("users/" + uid + "/cinemas_favorite", "{\"c2\":{\"order\":1}}");
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void withALocationTheMoviesNearbyCinemasAreNearestFirst() {
        // Base path of the area's cinema nodes; the locations are written after setup and only for
        // this test.
        String cinemas = "api/1_0/showtime/" + today + "/movies/m1/cinemas_area/bkk/cinemas/";
        put(cinemas + "c1/location", "{\"lat\":13.7466,\"lng\":100.5393}");
        put(cinemas + "c2/location", "{\"lat\":13.7447,\"lng\":100.5300}");
        // The device sits by c2's coordinates, so MBK Center should come before Central World in
        // the Nearby group.
        ShowtimeFixture.locate(13.7445, 100.5298); // at MBK, a kilometre from Central World
        MainActivity main = ShowtimeFixture.open(MainActivity.class, null);
        main.findViewById(R.id.ivNowShowing).performClick();
        settle();
        tapRow(main, "Film");
        // nextStarted returns the intent the row tap started, which is then opened as a real
        // activity.
        SelectShowtimeByMovieActivity movie = ShowtimeFixture.open(SelectShowtimeByMovieActivity.class, nextStarted(main));
        settle();
        List<String> texts = ShowtimeFixture.texts(movie.getWindow().getDecorView());
        // Keeps only the texts between the "Nearby" and "Bangkok" headers, then drops everything
        // but the two cinema names while keeping their order. The full text list is the failure
        // message.
        List<String> nearby = new ArrayList<>(texts.subList(texts.indexOf("Nearby"), texts.indexOf("Bangkok")));
        nearby.retainAll(Arrays.asList("MBK Center", "Central World"));
        assertEquals(texts.toString(), Arrays.asList("MBK Center", "Central World"), nearby);
    }

    @Test
    public void aMovieListsItsCinemasFavouritesFirstAndASessionOpensSeatSelection() {
        MainActivity main = ShowtimeFixture.open(MainActivity.class, null);
        main.findViewById(R.id.ivNowShowing).performClick();
        settle();
        tapRow(main, "Film");
        Intent byMovie = nextStarted(main);
        assertEquals(SelectShowtimeByMovieActivity.class.getName(), byMovie.getComponent().getClassName());
        assertEquals("m1", byMovie.getStringExtra("movie_key"));
        assertEquals(today, byMovie.getStringExtra("start_date"));

        SelectShowtimeByMovieActivity movie = ShowtimeFixture.open(SelectShowtimeByMovieActivity.class, byMovie);
        settle();
        List<String> texts = ShowtimeFixture.texts(movie.getWindow().getDecorView());
        // indexOf finds the first occurrence, which must be in the favourites group above the
        // Bangkok header; Central World, not a favourite, appears only after that header.
        int favourite = texts.indexOf("MBK Center");
        assertTrue(texts.toString(), favourite >= 0 && favourite < texts.indexOf("Bangkok"));
        assertTrue(texts.toString(), texts.indexOf("Bangkok") < texts.indexOf("Central World"));
        // tomorrow (the next page) has no showtimes: it says only that
        assertTrue(texts.toString(), texts.contains("No showtimes on this day"));
        // An empty date page must not show the no-search-match message.
        assertFalse(texts.toString(), texts.contains("No cinema matches your search"));

        List<SessionButton> sessions = new ArrayList<>();
        // Collects the page's SessionButtons in screen order into the list.
        ShowtimeFixture.sessions(movie.getWindow().getDecorView(), sessions);
        assertEquals("s-gone", sessions.get(0).getTag(R.id.session_key));
        // The elapsed session stays in the list but has no click listener.
        assertFalse("started 30 minutes ago: elapsed", sessions.get(0).hasOnClickListeners());
        // The second session is bookable; clicking it starts seat selection with the session, date
        // and movie keys.
        sessions.get(1).performClick();
        Intent seat = nextStarted(movie);
        assertEquals(SelectSeatActivity.class.getName(), seat.getComponent().getClassName());
        assertEquals("s-open", seat.getStringExtra("EXTRA_SESSION_KEY"));
        assertEquals(today, seat.getStringExtra("EXTRA_DATE"));
        assertEquals("m1", seat.getStringExtra("EXTRA_MOVIE_KEY"));
        assertTrue(seat.hasExtra("EXTRA_MOVIE_SESSION_INFO"));

        // a search collapses the header: the list starts below the title, which shows the movie
        ((EditText) movie.findViewById(R.id.etFind)).setText("MBK");
        settle();
        TextView title = movie.findViewById(R.id.tvHeader);
        assertEquals("Film", title.getText().toString());
        assertTrue(movie.findViewById(R.id.viewPager).getTop() >= title.getBottom());
    }
}
