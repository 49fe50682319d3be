/*
 * Drives the Cinema tab end to end under Robolectric, from the cinema list through a cinema's
 * showtimes and info to the seat screen. Before each test, putData resets ShowtimeFixture and
 * writes one Bangkok area holding cinema c1, its detail record, the settings and today's
 * showtimes. Each test opens MainActivity, taps the cinema tab, then follows the started intents
 * into the next screens. Views are found by their text, and writes are checked by reading the
 * database back. Every click or write is followed by settle() before asserting, and closeAll runs
 * after each test.
 */
package com.aldano.sf.ui.main.mainscreen.cinema;

import static com.aldano.sf.ui.mainflow.ShowtimeFixture.MOVIE;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.find;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.nextStarted;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.put;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.settle;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.showtimes;
import static com.aldano.sf.ui.mainflow.ShowtimeFixture.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.model.CinemaFavoriteApi;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;
import com.aldano.sf.view.SessionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The Cinema tab, a cinema, its showtimes and info, a session, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every row to be laid out
public class CinemaTabJobsTest {

    /**
     * Today's date in the app's year-month-date format; it names the showtime node, and the seat
     * screen must get it back as EXTRA_DATE.
     */
    private String today;
    /**
     * The user id that reset returns; a favourite is read back under users/<uid>/cinemas_favorite.
     */
    private String uid;

    @Before
    public void putData() {
        // Reset runs before any put, so every write below lands on the state it leaves.
        uid = ShowtimeFixture.reset();
        today = LanguageUtil.getYearMonthDateFormat().format(new Date());
        // Server time in seconds, from which showtimes(now) builds the sessions; the session test
        // expects the first to have started already and the second still to be open.
        long now = TimeUtil.getServerTimeSec();
        put("api/1_0/cinemas_area", "{\"bkk\":{\"order\":1,\"name\":{\"en\":\"Bangkok\",\"th\":\"Bangkok\"},\"cinemas\":{"
                + "\"c1\":{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"location\":{\"lat\":13.7466,\"lng\":100.5393},\"type\":\"SFX\"}}}}");
        // The nearby section counts cinemas within cinema_near_distance, 10000 metres, and
        // cinema_far_max 3 sets how many the nearby test expects at any distance.
        put("api/1_0/settings", "{\"cinema_far_max\":3,\"cinema_near_max\":5,\"cinema_near_distance\":10000,\"adv_showtime_day_num\":2}");
        put("api/1_0/now_showing/today", "\"" + today + "\"");
        put("api/1_0/cinemas_detail/c1", "{\"name\":{\"en\":\"Central World\",\"th\":\"Central World\"},\"location\":{\"lat\":13.7466,\"lng\":100.5393},"
                + "\"type\":\"SFX\",\"phone_number\":\"021234567\",\"address\":\"Rama 1\"}");
        // The node key joins today and c1, so the c1 showtime screen finds movie m1 with these
        // sessions.
        put("api/1_0/showtime/" + today + "/cinemas/c1", "{\"movies\":{\"m1\":{\"order\":1," + MOVIE + ",\"showtimes\":" + showtimes(now) + "}}}");
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll();
    }

    @Test
    public void cinemaTabListsCinemasAndSearchShowsNoResult() {
        MainActivity main = openCinemaTab();
        assertNotNull(find(main.getWindow().getDecorView(), "Central World"));
        // The parent of the "Bangkok" label is the area header row whose brand band is checked.
        View area = (View) find(main.getWindow().getDecorView(), "Bangkok").getParent();
        assertEquals("an area with no brand image keeps no band for it", View.GONE, area.findViewById(R.id.ivSystem).getVisibility());

        TextView search = (TextView) main.findViewById(R.id.etFind);
        // No cinema name contains this query, so the list must fall back to the no-result text
        // once settled.
        search.setText("nowhere");
        settle();
        assertNotNull("the no-result words", find(main.getWindow().getDecorView(), "No cinema matches your search"));
    }

