package com.aldano.sf.ui.main.mainscreen.more.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Test
    public void aFailedLoadShowsTheReason() {
        Servers.startAll();
        MoreFixture.signIn();  // nothing stored for this user: the task answers success=false

        MainActivity main = MoreFixture.openMore();
        CouponActivity coupons = MoreFixture.clickAndFollow(main, R.id.vCoupons);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Nothing stored"));
        assertEquals(View.GONE, coupons.findViewById(R.id.includeLoading).getVisibility());
    }
}
