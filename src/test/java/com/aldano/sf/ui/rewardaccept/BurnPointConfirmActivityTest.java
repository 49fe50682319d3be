/*
 * Robolectric test of the burn-point confirm screen, opened with a card holding 600 points and a
 * promotion costing 500 points per right. Setup seeds the rewards server and the promotion-detail
 * response, then builds the intent. It waits until the balance and quota labels are filled before
 * any test runs. The test checks that the plus button stops at one right, and that a submit is
 * refused once the server's balance has dropped below the burn. Teardown empties the rewards
 * server so no card carries into the next test.
 */
package com.aldano.sf.ui.rewardaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.RewardsServer;
import com.aldano.sf.ui.mainflow.selectseat.SeatFixture;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType;
import com.aldano.sf.ui.rewardaccept.view.BurnPointConfirmActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Burning points for rights through the rewards API, refused when the card's balance is short. */
@RunWith(RobolectricTestRunner.class)
public class BurnPointConfirmActivityTest {
    /**
     * Built once per test in setup and shared by the test method.
     */
    private BurnPointConfirmActivity activity;

    /**
     * Seeds the server first and builds the activity after, so the screen's first load already
     * finds the card and the promotion.
     */
    @Before
    public void openFromTheCardLoginCallback() {
        SeatFixture.setUp(true);
        RewardsServer.clear();
        // The same token, card number and 600 points are passed as extras below, so the displayed
        // balance agrees with the server's until the test changes it.
        RewardsServer.putPoints("tok", "4111111111111111", 600);
        RewardsServer.putPromotion("PB", JsonParser.parseString("{\"name\":{\"en\":\"Bank\",\"th\":\"Bank\"},"
                + "\"quota_total\":10,\"quota_used\":0,\"seat_qty\":1,\"points\":500}").getAsJsonObject());
        SeatFixture.put("api/1_0/partner_promo_detail/PB", "{\"title\":{\"en\":\"Bank\",\"th\":\"Bank\"},"
                + "\"desc\":{\"en\":\"Burn|src=BAY\",\"th\":\"Burn|src=BAY\"},\"type\":\"burnpoint\",\"qty\":1,\"quota_total\":10,\"quota_total_bal\":10}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BurnPointConfirmActivity.class);
        intent.putExtra("ARG_APPLY_TYPE", SeatDiscountApplyType.PROMOTION.ordinal());
        intent.putExtra("ARG_SESSION_KEY", SeatFixture.SESSION);
        intent.putExtra("ARG_PROMOTION_ID", "PB");
        intent.putExtra("ARG_CINEMA_ID", "c1");
        intent.putExtra("card_name", "Card");
        intent.putExtra("point_balance", "600");
        intent.putExtra("access_token", "tok");
        intent.putExtra("EXTRA_SELECTED_SEAT", "1");
        intent.putExtra("promotion_code", "PB");
        // At 500 points per right and a 600 balance, one right fits, and a second would need 1000.
        intent.putExtra("per_points", 500);
        intent.putExtra("card_number", "4111111111111111");
        intent.putExtra("card_entity", "BAY");
        intent.putParcelableArrayListExtra("ARG_BURNPOINT_APPLIED", new ArrayList<>());
        activity = Robolectric.buildActivity(BurnPointConfirmActivity.class, intent).setup().get();
        TextView yourPoints = activity.findViewById(R.id.tvYourPoint);
        TextView quotaLeft = activity.findViewById(R.id.tvSeatQty);
        // Loading runs asynchronously, so this polls until the balance reads 600 and the quota
        // label begins with the seeded quota of 10.
        assertTrue(SeatFixture.waitFor(() -> yourPoints.getText().toString().equals("600")
                && quotaLeft.getText().toString().startsWith("10")));
    }

    /**
     * Clears the server after each test so later tests start without this card.
     */
    @After
    public void forgetTheCards() {
        RewardsServer.clear();
    }

    @Test
    public void rightsStopAtTheBalanceAndABurnPastTheBankBalanceIsRefused() {
        // The second press needs 2 × 500 = 1000 points against 600, so it must be refused and the
        // totals stay at one right and 500 points.
        activity.findViewById(R.id.ivAddPoint).performClick();
        SeatFixture.idle();
        activity.findViewById(R.id.ivAddPoint).performClick();
        SeatFixture.idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvRight)).getText().toString());
        assertEquals("500", ((TextView) activity.findViewById(R.id.tvBurnPoint)).getText().toString());

        // Lowers the server balance after the screen has shown 600, so the submit has to be judged
        // against the server's 300, which is below the 500 burn.
        RewardsServer.putPoints("tok", "4111111111111111", 300); // spent elsewhere meanwhile
        activity.findViewById(R.id.btnSubmit).performClick();
        // A dialog appearing is the refusal; the wait covers the asynchronous request.
        assertTrue(SeatFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // A balance still exactly 300 (delta 0) shows that nothing was deducted.
        assertEquals(300, RewardsServer.balance("tok"), 0);
        // The screen stays open after the refusal instead of finishing.
        assertFalse(activity.isFinishing());
    }
}