    @Test
    public void withALocationNearbyListsTheCinemasNearestFirst() {
        // c2 is added next to MBK under the same area, and c3 is added hundreds of kilometres
        // away.
        put("api/1_0/cinemas_area/bkk/cinemas/c2", "{\"name\":{\"en\":\"MBK Center\",\"th\":\"MBK Center\"},\"location\":{\"lat\":13.7447,\"lng\":100.5300},\"type\":\"SF\"}");
        put("api/1_0/cinemas_area/bkk/cinemas/c3", "{\"name\":{\"en\":\"Chiang Mai\",\"th\":\"Chiang Mai\"},\"location\":{\"lat\":18.7883,\"lng\":98.9853},\"type\":\"SF\"}");
        // Here MBK is tens of metres away and Central World about a kilometre, so two cinemas are
        // within 10 km. That is fewer than cinema_far_max 3, so the section also takes Chiang Mai,
        // which comes last.
        ShowtimeFixture.locate(13.7445, 100.5298); // at MBK, a kilometre from Central World
        MainActivity main = openCinemaTab();
        List<String> texts = ShowtimeFixture.texts(main.getWindow().getDecorView());
        List<String> cinemas = Arrays.asList("MBK Center", "Central World", "Chiang Mai");
        // The texts between the "Nearby" and "Bangkok" headers form the nearby section; retainAll
        // keeps only cinema names, in screen order.
        List<String> nearby = new ArrayList<>(texts.subList(texts.indexOf("Nearby"), texts.indexOf("Bangkok")));
        nearby.retainAll(cinemas);
        // The whole text list is the failure message, so a wrong order shows the screen as it was.
        assertEquals(texts.toString(), cinemas, nearby);
    }

    @Test
    public void theStarMakesACinemaAFavouriteListedFirst() {
        MainActivity main = openCinemaTab();
        View row = (View) find(main.getWindow().getDecorView(), "Central World").getParent();
        // The row's ivIcon is its star; one tap writes the favourite and, after settling, adds the
        // row under Favourites.
        row.findViewById(R.id.ivIcon).performClick();
        settle();
        // The first favourite gets order 1.
        assertEquals(1, read("users/" + uid + "/cinemas_favorite/c1", CinemaFavoriteApi.class).getOrder());
        // the first row of that name is now the one under "Favourites", above the Bangkok header
        View header = find(main.getWindow().getDecorView(), "Bangkok");
        // A "Central World" row above the Bangkok header can only be the favourites copy.
        View first = find(main.getWindow().getDecorView(), "Central World");
        assertTrue(screenY(first) < screenY(header));
    }

    @Test
    public void aCinemaOpensItsShowtimesAndASessionOpensSeatSelection() {
        MainActivity main = openCinemaTab();
        tapRow(main, "Central World");
        Intent showtimes = nextStarted(main);
        assertEquals(SelectShowtimeByCinemaActivity.class.getName(), showtimes.getComponent().getClassName());
        assertEquals("c1", showtimes.getStringExtra("cinema_key"));
        assertEquals("bkk", showtimes.getStringExtra("cinema_area_key"));
        // The default is true, so a missing extra fails this check as well as an explicit true.
        assertFalse(showtimes.getBooleanExtra("EXTRA_IS_BY_SYSTEM", true));

        // as in a device, the page loads once the shared-element transition is over; Robolectric runs none
        showtimes.putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false);
        // Built straight from the captured intent, so the screen gets exactly the extras the
        // cinema list sent.
        SelectShowtimeByCinemaActivity cinema = ShowtimeFixture.open(SelectShowtimeByCinemaActivity.class, showtimes);
        settle();
        assertNotNull("the cinema's movie", find(cinema.getWindow().getDecorView(), "Film"));
        List<SessionButton> sessions = new ArrayList<>();
        ShowtimeFixture.sessions(cinema.getWindow().getDecorView(), sessions);
        // showtimes(now) gives movie m1 two sessions.
        assertEquals(2, sessions.size());
        // The elapsed session gets no click listener, so tapping it starts nothing.
        assertFalse("started 30 minutes ago: elapsed", sessions.get(0).hasOnClickListeners());

