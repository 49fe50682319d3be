package com.aldano.sf.ui.promotionlist;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionListActivityTest {

    @Test
    public void noPromotionsShowsTheEmptyView() {
        FirebaseDatabase.getInstance().getReference("api/1_0/promotions_category").setValue(null);
        FirebaseDatabase.getInstance().getReference("api/1_0/promotions_brand").setValue(null);
        PromotionListActivity activity = Robolectric.buildActivity(PromotionListActivity.class).setup().get();
        MoreFixture.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoPromotion).getVisibility());
    }
}
