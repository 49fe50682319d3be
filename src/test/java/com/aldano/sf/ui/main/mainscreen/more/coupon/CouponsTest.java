/*
 * Checks the coupon screen reached from the More tab. Coupons stored at backend/my_coupon/<uid>
 * split into ticket, item and partner tabs whose titles carry their counts, and an item row opens
 * CouponItemActivity with its code. page() switches the ViewPager to a tab by its CouponType
 * ordinal, finds that tab's CouponListFragment and lays its list out by hand. A second test checks
 * that a member with nothing stored sees zero counts and no error dialog.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.main.mainscreen.more.coupon.couponitem.CouponItemActivity;
import com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist.CouponListFragment;
import com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist.CouponType;
import com.aldano.sf.view.TabLayoutCustomIndicator;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * One coupon with a single promo code and code_type qr; its description is the title plus " at
     * the counter".
     */
    private static Map<String, Object> coupon(int id, String title, String code) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("title", MoreFixture.named(title));
        m.put("desc", MoreFixture.named(title + " at the counter"));
        m.put("promo_codes", Collections.singletonList(code));
        m.put("code_type", "qr");
        return m;
    }

    /**
     * Relies on the pager's page order matching CouponType's declaration order. Measuring and
     * laying out at 1000 by 1000 creates the child views that getChildAt reads. The last matching
     * fragment wins; with none, list stays null and measure throws.
     */
    private static RecyclerView page(CouponActivity activity, CouponType type) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(type.ordinal());
        MoreFixture.idle();
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment && ((CouponListFragment) f).type == type) {
                list = f.requireView().findViewById(R.id.rvCoupon);
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void myCouponsByTabAndAnItemsCode() {
        Servers.startAll();
        String uid = MoreFixture.signIn();
        Map<String, Object> mine = new HashMap<>();
        // The one entry under coupons fills the ticket tab and the two under items fill the item
        // tab, giving "Tickets (1)" and "Items (2)"; nothing is stored for partners.
        mine.put("coupons", Collections.singletonList(coupon(1, "Free seat", "SEAT1")));
        mine.put("items", Arrays.asList(coupon(2, "Popcorn", "POP2"), coupon(3, "Drink", "DRK3")));
        FirebaseDatabase.getInstance().getReference("backend/my_coupon/" + uid).setValue(mine);

        MainActivity main = MoreFixture.openMore();
        CouponActivity coupons = MoreFixture.clickAndFollow(main, R.id.vCoupons);

        TabLayoutCustomIndicator tabs = coupons.findViewById(R.id.tabLayout);
        assertEquals("Tickets (1)", tabs.getTabAt(0).getText().toString());
        assertEquals("Items (2)", tabs.getTabAt(1).getText().toString());
        assertEquals("Partners (0)", tabs.getTabAt(2).getText().toString());
        // Ticket coupons are used at booking: their rows open nothing.
        assertFalse(page(coupons, CouponType.TICKET).getChildAt(0).hasOnClickListeners());

        // Child 1 of the laid-out item list is Drink, whose code DRK3 the item screen must show.
        page(coupons, CouponType.ITEM).getChildAt(1).performClick();
        CouponItemActivity item = MoreFixture.follow(coupons);
        assertEquals("DRK3", ((TextView) item.findViewById(R.id.tvCode)).getText().toString());
    }

    @Test
    public void aMemberWithNoCouponsSeesEmptyTabs() {
        Servers.startAll();
        MoreFixture.signIn();  // nothing stored for this user: empty lists, no error

        MainActivity main = MoreFixture.openMore();
        CouponActivity coupons = MoreFixture.clickAndFollow(main, R.id.vCoupons);

        assertNull(ShadowDialog.getLatestDialog());
        TabLayoutCustomIndicator tabs = coupons.findViewById(R.id.tabLayout);
        assertEquals("Tickets (0)", tabs.getTabAt(0).getText().toString());
        assertEquals("Partners (0)", tabs.getTabAt(2).getText().toString());
        // The loading view is gone once the empty result arrives.
        assertEquals(View.GONE, coupons.findViewById(R.id.includeLoading).getVisibility());
    }
}
