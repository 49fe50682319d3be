/*
 * Checks the transaction history screen opened from the club card home, once with two wallet
 * transactions stored under backend/transactions/<uid>/wallet and once with nothing stored.
 * transaction() builds each stored record and fragment() finds a tab's TransactionHistoryFragment
 * by its mode. rows() counts that tab's list, and text() scrolls a row into view before reading
 * it.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory.TransactionHistoryFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory.TransactionHistoryMode;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Transaction history, from the card home. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
        linked(uid);
    }

    @Test
    public void theWalletTabListsTheDaysAndTheirTransactions() {
        // t2 (Ticket) carries the larger timestamp of the two.
        FirebaseDatabase.getInstance().getReference("backend/transactions/" + uid + "/wallet/t1")
                .setValue(transaction("Top up", "500.00", 1767600000000L));
        FirebaseDatabase.getInstance().getReference("backend/transactions/" + uid + "/wallet/t2")
                .setValue(transaction("Ticket", "-180.00", 1767700000000L));
        Activity history = clickAndFollow(clubCardFromMore(), R.id.vHistory);
        // The wait's result is not asserted; the count check below catches a list that never
        // filled.
        waitFor(() -> rows(history, TransactionHistoryMode.WALLET) > 0);

        TransactionHistoryFragment wallet = fragment(history, TransactionHistoryMode.WALLET);
        RecyclerView list = wallet.getView().findViewById(R.id.rvHistory);
        // Four rows for two transactions; the item rows sit at positions 1 and 3, with Ticket, the
        // larger timestamp, first.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Ticket", text(list, 1, R.id.tvName));
        assertEquals("-180.00", text(list, 1, R.id.tvAmount));
        assertEquals("Top up", text(list, 3, R.id.tvName));
        assertEquals(View.GONE, wallet.getView().findViewById(R.id.tvNoTransaction).getVisibility());
    }

    @Test
    public void aMemberWithoutHistorySeesNoTransactionsAndNoError() {
        Activity history = clickAndFollow(clubCardFromMore(), R.id.vHistory);
        TransactionHistoryFragment wallet = fragment(history, TransactionHistoryMode.WALLET);
        // Waits for the loading view to go, so the empty label is checked after loading ends.
        waitFor(() -> wallet.getView().findViewById(R.id.includeLoading).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, wallet.getView().findViewById(R.id.tvNoTransaction).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Builds one wallet record: a date_format block with en/th texts, and a single-item list whose
     * item repeats the record's timestamp. Day, time, type and qty are the same for every record;
     * only name, price and timestamp vary.
     */
    private static Map<String, Object> transaction(String name, String price, long timestamp) {
        Map<String, Object> date = new HashMap<>();
        date.put("day", "5");
        date.put("day_of_week", lang("Mon"));
        date.put("month", lang("Jan"));
        date.put("year", lang("2026"));
        Map<String, Object> item = new HashMap<>();
        item.put("name", lang(name));
        item.put("price", price);
        item.put("time", "10:00");
        item.put("type", "recharge");
        item.put("timestamp", timestamp);
        item.put("qty", 1);
        Map<String, Object> t = new HashMap<>();
        t.put("date_format", date);
        t.put("items", Arrays.asList(item));
        t.put("timestamp", timestamp);
        return t;
    }

    /**
     * Gives the same text under both the en and th keys.
     */
    private static Map<String, Object> lang(String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("en", text);
        m.put("th", text);
        return m;
    }

    /** The text of the row at position, scrolled into the window. */
    private static String text(RecyclerView list, int position, int id) {
        // A row outside the laid-out window has no view holder, so the list is scrolled first and
        // idled so layout runs.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Matches on getMode, so a tab is found whatever its place in the fragment manager; throws if
     * that tab's fragment does not exist.
     */
    private static TransactionHistoryFragment fragment(Activity history, TransactionHistoryMode mode) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionHistoryFragment && ((TransactionHistoryFragment) f).getMode() == mode) {
                return (TransactionHistoryFragment) f;
            }
        }
        throw new AssertionError("no " + mode + " tab");
    }

    /**
     * Zero while the list has no adapter yet, which lets this serve as a wait condition before
     * loading.
     */
    private static int rows(Activity history, TransactionHistoryMode mode) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment(history, mode).getView().findViewById(R.id.rvHistory)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
