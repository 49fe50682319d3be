/*
 * Tests PromotionDetailActivity opened with a page URL, a title and an optional movie key. It
 * checks that the WebView loads the URL and the header shows the title. The bottom buy bar must
 * appear only when the key names a movie in the now-showing list, and its showtime button must
 * open the by-movie screen on that movie's start date.
 */
package com.aldano.sf.ui.promotiondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionDetailActivityTest {

    /**
     * Builds and sets up the activity with the three extras, then idles through MoreFixture so
     * data loads finish before assertions.
     */
    private static PromotionDetailActivity open(String movieKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity.class)
                .putExtra(PromotionDetailActivity.EXTRA_URL, "https://news.example/premiere")
                .putExtra(PromotionDetailActivity.EXTRA_TITLE, "Premiere night")
                .putExtra(PromotionDetailActivity.EXTRA_MOVIE_KEY, movieKey);
        PromotionDetailActivity activity = Robolectric.buildActivity(PromotionDetailActivity.class, intent).setup().get();
        MoreFixture.idle();
        return activity;
    }

    @Test
    public void newsOfAShowingMovieBuysItsTickets() {
        Map<String, Object> movie = new HashMap<>();
        movie.put("key", "m1");
        movie.put("name", MoreFixture.named("Space Trip"));
        // The movie is an advance-ticket one, so its showtime_start_date is the date the button
        // must pass.
        movie.put("is_advance_ticket", true);
        movie.put("showtime_start_date", "2026-12-20");
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies/m1").setValue(movie);

        PromotionDetailActivity page = open("m1");
        // Only the start of the loaded URL is compared, so any suffix after the given address is
        // accepted.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wvContent)).getLastLoadedUrl().startsWith("https://news.example/premiere"));
        assertEquals("Premiere night", ((TextView) page.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vBottomBar).getVisibility());

        page.findViewById(R.id.btnShowtime).performClick();
        Intent showtimes = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectShowtimeByMovieActivity.class.getName(), showtimes.getComponent().getClassName());
        assertEquals("m1", showtimes.getStringExtra("movie_key"));
        // An advance-ticket movie opens on its first showtime date.
        assertEquals("2026-12-20", showtimes.getStringExtra("start_date"));
    }

    @Test
    public void aMovieNoLongerShowingHidesTheBuyBar() {
        // The key "gone" has no now-showing entry, and a null key names no movie; both hide the
        // bar.
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies/gone").setValue(null);
        assertEquals(View.GONE, open("gone").findViewById(R.id.vBottomBar).getVisibility());
        PromotionDetailActivity noMovie = open(null);
        assertEquals(View.GONE, noMovie.findViewById(R.id.vBottomBar).getVisibility());
        // the showtime button is in the bar and goes with it
        assertEquals(false, noMovie.findViewById(R.id.btnShowtime).isShown());
    }
}
