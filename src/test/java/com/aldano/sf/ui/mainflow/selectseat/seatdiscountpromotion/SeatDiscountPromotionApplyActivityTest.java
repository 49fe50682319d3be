/*
 * Opens the promotion-apply screen with the intent the promotion list sends for P1, submits codes,
 * and checks how the screen ends. P1's detail and a code "GOOD" that points to P1 are written to
 * the database before the activity is built. A known code finishes the screen with RESULT_OK and
 * the areas, list-session id and discount item as extras. An unknown code shows its reason in a
 * dialog and leaves the screen open. The scan button's intent is used to start the scanner, with
 * ML Kit's native-load failure caught on its loader thread.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.ui.barcodescan.BarcodeScanActivity;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.ui.mainflow.selectseat.SeatFixture;
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A promotion code typed in is applied to the session's seat areas; a wrong code shows its reason; the scanner opens. */
@RunWith(RobolectricTestRunner.class)
public class SeatDiscountPromotionApplyActivityTest {
    private SeatDiscountPromotionApplyActivity activity;

    @Before
    public void openThePromotionAsTheListDoes() {
        SeatFixture.setUp(true);
        // The detail must exist before the activity starts, since the setup then waits for its
        // description "Two for one" to appear in tvDetail.
        SeatFixture.put("api/1_0/partner_promo_detail/P1", "{\"title\":{\"en\":\"Bank deal\",\"th\":\"Bank deal\"},"
                + "\"desc\":{\"en\":\"Two for one\",\"th\":\"Two for one\"},\"type\":\"code\",\"qty\":2}");
        // Only "GOOD" has an entry under backend/promo_codes, so any other code, such as "BAD", is
        // unknown.
        SeatFixture.put("backend/promo_codes/GOOD", "{\"promo_id\":\"P1\"}");
        Intent intent = SeatFixture.applyIntent("P1", "Bank deal");
        activity = Robolectric.buildActivity(SeatDiscountPromotionApplyActivity.class, intent).setup().get();
        SeatFixture.waitFor(() -> "Two for one".equals(((TextView) activity.findViewById(R.id.tvDetail)).getText().toString()));
    }

    @Test
    public void aTypedCodeIsAppliedToTheSessionsAreas() {
        submit("GOOD");
        // The code is checked in the background, so the test waits for the screen to finish rather
        // than asserting right away.
        assertTrue(SeatFixture.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result.getStringExtra(SeatDiscountPromotionApplyActivity.RETURN_PROMO_LIST_SESSION_ID));
        ArrayList<SeatAreaModel> areas = result.getParcelableArrayListExtra(SeatDiscountPromotionApplyActivity.RETURN_AREAS);
        // The returned area is the fixture's only seat area, "0000000001".
        assertEquals("0000000001", areas.get(0).getCode());
        assertNotNull(result.getParcelableExtra(SeatDiscountPromotionApplyActivity.RETURN_SEAT_DISCOUNT_ITEM));
    }

    @Test
    public void anAppliedCodeWithNoAreasStillReturnsOk() {
        // the session offers no seat types, so the applied code's answer carries no areas
        SeatFixture.put("api/1_0/seat_type/" + SeatFixture.SESSION, "null");
        submit("GOOD");
        assertTrue("the applied code closes the screen", SeatFixture.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<SeatAreaModel> areas = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(SeatDiscountPromotionApplyActivity.RETURN_AREAS);
        // With the session's seat types set to null, the extra still comes back as a list, empty
        // rather than absent.
        assertTrue(areas.isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheReasonAndStays() {
        submit("BAD");
        assertTrue(SeatFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The reason shown names the code that was typed in.
        assertEquals("Code BAD does not apply", message.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theScanButtonOpensTheScanner() {
        Intent scan = SeatFixture.clickAndCatch(activity, activity.findViewById(R.id.ibScan));
        assertEquals(BarcodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // the system starts the manifest's providers (ML Kit's init among them) with the app; Robolectric when asked
        activity.getContentResolver().acquireContentProviderClient("com.aldano.sf.mlkitinitprovider").close();
        // the JVM can't load ML Kit's native detector (an Android library): its loader thread's error is no app fault
        Thread.UncaughtExceptionHandler crashReports = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the lambda set a flag that the test reads after the handler has
        // run.
        boolean[] loaderFailed = new boolean[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // Only the native-library error is absorbed; any other uncaught error is passed on to
            // the handler that was there before.
            if (e instanceof UnsatisfiedLinkError) loaderFailed[0] = true;
            else crashReports.uncaughtException(thread, e);
        });
        try {
            BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan).setup().get();
            assertFalse(scanner.isFinishing());
            // The test passes only once a thread has hit the native-load error, which shows the
            // scanner really started its detector.
            assertTrue(SeatFixture.waitFor(() -> loaderFailed[0]));
        } finally {
            // Restoring the handler in finally keeps the swallowing handler out of later tests,
            // even when an assertion above fails.
            Thread.setDefaultUncaughtExceptionHandler(crashReports);
        }
    }

    private void submit(String code) {
        ((EditText) activity.findViewById(R.id.etPromotionCode)).setText(code);
        // The main looper runs whatever setText queued before the click is performed.
        SeatFixture.idle();
        activity.findViewById(R.id.btnSubmit).performClick();
    }
}
