/*
 * Exercises the add-privilege screen and the screens that follow it, each test starting from a
 * signed-in, linked member and the add screen that packageAdd returns for them. A BUY row leads to
 * a package detail and then to PrivilegePurchaseActivity. A REDEEM row leads to a code entry
 * screen. A paid purchase reaches the complete screen only after TaskWorker.markPaid, while a free
 * one completes at once. Several checks read the outcome back from the Firebase database paths the
 * app writes, such as backend/privileges/<uid>.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.PrivilegeDetailActivity;
import com.aldano.sf.model.PrivilegeDetailItemModel;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase.PrivilegePurchaseActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity;
import com.aldano.sf.stubs.server.TaskWorker;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding a privilege (the packages to buy, the codes to redeem), a package's detail, its purchase, its purchase complete (a gift package), the package in the member's privileges. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
    private FragmentActivity add;
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
        linked(uid);
        // Tests that edit package p1 in the database do so after this screen is open, so the list
        // and detail must pick up changes made while showing.
        add = packageAdd(uid);
    }

    @Test
    public void packagesToBuyAndCodesToRedeemAreOffered() {
        // Expects exactly one row in each list; waitFor polls until both have filled, and idle
        // then runs pending main-looper work before the first row is clicked.
        assertTrue(waitFor(() -> rows(add, PrivilegeAddListMode.BUY) == 1 && rows(add, PrivilegeAddListMode.REDEEM) == 1));
        idle();

        list(add, PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(PrivilegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The BUY row hands on its promotion id p1, the same package the later tests edit under
        // api/1_0/buy_package_list/p1.
        assertEquals("p1", detail.getStringExtra("ARG_PROMOTION_ID"));
    }

    @Test
    public void aPackageDetailLeadsToItsPurchaseForTheMember() {
        assertTrue(waitFor(() -> rows(add, PrivilegeAddListMode.BUY) == 1));
        idle();
        list(add, PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = follow(add);
        assertEquals("Popcorn pack terms", ((TextView) detail.findViewById(R.id.tvCondition)).getText().toString());

        detail.findViewById(R.id.btnPurchase).performClick();
        Intent purchase = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrivilegePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The detail passes the package price 199 as a long, and ARG_FRIEND is absent because this
        // purchase is for the member rather than a friend.
        assertEquals(199L, purchase.getLongExtra("ARG_PRICE", 0));
        assertNull(purchase.getParcelableExtra("ARG_FRIEND"));
    }

    @Test
    public void aQuantityPackageIsBoughtOnceItsCountsMakeTheTotal() {
        DatabaseReference p1 = FirebaseDatabase.getInstance().getReference("api/1_0/buy_package_list/p1");
        // Making p1 a PackSaleCustom package with total_qty 3 and two items means the detail
        // expects counts that add up to 3 before purchase or gift is enabled.
        p1.child("type").setValue("PackSaleCustom");
        p1.child("total_qty").setValue(3);
        p1.child("items").setValue(Map.of("a", Map.of("id", "a", "name", Map.of("en", "Popcorn", "th", "Popcorn")),
                "b", Map.of("id", "b", "name", Map.of("en", "Soda", "th", "Soda"))));
        assertTrue(waitFor(() -> rows(add, PrivilegeAddListMode.BUY) == 1));
        idle();
        list(add, PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = follow(add);
        RecyclerView items = detail.findViewById(R.id.rvList);
        assertEquals(2, items.getChildCount());
        assertFalse(detail.findViewById(R.id.btnPurchase).isEnabled());
        assertFalse(detail.findViewById(R.id.btnGift).isEnabled());

        // Three taps on the first item's plus bring it to 3, which uses the whole total of 3 (3 +
        // 0 = 3), so the second item's plus disables and both buttons enable.
        for (int i = 0; i < 3; i++) {
            items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPlus).performClick();
            idle();
        }
        assertFalse(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnPlus).isEnabled());
        assertTrue(detail.findViewById(R.id.btnPurchase).isEnabled());
        assertTrue(detail.findViewById(R.id.btnGift).isEnabled());

        detail.findViewById(R.id.btnPurchase).performClick();
        // The chosen counts reach the purchase screen as ARG_ITEMS in the detail's item order: 3
        // for the first item and 0 for the second.
        ArrayList<PrivilegeDetailItemModel> bought = shadowOf(detail).getNextStartedActivity().getParcelableArrayListExtra("ARG_ITEMS");
        assertEquals(3, bought.get(0).getQty());
        assertEquals(0, bought.get(1).getQty());
    }

    @Test
    public void aPaidGiftPackageCompletesAndLeadsBackToThePrivileges() {
        Activity purchase = purchase(add);
        contact(purchase);
        Activity airPay = clickAndFollow(purchase, R.id.vAirPay);
        // A one-element array lets the lambda keep the order number it finds, since a lambda
        // cannot assign a captured local variable.
        String[] orderNo = new String[1];
        assertTrue(waitFor(() -> (orderNo[0] = orderOf(uid, "other_payment_airpay")) != null));
        // Drains every start queued so far; a start without a component is allowed, but none may
        // name the complete screen.
        for (Intent started; (started = shadowOf(airPay).getNextStartedActivity()) != null; ) {
            // the order is unpaid: no complete screen yet
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(PrivilegePurchaseCompleteActivity.class.getName()));
        }

        // Marking the order paid is what moves the payment screen on to the complete screen,
        // carrying the package id p1.
        TaskWorker.markPaid(orderNo[0]);
        Intent paid = started(airPay, PrivilegePurchaseCompleteActivity.class);
        assertEquals("p1", paid.getStringExtra("ARG_ITEM_ID"));
        Activity complete = Robolectric.buildActivity(PrivilegePurchaseCompleteActivity.class, paid).setup().get();
        idle();
        // bought for oneself, a gift package asks for the branch to collect it at
        assertEquals(View.VISIBLE, complete.findViewById(R.id.btnChooseLocation).getVisibility());

        complete.findViewById(R.id.btnMyPrivilege).performClick();
        // Builds the privilege screen from the intent the complete screen started. PrivilegeTest's
        // helpers then count its rows, and as in that class one held privilege shows as two
        // PRIVILEGE rows.
        FragmentActivity privileges = Robolectric.buildActivity(PrivilegeActivity.class, started(complete, PrivilegeActivity.class)).setup().get();
        // the package reached the member's privileges
        assertTrue(waitFor(() -> PrivilegeTest.rows(privileges, PrivilegeListMode.PRIVILEGE) == 2));
        idle();
        assertEquals("Popcorn pack", PrivilegeTest.title(privileges, PrivilegeListMode.PRIVILEGE, 0));
    }

    @Test
    public void aCodeIsRedeemedOnlyWhenTheBackendHoldsItForTheOffer() {
        // Only the code GOOD1 is stored under backend/recog_codes/r1, so the first code entered,
        // WRONG, must be refused.
        FirebaseDatabase.getInstance().getReference("backend/recog_codes/r1/GOOD1").setValue(PrivilegeTest.recog(21, "Partner popcorn", false));
        assertTrue(waitFor(() -> rows(add, PrivilegeAddListMode.REDEEM) == 1));
        idle();
        list(add, PrivilegeAddListMode.REDEEM).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity apply = follow(add);

        ((EditText) apply.findViewById(R.id.etPromotionCode)).setText("WRONG");
        idle();
        // The dialog recorded before submitting is kept so the wait can tell a new error dialog
        // from one shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        apply.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Code WRONG is not valid for this offer", message.getText().toString());
        // A refused code leaves the apply screen open and writes nothing under the member's
        // privileges.
        assertTrue(!apply.isFinishing() && read("backend/privileges/" + uid) == null);
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) apply.findViewById(R.id.etPromotionCode)).setText("GOOD1");
        idle();
        apply.findViewById(R.id.btnSubmit).performClick();
        // An accepted code finishes the screen, writes the record's title under privilege id 21
        // and removes GOOD1 from the stored codes.
        assertTrue(waitFor(apply::isFinishing));
        assertEquals("Partner popcorn", read("backend/privileges/" + uid + "/21/title/en"));
        assertNull(read("backend/recog_codes/r1/GOOD1")); // used once
    }

    @Test
    public void aFreePackageIsConfirmedWithoutAPaymentMethod() {
        // A price of 0 is what switches the purchase screen from payment methods to the plain
        // confirm button checked below.
        FirebaseDatabase.getInstance().getReference("api/1_0/buy_package_list/p1/price").setValue(0);
        Activity purchase = purchase(add);
        ((EditText) purchase.findViewById(R.id.etMobile)).setText(TEL);
        idle();
        // no payment method for a free package: the plain confirm instead
        assertEquals(View.GONE, purchase.findViewById(R.id.vAirPay).getVisibility());
        assertTrue(purchase.findViewById(R.id.btnConfirm).isShown());

        purchase.findViewById(R.id.btnConfirm).performClick();
        Intent complete = started(purchase, PrivilegePurchaseCompleteActivity.class);
        assertEquals("p1", complete.getStringExtra("ARG_ITEM_ID"));
        // Even without payment an order number is passed on, and the privilege record exists as
        // soon as the complete screen is started.
        assertTrue(complete.getStringExtra("ARG_ORDER_NO") != null);
        assertTrue(read("backend/privileges/" + uid) != null); // given at once
    }
}
