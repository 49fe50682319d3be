/*
 * Covers payment routes other than the vAirPay one in PackageTest: a top-up of 500 through
 * vKMobile, a top-up of 100 with a saved card, and a package paid from the club card's balance.
 * Each payment screen is built from the intent its caller started, after its action and amount are
 * checked. The two top-ups then go through completesOncePaid. That helper expects no complete
 * screen and a balance still at 8250 until TaskWorker.markPaid, and the new balance after it. The
 * balance payment is refused unless the test first calls TaskWorker.takeBalancePayments(true).
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentcreditcard.OtherPaymentCreditCardActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentkmobile.OtherPaymentKmobileActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentsfplus.OtherPaymentSfplusActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The payment methods besides AirPay: K PLUS and a saved card for a top-up, the club card's balance for a package. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
        linked(uid);
    }

    @Test
    public void kPlusShowsTheBanksFormAndCompletesOnceTheOrderIsPaid() {
        FragmentActivity topUp = topUp(uid);
        // tvValue3 is the amount option that opened below expects to produce a top-up of 500.
        topUp.findViewById(R.id.tvValue3).performClick();
        contact(topUp);
        topUp.findViewById(R.id.vKMobile).performClick();
        Activity kPlus = opened(topUp, OtherPaymentKmobileActivity.class, 500);

        String orderNo = orderFrom("other_payment_kmobile");
        WebView form = kPlus.findViewById(R.id.wvCreditCard);
        // This form is loaded as data rather than by URL, so the test waits for load data and
        // checks that it contains the order's /pay/<orderNo> path.
        assertTrue(waitFor(() -> shadowOf(form).getLastLoadData() != null));
        assertTrue(shadowOf(form).getLastLoadData().data.contains("/pay/" + orderNo));
        completesOncePaid(kPlus, orderNo, 500);
    }

    @Test
    public void theSavedCardChosenInTheFormPaysTheTopUp() {
        // A saved card with customer id cus-1 and card id card-visa, which the continue step must
        // hand on as intent extras.
        FirebaseDatabase.getInstance().getReference("backend/credit_cards/" + uid).setValue(Map.of("customer_id", "cus-1",
                "cards", List.of(Map.of("id", "card-visa", "brand", "visa", "card_masking", "411111XXXXXX1111"))));
        FragmentActivity topUp = topUp(uid);
        contact(topUp);
        topUp.findViewById(R.id.vCreditCard).performClick();
        // Runs the payment fragment's pending child transactions so the card chooser is attached
        // before the button state is checked.
        topUp.getSupportFragmentManager().findFragmentById(R.id.fragmentPayment).getChildFragmentManager().executePendingTransactions();
        assertFalse(topUp.findViewById(R.id.btnContinue).isEnabled()); // the chooser shown, its card list not yet arrived
        assertTrue(waitFor(() -> ((ViewGroup) topUp.findViewById(R.id.llCard)).getChildCount() > 0));
        ((ViewGroup) topUp.findViewById(R.id.llCard)).getChildAt(0).performClick(); // the saved card, tapped
        assertTrue(topUp.findViewById(R.id.btnContinue).isEnabled());
        topUp.findViewById(R.id.btnContinue).performClick();
        Activity card = opened(topUp, OtherPaymentCreditCardActivity.class, 100);
        assertEquals("cus-1", card.getIntent().getStringExtra("EXTRA_CUSTOMER_ID"));
        assertEquals("card-visa", card.getIntent().getStringExtra("EXTRA_CARD_ID"));

        String orderNo = orderFrom("other_payment_credit_card");
        WebView page = card.findViewById(R.id.wvCreditCard);
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
        // Unlike the vKMobile form, the card page is loaded by URL, and that URL must end with the
        // order's pay path.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/pay/" + orderNo));
        completesOncePaid(card, orderNo, 100);
    }

    @Test
    public void aPackagePaidFromTheClubCardBalanceIsRefusedAndThePinCleared() {
        Activity purchase = purchase(packageAdd(uid));
        contact(purchase);
        purchase.findViewById(R.id.vClubCard).performClick();
        Intent pay = started(purchase, OtherPaymentSfplusActivity.class);
        // The balance payment is started with action buy_package and the package price 199 as its
        // amount.
        assertEquals("buy_package", pay.getStringExtra("EXTRA_ACTION"));
        assertEquals(199L, pay.getLongExtra("EXTRA_AMOUNT", 0));
        Activity sfPlus = Robolectric.buildActivity(OtherPaymentSfplusActivity.class, pay).setup().get();
        assertTrue(waitFor(() -> sfPlus.findViewById(R.id.pinView) != null));

        EditText pin = sfPlus.findViewById(R.id.pinView);
        // Entering four digits is enough to submit the pin; once refused, a dialog shows the
        // reason and the pin field is emptied.
        pin.setText("1234");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView reason = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertEquals("Club card balance payments are not taken by this stand-in", reason.getText().toString());
        assertEquals("", pin.getText().toString());
        // After the refusal, no start of the complete screen may be queued.
        for (Intent i; (i = shadowOf(sfPlus).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && PrivilegePurchaseCompleteActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void onceBalancePaymentsAreTakenAPackageIsPaidFromTheCard() {
        TaskWorker.takeBalancePayments(true);
        Activity purchase = purchase(packageAdd(uid));
        contact(purchase);
        purchase.findViewById(R.id.vClubCard).performClick();
        Activity sfPlus = Robolectric.buildActivity(OtherPaymentSfplusActivity.class, started(purchase, OtherPaymentSfplusActivity.class)).setup().get();
        assertTrue(waitFor(() -> sfPlus.findViewById(R.id.pinView) != null));

        ((EditText) sfPlus.findViewById(R.id.pinView)).setText("1234");
        Intent complete = started(sfPlus, PrivilegePurchaseCompleteActivity.class);
        assertEquals("p1", complete.getStringExtra("ARG_ITEM_ID"));
        // The price comes off both the card record and the member's copy of the balance: 25000 -
        // 199 = 24801 in each.
        assertEquals(25000 - 199, ((Number) read("backend/cards/" + CARD_NO + "/balance")).intValue());
        assertEquals(25000 - 199, ((Number) read("users/" + uid + "/sf_movie_club/balance")).intValue());
    }

    /** The method's screen as the top-up screen started it, for a top-up of amount. */
    private static Activity opened(Activity topUp, Class<? extends Activity> screen, long amount) {
        Intent pay = started(topUp, screen);
        assertEquals("topup", pay.getStringExtra("EXTRA_ACTION"));
        assertEquals(amount, pay.getLongExtra("EXTRA_AMOUNT", 0));
        // Built from the started intent itself so the screen sees the same extras checked above.
        return Robolectric.buildActivity(screen, pay).setup().get();
    }

    /**
     * Polls until an order for this member appears in the given queue and returns its number,
     * using an array holder because the lambda cannot assign a local.
     */
    private String orderFrom(String queue) {
        String[] orderNo = new String[1];
        assertTrue(waitFor(() -> (orderNo[0] = orderOf(uid, queue)) != null));
        return orderNo[0];
    }

    /** Unpaid, the top-up has no complete screen and the balance stays; paid, the complete screen shows the new balance. */
    private void completesOncePaid(Activity pay, String orderNo, long amount) {
        for (Intent i; (i = shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && TopUpCompleteActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // While unpaid the balance must still read 8250; after payment the complete screen must
        // report 8250 + amount, for example 8350 for the 100 top-up.
        assertEquals(8250, ((Number) read("users/" + uid + "/sf_movie_club/balance")).intValue());

        TaskWorker.markPaid(orderNo);
        Intent paid = started(pay, TopUpCompleteActivity.class);
        assertEquals(amount, paid.getLongExtra(TopUpCompleteActivity.EXTRA_AMOUNT, -1));
        // The amount is read as a long and the balance as an int, matching how the complete intent
        // carries them.
        assertEquals(8250 + amount, paid.getIntExtra(TopUpCompleteActivity.EXTRA_BALANCE, -1));
    }
}
