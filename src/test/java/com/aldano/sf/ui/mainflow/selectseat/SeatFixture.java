package com.aldano.sf.ui.mainflow.selectseat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldano.sf.R;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.SeatDiscountPromotionActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist.SeatDiscountPromotionListFragment;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity;
import com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController;

import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Area 6/7 data: one session S1 of one row A with four seats of area 1, a signed-in user. */
public final class SeatFixture {
    /**
     * The session key every intent, database path and assertion in these tests uses; the seat map
     * and promotion paths hold "S1" as a literal, so changing this alone breaks them.
     */
    public static final String SESSION = "S1";

    private SeatFixture() {
    }

    /** Resets the stand-ins, starts the servers, puts the session's seat map and signs a user in. */
    public static String setUp(boolean signIn) {
        Servers.startAll();
        FirebaseDatabase.setDeniedPaths();
        // Writing null at the root clears everything an earlier test in the same JVM put, so each
        // test starts from the settings and session below alone.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        // The seat rules are what the single-seat gap test in SelectSeatActivityTest depends on;
        // max_reserve_seat 6 stays above the row's four seats.
        put("api/1_0/settings", "{\"max_reserve_seat\":6,\"max_reserve_factor\":1.0,\"max_reserve_minute\":10,"
                + "\"seat_rules\":\"XS(X|_)|_SX\"}");
        putSession(SESSION);
        // Callers pass false to test the signed-out path; they then get null, not a uid.
        if (!signIn) return null;
        FirebaseAuth.getInstance().signInAnonymously();
        // Idles so the sign-in can finish before the current user is read.
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The seat map and seat types of a session: row A of four free seats of area 1 at 200. */
    public static void putSession(String session) {
        // The last letter of each seat is its state as the tests read it back: "S" while free, "B"
        // once reserved. n_seat and n_col must agree with the four entries; the gap test asserts
        // four columns.
        put("api/1_0/seat_map/" + session, "{\"n_seat\":4,\"n_seat_reserved\":0,\"n_col\":4,\"n_row\":1,"
                + "\"rows\":[{\"id\":\"A\",\"seats\":[\"11S\",\"12S\",\"13S\",\"14S\"]}]}");
        // Area code "0000000001" is the one putPromotions and the apply test expect. The price
        // gives the payment total: two seats × 200 = 400.
        put("api/1_0/seat_type/" + session, "{\"areas\":[{\"code\":\"0000000001\",\"number\":1,\"image_id\":1,"
                + "\"ticket_types\":[{\"code\":\"T1\",\"name\":{\"en\":\"Normal\",\"th\":\"Normal\"},\"price\":200}]}]}");
    }

    /** A member signed in with e-mail (the discount screens need one that is not anonymous); returns the uid. */
    public static String signInMember() {
        // Resets first so the anonymous user from setUp(true) is replaced by this e-mail member.
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("seat@b.example", "secret1");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Kept so backToSeats pauses and resumes this same screen; only the last one opened is held.
     */
    private static ActivityController<SelectSeatActivity> seatScreen;

    /** Opens the seat screen as the showtime screens do and waits for its seat map. */
    public static SelectSeatActivity openSelectSeat() {
        seatScreen = Robolectric.buildActivity(SelectSeatActivity.class, showtimeIntent()).setup();
        SelectSeatActivity activity = seatScreen.get();
        SeatsDrawerController seats = activity.findViewById(R.id.vSeatsView);
        // Throws rather than returning a screen without a map, since callers select seats from it
        // next.
        if (!waitFor(() -> seats.getSeatMapDTO() != null)) throw new AssertionError("no seat map");
        return activity;
    }

    /** The last seat screen opened comes back to the front (paused, resumed), as it does from a discount screen. */
    public static void backToSeats() {
        // Drives onPause then onResume, as a return from another screen does; called before
        // openSelectSeat, seatScreen is null and this throws.
        seatScreen.pause().resume();
        idle();
    }

    /** The view in the discount list whose tag is tag (a header's edit button, an item's remove button). */
    public static View discountView(SelectSeatActivity activity, int viewId, Object tag) {
        // The tag must not be null; it is compared by equals, e.g. SeatDiscountType.PROMOTION for
        // the promotion header.
        return inList(activity.findViewById(R.id.rvDiscount), viewId, v -> tag.equals(v.getTag()));
    }

    /**
     * A view in a list's rows; lays the list out meanwhile, as tests draw no frames. Null if none comes.
     * Each turn measures afresh: a list with a fixed size (setHasFixedSize) lays new rows out within the
     * height it had, which stays 0 when it was measured before its rows arrived.
     */
    public static View inList(RecyclerView list, int viewId, Predicate<View> match) {
        View[] found = new View[1];
        waitFor(() -> {
            list.forceLayout();
            // 1080 wide exactly and at most 4000 high, so the list takes the height of its rows;
            // only rows within that height become children and can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Stops at the first matching row, top to bottom.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                View v = list.getChildAt(i).findViewById(viewId);
                if (v != null && match.test(v)) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays a whole screen out at phone size (view pagers make their pages then). */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact phone size, so pagers and lists get a non-zero area to lay pages and rows out in.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Whether the task worker has answered a request of queue with a reason holding text. */
    public static boolean answered(String queue, String text) {
        Object responses = get("TASK/" + queue + "/responses");
        // No responses yet (null or not a map) counts as not answered, so waitFor keeps polling.
        if (!(responses instanceof Map)) return false;
        for (Object response : ((Map<?, ?>) responses).values()) {
            Object reason = ((Map<?, ?>) response).get("reason");
            // String.valueOf turns a missing "en" into "null", so a reason without it is compared
            // as that text rather than throwing.
            if (reason instanceof Map && String.valueOf(((Map<?, ?>) reason).get("en")).contains(text)) return true;
        }
        return false;
    }

    /** The intent the promotion list sends for a tapped code promotion of this session. */
    public static Intent applyIntent(String promotionId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatDiscountPromotionApplyActivity.class);
        // Passed as an ordinal: reordering SeatDiscountApplyType changes which type the screen
        // reads.
        intent.putExtra("ARG_APPLY_TYPE", SeatDiscountApplyType.PROMOTION.ordinal());
        intent.putExtra("ARG_TITLE", new StringLanguage(title, title));
        intent.putExtra("ARG_SESSION_MODE", -1);
        intent.putExtra("ARG_SESSION_KEY", SESSION);
        intent.putExtra("ARG_PROMOTION_ID", promotionId);
        intent.putExtra("ARG_DESC", "code");
        // The key is present with a null value, not absent; hasExtra sees it.
        intent.putExtra("ARG_PROMO_LIST_SESSION_ID", (String) null);
        intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", new java.util.ArrayList<>());
        return intent;
    }

    /**
     * Promotions of the session's cinema (S1): category 11 holds P1 for area 1 and P2 for another hall;
     * the bank burn-point category 91 holds PB for area 1.
     */
    public static void putPromotions() {
        // The same date showtimeIntent sends as EXTRA_DATE.
        put("api/1_0/now_showing/today", "\"2100-01-01\"");
        put("api/1_0/partner_promo_category", "{\"11\":{\"name\":{\"en\":\"Partners\",\"th\":\"Partners\"},\"order\":1},"
                + "\"91\":{\"name\":{\"en\":\"Bank points\",\"th\":\"Bank points\"},\"order\":2}}");
        // P2's area "0000000009" is not among the session's seat types, so its page lists only P1;
        // the promotion test asserts one item.
        put("api/1_0/partner_promo_list/S1/categories/11/promotions", "{\"P1\":" + promotion("Two for one", "0000000001", 1)
                + ",\"P2\":" + promotion("Other hall", "0000000009", 2) + "}");
        put("api/1_0/partner_promo_list/S1/categories/91/promotions", "{\"PB\":" + promotion("Bank burn", "0000000001", 1) + "}");
    }

    private static String promotion(String title, String area, int order) {
        // The title goes into the JSON unescaped, so it must hold no quote or backslash.
        return "{\"title\":{\"en\":\"" + title + "\",\"th\":\"" + title + "\"},\"area\":[\"" + area + "\"],\"type\":\"P\",\"status\":\"active\",\"order\":" + order + "}";
    }

    /** The promotions screen as the seat screen's promotion button opens it. */
    public static SeatDiscountPromotionActivity openPromotions(SelectSeatActivity seat) {
        // Goes through the seat screen's own button, so the promotion screen gets the intent the
        // app builds, not one made here.
        Intent intent = clickAndCatch(seat, discountView(seat, R.id.btnEdit, SeatDiscountType.PROMOTION));
        return Robolectric.buildActivity(SeatDiscountPromotionActivity.class, intent).setup().get();
    }

    /** The list page of a category (waits for it); its list is R.id.rvList. */
    public static SeatDiscountPromotionListFragment promotionPage(SeatDiscountPromotionActivity activity, String categoryId) {
        SeatDiscountPromotionListFragment[] page = new SeatDiscountPromotionListFragment[1];
        waitFor(() -> {
            // Lays out on every turn, because the view pager makes its pages only when laid out.
            layout(activity);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Pages whose view is not created yet are skipped; if several match, the last one
                // wins.
                if (f instanceof SeatDiscountPromotionListFragment && f.getView() != null
                        && categoryId.equals(((SeatDiscountPromotionListFragment) f).getCategoryId())) {
                    page[0] = (SeatDiscountPromotionListFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Taps the promotion titled title in a category's page and returns the intent it starts. */
    public static Intent tapPromotion(SeatDiscountPromotionActivity activity, String categoryId, String title) {
        RecyclerView list = promotionPage(activity, categoryId).getView().findViewById(R.id.rvList);
        View row = inList(list, R.id.tvTitle, v -> title.equals(((TextView) v).getText().toString()));
        while (row.getParent() != list) row = (View) row.getParent();
        return clickAndCatch(activity, row);
    }

    /** Taps a view and returns the intent it starts. */
    public static Intent clickAndCatch(Activity activity, View view) {
        // Taps before polling. getNextStartedActivity takes the intent off the queue, so each
        // started intent is returned once.
        view.performClick();
        Intent[] next = new Intent[1];
        // Written through an array because a lambda can capture only effectively final locals.
        if (!waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null)) throw new AssertionError("nothing started");
        return next[0];
    }

    /** The intent the showtime screens send for a tapped session. */
    public static Intent showtimeIntent() {
        StringLanguage movie = new StringLanguage("Film", "Film");
        StringLanguage cinema = new StringLanguage("Central World", "Central World");
        MovieSessionInfo info = new MovieSessionInfo(RuntimeEnvironment.getApplication(), movie, "",
                "20:00", cinema, new HashMap<>(), -1, 4102444800L, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSeatActivity.class);
        intent.putExtra("EXTRA_SESSION_KEY", SESSION);
        // MovieSessionInfo travels wrapped by Parceler, as the showtime screens send it.
        intent.putExtra("EXTRA_MOVIE_SESSION_INFO", Parcels.wrap(info));
        intent.putExtra("EXTRA_DATE", "2100-01-01");
        intent.putExtra("EXTRA_CHECKOUT_OPTION", 0);
        intent.putExtra("EXTRA_MOVIE_KEY", "m1");
        intent.putExtra("EXTRA_EVENT_ID", (String) null);
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static void put(String path, String json) {
        // JSON "null" parses to null and setValue(null) deletes the path; the apply test removes a
        // session's seat types that way.
        FirebaseDatabase.getInstance().getReference(path).setValue(longs(new Gson().fromJson(json, Object.class)));
    }

    public static Object get(String path) {
        Object value = TicketFixture.value(path);
        // Idles after reading so callers that poll through get also let the main looper move.
        idle();
        return value;
    }

    /** Lets background work (task worker, Rx io threads) and the main looper take turns until done (at least 100 turns or 10 s). */
    public static boolean waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        // Runs at least 100 turns even past 10 s, and goes on past 100 until the deadline. Each
        // turn sleeps 50 ms, so 100 turns take at least 5 s. Returns false rather than throwing;
        // callers decide.
        for (int i = 0; i < 100 || System.currentTimeMillis() < deadline; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            try {
                // Gives background threads real time; idling the looper only advances the main
                // thread's clock.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked because the method declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    public static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then, including
        // delayed posts up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Gson reads every JSON number as a double; whole numbers become longs as the database keeps them. */
    @SuppressWarnings("unchecked")
    private static Object longs(Object value) {
        if (value instanceof Map) {
            // A LinkedHashMap keeps the JSON's key order. Keys are cast to String, which Gson
            // object keys always are.
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), longs(entry.getValue()));
            }
            return map;
        }
        if (value instanceof java.util.List) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (Object o : (java.util.List<Object>) value) list.add(longs(o));
            return list;
        }
        // A whole double becomes a long: 200.0 → 200, and max_reserve_factor 1.0 → 1. 13.7466
        // stays a Double.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        return value;
    }
}
