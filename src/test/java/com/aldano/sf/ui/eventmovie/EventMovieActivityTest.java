package com.aldano.sf.ui.eventmovie;

import static com.aldano.sf.ui.main.mainscreen.HomeFixture.await;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.name;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.HomeFixture;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** J4.2: an event's movies in their order, each opening its showtimes within the event. */
@RunWith(RobolectricTestRunner.class)
public class EventMovieActivityTest {

    @Before
    public void reset() {
        HomeFixture.reset();
    }

    @Test
    public void listsTheEventMoviesInOrderAndOpensShowtimesForTheEvent() {
        Map<String, Object> movies = new HashMap<>();
        movies.put("late", movie("Late Train", 2));
        movies.put("early", movie("Early Bird", 1));
        Map<String, Object> event = new HashMap<>();
        event.put("name", name("Film Week"));
        event.put("movies", movies);
        FirebaseDatabase.getInstance().getReference("api/1_0/event_movies/events/e1").setValue(event);
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today").setValue("2026-12-12");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventMovieActivity.class)
                .putExtra("EXTRA_EVENT_KEY", "e1");
        EventMovieActivity activity = Robolectric.buildActivity(EventMovieActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvEventMovieList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.svMain).performClick();
        Intent showtime = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectShowtimeByMovieActivity.class.getName(), showtime.getComponent().getClassName());
        assertEquals("early", showtime.getStringExtra("movie_key"));
        assertEquals("e1", showtime.getStringExtra("EXTRA_EVENT_ID"));
        assertEquals("2026-12-12", showtime.getStringExtra("start_date"));
    }

    private static Map<String, Object> movie(String en, int order) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("name", name(en));
        movie.put("order", order);
        return movie;
    }
}
