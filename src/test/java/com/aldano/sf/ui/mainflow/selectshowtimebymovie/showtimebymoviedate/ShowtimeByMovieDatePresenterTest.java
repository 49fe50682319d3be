/*
 * Exercises ShowtimeByMovieDatePresenter directly against in-memory Firebase data and a FakeView
 * that records the rows it receives. Setup wipes the database, signs in anonymously, saves c3 as a
 * favourite, and writes settings plus one movie with two areas. shown creates the presenter,
 * attaches the view, and polls until the rows it pushed stop changing. rows then flattens them
 * into compact tokens. The two tests compare those tokens for no event and for the event ev1,
 * which makes the grouping and session filtering visible as a single string.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie.showtimebymoviedate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;

import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaTheater;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The rules for one date of one movie: cinemas grouped by area, the user's favourites first,
 * and only the sessions of the event being booked (none: the sessions outside any event).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowtimeByMovieDatePresenterTest {

    /**
     * REF is the reference the FakeView both emits and returns, and the path the movie is written
     * to, so the presenter reads exactly this data.
     */
    private static final String REF = "api/1_0/showtime/2026-12-12/movies/m1/";
    /**
     * Area bkk (order 1) has c1 with s1 outside any event and c2 whose only session s2 belongs to
     * ev1. Area north (order 2) has c3 with s3 outside any event.
     */
    private static final String MOVIE = "{\"name\":{\"en\":\"Film\",\"th\":\"Film\"},\"image_url\":{\"port\":\"\"},"
            + "\"cinemas_area\":{"
            + "\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Bangkok\"},\"cinemas\":{"
            + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"showtimes\":[{\"order\":1,"
            + "\"sessions\":{\"s1\":{\"time_text\":\"20:00\",\"start_time\":4102444800}}}]},"
            + "\"c2\":{\"name\":{\"en\":\"MBK Center\",\"th\":\"MBK\"},\"showtimes\":[{\"order\":1,"
            + "\"sessions\":{\"s2\":{\"time_text\":\"21:00\",\"start_time\":4102448400,\"event_id\":\"ev1\"}}}]}}},"
            + "\"north\":{\"order\":2,\"name\":{\"en\":\"North\",\"th\":\"North\"},\"cinemas\":{"
            + "\"c3\":{\"name\":{\"en\":\"Chiang Mai\",\"th\":\"Chiang Mai\"},\"showtimes\":[{\"order\":1,"
            + "\"sessions\":{\"s3\":{\"time_text\":\"19:00\",\"start_time\":4102441200}}}]}}}}}";

    @Before
    public void putShowtimes() {
        // Writing null at the root removes everything the previous test left behind.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().signInAnonymously();
        // Running the main looper lets the anonymous sign-in complete; otherwise getCurrentUser
        // would have no user.
        ShadowLooper.idleMainLooper();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // c3 becomes the favourite, so it is listed in the favourite group and again, starred,
        // under north.
        put("users/" + uid + "/cinemas_favorite", "{\"c3\":{\"order\":1}}");
        put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000}");
        put(REF, MOVIE);
    }

    @Test
    public void favouritesFirstThenAreasWithTheSessionsOutsideEvents() {
        // With no event, c2 is dropped because its only session is in ev1. That leaves the
        // favourite group with c3, bkk with c1 and north with c3, each cinema followed by one
        // showtime row.
        assertEquals("[H:favorite, favorite:c3, t, H:bkk, bkk:c1, t, H:north, north:c3*, t]", shown(null));
    }

    @Test
    public void anEventShowsOnlyTheCinemasWithItsSessions() {
        // With ev1, only c2 has a matching session, so bkk is the only area and c1, c3 and the
        // favourite group disappear.
        assertEquals("[H:bkk, bkk:c2, t]", shown("ev1"));
    }

    private static String shown(String eventId) {
        FakeView view = new FakeView(eventId);
        ShowtimeByMovieDatePresenter presenter = new ShowtimeByMovieDatePresenter();
        presenter.create();
        presenter.attachView(view);
        // Waits at most five seconds; if the rows never settle, the last snapshot is returned and
        // the assertion shows it.
        long end = System.currentTimeMillis() + 5000;
        String last = "";
        // the presenter maps the data on background schedulers; wait until the rows stop changing
        while (System.currentTimeMillis() < end) {
            // Delivers any results the presenter posted to the main thread.
            ShadowLooper.idleMainLooper();
            String now = rows(view.rows);
            // Returns only when two polls 100 ms apart agree, the list is non-empty, and more than
            // a second has passed since the start. That keeps an early partial list from being
            // taken as final.
            if (now.equals(last) && !view.rows.isEmpty() && System.currentTimeMillis() > end - 4000) return now;
            last = now;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than silently returning early.
                throw new AssertionError(e);
            }
        }
        return last;
    }

    /** Rows as "H:<group>", "<group>:<key>" (starred: a favourite in its own group) or "t" for a showtime row. */
    private static String rows(List<BaseCinemaListItem> items) {
        List<String> out = new ArrayList<>();
        for (BaseCinemaListItem item : items) {
            if (item instanceof CinemaHeader) {
                out.add("H:" + item.getGroup());
            } else if (item instanceof CinemaItem) {
                CinemaItem cinema = (CinemaItem) item;
                // A favourite cinema listed under its own area is starred, while its copy in the
                // "favorite" group is not. Items of any other type are skipped.
                boolean starred = cinema.getFavorite() && !"favorite".equals(cinema.getGroup());
                out.add(cinema.getGroup() + ":" + cinema.getKey() + (starred ? "*" : ""));
            } else if (item instanceof CinemaTheater) {
                out.add("t");
            }
        }
        return out.toString();
    }

    private static void put(String path, String json) {
        // Gson turns the JSON into a plain Map for setValue; idling the looper lets the write land
        // before the next step.
        FirebaseDatabase.getInstance().getReference(path).setValue(new Gson().fromJson(json, Map.class));
        ShadowLooper.idleMainLooper();
    }

    /** One date page as the presenter sees it. */
    private static class FakeView implements ShowtimeByMovieDateView {
        /**
         * Returned by getEventId; null means the sessions outside any event.
         */
        final String eventId;
        /**
         * Volatile because the presenter replaces the list from its own scheduler while shown
         * polls it from the test thread. The list is swapped whole, never changed in place.
         */
        volatile List<BaseCinemaListItem> rows = new ArrayList<>();

        FakeView(String eventId) {
            this.eventId = eventId;
        }

        /**
         * A BehaviorSubject created with REF replays it to each subscriber, so the presenter gets
         * the reference as soon as it subscribes.
         */
        @Override public Observable<String> onReferenceChanged() { return BehaviorSubject.create(REF); }
        /**
         * The never() streams emit nothing, so no search, click, location or animation event ever
         * reaches the presenter.
         */
        @Override public Observable<CharSequence> onFindTextChange() { return Observable.never(); }
        @Override public void setHeaderBinding(ShowtimeMovieApi showtimeMovie) { }
        @Override public void setNewCinemaItemList(List<BaseCinemaListItem> list) { rows = list; }
        @Override public void notifyAllItemChanged() { }
        @Override public void hideHeader() { }
        @Override public Observable<Void> onRecyclerViewAnimateEnd() { return Observable.never(); }
        @Override public void showHeader() { }
        @Override public void notifyNoShowtime() { }
        @Override public void setupAdapter() { }
        @Override public Observable<CinemaItem> onCinemaFavoriteClicked() { return Observable.never(); }
        @Override public int getCurrentLanguage() { return 0; }
        @Override public Observable<CinemaHeader> onHeaderClicked() { return Observable.never(); }
        @Override public void setSuggestList(List<String> prediction) { }
        @Override public String getReferece() { return REF; }
        @Override public Observable<Location> onLocationReady() { return Observable.never(); }
        @Override public Observable<Void> reSubscribeGetLocation() { return Observable.never(); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void setMovieDetail(StringLanguage movieTitle, String movieKey) { }
        @Override public String getEventId() { return eventId; }
        @Override public void setSettings(SettingsApi settings) { }
        /**
         * No header is collapsed, so every cinema and showtime row under each header appears in
         * the result.
         */
        @Override public boolean isHeaderCollapsed(CinemaHeader header) { return false; }
        @Override public void setProgressVisibility(boolean isVisible) { }
        @Override public void showMessageDialog(StringLanguage message) { }
        @Override public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener ok) { }
        @Override public void showConfirmDialog(StringLanguage m, DialogInterface.OnClickListener ok,
                                                DialogInterface.OnClickListener cancel) { }
    }
}
