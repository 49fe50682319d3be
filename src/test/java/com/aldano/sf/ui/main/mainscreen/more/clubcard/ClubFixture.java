package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentMoreBinding;
import com.aldano.sf.ui.main.mainscreen.more.MoreFragment;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topup.TopUpActivity;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The club-card tests' data and navigation: a signed-in user, a card at the backend, the More tab. */
final class ClubFixture {
    /**
     * The card number is the key under backend/cards and the card_no in the member's link, so
     * tests read the backend balance at backend/cards/CARD_NO.
     */
    static final String CARD_NO = "1234567890123456";
    static final String TEL = "0812345678";

    private ClubFixture() {
    }

    /** Empty stand-ins (balance payments refused), the servers running and a fresh signed-in user; returns the uid. */
    static String signedIn() {
        // The servers start before the resets, and the whole database is cleared, so no card,
        // package, code or queue response from an earlier test is left.
        Servers.startAll();
        // Balance payments start refused; a test that wants them calls takeBalancePayments(true)
        // itself.
        TaskWorker.takeBalancePayments(false);
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("club@example.com", "secret12");
        // Creating the user finishes asynchronously, so getCurrentUser() would still be null
        // without this idle.
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The backend's club card CARD_NO (ID card 1100, PIN 1234, phone TEL, 250 THB). */
    static Map<String, Object> backendCard() {
        Map<String, Object> card = new HashMap<>();
        card.put("card_id", "C-77");
        card.put("id_card", "1100");
        card.put("pin", "1234");
        card.put("tel_no", TEL);
        card.put("name", "Club Member");
        // The header tests expect this 25000 to show as "25,000.00", and the balance payment test
        // expects 25000 - 199 = 24801 afterwards.
        card.put("balance", 25000);
        card.put("point", 120);
        card.put("status", "active");
        card.put("expiry_date", "2030-12-31");
        FirebaseDatabase.getInstance().getReference("backend/cards/" + CARD_NO).setValue(card);
        return card;
    }

    /** The user's linked card as the app reads it at users/<uid>/sf_movie_club. */
    static void linked(String uid) {
        Map<String, Object> card = backendCard();
        // The member's copy leaves out id_card and adds card_no, so each call to linked also
        // rewrites the backend card.
        card.remove("id_card");
        card.put("card_no", CARD_NO);
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club").setValue(card);
        idle();
    }

    static Object read(String path) {
        Object value = TicketFixture.value(path);
        idle();
        return value;
    }

    /** Lets the stand-ins' background threads and the main looper take turns. */
    static void idle() {
        // Each round sleeps 40 ms so background threads progress, then runs 100 ms of paused
        // main-looper time: about 0.6 s of real time and 1.5 s of looper time per call.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so the test fails instead of going on with
                // unsettled state.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Idles until done holds, for at most about 10 s; whether it did. */
    static boolean waitFor(BooleanSupplier done) {
        // The deadline is real time. Each round adds 100 ms of looper time and a 50 ms sleep, so
        // there are at most about 66 rounds. A condition already true returns without moving the
        // clock.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check, so a condition met during the final sleep still counts.
        return done.getAsBoolean();
    }

    /** MainActivity, More tab, club card tapped: the screen that tap started. */
    static <T extends Activity> T clubCardFromMore() {
        MainActivity main = more();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) {
                // This assumes the fragment's view was inflated through data binding; a null
                // binding throws here.
                FragmentMoreBinding binding = DataBindingUtil.findBinding(f.getView());
                binding.vClubCard.performClick();
            }
        }
        idle();
        // If no MoreFragment was found, nothing was clicked, and follow fails with "no screen
        // started".
        return follow(main);
    }

    /** MainActivity with the More tab shown. */
    static MainActivity more() {
        // setup() takes the activity through create, start and resume; the idle lets its loads
        // settle before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ivMore).performClick();
        idle();
        return main;
    }

