/*
 * Drives the club e-card purchase screen reached from the club card choose screen, for a fresh
 * signed-in user and a backend price of 150. Before each test the screen is opened and any dialog
 * fragments over the info form are dismissed. ShowtimeFixture.closeAll runs after each test.
 * fillForm completes the form, and toPayment continues through the SMS code to the payment step.
 * From there one test pays by AirPay and marks the order paid to check the issued card, and the
 * other picks a saved credit card and checks the payment intent's extras.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.TaskWorker;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete.ClubCardLinkCompleteFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardchoose.ClubCardChooseActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.ClubCardPurchaseInfoFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.RoyaltyQrCodeActivity;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr.PinQrActivity;
import com.aldano.sf.ui.mainflow.payment.airpaypayment.AirPayPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.creditcardpayment.CreditCardPaymentActivity;
import com.aldano.sf.ui.mainflow.ShowtimeFixture;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying a club e-card: the form, the SMS code, the payment, the card once paid; a saved card from the payment step. */
@RunWith(RobolectricTestRunner.class)
public class ClubCardPurchaseTest {
    /**
     * Ten digits; it fills the form's phone, keys the SMS lookup and is expected on the issued
     * card.
     */
    private static final String PHONE = "0899999999";
    private String uid;
    /**
     * The purchase screen opened in setUp; every helper below reads its views.
     */
    private FragmentActivity purchase;

    @Before
    public void setUp() {
        uid = signedIn();
        // Set before the screen opens, so the price text starts with 150 and the card payment
        // carries a total of 150.
        FirebaseDatabase.getInstance().getReference("backend/club_card/price").setValue(150);
        ClubCardChooseActivity choose = clubCardFromMore();
        purchase = clickAndFollow(choose, R.id.btnPurchaseCard);
        // Without this, dialogs over the form would stay on top while the tests tap through it.
        dismissDialogs();
    }

    @After
    public void close() {
        ShowtimeFixture.closeAll(); // the payment step's countdown would otherwise time out in a later test
    }

