/*
 * Robolectric test of the inbox screen opened from the More tab. Messages go into two Firestore
 * collections, one under the user and one shared, and the user document holds a last_seen date.
 * The test waits for the list to fill and lay out, then checks which messages appear and under
 * which header. It also checks that tapping a message starts the promotion page with its url, and
 * that leaving the screen moves last_seen forward.
 */
package com.aldano.sf.ui.main.mainscreen.more.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.google.android.gms.tasks.Task;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Before
    @After
    public void reset() {
        MoreFixture.reset();
    }

    /**
     * The 24L makes the product a long: in int arithmetic 40 days would be 3,456,000,000 ms, past
     * the int maximum of 2,147,483,647, and would wrap to a negative value.
     */
    private static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
    }

    /**
     * Every message is a promotion whose url ends in its title, so the intent started by a tap can
     * be matched to the tapped row.
     */
    private static Map<String, Object> message(String title, Date createdAt) {
        Map<String, Object> m = new HashMap<>();
        m.put("title", title);
        m.put("body", title + " body");
        m.put("created_at", createdAt);
        m.put("click_action", "OPEN_PROMOTION");
        m.put("data", Collections.singletonMap("url", "https://promo.example/" + title));
        return m;
    }

    /**
     * Needs the row to be laid out, because findViewHolderForAdapterPosition gives null for a
     * position that has no bound view.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void inboxListsTheLast30DaysSplitAtLastSeenOpensAMessageAndMarksAllSeen() {
        String uid = MoreFixture.signIn();
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        fs.collection("users").document(uid).set(Collections.singletonMap("last_seen", daysAgo(5)));
        fs.collection("users").document(uid).collection("notifications").document("p1").set(message("mine", daysAgo(1)));
        fs.collection("notifications").document("g1").set(message("everyone", daysAgo(10)));
        fs.collection("notifications").document("g2").set(message("expired", daysAgo(40)));

        MainActivity main = MoreFixture.openMore();
        InboxActivity inbox = MoreFixture.clickAndFollow(main, R.id.vInbox);
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        MoreFixture.await(() -> list.getAdapter().getItemCount() > 0);
        MoreFixture.await(() -> list.getHeight() > 0 && list.getChildCount() > 0); // laid out in the window
        // Measures and lays the list out again at a fixed 1000 by 2000 size, so that the positions
        // looked up below have view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // NEW header, "mine", LAST_SEEN header, "everyone"; "expired" is older than 30 days.
        assertEquals(4, list.getAdapter().getItemCount());
        // "mine" (1 day old) is newer than last_seen (5 days), so it comes right after the first
        // header; "everyone" (10 days) is older, so it follows the second header.
        assertEquals("mine", title(list, 1));
        assertEquals("everyone", title(list, 3));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://promo.example/mine", opened.getStringExtra("url"));

        // Leaving with new messages shown marks them seen.
        inbox.onBackPressed();
        MoreFixture.await(inbox::isFinishing);
        Task<DocumentSnapshot> read = fs.collection("users").document(uid).get();
        MoreFixture.await(read::isComplete);
        DocumentSnapshot user = read.getResult();
        // The stored date must be later than one day ago, so it was written during this test and
        // not left at five days ago.
        assertTrue(user.getDate("last_seen").after(daysAgo(1)));
    }
}