    static <T extends Activity> T clickAndFollow(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        return follow(from);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // This takes the intent off Robolectric's started-activity queue, so a second call on the
        // same activity sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        try {
            // The cast is unchecked: if the caller's T does not match the started screen, the
            // failure only shows where the result is used.
            T activity = ShowtimeFixture.open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The order number the worker's queue answered this member's payment request with (not another test's order). */
    static String orderOf(String uid, String queue) {
        Object responses = read("TASK/" + queue + "/responses");
        // With no responses yet the read is not a Map, so the loop is empty and null lets waitFor
        // keep polling.
        for (Object r : responses instanceof Map ? ((Map<?, ?>) responses).values() : List.of()) {
            // The first response for this uid wins; values() of a Map has no defined order if one
            // member has several.
            if (uid.equals(((Map<?, ?>) r).get("user_key"))) return (String) ((Map<?, ?>) r).get("order_no");
        }
        return null;
    }

    /**
     * The top-up screen as More's top-up button opens it, for a member whose card holds 8,250 THB:
     * room for 1,700 more (the 10,000 cap, in hundreds). Returned once the balance read disabled the presets above it.
     */
    static FragmentActivity topUp(String uid) {
        // Both copies are set, so the screen shows 8250 whichever it reads; completesOncePaid
        // later checks the member's copy against 8250.
        for (String card : new String[]{"backend/cards/" + CARD_NO, "users/" + uid + "/sf_movie_club"}) {
            FirebaseDatabase.getInstance().getReference(card + "/balance").setValue(8250);
        }
        idle();
        Activity main = more();
        main.findViewById(R.id.btnTopUp).performClick();
        idle();
        // started() is used rather than follow(), so permission requests More starts first are
        // skipped.
        FragmentActivity topUp = Robolectric.buildActivity(TopUpActivity.class, started(main, TopUpActivity.class)).setup().get();
        // A tvValue5 preset still clickable after about 10 s means the balance never arrived, and
        // the helper fails.
        if (!waitFor(() -> !topUp.findViewById(R.id.tvValue5).isClickable())) throw new AssertionError("no balance read");
        return topUp;
    }

    /** The payment form's contact fields, filled where the member's record left them empty. */
    static void contact(Activity form) {
        EditText mobile = form.findViewById(R.id.etMobile);
        // A field is filled only when empty, so a value prefilled from the member's record is
        // kept.
        if (mobile.getText().length() == 0) mobile.setText(TEL);
        EditText email = form.findViewById(R.id.etEmail);
        if (email.getText().length() == 0) email.setText("club@example.com");
        idle();
    }

    /** The member's privilege-add screen (club card -> privileges -> add), offering package p1 (a 199 THB gift pack) and code r1. */
    static FragmentActivity packageAdd(String uid) {
        // The package list sits under the member's uid, so p1 is offered only to this user.
        FirebaseDatabase.getInstance().getReference("backend/packages/" + uid)
                .setValue(Arrays.asList(Map.of("id", "p1", "status", "active")));
        // This 199 is the price that ARG_PRICE and EXTRA_AMOUNT are expected to carry, and the
        // amount taken from the card balance.
        FirebaseDatabase.getInstance().getReference("api/1_0/buy_package_list/p1").setValue(promotion("Popcorn pack", 199));
        FirebaseDatabase.getInstance().getReference("api/1_0/add_recog_list/r1").setValue(promotion("Partner code", 0));
        // Each step needs a started screen, otherwise clickAndFollow fails with an AssertionError.
        Activity privileges = clickAndFollow(clubCardFromMore(), R.id.vPrivilege);
        return clickAndFollow(privileges, R.id.includeItemPrivilegeAdd);
    }

    /** Package p1's purchase screen: its row in the add screen's BUY list, then the detail's purchase button. */
    static Activity purchase(FragmentActivity add) {
        // The list loads asynchronously; tapping position 0 before a row exists would throw a
        // NullPointerException.
        if (!waitFor(() -> rows(add, PrivilegeAddListMode.BUY) == 1)) throw new AssertionError("no package offered");
        // The extra idle lets the RecyclerView lay out a holder for position 0.
        idle();
        list(add, PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        return clickAndFollow(follow(add), R.id.btnPurchase);
    }

    private static Map<String, Object> promotion(String title, int price) {
        Map<String, Object> promotion = new HashMap<>();
        promotion.put("title", Map.of("en", title, "th", title));
        // The detail screen shows desc, so p1's condition text reads "Popcorn pack terms".
        promotion.put("desc", Map.of("en", title + " terms", "th", title + " terms"));
        promotion.put("type", "PackGift");
        promotion.put("price", price);
        promotion.put("send_status", true);
        promotion.put("order", 1);
        promotion.put("status", "active");
        return promotion;
    }

    static RecyclerView list(FragmentActivity add, PrivilegeAddListMode mode) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            // A page may sit directly in the activity or one level down in another fragment's
            // child manager; both places are searched.
            for (Fragment page : f instanceof PrivilegeAddListFragment ? Arrays.asList(f) : f.getChildFragmentManager().getFragments()) {
                if (page instanceof PrivilegeAddListFragment && ((PrivilegeAddListFragment) page).getPrivilegeAddListMode() == mode
                        && page.getView() != null) {
                    return page.getView().findViewById(R.id.rvList);
                }
            }
        }
        return null;
    }

    static int rows(FragmentActivity add, PrivilegeAddListMode mode) {
        RecyclerView list = list(add, mode);
        // A missing page, list or adapter counts as zero rows, so waitFor can poll before the page
        // exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The next screen of the given class that from started, skipping others (permission requests). */
    static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Intents that do not match are taken off the queue and lost to later
            // getNextStartedActivity calls; draining stops at the match, so later intents stay
            // queued.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        // waitFor's result is ignored; this null check is where a missing screen fails.
        if (found[0] == null) throw new AssertionError("no " + screen.getSimpleName() + " started");
        return found[0];
    }
}
