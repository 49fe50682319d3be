/*
 * Robolectric tests of MainActivity's now-showing tab, fed through the Realtime Database under
 * api/1_0. Movies or banners are written first, then MainActivity is built and its now-showing tab
 * tapped. The tests wait for the grid's adapter to hold the expected data before clicking a row or
 * the banner and reading the intent the activity started. The last test goes out to Settings and
 * back to check that the grid's column count follows the big-poster switch.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import static com.aldano.sf.ui.main.mainscreen.HomeFixture.await;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.click;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.idleFor;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.layout;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.name;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.model.BaseNowShowingItem;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.ui.eventmovie.EventMovieActivity;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.HomeFixture;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.main.mainscreen.more.setting.SettingActivity;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The now-showing grid from MainActivity's tab, its movies and its banner. */
@RunWith(RobolectricTestRunner.class)
public class NowShowingFragmentTest {

    @Before
    public void reset() {
        HomeFixture.reset();
    }

    @Test
    public void nowShowingListsTheMoviesAndOpensShowtimesOrTheEvent() {
        Map<String, Object> movies = new HashMap<>();
        // Three movies: an ordinary one at order 2, an event group at order 1, and one flagged
        // is_event at order 3 that the grid is expected to leave out.
        movies.put("m1", movie("Blue Harbour", 2, null));
        movies.put("e1", movie("Film Week", 1, "is_event_group"));
        movies.put("x1", movie("Hidden Event", 3, "is_event"));
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies").setValue(movies);
        // This today value is expected to come back as the showtime screen's start_date.
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today").setValue("2026-12-12");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivNowShowing).performClick();
        RecyclerView grid = main.findViewById(R.id.rvNowShowing);
        // The grid fills from the database asynchronously, so the test waits until the adapter
        // exists and holds m1 before reading the keys.
        await(() -> grid.getAdapter() != null && keys((NowShowingAdapter) grid.getAdapter()).contains("m1"));
        List<String> keys = keys((NowShowingAdapter) grid.getAdapter());
        assertEquals(false, keys.contains("x1"));
        // Rows follow the order field: e1 with 1 comes before m1 with 2, whatever order the
        // HashMap iterates in.
        assertEquals(true, keys.indexOf("e1") < keys.indexOf("m1"));

        // A plain movie opens the showtimes for its key, starting from the stored today date.
        Intent showtimes = click(main, grid, keys.indexOf("m1"), R.id.llMain);
        assertEquals(SelectShowtimeByMovieActivity.class.getName(), showtimes.getComponent().getClassName());
        assertEquals("m1", showtimes.getStringExtra("movie_key"));
        assertEquals("2026-12-12", showtimes.getStringExtra("start_date"));

        // A movie flagged is_event_group opens the event screen keyed by its own key instead.
        Intent event = click(main, grid, keys.indexOf("e1"), R.id.llMain);
        assertEquals(EventMovieActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("e1", event.getStringExtra("EXTRA_EVENT_KEY"));
    }

    @Test
    public void aMovieBannerOpensItsMovieDetail() {
        Map<String, Object> banner = new HashMap<>();
        banner.put("type", "movie");
        banner.put("image_action_key", "m1");
        banner.put("order", 1);
        // The banner refers to the movie only by image_action_key, and m1 is also put among the
        // now-showing movies under that key.
        banner.put("title", name("Blue Harbour"));
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies/m1")
                .setValue(movie("Blue Harbour", 1, null));

        Intent detail = tapBanner(banner);
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("movie_key"));
    }

