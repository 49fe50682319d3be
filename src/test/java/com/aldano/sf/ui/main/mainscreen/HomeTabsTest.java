package com.aldano.sf.ui.main.mainscreen;

import static com.aldano.sf.ui.main.mainscreen.HomeFixture.await;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.click;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.idleFor;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.layout;
import static com.aldano.sf.ui.main.mainscreen.HomeFixture.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J2.4, J2.5 (signed out and as a club member): the coming-soon and today tabs as a user reaches them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void reset() {
        HomeFixture.reset();
    }

    @Test
    public void comingSoonGroupsByMonthWithoutEventsAndOpensMovieDetail() {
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
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        List<BaseComingSoonItem> items = ((ComingSoonAdapter) list.getAdapter()).getComingSoonList();
        assertEquals("c1", ((ComingSoonItem) items.get(1)).getKey());
        assertEquals("c3", ((ComingSoonItem) items.get(3)).getKey());

        Intent detail = click(main, list, 3, R.id.svMain);
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c3", detail.getStringExtra("movie_key"));
    }

    @Test
    public void todayGreetsASignedOutUserAndItsGreetingOpensTheSignIn() {
        putGreeting();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        layout(feed);
        View greeting = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, greeting.findViewById(R.id.btnSignIn).getVisibility());

        greeting.performClick();
        assertEquals(true, main.isShowSplash());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnFacebookLogin).getVisibility());
    }

    @Test
    public void todayShowsAClubMembersPoints() {
        putGreeting();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idleFor(50);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> club = new HashMap<>();
        club.put("point", 120);
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club").setValue(club);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        await(() -> {
            if (feed.getAdapter() == null || feed.getAdapter().getItemCount() == 0) return false;
            layout(feed);
            TextView point = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPoint);
            return "120".contentEquals(point.getText());
        });
        View greeting = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, greeting.findViewById(R.id.btnSignIn).getVisibility());
    }

    @Test
    public void todaysSuggestionPicksTheNearestCinemaFirst() {
        putGreeting();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idleFor(50);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club/point").setValue(120);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("today_cinemas").document("c1").set(cinema("c1", "Chiang Mai", new GeoPoint(18.7883, 98.9853)));
        firestore.collection("today_cinemas").document("c2").set(cinema("c2", "MBK Center", new GeoPoint(13.7447, 100.5300)));
        Map<String, Object> movie = new HashMap<>();
        movie.put("id", "m1");
        movie.put("name", name("Film"));
        movie.put("cinema_array", Arrays.asList("c1", "c2"));
        firestore.collection("today_movies").document("m1").set(movie);
        ShowtimeFixture.locate(13.7445, 100.5298); // at MBK, far from Chiang Mai

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // The suggestion row's cinema list, as handed to its adapter (its layout sets no layout manager yet).
        List<TodayCinema> cinemas = new ArrayList<>();
        await(() -> {
            layout(feed);
            for (int i = 0; i < feed.getChildCount(); i++) {
                RecyclerView row = feed.getChildAt(i).findViewById(R.id.rvCinema);
                if (row != null) cinemas.addAll(((TodayCinemaAdapter) row.getAdapter()).getCurrentList());
            }
            return !cinemas.isEmpty();
        });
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

    private static void putGreeting() {
        Map<String, Object> text = new HashMap<>();
        text.put("start", new Date(System.currentTimeMillis() - 3600_000L));
        text.put("end", new Date(System.currentTimeMillis() + 3600_000L));
        text.put("text", name("Good evening"));
        FirebaseFirestore.getInstance().collection("greeting_text").document("all").collection("list")
                .document("g1").set(text);
    }

    private static Map<String, Object> comingSoon(String en, String openingDate, boolean isEvent) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("name", name(en));
        movie.put("opening_date", openingDate);
        movie.put("is_event", isEvent);
        return movie;
    }

    private static Map<String, Object> monthOf(Map<String, Object> movies) {
        Map<String, Object> month = new HashMap<>();
        month.put("movies", movies);
        return month;
    }
}
