/*
 * Tests CinemaListPresenter by attaching it to a FakeView. The view's subjects play the user's
 * star taps, search text and location, and its setNewCinemaItemList keeps the last rows shown. The
 * areas and settings are written before attach, and one test rewrites the settings afterwards to
 * see the list rebuilt. rows() flattens the shown list into one string, so each check covers the
 * full order of headers, cinemas and holders. The main looper is idled, or await polls, after each
 * input so the presenter's updates have arrived before asserting.
 */
package com.aldano.sf.ui.main.mainscreen.cinema.cinemalist;

import static com.aldano.sf.ui.ticketlist.TicketFixture.await;
import static com.aldano.sf.ui.ticketlist.TicketFixture.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;

import org.robolectric.RuntimeEnvironment;

import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.StringLanguage;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The rules of the cinemas tab: favourites first, the nearby section by distance,
 * the search filter, and favourites written under users/<uid>/cinemas_favorite.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaListPresenterTest {

    /**
     * Areas are listed by order: bkk, holding c1 and c2 a kilometre apart, comes before north,
     * holding c3 in Chiang Mai.
     */
    private static final String CINEMAS = "{"
            + "\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Krung Thep\"},\"cinemas\":{"
            + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"location\":{\"lat\":13.7466,\"lng\":100.5393},\"type\":\"SFX\"},"
            + "\"c2\":{\"name\":{\"en\":\"MBK Center\",\"th\":\"MBK\"},\"location\":{\"lat\":13.7446,\"lng\":100.5300},\"type\":\"SFC\"}}},"
            + "\"north\":{\"order\":2,\"name\":{\"en\":\"North\",\"th\":\"Nuea\"},\"cinemas\":{"
            + "\"c3\":{\"name\":{\"en\":\"Chiang Mai\",\"th\":\"Chiang Mai\"},\"location\":{\"lat\":18.79,\"lng\":98.98},\"type\":\"SFX\"}}}}";

    private final FakeView view = new FakeView();
    private String uid;

    @Before
    public void putCinemas() {
        // The database root and auth are cleared, then an anonymous sign-in runs. The looper is
        // idled so the current user exists when its uid is read.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().signInAnonymously();
        ShadowLooper.idleMainLooper();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        put("api/1_0/cinemas_area", CINEMAS);
        // cinema_far_max 1 keeps the first nearby check to the cinemas within 10 km.
        put("api/1_0/settings", "{\"cinema_far_max\":1,\"cinema_near_max\":5,\"cinema_near_distance\":10000}");
    }

    @Test
    public void favouritesComeFirstAndTapsWriteOrRemoveThem() {
        put("users/" + uid + "/cinemas_favorite", "{\"c3\":{\"order\":1}}");
        attach();
        // c3 appears twice: once under Favourites and once under North, where it is starred.
        assertEquals("[find, H:favorite, favorite:c3, H:bkk, bkk:c1, bkk:c2, H:north, north:c3*]", rows());

        // cinema() returns the area row of c1, so the tap comes from the Bangkok section.
        view.favoriteClicked.onNext(cinema("c1"));
        // written with the next order value, so it is listed after c3
        await(() -> rows().contains("favorite:c1"));
        // c1 gets the next order after c3, so it lists second, and its Bangkok row is now starred.
        assertEquals("[find, H:favorite, favorite:c3, favorite:c1, H:bkk, bkk:c1*, bkk:c2, H:north, north:c3*]", rows());

        // Tapping a cinema that is already a favourite removes it from Favourites.
        view.favoriteClicked.onNext(cinema("c3"));
        await(() -> !rows().contains("favorite:c3"));
        assertEquals("[find, H:favorite, favorite:c1, H:bkk, bkk:c1*, bkk:c2, H:north, north:c3]", rows());
    }

    @Test
    public void nearbySectionListsCinemasWithinTheDistanceNearestFirstElseTheClosestOnes() {
        Location here = new Location("gps");
        here.setLatitude(13.7450);
        here.setLongitude(100.5310);
        // The location is emitted before attach; a BehaviorSubject replays it to the presenter
        // when it subscribes.
        view.location.onNext(here);
        attach();
        // c2 is about 120 m away and c1 about 0.9 km, both within 10 km, so c2 comes first. With
        // no favourites, the Favourites section shows a holder row.
        assertEquals("[find, H:favorite, holder:ITEM_FAVORITE_HOLDER, H:location, location:c2, location:c1, "
                + "H:bkk, bkk:c1, bkk:c2, H:north, north:c3]", rows());

        // fewer cinemas within 10 km than the far minimum: the three closest at any distance
        put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000}");
        // The new settings arrive after attach, and idling lets the presenter rebuild the list.
        ShadowLooper.idleMainLooper();
        // Two cinemas are within 10 km, fewer than the new far maximum of 3, so c3 is appended at
        // any distance.
        assertTrue(rows(), rows().contains("H:location, location:c2, location:c1, location:c3, H:bkk"));
    }

    @Test
    public void deniedLocationShowsTheHolderInsteadOfDistances() {
        // A Location whose provider is "DENIED" makes the section show a holder keyed DENIED
        // instead of distances.
        view.location.onNext(new Location("DENIED"));
        attach();
        assertTrue(rows(), rows().contains("H:location, holder:DENIED, H:bkk"));
    }

    @Test
    public void searchKeepsMatchingCinemasUnderTheirHeadersAndNoMatchLeavesOnlyTheSearchRow() {
        attach();
        // "chiang" matches only c3; sections with no match lose their headers as well.
        view.findText.onNext("chiang");
        ShadowLooper.idleMainLooper();
        assertEquals("[find, H:north, north:c3]", rows());

        view.findText.onNext("nowhere");
        ShadowLooper.idleMainLooper();
        assertEquals("[find]", rows());
    }

    private void attach() {
        CinemaListPresenter presenter = new CinemaListPresenter();
        // create runs before attachView, the order the presenter is driven in.
        presenter.create();
        presenter.attachView(view);
        ShadowLooper.idleMainLooper();
    }

    private CinemaItem cinema(String key) {
        for (BaseCinemaListItem item : view.rows) {
            if (item instanceof CinemaItem && key.equals(((CinemaItem) item).getKey())
                    && !"favorite".equals(item.getGroup())) {
                return (CinemaItem) item;
            }
        }
        throw new AssertionError(key + " not shown");
    }

    /** Rows as "find", "H:<group>", "<group>:<key>" (starred: a favourite) or "holder:<key>". */
    private String rows() {
        List<String> out = new ArrayList<>();
        for (BaseCinemaListItem item : view.rows) {
            if (item instanceof CinemaHeader) {
                out.add("H:" + item.getGroup());
            } else if (item instanceof CinemaItem) {
                CinemaItem cinema = (CinemaItem) item;
                // The Favourites copy is always a favourite, so the star is marked only on area
                // and location rows.
                boolean starred = cinema.getFavorite() && !"favorite".equals(cinema.getGroup());
                // A row with no group is a holder, written as holder plus its key.
                out.add(cinema.getGroup() == null ? "holder:" + cinema.getKey()
                        : cinema.getGroup() + ":" + cinema.getKey() + (starred ? "*" : ""));
            } else {
                out.add("find");
            }
        }
        return out.toString();
    }



    /** The list screen as the presenter sees it: rows shown, and the user's input as subjects. */
    private static class FakeView implements CinemaListView {
        /**
         * volatile, so a list replaced outside the test thread is still seen when await polls
         * rows().
         */
        volatile List<BaseCinemaListItem> rows = new ArrayList<>();
        /**
         * PublishSubjects emit only to current subscribers, so these inputs are sent after attach.
         */
        final PublishSubject<CinemaItem> favoriteClicked = PublishSubject.create();
        final PublishSubject<CharSequence> findText = PublishSubject.create();
        final BehaviorSubject<Location> location = BehaviorSubject.create();

        @Override public void setupAdapter() { }
        @Override public void setNewCinemaItemList(List<BaseCinemaListItem> list) { rows = list; }
        @Override public void setSuggestList(List<String> suggestList) { }
        @Override public Observable<CharSequence> onFindTextChange() { return findText; }
        @Override public Observable<Void> onRecyclerViewAnimateEnd() { return Observable.never(); }
        /**
         * AREA view type groups the cinemas under their area headers.
         */
        @Override public CinemaViewType getCinemaViewType() { return CinemaViewType.AREA; }
        @Override public Observable<CinemaHeader> onHeaderClicked() { return Observable.never(); }
        @Override public Observable<CinemaItem> onCinemaFavoriteClicked() { return favoriteClicked; }
        @Override public int getCurrentLanguage() { return 0; }
        @Override public Observable<Void> onUnSubscribeGetFavorite() { return Observable.never(); }
        @Override public Observable<Void> onSubscribeGetFavorite() { return Observable.never(); }
        @Override public Observable<Void> reSubscribeGetLocation() { return Observable.never(); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Observable<Location> onLocationReady() { return location; }
        @Override public void unSubscribeGetFavorite() { }
        @Override public void subscribeGetFavorite() { }
        /**
         * No header is collapsed, so every cinema row stays in the list.
         */
        @Override public boolean isHeaderCollapsed(CinemaHeader header) { return false; }
        @Override public void setProgressVisibility(boolean isVisible) { }
        @Override public void showMessageDialog(StringLanguage message) { }
        @Override public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener ok) { }
        @Override public void showConfirmDialog(StringLanguage m, DialogInterface.OnClickListener ok,
                                                DialogInterface.OnClickListener cancel) { }
    }
}