    @Test
    public void aPromotionBannerOpensItsPageWithItsTitle() {
        Map<String, Object> banner = new HashMap<>();
        banner.put("type", "promotion");
        banner.put("image_action_url", "https://promo.example/week");
        banner.put("order", 1);
        banner.put("title", name("Popcorn Week"));

        Intent started = tapBanner(banner);
        assertEquals(PromotionDetailActivity.class.getName(), started.getComponent().getClassName());
        PromotionDetailActivity page = Robolectric.buildActivity(PromotionDetailActivity.class, started).setup().get();
        assertEquals("Popcorn Week", ((TextView) page.findViewById(R.id.tvHeader)).getText().toString());
        // The promotion page shows the banner's title as its header and loads the banner url with
        // lang=en added.
        assertEquals("https://promo.example/week?lang=en",
                shadowOf((WebView) page.findViewById(R.id.wvContent)).getLastLoadedUrl());
    }

    @Test
    public void theBigPosterSettingWidensTheGridColumns() {
        Map<String, Object> movies = new HashMap<>();
        movies.put("m1", movie("Blue Harbour", 1, null));
        FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies").setValue(movies);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ivNowShowing).performClick();
        RecyclerView grid = main.findViewById(R.id.rvNowShowing);
        await(() -> grid.getAdapter() != null && keys((NowShowingAdapter) grid.getAdapter()).contains("m1"));
        // getGridColumn gives the span count for normal and big posters; bigger posters mean fewer
        // columns, so small must be larger than big.
        int small = ViewUtil.getGridColumn(main, false);
        int big = ViewUtil.getGridColumn(main, true);
        assertEquals(true, small > big);
        assertEquals(small, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Settings is reached from the More tab, so the test leaves the now-showing tab first.
        main.findViewById(R.id.ivMore).performClick();
        idleFor(100);

        SettingActivity settings = MoreFixture.clickAndFollow(main, R.id.vSettings);
        // Main is paused and stopped as it would be while Settings covers it; restart and resume
        // afterwards bring it back to the front, where the new setting is expected to apply.
        controller.pause().stop();
        settings.findViewById(R.id.sBigPoster).performClick();
        idleFor(100);
        settings.finish();
        controller.restart().resume();
        main.findViewById(R.id.ivNowShowing).performClick();
        idleFor(100);

        // The grid view captured before going to Settings now has the big-poster span count.
        assertEquals(big, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    /** The home banner put in as the only one, tapped on the now-showing grid: the screen it started. */
    private Intent tapBanner(Map<String, Object> banner) {
        // Stored as b1 under page_home before MainActivity is built, so the banner is present on
        // the first load.
        FirebaseDatabase.getInstance().getReference("api/1_0/banners/page_home/b1").setValue(banner);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivNowShowing).performClick();
        RecyclerView grid = main.findViewById(R.id.rvNowShowing);
        // The banner pager sits inside the grid and is found only after layout, so each poll lays
        // the grid out and waits for a pager with exactly one page and a gallery image.
        await(() -> {
            if (grid.getAdapter() == null) return false;
            layout(grid);
            ViewPager pager = grid.findViewById(R.id.vpHeader);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 1
                    && grid.findViewById(R.id.ivGallery) != null;
        });

        ((View) grid.findViewById(R.id.ivGallery).getParent()).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Gives one entry per list item, null for items that are not NowShowingItem, so indexes into
     * the result line up with the adapter's list and can be used as click positions; a missing
     * list gives an empty result.
     */
    private static List<String> keys(NowShowingAdapter adapter) {
        List<String> keys = new ArrayList<>();
        if (adapter.getNowShowingList() == null) return keys;
        for (BaseNowShowingItem item : adapter.getNowShowingList()) {
            keys.add(item instanceof NowShowingItem ? ((NowShowingItem) item).getKey() : null);
        }
        return keys;
    }

    /**
     * Builds a movie with an en name, its order and is_showtime true, plus the named flag set true
     * when one is given, for example movie("Film Week", 1, "is_event_group").
     */
    private static Map<String, Object> movie(String en, int order, String flag) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("name", name(en));
        movie.put("order", order);
        movie.put("is_showtime", true);
        if (flag != null) movie.put(flag, true);
        return movie;
    }
}
