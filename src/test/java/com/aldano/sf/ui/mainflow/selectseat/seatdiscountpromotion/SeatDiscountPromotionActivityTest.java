/*
 * Robolectric tests of the seat discount promotion screen opened from select seat. SeatFixture
 * stores promotions under partner category 11 and bank category 91 and opens the screens, and
 * tapPromotion returns the intent that a tap starts. The tests check which screen each category's
 * tap opens and with which extras, that only promotions of the selected seats' hall are listed,
 * and that a tap still waiting for the database opens nothing once the screen is gone.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.ui.mainflow.selectseat.SeatFixture;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity;
import com.aldano.sf.ui.rewardstatus.view.RewardStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Partner and bank promotions by category, only those of the selected seats' hall. */
@RunWith(RobolectricTestRunner.class)
public class SeatDiscountPromotionActivityTest {

    @Test
    public void eachCategoryListsItsPromotionsForTheHallAndOpensTheirScreens() {
        // The fixture is set up before the promotions are stored and the screens opened.
        SeatFixture.setUp(true);
        SeatFixture.putPromotions();
        SeatDiscountPromotionActivity promotions = SeatFixture.openPromotions(SeatFixture.openSelectSeat());
        // Waits for the partner_promo_update task to answer "Session is current" before tapping.
        assertTrue(SeatFixture.waitFor(() -> SeatFixture.answered("partner_promo_update", "Session is current")));

        Intent apply = SeatFixture.tapPromotion(promotions, "11", "Two for one");
        assertEquals(SeatDiscountPromotionApplyActivity.class.getName(), apply.getComponent().getClassName());
        // A partner promotion opens the apply screen with its id, P1.
        assertEquals("P1", apply.getStringExtra("ARG_PROMOTION_ID"));
        RecyclerView partners = SeatFixture.promotionPage(promotions, "11").getView().findViewById(R.id.rvList);
        assertEquals(1, partners.getAdapter().getItemCount());  // P2 is for another hall
        assertEquals(View.GONE, SeatFixture.inList(partners, R.id.tvStatus, v -> true).getVisibility()); // active: no "Quota full"

        Intent bank = SeatFixture.tapPromotion(promotions, "91", "Bank burn");
        // A bank category promotion opens the reward status screen instead, with the promotion PB
        // and the cinema S1.
        assertEquals(RewardStatusActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("PB", bank.getStringExtra("ARG_PROMOTION_ID"));
        assertEquals("S1", bank.getStringExtra("ARG_CINEMA_ID"));
    }

    /** An "all" tab (first) that lists the bank promotion PB too, as the database does for every category. */
    private static void putAllCategory() {
        SeatFixture.put("api/1_0/partner_promo_category/all", "{\"name\":{\"en\":\"All\",\"th\":\"All\"},\"order\":0}");
        // Stores PB under the all category as well, with the same title as in the bank category.
        SeatFixture.put("api/1_0/partner_promo_list/S1/categories/all/promotions/PB", "{\"title\":{\"en\":\"Bank burn\",\"th\":\"Bank burn\"},"
                + "\"area\":[\"0000000001\"],\"type\":\"P\",\"status\":\"active\",\"order\":1}");
    }

    @Test
    public void allCategoryTapOfABankPromotionForAnotherMovieOpensTheApplyScreen() {
        SeatFixture.setUp(true);
        SeatFixture.putPromotions();
        putAllCategory();
        SeatFixture.put("api/1_0/partner_promo_list/S1/categories/91/promotions/PB/movies", "[\"m2\"]"); // the seat screen's movie is m1
        SeatDiscountPromotionActivity promotions = SeatFixture.openPromotions(SeatFixture.openSelectSeat());

        Intent next = SeatFixture.tapPromotion(promotions, "all", "Bank burn");
        // PB's movie list excludes the seat screen's movie, so the tap from the all category opens
        // the apply screen rather than reward status.
        assertEquals(SeatDiscountPromotionApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PB", next.getStringExtra("ARG_PROMOTION_ID"));
    }

    @Test
    public void leavingBeforeTheBankCategoryReplyOfAnAllCategoryTapOpensNothing() {
        SeatFixture.setUp(true);
        SeatFixture.putPromotions();
        putAllCategory();
        SelectSeatActivity seat = SeatFixture.openSelectSeat();
        // Built through a controller so the test can stop and destroy the screen itself; its
        // intent is the one the promotion discount's edit button starts.
        ActivityController<SeatDiscountPromotionActivity> screen = Robolectric.buildActivity(SeatDiscountPromotionActivity.class,
                SeatFixture.clickAndCatch(seat, SeatFixture.discountView(seat, R.id.btnEdit, SeatDiscountType.PROMOTION))).setup();
        RecyclerView list = SeatFixture.promotionPage(screen.get(), "all").getView().findViewById(R.id.rvList);
        View row = SeatFixture.inList(list, R.id.tvTitle, v -> "Bank burn".equals(((TextView) v).getText().toString()));
        while (row.getParent() != list) row = (View) row.getParent();

        // The tap waits for the database's reply about the bank category before opening anything.
        row.performClick();
        screen.pause().stop().destroy(); // the user leaves before the database replies
        SeatFixture.idle();
        // After the queued work has run, the destroyed screen has started no activity.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
