package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.PrivilegeDetailActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase.PrivilegePurchaseActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity;
import com.aldano.sf.stubs.server.TaskWorker;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10.17 adding a privilege (the packages to buy, the codes to redeem), J10.18 a package's detail, J10.19 its purchase, J10.20 its purchase complete (a gift package). */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
    private FragmentActivity add;
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
        linked(uid);
        FirebaseDatabase.getInstance().getReference("backend/packages/" + uid)
                .setValue(Arrays.asList(Map.of("id", "p1", "status", "active")));
        FirebaseDatabase.getInstance().getReference("api/1_0/buy_package_list/p1").setValue(promotion("Popcorn pack", 199));
        FirebaseDatabase.getInstance().getReference("api/1_0/add_recog_list/r1").setValue(promotion("Partner code", 0));
        Activity privileges = clickAndFollow(clubCardFromMore(), R.id.vPrivilege);
        add = clickAndFollow(privileges, R.id.includeItemPrivilegeAdd);
    }

    @Test
    public void packagesToBuyAndCodesToRedeemAreOffered() {
        assertTrue(waitFor(() -> rows(PrivilegeAddListMode.BUY) == 1 && rows(PrivilegeAddListMode.REDEEM) == 1));
        idle();

        list(PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(PrivilegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("ARG_PROMOTION_ID"));
    }

    @Test
    public void aPackageDetailLeadsToItsPurchaseForTheMember() {
        assertTrue(waitFor(() -> rows(PrivilegeAddListMode.BUY) == 1));
        idle();
        list(PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = follow(add);
        assertEquals("Popcorn pack terms", ((TextView) detail.findViewById(R.id.tvCondition)).getText().toString());

        detail.findViewById(R.id.btnPurchase).performClick();
        Intent purchase = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrivilegePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(199L, purchase.getLongExtra("ARG_PRICE", 0));
        assertNull(purchase.getParcelableExtra("ARG_FRIEND"));
    }

    @Test
    public void aPaidGiftPackageCompletesAndLeadsBackToThePrivileges() {
        assertTrue(waitFor(() -> rows(PrivilegeAddListMode.BUY) == 1));
        idle();
        list(PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity purchase = clickAndFollow(follow(add), R.id.btnPurchase);
        if (((EditText) purchase.findViewById(R.id.etMobile)).getText().length() == 0) {
            ((EditText) purchase.findViewById(R.id.etMobile)).setText(TEL);
            idle();
        }
        Activity airPay = clickAndFollow(purchase, R.id.vAirPay);
        String[] orderNo = new String[1];
        assertTrue(waitFor(() -> (orderNo[0] = orderOf(uid)) != null));
        for (Intent started; (started = shadowOf(airPay).getNextStartedActivity()) != null; ) {
            // the order is unpaid: no complete screen yet
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(PrivilegePurchaseCompleteActivity.class.getName()));
        }

        TaskWorker.markPaid(orderNo[0]);
        Intent paid = started(airPay, PrivilegePurchaseCompleteActivity.class);
        assertEquals("p1", paid.getStringExtra("ARG_ITEM_ID"));
        Activity complete = Robolectric.buildActivity(PrivilegePurchaseCompleteActivity.class, paid).setup().get();
        idle();
        // bought for oneself, a gift package asks for the branch to collect it at
        assertEquals(View.VISIBLE, complete.findViewById(R.id.btnChooseLocation).getVisibility());

        complete.findViewById(R.id.btnMyPrivilege).performClick();
        started(complete, PrivilegeActivity.class);
    }

    @Test
    public void aFreePackageIsConfirmedWithoutAPaymentMethod() {
        FirebaseDatabase.getInstance().getReference("api/1_0/buy_package_list/p1/price").setValue(0);
        assertTrue(waitFor(() -> rows(PrivilegeAddListMode.BUY) == 1));
        idle();
        list(PrivilegeAddListMode.BUY).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity purchase = clickAndFollow(follow(add), R.id.btnPurchase);
        ((EditText) purchase.findViewById(R.id.etMobile)).setText(TEL);
        idle();
        // no payment method for a free package: the plain confirm instead
        assertEquals(View.GONE, purchase.findViewById(R.id.vAirPay).getVisibility());
        assertTrue(purchase.findViewById(R.id.btnConfirm).isShown());

        purchase.findViewById(R.id.btnConfirm).performClick();
        Intent complete = started(purchase, PrivilegePurchaseCompleteActivity.class);
        assertEquals("p1", complete.getStringExtra("ARG_ITEM_ID"));
        assertTrue(complete.getStringExtra("ARG_ORDER_NO") != null);
    }

    private static Map<String, Object> promotion(String title, int price) {
        Map<String, Object> promotion = new HashMap<>();
        promotion.put("title", Map.of("en", title, "th", title));
        promotion.put("desc", Map.of("en", title + " terms", "th", title + " terms"));
        promotion.put("type", "PackGift");
        promotion.put("price", price);
        promotion.put("send_status", true);
        promotion.put("order", 1);
        promotion.put("status", "active");
        return promotion;
    }

    private RecyclerView list(PrivilegeAddListMode mode) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f instanceof PrivilegeAddListFragment ? Arrays.asList(f) : f.getChildFragmentManager().getFragments()) {
                if (page instanceof PrivilegeAddListFragment && ((PrivilegeAddListFragment) page).getPrivilegeAddListMode() == mode
                        && page.getView() != null) {
                    return page.getView().findViewById(R.id.rvList);
                }
            }
        }
        return null;
    }

    private int rows(PrivilegeAddListMode mode) {
        RecyclerView list = list(mode);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
