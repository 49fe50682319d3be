/*
 * Covers two ways into EventMovieActivity. The first writes an event with two movies straight to
 * the database and opens the activity with EXTRA_EVENT_KEY. It then expects the tapped movie to
 * start SelectShowtimeByMovieActivity with the movie key, the event id and now_showing's today as
 * the start date. The second builds full now-showing and showtime data and goes from
 * MainActivity's now-showing grid to the event and then to its movie. There it expects only the
 * session tagged with that event to be offered. HomeFixture resets before each test, and
 * ShowtimeFixture closes the opened activities after each one.
 */
package com.aldano.sf.ui.eventmovie;

import static com.aldano.sf.ui.main.mainscreen.HomeFixture.await;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.name;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.click;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.MOVIE;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.put;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.HomeFixture;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;
import com.aldano.sf.view.SessionButton;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An event's movies in their order, each opening its showtimes within the event. */
@RunWith(RobolectricTestRunner.class)
public class EventMovieActivityTest {

    @Before
    public void reset() {
        HomeFixture.reset();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void listsTheEventMoviesInOrderAndOpensShowtimesForTheEvent() {
        Map<String, Object> movies = new HashMap<>();
        // Inserted in the opposite order to their order fields, and HashMap order is unspecified,
        // so only the order field can put Early Bird first.
        movies.put("late", movie("Late Train", 2));
        movies.put("early", movie("Early Bird", 1));
        Map<String, Object> event = new HashMap<>();
        event.put("name", name("Film Week"));
        event.put("movies", movies);
        FirebaseDatabase.getInstance().getReference("api/1_0/event_movies/events/e1").setValue(event);
        // This date is expected back as the start_date extra.
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today").setValue("2026-12-12");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventMovieActivity.class)
                .putExtra("EXTRA_EVENT_KEY", "e1");
        EventMovieActivity activity = Robolectric.buildActivity(EventMovieActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvEventMovieList);
        // Three items for two movies: the list has one row more than the event has movies.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Measuring and laying out by hand creates the view holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // Position 1 is the first movie after the leading row, so it must be Early Bird, whose
        // order is 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.svMain).performClick();
        Intent showtime = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectShowtimeByMovieActivity.class.getName(), showtime.getComponent().getClassName());
        assertEquals("early", showtime.getStringExtra("movie_key"));
        assertEquals("e1", showtime.getStringExtra("EXTRA_EVENT_ID"));
        assertEquals("2026-12-12", showtime.getStringExtra("start_date"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void anEventInTheNowShowingGridListsItsMovieAndItsShowtimes() {
        ShowtimeFixture.reset();
        // Formatted with the app's own date format so that the showtime path and the today value
        // match the date the app computes.
        String today = LanguageUtil.getYearMonthDateFormat().format(new Date());
        put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000}");
        // e1 is an event group with order 1; m1 is an event movie with order 2 that has showtimes.
        put("api/1_0/now_showing", "{\"today\":\"" + today + "\",\"movies\":{\"e1\":{\"order\":1,"
                + "\"is_event_group\":true,\"name\":{\"en\":\"Film Week\",\"th\":\"Film Week\"}},"
                + "\"m1\":{\"order\":2,\"is_event\":true,\"is_showtime\":true," + MOVIE + "}}}");
        put("api/1_0/event_movies/events/e1", "{\"name\":{\"en\":\"Film Week\",\"th\":\"Film Week\"},"
                + "\"movies\":{\"m1\":{\"order\":1," + MOVIE + "}}}");
        // The sessions start one and two hours after the server time, so neither is already past.
        long now = TimeUtil.getServerTimeSec();
        // One cinema holds two sessions: s-event carries event_id e1, while s-plain has no event
        // id.
        put("api/1_0/showtime/" + today + "/movies/m1", "{\"key\":\"m1\"," + MOVIE + ",\"cinemas_area\":{"
                + "\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Bangkok\"},\"cinemas\":{"
                + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"showtimes\":"
                + "[{\"order\":1,\"tags\":{\"theater\":{\"number\":5,\"name\":{\"en\":\"Theatre 5\",\"th\":\"Theatre 5\"}}},\"sessions\":{"
                + "\"s-event\":{\"time_text\":\"21:00\",\"start_time\":" + (now + 3600) + ",\"event_id\":\"e1\"},"
                + "\"s-plain\":{\"time_text\":\"22:00\",\"start_time\":" + (now + 7200) + "}}}]}}}}}");

        MainActivity main = ShowtimeFixture.open(MainActivity.class, null);
        main.findViewById(R.id.ivNowShowing).performClick();
        RecyclerView grid = main.findViewById(R.id.rvNowShowing);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The last grid item is taken as the event entry, and the intent the tap starts is reused
        // to open EventMovieActivity.
        Intent event = click(main, grid, grid.getAdapter().getItemCount() - 1, R.id.llMain);
        EventMovieActivity activity = ShowtimeFixture.open(EventMovieActivity.class, event);
        RecyclerView list = activity.findViewById(R.id.rvEventMovieList);
        // Two items for the one movie, again one row more than the movies.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Intent byMovie = click(activity, list, 1, R.id.svMain);

        SelectShowtimeByMovieActivity showtimes = ShowtimeFixture.open(SelectShowtimeByMovieActivity.class, byMovie);
        settle();
        assertNotNull(ShowtimeFixture.find(showtimes.getWindow().getDecorView(), "Central World"));
        List<SessionButton> sessions = new ArrayList<>();
        ShowtimeFixture.sessions(showtimes.getWindow().getDecorView(), sessions);
        // Opened within event e1, the screen offers only the session whose event_id is e1; s-plain
        // is left out.
        assertEquals(1, sessions.size());
        assertEquals("s-event", sessions.get(0).getTag(R.id.session_key));
    }

    /**
     * Builds a movie entry from HomeFixture's localised name map and an integer order.
     */
    private static Map<String, Object> movie(String en, int order) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("name", name(en));
        movie.put("order", order);
        return movie;
    }
}
