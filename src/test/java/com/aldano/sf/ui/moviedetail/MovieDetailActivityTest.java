/*
 * Tests MovieDetailActivity, either opened directly with a movie_key and EXTRA_IS_FROM_SHOWTIME or
 * reached from the Now showing grid through the showtimes screen. Setup writes a detail record and
 * a now-showing entry for m1 and clears m2. The tests then check the synopsis, the trailer and
 * showtime intents, the poster dialog, and when the showtime button is hidden. Waiting uses
 * HomeFixture's await and idleFor, and ShowtimeFixture closes the opened activities after each
 * test.
 */
package com.aldano.sf.ui.moviedetail;

import static com.aldano.sf.ui.main.mainscreen.HomeFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.await;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.dialog.image.ImageDialogFragment;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.HomeFixture;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.ui.moviedetail.youtubeplayer.YoutubeActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The movie detail screen from the movie key its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @Before
    public void putMovie() {
        // Resets the home fixture state before this file's movie data is written.
        HomeFixture.reset();
        Map<String, Object> name = new HashMap<>();
        name.put("en", "Blue Harbour");
        name.put("th", "ท่าเรือสีฟ้า");
        Map<String, Object> description = new HashMap<>();
        description.put("en", "Two sisters sail home.");
        description.put("th", "สองพี่น้องล่องเรือกลับบ้าน");
        Map<String, Object> trailer = new HashMap<>();
        // The single trailer's youtube_id is what the trailer intent must carry as EXTRA_VIDEO_ID.
        trailer.put("youtube_id", "yt123");
        Map<String, Object> detail = new HashMap<>();
        detail.put("name", name);
        detail.put("description", description);
        detail.put("trailers", java.util.Collections.singletonList(trailer));
        detail.put("run_time", 118);
        detail.put("share_url", "https://movies.example/m1");
        Map<String, Object> image = new HashMap<>();
        image.put("port", "https://img.example/m1-port.jpg");
        detail.put("image_url", image);
        FirebaseDatabase.getInstance().getReference("api/1_0/movie_detail/m1").setValue(detail);
        Map<String, Object> showing = new HashMap<>();
        showing.put("is_showtime", true);
        // This is the date the showtime button must pass as start_date.
        showing.put("showtime_start_date", "2026-12-12");
        showing.put("name", name);
        showing.put("order", 1);
        // m1 is showing; m2 is removed, so its detail screen has no showtime entry to offer.
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies/m1").setValue(showing);
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies/m2").setValue(null);
    }

    @Test
    public void showsTheMovieAndOpensItsTrailerAndShowtimes() {
        MovieDetailActivity activity = open("m1", false);
        // The showtime button turning visible marks that the movie data has loaded.
        await(() -> activity.findViewById(R.id.btnShowtime).getVisibility() == View.VISIBLE);
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tvSynopsis)).getText().toString()
                .contains("sail home"));
        // the synopsis is in the scrolling content and comes into the window by scrolling it
        View synopsis = activity.findViewById(R.id.tvSynopsis);
        // Scrolls the content so the synopsis's bottom edge is reached, then runs the looper for
        // 100 ms so the scroll takes effect before visibility is checked.
        activity.findViewById(R.id.svContent).scrollTo(0, synopsis.getBottom());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(synopsis.getGlobalVisibleRect(new android.graphics.Rect()));

        activity.findViewById(R.id.ivPlay).performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("yt123", trailer.getStringExtra(YoutubeActivity.EXTRA_VIDEO_ID));

        activity.findViewById(R.id.btnShowtime).performClick();
        Intent showtime = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectShowtimeByMovieActivity.class.getName(), showtime.getComponent().getClassName());
        assertEquals("m1", showtime.getStringExtra("movie_key"));
        assertEquals("2026-12-12", showtime.getStringExtra("start_date"));
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void reachedFromTheNowShowingGridItPlaysTheTrailerAndShowsThePoster() {
        // Gives the now-showing list a today value for this test only.
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today").setValue("2026-12-12");
        MainActivity main = ShowtimeFixture.open(MainActivity.class, null);
        main.findViewById(R.id.ivNowShowing).performClick();
        RecyclerView grid = main.findViewById(R.id.rvNowShowing);
        // Waits until the grid's adapter exists and holds at least one item before clicking.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // click returns the intent started by tapping the item's llMain view; here the last item
        // is used.
        Intent byMovie = click(main, grid, grid.getAdapter().getItemCount() - 1, R.id.llMain);
        assertEquals("m1", byMovie.getStringExtra("movie_key"));
        SelectShowtimeByMovieActivity showtimes = ShowtimeFixture.open(SelectShowtimeByMovieActivity.class, byMovie);
        idleFor(100);

        showtimes.findViewById(R.id.btnMovieDetail).performClick();
        Intent started = shadowOf(showtimes).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        MovieDetailActivity detail = ShowtimeFixture.open(MovieDetailActivity.class, started);
        await(() -> ((TextView) detail.findViewById(R.id.tvSynopsis)).getText().toString().contains("sail home"));

        detail.findViewById(R.id.ivPlay).performClick();
        Intent trailer = shadowOf(detail).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), trailer.getComponent().getClassName());
        // Building YoutubeActivity with that intent must not make it finish at once.
        assertFalse(Robolectric.buildActivity(YoutubeActivity.class, trailer).setup().get().isFinishing());

        detail.findViewById(R.id.ivPoster).performClick();
        idleFor(50);
        // The poster opens an ImageDialogFragment under the tag "imageDialog", and its dialog must
        // be showing.
        Fragment poster = detail.getSupportFragmentManager().findFragmentByTag("imageDialog");
        assertTrue(poster instanceof ImageDialogFragment);
        assertTrue(((ImageDialogFragment) poster).getDialog().isShowing());
    }

    @Test
    public void noShowtimeButtonWhenOpenedFromAShowtimeOrWhenTheMovieIsNotShowing() {
        MovieDetailActivity fromShowtime = open("m1", true);
        MovieDetailActivity notShowing = open("m2", false);
        // A fixed wait is used because both screens end with the button GONE, so there is no
        // visible change to wait for.
        idleFor(300);
        assertEquals(View.GONE, fromShowtime.findViewById(R.id.btnShowtime).getVisibility());
        assertEquals(View.GONE, notShowing.findViewById(R.id.btnShowtime).getVisibility());
    }

    /**
     * setup takes each activity through create, start and resume, so the returned screen is
     * already showing.
     */
    private MovieDetailActivity open(String movieKey, boolean fromShowtime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("movie_key", movieKey)
                .putExtra("EXTRA_IS_FROM_SHOWTIME", fromShowtime);
        return Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
    }
}