    @Test
    public void theFormIsSentOnlyWhenCompleteAndAccepted() {
        fillForm();
        // A complete form is still not sendable until the terms box is ticked.
        assertFalse(purchase.findViewById(R.id.btnSubmit).isEnabled());

        purchase.findViewById(R.id.cbAccept).performClick();
        idle();
        assertTrue(purchase.findViewById(R.id.btnSubmit).isEnabled());

        // Nine digits, one short of PHONE, disables the submit button again.
        type(R.id.etPhone, "089999999");
        assertFalse(purchase.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void theFormWithoutAnIdCardCannotBeSent() {
        fillForm();
        // Clearing only the ID card after a full fill shows that field alone blocks sending.
        type(R.id.etIdCard, "");
        purchase.findViewById(R.id.cbAccept).performClick();
        idle();

        assertFalse(purchase.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void theSmsCodeLeadsToPaymentAndOnlyThePaidOrderIssuesTheCard() {
        toPayment();
        assertTrue(((TextView) purchase.findViewById(R.id.tvPrice)).getText().toString().startsWith("150"));

        purchase.findViewById(R.id.vAirPay).performClick();
        idle();
        // The AirPay tap starts its payment screen, which is checked through the recorded intent.
        Intent pay = shadowOf(purchase).getNextStartedActivity();
        assertEquals(AirPayPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("EXTRA_IS_PURCHASE_CARD", false));
        assertEquals("Somchai", pay.getStringExtra("EXTRA_NAME"));
        // updateDate takes a zero-based month, so (1990, 4, 15) is 15 May, sent as 1990-05-15.
        assertEquals("1990-05-15", pay.getStringExtra("EXTRA_BIRTH_DATE"));
        // Building the AirPay screen from the intent lets it post its payment request.
        Robolectric.buildActivity(AirPayPaymentActivity.class, pay).setup();
        // A one-element array lets the lambda store the order number, since lambdas only capture
        // effectively final locals.
        String[] orderNo = new String[1];
        // orderOf scans TASK/loyalty_payment_airpay/responses for the response whose user_key is
        // this uid.
        assertTrue(waitFor(() -> (orderNo[0] = orderOf(uid, "loyalty_payment_airpay")) != null));
        // No card is issued before the order is paid.
        assertNull(read("users/" + uid + "/sf_movie_club"));

        // paid: the card is issued at the backend from the form, linked to the member, and the purchase completes; no ticket
        TaskWorker.markPaid(orderNo[0]);
        // Waits for ClubCardLinkCompleteFragment to be attached to the purchase screen.
        assertTrue(waitFor(() -> completeShown()));
        Map<?, ?> card = (Map<?, ?>) read("users/" + uid + "/sf_movie_club");
        assertEquals(PHONE, card.get("tel_no"));
        // The card name joins the form's first name and surname.
        assertEquals("Somchai Jaidee", card.get("name"));
        assertEquals("4321", card.get("pin"));
        // The backend card is keyed by the card_no issued to the member.
        assertEquals(PHONE, read("backend/cards/" + card.get("card_no") + "/tel_no"));
        assertEquals("1100700000001", read("backend/cards/" + card.get("card_no") + "/id_card"));
        assertNull(read("users/" + uid + "/tickets"));

        // the PIN chosen in the form opens the card's member QR
        PinQrActivity pin = clickAndFollow(more(), R.id.btnQrCode);
        // Drains every queued intent so the next check sees only what the PIN entry starts.
        while (shadowOf(pin).getNextStartedActivity() != null) {
            // the permission request of the screen
        }
        ((EditText) pin.findViewById(R.id.pinView)).setText("4321");
        idle();
        // The form's PIN 4321, not backendCard's 1234, is the one that opens the QR screen here.
        assertEquals(RoyaltyQrCodeActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSavedCardChosenInThePaymentStepOpensTheCardPayment() {
        FirebaseDatabase.getInstance().getReference("backend/credit_cards/" + uid).setValue(Map.of("customer_id", "cus-1",
                "cards", List.of(Map.of("id", "card-visa", "brand", "visa", "card_masking", "411111XXXXXX1111"))));
        toPayment();
        purchase.findViewById(R.id.vCreditCard).performClick();
        // The saved card loads asynchronously, so this waits until the continue button exists and
        // is enabled.
        assertTrue(waitFor(() -> purchase.findViewById(R.id.btnContinue) != null && purchase.findViewById(R.id.btnContinue).isEnabled()));
        purchase.findViewById(R.id.btnContinue).performClick();
        // started skips intents for other screens until CreditCardPaymentActivity appears, failing
        // if it never does.
        Intent pay = started(purchase, CreditCardPaymentActivity.class);
        assertTrue(pay.getBooleanExtra("EXTRA_IS_PURCHASE_CARD", false));
        assertEquals("cus-1", pay.getStringExtra(CreditCardPaymentActivity.EXTRA_CUSTOMER_ID));
        assertEquals("card-visa", pay.getStringExtra(CreditCardPaymentActivity.EXTRA_CARD_ID));
        // The integer total equals the backend price of 150.
        assertEquals(150, pay.getIntExtra("EXTRA_PAYMENT_TOTAL_INT", 0));
    }

    /** The form sent, the SMS code typed: the payment step, its contact fields filled. */
    private void toPayment() {
        fillForm();
        purchase.findViewById(R.id.cbAccept).performClick();
        idle();
        purchase.findViewById(R.id.btnSubmit).performClick();
        // The OTP field appears only once the form has been accepted.
        assertTrue(waitFor(() -> purchase.findViewById(R.id.etOtp) != null));

        // The code is read from backend/sms/PHONE, where the SMS to the form's phone is recorded.
        type(R.id.etOtp, (String) read("backend/sms/" + PHONE));
        purchase.findViewById(R.id.btnConfirm).performClick();
        assertTrue(waitFor(() -> purchase.findViewById(R.id.vAirPay) != null));
        // The mobile field is typed only when the payment step left it empty.
        if (((EditText) purchase.findViewById(R.id.etMobile)).getText().length() == 0) type(R.id.etMobile, PHONE);
    }

    /**
     * True as soon as any attached fragment is the completion fragment, false otherwise.
     */
    private boolean completeShown() {
        for (Fragment f : purchase.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClubCardLinkCompleteFragment) return true;
        }
        return false;
    }

    private void fillForm() {
        type(R.id.etName, "Somchai");
        type(R.id.etSurName, "Jaidee");
        type(R.id.etIdCard, "1100700000001");
        // Email is typed only when the field is editable; a disabled field keeps its value.
        if (((EditText) purchase.findViewById(R.id.etEmail)).isEnabled()) type(R.id.etEmail, "club@example.com");
        type(R.id.etPhone, PHONE);
        purchase.findViewById(R.id.ibCalendar).performClick();
        idle();
        // The latest dialog must be the date picker; any other dialog would fail this cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        purchase.findViewById(R.id.rbMale).performClick();
        purchase.findViewById(R.id.ibOccupationAction).performClick();
        idle();
        // The occupation list lives in a child fragment of the info form; tvOccupation1 is tapped
        // in any child whose view has it.
        for (Fragment f : info().getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.tvOccupation1) != null) {
                f.getView().findViewById(R.id.tvOccupation1).performClick();
            }
        }
        idle();
        type(R.id.etPin, "4321");
    }

    /**
     * Fails with no form when the info fragment is not attached to the purchase screen.
     */
    private ClubCardPurchaseInfoFragment info() {
        for (Fragment f : purchase.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClubCardPurchaseInfoFragment) return (ClubCardPurchaseInfoFragment) f;
        }
        throw new AssertionError("no form");
    }

    /**
     * Dismisses every dialog fragment among the info form's children, then idles so they are gone.
     */
    private void dismissDialogs() {
        for (Fragment f : info().getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
        }
        idle();
    }

    /**
     * Writes into the purchase screen's view with that id, then idles so its listeners run.
     */
    private void type(int id, String text) {
        ((EditText) purchase.findViewById(id)).setText(text);
        idle();
    }
}
