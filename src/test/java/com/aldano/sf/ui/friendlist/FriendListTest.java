/*
 * Covers FriendActivity's two FriendListFragment pages and the FriendSelectDialogFragment picker.
 * Setup starts the servers, resets auth and Firestore, and clears the realtime database. It then
 * signs up one user and writes four friend_list documents under that user: two with status friend,
 * one pending and one pending_accept. The tests read counts from the tab titles and rows from each
 * page's adapter. idle alternates short sleeps with draining the main looper, so answers from
 * background work reach the UI before the checks. Host is a bare FragmentActivity implementing the
 * fragment's listener, so the picker test can capture the friend it hands over.
 */
package com.aldano.sf.ui.friendlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.model.FriendModel;
import com.aldano.sf.model.FriendType;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.dialog.friendselect.FriendSelectDialogFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.FriendActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The friend list and friend requests, and the friend picker. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {
    private String uid;

    @Before
    public void signedInUserWithFriends() {
        Servers.startAll();
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // Creating the account also signs it in, but only after the task completes, hence the idle
        // before reading the current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The friend tab counts the two friend entries, while its list also shows the pending one;
        // pending_accept appears only on the request tab.
        friend("f-ann", "Ann", "friend");
        friend("f-dan", "Dan", "friend");
        friend("f-bob", "Bob", "pending");
        friend("f-cid", "Cid", "pending_accept");
        idle();
    }

    @Test
    public void friendsAndRequestsShowInTheirTabsWithTheirCounts() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        idle();

        // Tab titles carry the counts, so a substring check is enough: 2 friends and 1 request.
        assertTrue(tabText(activity, 0).contains("2"));
        assertTrue(tabText(activity, 1).contains("1"));
        // friends and the request the user sent; the received one only in the request tab
        assertEquals(3, list(activity, 0).getAdapter().getItemCount());
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithNoMatchShowsTheNoFriendWords() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        idle();
        View page = (View) list(activity, 0).getParent();

        ((EditText) page.findViewById(R.id.etFind)).setText("Zoe");
        idle();

        // Zoe matches none of the four names, so the list empties and the invite button is shown
        // instead.
        assertEquals(0, list(activity, 0).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnInvite).getVisibility());
    }

    @Test
    public void acceptingARequestMakesThatPersonAFriend() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        idle();
        RecyclerView requests = list(activity, 1);
        // A laid-out list is needed before a view holder can be looked up.
        layout(requests);

        // Cid's is the only request, so it is at position 0; btnPositive accepts it.
        requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPositive).performClick();
        idle();

        // the task worker makes Cid a friend on both sides: the request leaves its tab
        assertEquals(0, list(activity, 1).getAdapter().getItemCount());
        // The friend count rises from 2 to 3 with Cid added.
        assertTrue(tabText(activity, 0).contains("3"));
    }

    @Test
    public void thePickerHandsTheChosenFriendToItsHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The 7 passed here is read back through getItemId after the pick.
        FriendSelectDialogFragment.newInstance(7).show(host.getSupportFragmentManager(), "selectFriendDialog");
        idle();
        FriendSelectDialogFragment dialog =
                (FriendSelectDialogFragment) host.getSupportFragmentManager().findFragmentByTag("selectFriendDialog");
        RecyclerView friends = dialog.getView().findViewById(R.id.recyclerView);
        layout(friends);
        // The picker lists only the two entries with status friend, Ann and Dan.
        assertEquals(2, friends.getAdapter().getItemCount());
        ((EditText) dialog.getView().findViewById(R.id.etFind)).setText("dan");
        idle();
        layout(friends);
        // The search text dan leaves only Dan, though his name is written with a capital D.
        assertEquals(1, friends.getAdapter().getItemCount());

        friends.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(7, dialog.getItemId());
        // The host receives Dan's document id with the SELECT type.
        assertEquals("f-dan", host.chosen.getId());
        assertEquals(FriendType.SELECT, host.chosen.getType());
    }

    /**
     * Only select stores anything; the count callbacks are left empty because the picker test does
     * not check them.
     */
    public static class Host extends FragmentActivity implements FriendListFragment.OnFriendListFragmentInteractionListener {
        FriendModel chosen;

        @Override
        public void select(FriendModel friend) {
            chosen = friend;
        }

        @Override
        public void setFriendCount(int count) {
        }

        @Override
        public void setRequestCount(int count) {
        }
    }

    /**
     * Writes users/{uid}/friend_list/{fid} with a name and status; the write is not awaited, so
     * setup idles after the last one.
     */
    private void friend(String fid, String name, String status) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("name", name);
        doc.put("status", status);
        FirebaseFirestore.getInstance().collection("users").document(uid).collection("friend_list").document(fid).set(doc);
    }

    private static String tabText(FriendActivity activity, int position) {
        // String.valueOf turns a missing tab title into the text "null" rather than throwing.
        return String.valueOf(((com.aldano.sf.view.TabLayoutCustomIndicator) activity.findViewById(R.id.tabLayout))
                .getTabAt(position).getText());
    }

    /** The list of the friend-list page at the position (0 friends, 1 requests). */
    private static RecyclerView list(FriendActivity activity, int position) {
        // Keeps only the FriendListFragment pages, in the order the fragment manager returns them.
        List<FriendListFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendListFragment) pages.add((FriendListFragment) f);
        }
        return pages.get(position).getView().findViewById(R.id.recyclerView);
    }

    private static void layout(RecyclerView list) {
        // Exact 1080 by 1920 pixel specs, so the list lays out rows whatever its parent's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Lets the task worker's answer and the main looper take turns. */
    private static void idle() {
        // Five rounds of a 40 ms sleep followed by draining the main looper, about 200 ms in all;
        // work slower than that is not waited for.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
