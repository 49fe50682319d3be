package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.PrivilegeDetailActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase.PrivilegePurchaseActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10.17 adding a privilege (the packages to buy, the codes to redeem), J10.18 a package's detail. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
    private FragmentActivity add;

    @Before
    public void setUp() {
        String uid = signedIn();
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

    private static Map<String, Object> promotion(String title, int price) {
        Map<String, Object> promotion = new HashMap<>();
        promotion.put("title", Map.of("en", title, "th", title));
        promotion.put("desc", Map.of("en", title + " terms", "th", title + " terms"));
        promotion.put("type", "PackSale");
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
