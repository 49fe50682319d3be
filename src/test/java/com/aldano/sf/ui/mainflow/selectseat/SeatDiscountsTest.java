/*
 * Drives the seat selection screen through SeatFixture with stored club card, coupon, privilege,
 * promotion and bank voucher data, and checks what each discount path leaves behind. Discount
 * screens are caught as intents from the seat screen and built separately with Robolectric. Their
 * result intents are fed back with receiveResult, as on a return. paymentTotal then selects seats
 * in the first row and reads the total the payment screen is started with, so prices from a coupon
 * or privilege ticket type show up as numbers. Cancellations are confirmed with
 * SeatFixture.answered on the cancel_promo_code and cancel_promo_list queues.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.stubs.server.RewardsServer;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListMode;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatTypeNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.SeatDiscountMyCouponActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.SeatDiscountPromotionActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountprivilege.SeatDiscountPrivilegeActivity;
import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Discounts on the seat screen: club card dialogs, my coupons and club privileges (their
 * seats priced at their ticket type, the others at the ordinary price), removing a promotion and
 * releasing the promotion list, bank vouchers applied by themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatDiscountsTest {
    /**
     * Same shape as the expired and to-verify card records below, but with a far-future expiry and
     * CardStatus 1.
     */
    private static final String VALID_CARD = "{\"card_no\":\"C1\",\"expiry_date\":\"2099-01-01\",\"CardStatus\":1}";

    /**
     * Removes the vouchers the bank voucher test adds through RewardsServer, after every test.
     */
    @After
    public void forgetVouchers() {
        RewardsServer.clear();
    }

    @Test
    public void anExpiredClubCardShowsItsDialogAndDoNotShowAgainIsStored() {
        String uid = SeatFixture.setUp(true);
        // Expiry in 2000 with CardStatus 1, so the card is expired by date alone.
        SeatFixture.put("users/" + uid + "/sf_movie_club", "{\"card_no\":\"C1\",\"expiry_date\":\"2000-01-01\",\"CardStatus\":1}");
        SelectSeatActivity activity = SeatFixture.openSelectSeat();
        DialogFragment[] dialog = new DialogFragment[1];
        // Waits for the dialog fragment by tag and also for its view, since the checkbox and the
        // close button live in that view.
        assertTrue(SeatFixture.waitFor(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SfMovieClubExpiredDialog")) != null && dialog[0].getView() != null));

        ((CheckBox) dialog[0].getView().findViewById(R.id.cbDoNotShowAgain)).setChecked(true);
        dialog[0].getView().findViewById(R.id.btnClose).performClick();
        // Ticking do-not-show-again and closing must store true at dont_show_sfm_expired_dialog
        // and then remove the dialog fragment.
        assertTrue(SeatFixture.waitFor(() -> Boolean.TRUE.equals(SeatFixture.get("users/" + uid + "/dont_show_sfm_expired_dialog"))));
        assertTrue(SeatFixture.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SfMovieClubExpiredDialog") == null));
    }

    @Test
    public void aCardToVerifyIsToldAndItsPrivilegesLeadToTheClubCard() {
        String uid = SeatFixture.setUp(true);
        // CardStatus 4 with a future expiry makes the card one to verify.
        SeatFixture.put("users/" + uid + "/sf_movie_club", "{\"card_no\":\"C1\",\"expiry_date\":\"2099-01-01\",\"CardStatus\":4}");
        SelectSeatActivity activity = SeatFixture.openSelectSeat();
        assertTrue(SeatFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("Your card needs to be verified.", message());
        ShadowDialog.getLatestDialog().dismiss();

        // With such a card the privilege picker offers nothing. The dialog's positive button must
        // start MainActivity with EXTRA_CLUB_CARD set.
        SeatFixture.discountView(activity, R.id.btnEdit, SeatDiscountType.PRIVILEGE).performClick();
        SeatFixture.idle();
        assertEquals("You have no privileges to use for this showtime.", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SeatFixture.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_CLUB_CARD", false));
    }

    /** The member's coupon of two codes, of which the backend knows CPN1, chosen count times on the coupon screen. */
    private static Intent chooseCoupon(SelectSeatActivity seat, SeatDiscountMyCouponActivity[] screen, int count) {
        // clickAndCatch taps the coupon discount's edit button and returns the intent that was
        // started. The coupon screen is then built from that intent by hand.
        Intent intent = SeatFixture.clickAndCatch(seat, SeatFixture.discountView(seat, R.id.btnEdit, SeatDiscountType.COUPON));
        assertEquals(SeatDiscountMyCouponActivity.class.getName(), intent.getComponent().getClassName());
        // Kept in screen[0] so callers can inspect the coupon screen after this returns.
        SeatDiscountMyCouponActivity coupons = screen[0] = Robolectric.buildActivity(SeatDiscountMyCouponActivity.class, intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rvMyCoupon);
        // The member has a single coupon, so the first title in the list must be its English
        // title.
        TextView title = (TextView) SeatFixture.inList(list, R.id.tvTitle, v -> true);
        assertEquals("Free seat", title.getText().toString());
        // Each tap on plus must raise the shown count to exactly i. With count 2, both codes CPN1
        // and CPN9 are picked.
        for (int i = 1; i <= count; i++) {
            SeatFixture.inList(list, R.id.btnPlus, v -> true).performClick();
            String n = String.valueOf(i);
            assertNotNull(SeatFixture.inList(list, R.id.tvCount, v -> n.equals(((TextView) v).getText().toString())));
        }
        coupons.findViewById(R.id.btnContinue).performClick();
        return intent;
    }

    private static SelectSeatActivity seatsOfACouponHolder() {
        // The coupon has qty 2 and codes CPN1 and CPN9, but only CPN1 gets a backend promo code
        // record, so a second pick reaches the unknown CPN9.
        SeatFixture.setUp(false);
        String uid = SeatFixture.signInMember();
        SeatFixture.put("backend/my_coupon/" + uid, "{\"coupons\":[{\"id\":7,\"coupon_id\":7,\"qty\":2,\"status\":\"Active\","
                + "\"title\":{\"en\":\"Free seat\",\"th\":\"Free seat\"},\"desc\":{\"en\":\"One seat\",\"th\":\"One seat\"},"
                + "\"promo_id\":\"P7\",\"promo_type\":\"C\",\"promo_codes\":[\"CPN1\",\"CPN9\"]}]}");
        // the coupon's own ticket type: a seat at 120 instead of 200
        SeatFixture.put("backend/promo_codes/CPN1", "{\"promo_id\":\"P7\",\"areas\":[{\"code\":\"0000000001\",\"number\":1,\"image_id\":1,"
                + "\"ticket_types\":[{\"code\":\"CPN\",\"name\":{\"en\":\"Coupon\",\"th\":\"Coupon\"},\"price\":120,\"seat_in_pack\":1}]}]}");
        return SeatFixture.openSelectSeat();
    }

    @Test
    public void aCouponCodeRefusedUndoesTheCodesAppliedBeforeIt() {
        SeatDiscountMyCouponActivity[] coupons = new SeatDiscountMyCouponActivity[1];
        // The two picks apply CPN1 and then meet the refused CPN9. The earlier CPN1 is cancelled
        // on cancel_promo_code, the dialog names CPN9, and the coupon screen stays open.
        chooseCoupon(seatsOfACouponHolder(), coupons, 2);
        assertTrue(SeatFixture.waitFor(() -> SeatFixture.answered("cancel_promo_code", "Promotion cancelled")));
        assertEquals("Code CPN9 does not apply", message());
        assertFalse(coupons[0].isFinishing());
    }

    @Test
    public void myCouponsAreAppliedToTheSessionsSeats() {
        SelectSeatActivity seat = seatsOfACouponHolder();
        SeatDiscountMyCouponActivity[] screen = new SeatDiscountMyCouponActivity[1];
        // One pick applies only CPN1.
        Intent intent = chooseCoupon(seat, screen, 1);
        SeatDiscountMyCouponActivity coupons = screen[0];

        // The coupon screen must finish with RESULT_OK, one coupon discount item and the area list
        // of CPN1's promo code, area 0000000001.
        assertTrue(SeatFixture.waitFor(coupons::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        Intent result = shadowOf(coupons).getResultIntent();
        ArrayList<SeatDiscountItemModel> items = result.getParcelableArrayListExtra("RETURN_DISCOUNT_ITEM_LIST");
        assertEquals(1, items.size());
        assertEquals(SeatDiscountType.COUPON, items.get(0).getDiscountType());
        ArrayList<SeatAreaModel> areas = result.getParcelableArrayListExtra("RETURN_AREA_LIST");
        assertEquals("0000000001", areas.get(0).getCode());

        // Handing the result back gives the seat screen one discount. One seat then costs the
        // coupon ticket type's 120 instead of 200.
        shadowOf(seat).receiveResult(intent, Activity.RESULT_OK, result);
        SeatFixture.idle();
        assertEquals(1, seat.getRecogList().size());
        assertEquals(120, paymentTotal(seat, 1));
    }

    @Test
    public void clubPrivilegesAreChosenForTheSeats() {
        SeatFixture.setUp(false);
        String uid = SeatFixture.signInMember();
        SeatFixture.put("users/" + uid + "/sf_movie_club", VALID_CARD);
        // Privilege 9 has two uses, each at ticket type MBR for 50.
        SeatFixture.put("backend/privileges/" + uid + "/9", "{\"id\":9,\"qty\":2,\"qty_earned\":2,\"status\":\"Active\",\"type\":\"ticket\","
                + "\"title\":{\"en\":\"Member seat\",\"th\":\"Member seat\"},\"desc\":{\"en\":\"One seat\",\"th\":\"One seat\"},"
                + "\"ticket_type\":{\"code\":\"MBR\",\"name\":{\"en\":\"Member\",\"th\":\"Member\"},\"price\":50}}");
        SeatFixture.put("api/1_0/seat_map/" + SeatFixture.SESSION + "/rows/0/seats/3", "\"14B\""); // taken: three seats leave no gap
        SelectSeatActivity seat = SeatFixture.openSelectSeat();
        Intent intent = SeatFixture.clickAndCatch(seat, SeatFixture.discountView(seat, R.id.btnEdit, SeatDiscountType.PRIVILEGE));
        assertEquals(SeatDiscountPrivilegeActivity.class.getName(), intent.getComponent().getClassName());

        SeatDiscountPrivilegeActivity privileges = Robolectric.buildActivity(SeatDiscountPrivilegeActivity.class, intent).setup().get();
        PrivilegeListFragment[] mine = new PrivilegeListFragment[1];
        // Layout runs on every poll, and privilegeList searches the nested fragment tree until the
        // privilege-mode list has a view.
        assertTrue(SeatFixture.waitFor(() -> {
            SeatFixture.layout(privileges);
            return (mine[0] = privilegeList(privileges.getSupportFragmentManager())) != null && mine[0].getView() != null;
        }));
        RecyclerView list = mine[0].getView().findViewById(R.id.rvPrivilege);
        for (int i = 1; i <= 2; i++) {
            // Taps the first plus button in the list that carries a tag.
            SeatFixture.inList(list, R.id.btnPlus, v -> v.getTag() != null).performClick();
            int n = i;
            // After the i-th tap the list must hold one item with i selected, so two taps select
            // both uses of privilege 9.
            assertTrue(SeatFixture.waitFor(() -> mine[0].getSeatDiscountItemList().size() == 1
                    && mine[0].getSeatDiscountItemList().get(0).getSelected() == n));
        }
        privileges.findViewById(R.id.btnContinue).performClick();

        assertTrue(SeatFixture.waitFor(privileges::isFinishing));
        Intent result = shadowOf(privileges).getResultIntent();
        ArrayList<SeatDiscountItemModel> items = result.getParcelableArrayListExtra("RETURN_DISCOUNT_ITEM_LIST");
        // The result names privilege 9 with 2 selected and area 0000000001. Back on the seat
        // screen it shows as a privilege discount.
        assertEquals(9, items.get(0).getPrivilegeRecogModel().getId());
        assertEquals(2, items.get(0).getSelected());
        ArrayList<SeatAreaModel> areas = result.getParcelableArrayListExtra("RETURN_AREA_LIST");
        assertEquals("0000000001", areas.get(0).getCode());
        shadowOf(seat).receiveResult(intent, Activity.RESULT_OK, result);
        SeatFixture.idle();
        assertEquals(SeatDiscountType.PRIVILEGE, seat.getRecogList().get(0).getDiscountType());
        assertEquals(50 + 50 + 200, paymentTotal(seat, 3)); // two at the privilege's ticket type, the third at the ordinary price
    }

    /** Back on the seat screen (resumed), takes the first count seats and continues: the total the payment screen is opened with, as the worker priced the seats. */
    private static int paymentTotal(SelectSeatActivity seat, int count) {
        SeatFixture.backToSeats();
        SeatsDrawerController seats = seat.findViewById(R.id.vSeatsView);
        assertTrue(SeatFixture.waitFor(() -> { // the seat map offers the discount's ticket type
            // Looks for any seat category with a non-zero recog id.
            for (List<SeatTypeNormalizedDTO> area : seats.getSeatMapDTO().getSeatCategories()) {
                for (SeatTypeNormalizedDTO type : area) if (type.getRecog_id() != 0) return true;
            }
            return false;
        }));
        // Selects every seat in row 0 whose column index is below count. For example, count 3
        // takes columns 0, 1 and 2, which must all be free.
        for (SeatNormalizedDTO one : seats.getSeatMapDTO().getSeats()[0]) if (one.getColumn() < count) seats.updateSelectedSeatFromUser(one, true);
        SeatFixture.idle();
        seat.findViewById(R.id.btnContinue).performClick();
        Intent[] next = new Intent[1];
        assertTrue(SeatFixture.waitFor(() -> (next[0] = shadowOf(seat).getNextStartedActivity()) != null));
        assertEquals(SelectPaymentActivity.class.getName(), next[0].getComponent().getClassName());
        // -1 is returned when the extra is absent, which fails the callers' positive expected
        // totals.
        return next[0].getIntExtra("EXTRA_PAYMENT_TOTAL_INT", -1);
    }

    @Test
    public void anAppliedPromotionIsRemovedAndLeavingReleasesThePromotionList() {
        SeatFixture.setUp(true);
        // P1 is a code-type promotion with qty 2, and the backend code GOOD belongs to it.
        SeatFixture.put("api/1_0/partner_promo_detail/P1", "{\"title\":{\"en\":\"Deal\",\"th\":\"Deal\"},"
                + "\"desc\":{\"en\":\"Two for one\",\"th\":\"Two for one\"},\"type\":\"code\",\"qty\":2}");
        SeatFixture.put("backend/promo_codes/GOOD", "{\"promo_id\":\"P1\"}");
        SelectSeatActivity seat = SeatFixture.openSelectSeat();
        Intent promotions = SeatFixture.clickAndCatch(seat, SeatFixture.discountView(seat, R.id.btnEdit, SeatDiscountType.PROMOTION));
        assertEquals(SeatDiscountPromotionActivity.class.getName(), promotions.getComponent().getClassName());

        // the promotion picked in the list is applied with its code and handed back to the seats
        SeatDiscountPromotionApplyActivity apply = Robolectric.buildActivity(SeatDiscountPromotionApplyActivity.class,
                SeatFixture.applyIntent("P1", "Deal")).setup().get();
        ((EditText) apply.findViewById(R.id.etPromotionCode)).setText("GOOD");
        apply.findViewById(R.id.btnSubmit).performClick();
        assertTrue(SeatFixture.waitFor(apply::isFinishing));
        Intent result = shadowOf(apply).getResultIntent();
        // The promotion list session id must later appear in the cancel_promo_list answers.
        String listId = result.getStringExtra(SeatDiscountPromotionApplyActivity.RETURN_PROMO_LIST_SESSION_ID);
        // The discount item's id picks out its remove button on the seat screen.
        int id = ((SeatDiscountItemModel) result.getParcelableExtra(SeatDiscountPromotionApplyActivity.RETURN_SEAT_DISCOUNT_ITEM))
                .getPrivilegeRecogModel().getId();
        shadowOf(seat).receiveResult(promotions, Activity.RESULT_OK, result);

        // Removing must empty the seat screen's discounts and be answered on cancel_promo_code.
        SeatFixture.discountView(seat, R.id.btnRemove, id).performClick();
        assertTrue(SeatFixture.waitFor(() -> seat.getRecogList().isEmpty()));
        assertTrue(SeatFixture.answered("cancel_promo_code", "Promotion cancelled"));

        // Leaving the seat screen must also release the promotion list session kept in listId.
        seat.onBackPressed();
        assertTrue(SeatFixture.waitFor(() -> seat.isFinishing() && SeatFixture.answered("cancel_promo_list", listId)));
    }

    @Test
    public void activeBankVouchersOfTheMemberAreAppliedByThemselves() {
        SeatFixture.setUp(false);
        String uid = SeatFixture.signInMember();
        voucher(uid, "B", "VB1", "PB1", "active");
        voucher(uid, "B", "VB2", "PB2", "active");  // a code the backend doesn't know: shown expired
        voucher(uid, "B", "VB3", "PB3", "used");
        voucher(uid, "C", "VC4", "PC4", "active");  // not a bank voucher
        SeatFixture.put("backend/promo_codes/VB1", "{\"promo_id\":\"PB1\"}");
        SeatFixture.put("backend/promo_codes/VB3", "{\"promo_id\":\"PB3\"}");
        SeatFixture.put("backend/promo_codes/VC4", "{\"promo_id\":\"PC4\"}");

        SelectSeatActivity seat = SeatFixture.openSelectSeat();
        // Of the four vouchers, only VB1 and VB2 are listed: VB3 is used and VC4 has partner type
        // C. VB1's code is known to the backend, so it is applied without the member choosing it.
        assertTrue(SeatFixture.waitFor(() -> seat.getBurnpointParcelableModelList().size() == 2));
        Map<String, String> status = new HashMap<>();
        // Keyed by partner code so the checks do not depend on list order.
        for (BurnpointParcelableModel voucher : seat.getBurnpointParcelableModelList()) status.put(voucher.partnerCode, voucher.status);
        assertEquals(PromotionStatus.APPLIED.toString(), status.get("VB1"));
        assertEquals(PromotionStatus.EXPIRED.toString(), status.get("VB2"));
    }

    private static void voucher(String uid, String partnerType, String code, String promotionId, String status) {
        // Builds the voucher JSON that RewardsServer.addCoupon takes: one code, one seat,
        // available, valid from 2000 to 2099, with the given partner type, promotion id and
        // status.
        RewardsServer.addCoupon(uid, JsonParser.parseString("{\"partnertype\":\"" + partnerType + "\",\"promotionid\":\"" + promotionId
                + "\",\"name\":{\"en\":\"Bank seat\",\"th\":\"Bank seat\"},\"start\":\"01/01/2000 00:00\",\"end\":\"31/12/2099 23:59\","
                + "\"codeqty\":\"1\",\"partnercode\":[\"" + code + "\"],\"status\":\"" + status + "\",\"is_available\":true,\"seat_qty\":1}")
                .getAsJsonObject());
    }

    private static PrivilegeListFragment privilegeList(FragmentManager manager) {
        // Depth-first search of the fragment tree for the list in PRIVILEGE mode. Returns null
        // when no such list is found.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof PrivilegeListFragment
                    && ((PrivilegeListFragment) fragment).getPrivilegeListMode() == PrivilegeListMode.PRIVILEGE) {
                return (PrivilegeListFragment) fragment;
            }
            // Child managers are searched only for added fragments.
            PrivilegeListFragment inner = fragment.isAdded() ? privilegeList(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String message() {
        // Text of the latest dialog's message. A dialog must already be showing when this is
        // called.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
