/*
 * Drives the rewards screen end to end under Robolectric. setUp seeds two rewards and a member's
 * reward status into the database fakes, opens the rewards screen from the club card home, and
 * waits until the list adapter holds five rows. Tests then read rows by adapter position through
 * list(). open() clicks a row and looks for the redeem dialog among each fragment's child
 * fragments, so the dialog's QR code and cinema-choice button can be checked. The rewards activity
 * is rebuilt before each test.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.reward.RewardListFragment;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse the rewards of the member's level, redeem one; from the card home. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    /**
     * The rewards screen reached from the card home; list() and open() look up their fragments
     * through it.
     */
    private FragmentActivity rewards;

    @Before
    public void setUp() {
        String uid = signedIn();
        linked(uid);
        DocumentReference data = FirebaseFirestore.getInstance().collection("reward_list").document("data");
        data.set(new HashMap<>(Map.of("banner_url", "", "start_url", "")));
        // Stored as document "b" before document "a", so the order the first test checks cannot
        // come from insertion order: popcorn costs 100 points and the premium seat 300.
        data.collection("rewards").document("b").set(reward(2, 300, "Premium seat", "PREMIUM"));
        data.collection("rewards").document("a").set(reward(1, 100, "Free popcorn", "CONCESSION"));
        Map<String, Object> status = new HashMap<>();
        status.put("start_date", "2026-01-01");
        status.put("end_date", "2026-12-31");
        // The member holds 120 points, and both reward ids (1 and 2, the ids given to reward())
        // are READY.
        status.put("point", 120);
        status.put("items", Arrays.asList(Map.of("id", 1, "status", "READY"), Map.of("id", 2, "status", "READY")));
        FirebaseDatabase.getInstance().getReference("backend/rewards/" + uid + "/reward").setValue(status);
        // Clicks the rewards entry on the card home and keeps the activity that it leads to.
        rewards = clickAndFollow(clubCardFromMore(), R.id.vReward);
        // Five rows are expected once loaded, with the two rewards at positions 3 and 4 as the
        // tests read them; the null check covers the time before RewardListFragment has a view.
        assertTrue(waitFor(() -> list() != null && list().getAdapter().getItemCount() == 5));
        // Lets pending work settle so the view holders the tests read are bound.
        idle();
    }

    @Test
    public void theRewardsOfTheLevelAreListedByPoints() {
        // Popcorn at 100 points is listed before the premium seat at 300, though it was stored
        // after it.
        assertEquals("Free popcorn", rewardName(3));
        assertEquals("Premium seat", rewardName(4));
    }

    @Test
    public void aReadyConcessionRewardShowsItsQrCodeAndNoCinemaChoice() {
        // Position 3 is the CONCESSION reward, id 1.
        DialogFragment redeem = open(3);

        // The QR code appears asynchronously, hence the wait; the cinema button is checked only
        // after the QR code is visible.
        assertTrue(waitFor(() -> redeem.getView().findViewById(R.id.ivQrCode).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, redeem.getView().findViewById(R.id.btnChooseCinema).getVisibility());
    }

    @Test
    public void aReadyPremiumRewardOpensTheCinemaChoiceForTheCard() {
        // Position 4 is the PREMIUM reward, id 2.
        DialogFragment redeem = open(4);
        View choose = redeem.getView().findViewById(R.id.btnChooseCinema);
        assertTrue(waitFor(() -> choose.getVisibility() == View.VISIBLE));

        choose.performClick();
        // Robolectric records the started activity instead of launching it, so its intent can be
        // inspected.
        Intent next = shadowOf(rewards).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The URL carries the reward id 2 and the fixture's card number.
        assertTrue(next.getStringExtra("url").contains("rid=2&cardno=" + CARD_NO));
    }

    /**
     * Builds one reward document; name and detail get the same text under en and th, and detail
     * appends " terms" to the name.
     */
    private static Map<String, Object> reward(int id, int point, String name, String type) {
        Map<String, Object> reward = new HashMap<>();
        reward.put("id", id);
        reward.put("point", point);
        reward.put("name", Map.of("en", name, "th", name));
        reward.put("detail", Map.of("en", name + " terms", "th", name + " terms"));
        reward.put("type", type);
        return reward;
    }

    /**
     * Returns the list of the first RewardListFragment that has a view, or null while none does;
     * helpers called after setUp dereference it without a check.
     */
    private RecyclerView list() {
        for (Fragment f : rewards.getSupportFragmentManager().getFragments()) {
            if (f instanceof RewardListFragment && f.getView() != null) return f.getView().findViewById(R.id.rvReward);
        }
        return null;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * for off-screen positions.
     */
    private String rewardName(int position) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvReward)).getText().toString();
    }

    /**
     * Clicks the row and idles. It then searches each fragment's child manager for the dialog
     * tagged rewardRedeemDialog, because the dialog is hosted by a fragment rather than by the
     * activity. The test fails if no fragment holds it.
     */
    private DialogFragment open(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        for (Fragment host : rewards.getSupportFragmentManager().getFragments()) {
            Fragment dialog = host.getChildFragmentManager().findFragmentByTag("rewardRedeemDialog");
            if (dialog != null) return (DialogFragment) dialog;
        }
        throw new AssertionError("no redeem dialog");
    }
}
