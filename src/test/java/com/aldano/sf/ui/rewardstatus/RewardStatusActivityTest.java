/*
 * Robolectric tests of the reward status screen for the bank promotion PB. open() stores PB's
 * detail, reaches the screen through the bank category of the seat discounts and waits for the
 * status "Available" before returning it. The tests cover a promotion with no detail, an anonymous
 * user who has to sign in by email before the card login, and the card login web view's callback
 * link, which starts the burn point confirm screen or finishes on an error.
 */
package com.aldano.sf.ui.rewardstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.ui.mainflow.selectseat.SeatFixture;
import com.aldano.sf.ui.rewardaccept.view.BurnPointConfirmActivity;
import com.aldano.sf.ui.rewardstatus.view.RewardStatusActivity;
import com.aldano.sf.ui.webviewconditions.view.WebViewConditionsActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bank burn-point promotion's status and its sign-in; the card login web view's callback. */
@RunWith(RobolectricTestRunner.class)
public class RewardStatusActivityTest {

    /** The reward status screen as the bank category of the seat discounts opens it. */
    private static RewardStatusActivity open() {
        SeatFixture.putPromotions();
        // The detail sets the description (points=500|…), the quota, the end date 2099-12-31 and
        // the bank BAY that the later assertions rely on.
        SeatFixture.put("api/1_0/partner_promo_detail/PB", "{\"title\":{\"en\":\"Bank burn\",\"th\":\"Bank burn\"},"
                + "\"desc\":{\"en\":\"points=500|Use 500 points a seat\",\"th\":\"points=500|Use 500 points a seat\"},"
                + "\"type\":\"burnpoint\",\"qty\":1,\"quota_total\":10,\"quota_total_bal\":9,\"end_date\":\"2099-12-31\",\"bank\":\"BAY\"}");
        Intent intent = SeatFixture.tapPromotion(SeatFixture.openPromotions(SeatFixture.openSelectSeat()), "91", "Bank burn");
        RewardStatusActivity activity = Robolectric.buildActivity(RewardStatusActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tvStatus);
        // The status arrives asynchronously, so the test waits for "Available" before checking the
        // title and the end date shown as 31 Dec 2099.
        assertTrue(SeatFixture.waitFor(() -> "Available".equals(status.getText().toString())));
        assertEquals("Bank burn", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("31 Dec 2099", ((TextView) activity.findViewById(R.id.tvExpireDate)).getText().toString());
        return activity;
    }

    @Test
    public void aPromotionWithNoDetailStillHidesTheLoading() {
        SeatFixture.setUp(true);
        // No partner_promo_detail is stored for PB, so the detail node is missing; the view model
        // then skips setData but still hides the loading view.
        SeatFixture.putPromotions();
        Intent intent = SeatFixture.tapPromotion(SeatFixture.openPromotions(SeatFixture.openSelectSeat()), "91", "Bank burn");
        RewardStatusActivity activity = Robolectric.buildActivity(RewardStatusActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.includeLoading);
        assertTrue(SeatFixture.waitFor(() -> loading.getVisibility() == View.GONE));
    }

    @Test
    public void anAnonymousUserSignsInBeforeTheCardLogin() {
        String uid = SeatFixture.setUp(true);
        RewardStatusActivity activity = open();

        // For an anonymous user, submit hides itself and shows the sign-in choices instead of
        // starting any screen.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(SeatFixture.waitFor(() -> activity.findViewById(R.id.btnSubmit).getVisibility() == View.GONE
                && activity.findViewById(R.id.ivSFLogo).getVisibility() == View.VISIBLE));
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        activity.findViewById(R.id.tvSignInEmail).performClick();
        // The layout is redone so that the email sign-in fields are present before their text is
        // set.
        SeatFixture.layout(activity);
        ((EditText) activity.findViewById(R.id.etEmail)).setText("bank@b.example");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnSignIn).performClick();
        // A one-element array, so the lambda can keep the intent it finds.
        Intent[] next = new Intent[1];
        assertTrue(SeatFixture.waitFor(() -> {
            SeatFixture.layout(activity);
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        }));
        assertEquals(WebViewConditionsActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        // After the email sign-in the user is no longer anonymous but keeps the same uid.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The card login address carries that uid, the promotion's bank BAY and the app's callback
        // link.
        assertTrue(next[0].getStringExtra("url_webview").contains("userId=" + uid + "&bank=BAY&callback=app://open.my.webviewburnpoint"));
    }

    @Test
    public void theCardLoginReturnsThroughItsCallbackLink() {
        SeatFixture.setUp(false);
        // A signed-in member goes straight from submit to the card login web view.
        SeatFixture.signInMember();
        RewardStatusActivity status = open();
        Intent intent = SeatFixture.clickAndCatch(status, status.findViewById(R.id.btnSubmit));
        assertEquals(WebViewConditionsActivity.class.getName(), intent.getComponent().getClassName());

        WebViewConditionsActivity web = Robolectric.buildActivity(WebViewConditionsActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(intent.getStringExtra("url_webview"), shadowOf(view).getLastLoadedUrl());
        // A callback with a token and a point balance of 600 starts the confirm screen; per_points
        // is 500, from "points=500" in PB's description.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "app://open.my.webviewburnpoint?accesstoken=tok"
                + "&accesstokenTTL=600&cardNumber=4111111111111111&cardName=Card&cardEntity=BAY&pointBalance=600");
        Intent confirm = shadowOf(web).getNextStartedActivity();
        assertEquals(BurnPointConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("tok", confirm.getStringExtra("access_token"));
        assertEquals("600", confirm.getStringExtra("point_balance"));
        assertEquals("PB", confirm.getStringExtra("promotion_code"));
        assertEquals(500, confirm.getIntExtra("per_points", 0));

        // A callback carrying an error finishes the web view with RESULT_OK.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "app://open.my.webviewburnpoint?error=access_denied");
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
