/*
 * Robolectric tests that seed Firebase Database and Firestore, build MainActivity, and check what
 * the coming-soon and Today tabs list and where taps lead. Each test starts from
 * HomeFixture.reset, writes data through the helpers at the bottom, then waits with await because
 * the tabs load on io threads and post back. Today's feed is a RecyclerView whose rows hold inner
 * lists: layout gives the feed a size, row picks an inner list's item, and assertShown waits for
 * the window's own layout. Member tests create an e-mail user and idle briefly so the uid exists
 * before they read it.
 */
package com.aldano.sf.ui.main.mainscreen;

import static com.aldano.sf.ui.main.mainscreen.HomeFixture.await;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.click;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.idleFor;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.layout;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.model.BaseComingSoonItem;
import com.aldano.sf.model.ComingSoonItem;
import com.aldano.sf.model.TodayCinema;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonAdapter;
import com.aldano.sf.ui.main.mainscreen.today.TodayCinemaAdapter;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The coming-soon and today tabs (signed out and as a club member, its inner lists) as a user reaches them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void reset() {
        HomeFixture.reset();
    }

    @Test
    public void comingSoonGroupsByMonthWithoutEventsAndOpensMovieDetail() {
        // Two month nodes keyed year_month: the first with c1 and an event-only c2, the second
        // with c3.
        Map<String, Object> december = new HashMap<>();
        december.put("c1", comingSoon("Snow Road", "2026-12-24", false));
        december.put("c2", comingSoon("Event Only", "2026-12-20", true));
        Map<String, Object> january = new HashMap<>();
        january.put("c3", comingSoon("New Dawn", "2027-01-08", false));
        Map<String, Object> months = new HashMap<>();
        months.put("2026_12", monthOf(december));
        months.put("2027_01", monthOf(january));
        FirebaseDatabase.getInstance().getReference("api/1_0/coming_soon/months").setValue(months);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivComingSoon).performClick();
        RecyclerView list = main.findViewById(R.id.rvComingSoon);
        // Four rows are expected, a header per month and one movie each, since the event-only c2
        // is left out; so c1 lands at index 1 and c3 at index 3.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        List<BaseComingSoonItem> items = ((ComingSoonAdapter) list.getAdapter()).getComingSoonList();
        assertEquals("c1", ((ComingSoonItem) items.get(1)).getKey());
        assertEquals("c3", ((ComingSoonItem) items.get(3)).getKey());

        // svMain is the tap target in a movie row; the intent it starts must carry c3.
        Intent detail = click(main, list, 3, R.id.svMain);
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c3", detail.getStringExtra("movie_key"));
    }

    @Test
    public void todayGreetsASignedOutUserAndItsGreetingOpensTheSignIn() {
        putGreeting();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // No user is signed in, so the greeting at position 0 must offer sign-in.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        layout(feed);
        View greeting = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, greeting.findViewById(R.id.btnSignIn).getVisibility());

        // Tapping the greeting must bring back the splash login, where the Facebook button is
        // visible.
        greeting.performClick();
        assertEquals(true, main.isShowSplash());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnFacebookLogin).getVisibility());
    }

    @Test
    public void todayShowsAClubMembersPoints() {
        putGreeting();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        // Lets the account creation finish so getCurrentUser is set before its uid is read.
        idleFor(50);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> club = new HashMap<>();
        club.put("point", 120);
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club").setValue(club);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // The layout is redone in every poll because the points arrive after the greeting first
        // binds; the wait ends when tvPoint reads 120.
        await(() -> {
            if (feed.getAdapter() == null || feed.getAdapter().getItemCount() == 0) return false;
            layout(feed);
            TextView point = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPoint);
            return "120".contentEquals(point.getText());
        });
        View greeting = feed.findViewHolderForAdapterPosition(0).itemView;
        // A member's greeting has no sign-in button.
        assertEquals(View.GONE, greeting.findViewById(R.id.btnSignIn).getVisibility());
    }

    @Test
    public void todayShowsAClubMembersPointsWhenTheNextRewardIsNamedInEnglishOnly() {
        putGreeting();
        // The reward has only an English name and costs 200 points, above the member's 120; the
        // test passes only if the points still render with no Thai name present.
        Map<String, Object> englishOnly = new HashMap<>();
        englishOnly.put("en", "Free popcorn");
        Map<String, Object> reward = new HashMap<>();
        reward.put("name", englishOnly);
        reward.put("point", 200);
        FirebaseFirestore.getInstance().collection("reward_list").document("data")
                .collection("rewards").document("r1").set(reward);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idleFor(50);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club/point").setValue(120);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        await(() -> {
            if (feed.getAdapter() == null || feed.getAdapter().getItemCount() == 0) return false;
            layout(feed);
            TextView point = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPoint);
            return "120".contentEquals(point.getText());
        });
    }

    @Test
    public void todayGreetsAnEmailMemberByTheirEmail() {
        putGreeting();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idleFor(50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        layout(feed);
        // An e-mail member's greeting shows the e-mail as the name.
        TextView name = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        assertEquals("member@example.com", name.getText().toString());
    }

    @Test
    public void todayShowsPromotionsNewsCollectiblesAndRecommendedMoviesAsTappableRows() {
        putGreeting();
        // One document each for promotions, news (also given a date), e-commerce and recommended
        // movies.
        put("today_promotions", "p1", item("Two for one", "https://example.com/p1"));
        Map<String, Object> news = item("Premiere night", "https://example.com/n1");
        news.put("date", name("1 Dec"));
        put("today_news", "n1", news);
        put("today_ecommerce", "e1", item("Popcorn bucket", "https://example.com/e1"));
        put("today_movies", "m1", movie("m1", "c1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(50);
        // Skip signs in anonymously.
        main.findViewById(R.id.tvSkip).performClick();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // Five rows are expected: the greeting plus the four sections.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 5);
        assertShown(feed);
        layout(feed);
        for (int id : new int[] {R.id.rvPromotion, R.id.rvSuggestion, R.id.rvNews, R.id.rvEcommerce}) {
            // Each section's inner list must have a laid-out row with height.
            assertEquals(true, row(feed, id).getHeight() > 0);
        }
        // Tapping the promotion must open its detail screen with the link as the url extra.
        row(feed, R.id.rvPromotion).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://example.com/p1", detail.getStringExtra("url"));
    }

    @Test
    public void todaysSuggestionPicksTheNearestCinemaFirst() {
        putGreeting();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idleFor(50);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club/point").setValue(120);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Worked distance: the located user at 13.7445, 100.5298 is about 0.0002 degrees from MBK
        // each way, a few tens of metres, while Chiang Mai lies about 5 degrees of latitude north,
        // hundreds of kilometres away.
        firestore.collection("today_cinemas").document("c1").set(cinema("c1", "Chiang Mai", new GeoPoint(18.7883, 98.9853)));
        firestore.collection("today_cinemas").document("c2").set(cinema("c2", "MBK Center", new GeoPoint(13.7447, 100.5300)));
        Map<String, Object> movie = new HashMap<>();
        movie.put("id", "m1");
        movie.put("name", name("Film"));
        // The movie plays at both cinemas, so the suggestion has to choose between them.
        movie.put("cinema_array", Arrays.asList("c1", "c2"));
        firestore.collection("today_movies").document("m1").set(movie);
        ShowtimeFixture.locate(13.7445, 100.5298); // at MBK, far from Chiang Mai

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // The suggestion row's cinema list, as handed to its adapter.
        List<TodayCinema> cinemas = new ArrayList<>();
        // Collects the cinema lists of every attached row holding rvCinema; the list fills across
        // polls, and get(0) comes from the first poll that found any.
        await(() -> {
            layout(feed);
            for (int i = 0; i < feed.getChildCount(); i++) {
                RecyclerView row = feed.getChildAt(i).findViewById(R.id.rvCinema);
                if (row != null) cinemas.addAll(((TodayCinemaAdapter) row.getAdapter()).getCurrentList());
            }
            return !cinemas.isEmpty();
        });
        // The nearest cinema must come first and be the selected one.
        assertEquals("c2", cinemas.get(0).getId());
        assertTrue("the nearest is the one chosen", cinemas.get(0).isSelected());
    }

    private static Map<String, Object> cinema(String id, String en, GeoPoint location) {
        Map<String, Object> cinema = new HashMap<>();
        cinema.put("id", id);
        cinema.put("name", name(en));
        cinema.put("location", location);
        return cinema;
    }

    @Test
    public void todaySuggestsMoviesAtAMembersFavouriteCinema() {
        putGreeting();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idleFor(50);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The member has 5 points and c1 as favourite with order 1.
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club/point").setValue(5);
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/cinemas_favorite/c1/order").setValue(1);
        Map<String, Object> cinema = new HashMap<>();
        cinema.put("id", "c1");
        cinema.put("name", name("Central Plaza"));
        put("today_cinemas", "c1", cinema);
        put("today_movies", "m1", movie("m1", "c1"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        assertShown(feed);
        // A second wait, because the cinema row can appear after the feed first has items.
        await(() -> {
            layout(feed);
            return row(feed, R.id.rvCinema) != null;
        });
        // row returns the inner list's item view, here expected to be a TextView with the cinema
        // name.
        assertEquals("Central Plaza", ((TextView) row(feed, R.id.rvCinema)).getText().toString());
        assertEquals(true, row(feed, R.id.rvSuggestion).getHeight() > 0);
    }

    /** The feed has rows laid out in the window once the screen has settled (frames run). */
    private static void assertShown(RecyclerView feed) {
        // Up to 20 rounds of about 50 ms real time and 200 ms of looper clock, stopping once the
        // feed has height.
        for (int i = 0; i < 20 && feed.getHeight() == 0; i++) {
            idleFor(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("the feed takes the window", true, feed.getHeight() > 0 && feed.getChildCount() > 0);
    }

    /** The first row of the inner list viewId in the laid-out feed, or null. */
    private static View row(RecyclerView feed, int viewId) {
        // Takes the first attached feed row that contains viewId with children, and returns that
        // inner list's last attached child.
        for (int i = 0; i < feed.getChildCount(); i++) {
            RecyclerView inner = feed.getChildAt(i).findViewById(viewId);
            if (inner != null && inner.getChildCount() > 0) return inner.getChildAt(inner.getChildCount() - 1);
        }
        return null;
    }

    private static void put(String collection, String id, Map<String, Object> document) {
        // Writes the document at collection/id in Firestore.
        FirebaseFirestore.getInstance().collection(collection).document(id).set(document);
    }

    /**
     * Bilingual title through name, with image_url derived as the link plus ".png".
     */
    private static Map<String, Object> item(String title, String link) {
        Map<String, Object> item = new HashMap<>();
        item.put("title", name(title));
        item.put("link", link);
        item.put("image_url", link + ".png");
        return item;
    }

    private static Map<String, Object> movie(String id, String cinemaId) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("id", id);
        movie.put("name", name("Snow Road"));
        // A movie shown at just one cinema.
        movie.put("cinema_array", java.util.Collections.singletonList(cinemaId));
        return movie;
    }

    private static void putGreeting() {
        Map<String, Object> text = new HashMap<>();
        // The greeting is valid from one hour before now to one hour after (3600_000 ms), so it is
        // current whenever the test runs.
        text.put("start", new Date(System.currentTimeMillis() - 3600_000L));
        text.put("end", new Date(System.currentTimeMillis() + 3600_000L));
        text.put("text", name("Good evening"));
        FirebaseFirestore.getInstance().collection("greeting_text").document("all").collection("list")
                .document("g1").set(text);
    }

    /**
     * The opening date is text in year-month-day form; is_event marks movies the coming-soon list
     * leaves out.
     */
    private static Map<String, Object> comingSoon(String en, String openingDate, boolean isEvent) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("name", name(en));
        movie.put("opening_date", openingDate);
        movie.put("is_event", isEvent);
        return movie;
    }

    /**
     * Wraps the movies under a month node's "movies" key.
     */
    private static Map<String, Object> monthOf(Map<String, Object> movies) {
        Map<String, Object> month = new HashMap<>();
        month.put("movies", movies);
        return month;
    }
}
