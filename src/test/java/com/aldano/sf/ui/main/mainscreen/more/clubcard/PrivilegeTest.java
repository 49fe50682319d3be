/*
 * Tests the privilege screen opened from the club card home, each test seeding records through
 * recog under backend/privileges/<uid> or backend/gifts/<uid>. The static helpers find the
 * PrivilegeListFragment for a mode among the child fragments of the screen's fragments. They then
 * read its rvPrivilege adapter count or a row's title, and PackageTest reuses them. In the cases
 * seeded here, one held privilege yields two PRIVILEGE rows while one gift yields one GIFT row.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListMode;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My privileges and gifts, sending a privilege to a friend; from the card home. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeTest {
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
        linked(uid);
    }

    @Test
    public void myPrivilegesAndMyGiftsListWhatTheMemberHolds() {
        FirebaseDatabase.getInstance().getReference("backend/privileges/" + uid + "/11").setValue(recog(11, "Free popcorn", true));
        FirebaseDatabase.getInstance().getReference("backend/gifts/" + uid + "/12").setValue(recog(12, "Birthday ticket", false));
        FragmentActivity privileges = clickAndFollow(clubCardFromMore(), R.id.vPrivilege);

        // Expects 2 privilege rows for the single privilege and 1 gift row for the single gift, so
        // both tabs must be filled before titles are read.
        assertTrue(waitFor(() -> rows(privileges, PrivilegeListMode.GIFT) == 1 && rows(privileges, PrivilegeListMode.PRIVILEGE) == 2));
        idle();
        assertEquals("Free popcorn", title(privileges, PrivilegeListMode.PRIVILEGE, 0));
        assertEquals("Birthday ticket", title(privileges, PrivilegeListMode.GIFT, 0));
    }

    @Test
    public void aPrivilegeArrivingLaterHidesTheEmptyNotice() {
        FragmentActivity privileges = clickAndFollow(clubCardFromMore(), R.id.vPrivilege);
        // With nothing seeded, the privilege tab must first show its empty notice.
        assertTrue(waitFor(() -> list(privileges, PrivilegeListMode.PRIVILEGE).getView()
                .findViewById(R.id.tvNoPrivilege).getVisibility() == View.VISIBLE));

        FirebaseDatabase.getInstance().getReference("backend/privileges/" + uid + "/11").setValue(recog(11, "Free popcorn", true));
        // the list is asked for again when the member's card record changes
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club/point").setValue(130);
        assertTrue(waitFor(() -> rows(privileges, PrivilegeListMode.PRIVILEGE) == 2));
        idle();
        View page = list(privileges, PrivilegeListMode.PRIVILEGE).getView();
        assertEquals("empty notice", View.GONE, page.findViewById(R.id.tvNoPrivilege).getVisibility());
        // The empty notice and the list switch visibility in opposite directions, so both are
        // checked once the privilege arrives.
        assertEquals("privilege list", View.VISIBLE, recycler(privileges, PrivilegeListMode.PRIVILEGE).getVisibility());
    }

    @Test
    public void aPrivilegeSentToAFriendBecomesTheirGift() {
        FirebaseDatabase.getInstance().getReference("backend/privileges/" + uid + "/11").setValue(recog(11, "Free popcorn", true));
        Map<String, Object> ann = new HashMap<>();
        ann.put("name", "Ann");
        ann.put("status", "friend");
        // Ann is stored in Firestore in the member's friend_list with status friend under id
        // f-ann, the id the gift must later be written under.
        FirebaseFirestore.getInstance().collection("users").document(uid).collection("friend_list").document("f-ann").set(ann);
        FragmentActivity privileges = clickAndFollow(clubCardFromMore(), R.id.vPrivilege);
        assertTrue(waitFor(() -> rows(privileges, PrivilegeListMode.PRIVILEGE) == 2));
        idle();
        PrivilegeListFragment list = list(privileges, PrivilegeListMode.PRIVILEGE);

        recycler(privileges, PrivilegeListMode.PRIVILEGE).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGift).performClick();
        idle();
        RecyclerView friends = ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("selectFriendDialog"))
                .getView().findViewById(R.id.recyclerView);
        // The dialog's list gets no layout pass in the test, so it is measured and laid out by
        // hand at 1080 by 1920 to create its first row's view holder.
        friends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        friends.layout(0, 0, 1080, 1920);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("giftFriendConfirmDialog"))
                .getView().findViewById(R.id.btnConfirm).performClick();

        // Sending moves the record: it appears under backend/gifts/f-ann/11 and is removed from
        // the sender's privileges.
        assertTrue(waitFor(() -> read("backend/gifts/f-ann/11") != null));
        assertNull(read("backend/privileges/" + uid + "/11"));
    }

    /**
     * Builds a record as the privilege and gift lists read it: id, title and desc in both
     * languages, qty 2, status Active, type concession, and whether it may be shared.
     */
    static Map<String, Object> recog(int id, String title, boolean shareable) {
        Map<String, Object> recog = new HashMap<>();
        recog.put("id", id);
        recog.put("title", lang(title));
        recog.put("desc", lang(title + " at any cinema"));
        recog.put("qty", 2);
        recog.put("status", "Active");
        recog.put("type", "concession");
        recog.put("is_share", shareable);
        return recog;
    }

    /**
     * Puts the same text under both the en and th keys.
     */
    static Map<String, Object> lang(String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("en", text);
        m.put("th", text);
        return m;
    }

    /**
     * Searches one level of nesting, the activity's fragments and then each one's child fragments;
     * a mode with no tab throws AssertionError rather than returning null.
     */
    static PrivilegeListFragment list(FragmentActivity activity, PrivilegeListMode mode) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof PrivilegeListFragment && ((PrivilegeListFragment) f).getPrivilegeListMode() == mode) {
                    return (PrivilegeListFragment) f;
                }
            }
        }
        throw new AssertionError("no " + mode + " tab");
    }

    static RecyclerView recycler(FragmentActivity activity, PrivilegeListMode mode) {
        return list(activity, mode).getView().findViewById(R.id.rvPrivilege);
    }

    /**
     * A list with no adapter yet counts as 0 rows, so waitFor can poll before the data arrives.
     */
    static int rows(FragmentActivity activity, PrivilegeListMode mode) {
        RecyclerView.Adapter<?> adapter = recycler(activity, mode).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String title(FragmentActivity activity, PrivilegeListMode mode, int position) {
        // Only a laid-out row has a view holder, which is why callers idle before reading a title.
        RecyclerView.ViewHolder holder = recycler(activity, mode).findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString();
    }
}