        // The second session is the open one, keyed "s-open".
        sessions.get(1).performClick();
        Intent seat = nextStarted(cinema);
        assertEquals(SelectSeatActivity.class.getName(), seat.getComponent().getClassName());
        assertEquals("s-open", seat.getStringExtra("EXTRA_SESSION_KEY"));
        assertEquals(today, seat.getStringExtra("EXTRA_DATE"));
        assertEquals("m1", seat.getStringExtra("EXTRA_MOVIE_KEY"));
        assertTrue(seat.hasExtra("EXTRA_MOVIE_SESSION_INFO"));
    }

    @Test
    public void theCinemaLabelOpensItsInfoAndTheMapWithoutAMapAppIsAWebSearch() {
        // Opens the cinema screen directly with the two keys that the list would send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectShowtimeByCinemaActivity.class)
                .putExtra("cinema_key", "c1").putExtra("cinema_area_key", "bkk")
                .putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false);
        SelectShowtimeByCinemaActivity cinema = ShowtimeFixture.open(SelectShowtimeByCinemaActivity.class, intent);
        settle();
        // The address "Rama 1" comes from the detail record and must be absent until the label is
        // tapped.
        assertNull("the info starts closed", find(cinema.getWindow().getDecorView(), "Rama 1"));
        // Checks that the date tabs are laid out inside the visible window.
        assertTrue("the date tabs are in the window", cinema.findViewById(R.id.tabLayout).getGlobalVisibleRect(new android.graphics.Rect()));
        cinema.findViewById(R.id.vCinemaLabel).performClick();
        settle();
        assertNotNull("the address", find(cinema.getWindow().getDecorView(), "Rama 1"));
        // With no map app installed, the tap starts a web map search on c1's detail coordinates.
        cinema.findViewById(R.id.clLocation).performClick();
        assertEquals("https://www.google.com/maps/search/?api=1&query=13.7466,100.5393",
                nextStarted(cinema).getDataString());
    }

    // the permissions asked for are the manifest's, else a device refuses them at once
    @Test
    public void nearbyCinemasAskForLocationAndACallAsksForThePhoneThenDials() throws Exception {
        // askDeclared drains every request that main started for a result, and each permission
        // asked for must be in the manifest.
        MainActivity main = openCinemaTab();
        assertTrue(askDeclared(main).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        tapRow(main, "Central World");
        // The transition extra is turned off so the page loads without a transition, as in the
        // earlier test.
        Intent showtimes = nextStarted(main).putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false);
        SelectShowtimeByCinemaActivity cinema = ShowtimeFixture.open(SelectShowtimeByCinemaActivity.class, showtimes);
        settle();
        cinema.findViewById(R.id.vCinemaLabel).performClick();
        settle();

        cinema.findViewById(R.id.clPhone).performClick();
        settle();
        // Tapping the phone starts a permission request for a result instead of dialling at once.
        ShadowActivity.IntentForResult asked = shadowOf(cinema).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), askDeclared(asked));
        // The grant is made in the shadow before the result arrives, so any check the activity
        // makes agrees with the result it receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered with the request's own code, the way the system answers after
        // the user allows.
        cinema.onRequestPermissionsResult(asked.requestCode, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();

        Intent call = nextStarted(cinema);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the phone_number of the detail record.
        assertEquals("tel:021234567", call.getDataString());
    }

    /** The permissions of the request, each checked against the manifest's. */
    private static List<String> askDeclared(ShadowActivity.IntentForResult request) throws Exception {
        // The permission names are read from the extra that the system's request screen uses.
        List<String> asked = Arrays.asList(
                request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        Context app = RuntimeEnvironment.getApplication();
        // requestedPermissions lists the manifest's uses-permission entries, which is the set a
        // device can grant.
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(
                app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(asked + " of " + declared, declared.containsAll(asked));
        return asked;
    }

    /** Every permission the activity's requests asked for, each checked against the manifest's. */
    private static List<String> askDeclared(Activity activity) throws Exception {
        List<String> asked = new ArrayList<>();
        // The loop pulls started-for-result intents until none remain and keeps only permission
        // requests.
        for (ShadowActivity.IntentForResult request; (request = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) asked.addAll(askDeclared(request));
        }
        return asked;
    }

    private static MainActivity openCinemaTab() {
        MainActivity main = ShowtimeFixture.open(MainActivity.class, null);
        // ivCinema is the tab button; settle lets the list load before the caller looks at it.
        main.findViewById(R.id.ivCinema).performClick();
        settle();
        return main;
    }

    private static int screenY(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        // Index 1 of getLocationOnScreen is the top edge, so a smaller value means higher on
        // screen.
        return xy[1];
    }

    private static <T> T read(String path, Class<T> type) {
        // A list holds the value, because the anonymous listener can only add to an effectively
        // final local.
        List<T> value = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // settle runs the queued callback. If onCancelled ran or nothing was delivered, the list
        // stays empty and get(0) throws.
        settle();
        return value.get(0);
    }
}
