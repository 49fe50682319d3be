/*
 * Robolectric tests of the club card's PIN change, forgotten PIN and phone number change, each
 * reached from the card home. Every test starts signed in with a linked card, drives the screen
 * through ClubFixture helpers, and checks what the backend card node and the user's node hold
 * afterwards. Several tests count the responses under a task node, which shows that a single
 * change sends one request. The after hook clears any denied database paths, so a denial set by
 * one test does not carry into the next.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.Servers;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change PIN, forgotten PIN, change the phone number; from the card home. */
@RunWith(RobolectricTestRunner.class)
public class PinChangeTest {
    /**
     * Id of the signed-in user, used to build the users/<uid> paths that the assertions read.
     */
    private String uid;

    @Before
    public void setUp() {
        // The card is linked to the user just signed in, so the sign-in has to come first.
        uid = signedIn();
        linked(uid);
    }

    @After
    public void allowAllPaths() {
        // With no arguments every path is allowed again, undoing the denial that
        // aPinChangeThatFailedCanBeSentAgain sets.
        FirebaseDatabase.setDeniedPaths();
    }

    @Test
    public void changingThePinTakesTheOldOneThenSetsTheNewOne() {
        Activity change = clickAndFollow(clubCardFromMore(), R.id.vPinChange);
        // The first PIN typed is the current one (1234) and the second is the new one (5678);
        // after confirming, the card holds 5678 and the screen finishes.
        type(change, "1234");
        type(change, "5678");
        change.findViewById(R.id.btnConfirm).performClick();
        idle();

        assertEquals("5678", read("backend/cards/" + CARD_NO + "/pin"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void theNewPinWrittenToTheCardSendsNoSecondChange() {
        Activity change = clickAndFollow(clubCardFromMore(), R.id.vPinChange);
        type(change, "1234");
        type(change, "5678");
        change.findViewById(R.id.btnConfirm).performClick();

        // Waits for the user's stored PIN to change; the idle that follows gives any reaction to
        // that write time to run before the responses are counted.
        assertTrue(waitFor(() -> "5678".equals(read("users/" + uid + "/sf_movie_club/pin"))));
        idle();
        // the stored PIN rewritten by the backend does not re-send the entered PIN
        assertEquals(1, ((Map<?, ?>) read("TASK/loyalty_edit_pin/responses")).size());
    }

    @Test
    public void aPinChangeThatFailedCanBeSentAgain() {
        Activity change = clickAndFollow(clubCardFromMore(), R.id.vPinChange);
        type(change, "1234");
        type(change, "5678");
        // Denies the task path before confirming, so the change request cannot be written and the
        // card keeps 1234.
        FirebaseDatabase.setDeniedPaths("TASK/loyalty_edit_pin/tasks");
        idle();
        change.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals("1234", read("backend/cards/" + CARD_NO + "/pin"));

        FirebaseDatabase.setDeniedPaths();
        Servers.startAll(); // the denial stopped the task worker's listener
        // The same screen, with the PINs already typed, sends the change again once the task path
        // is allowed.
        change.findViewById(R.id.btnConfirm).performClick();

        // The worker handles the task asynchronously, so the test waits for the card's PIN rather
        // than checking it once.
        assertTrue(waitFor(() -> "5678".equals(read("backend/cards/" + CARD_NO + "/pin"))));
        idle();
        assertTrue(change.isFinishing());
    }

    @Test
    public void aForgottenPinIsResetAfterTheSmsCode() {
        Activity forget = clickAndFollow(clubCardFromMore(), R.id.vPinForget);
        // The code-entry field appears only once the forgotten PIN screen has moved on, so the
        // test waits until it is found.
        assertTrue(waitFor(() -> forget.findViewById(R.id.etOtp) != null));

        ((EditText) forget.findViewById(R.id.etOtp)).setText((String) read("backend/sms/" + TEL));
        // The code typed is the one the backend stored under backend/sms for the card's phone
        // number.
        idle();
        forget.findViewById(R.id.btnConfirm).performClick();
        // The PIN field appears only after the SMS code is accepted.
        assertTrue(waitFor(() -> forget.findViewById(R.id.pinView) != null));
        type(forget, "4321");
        forget.findViewById(R.id.btnConfirm).performClick();

        assertTrue(waitFor(() -> "4321".equals(read("backend/cards/" + CARD_NO + "/pin"))));
        // Both the card's PIN and the user's copy of it end up holding the new PIN.
        assertEquals("4321", read("users/" + uid + "/sf_movie_club/pin"));
        idle();
        // the new PIN written to the card sends no second SMS code
        assertEquals(1, ((Map<?, ?>) read("TASK/loyalty_forget_pin_request/responses")).size());
    }

    @Test
    public void theNewPhoneNumberHoldsOnceItsSmsCodeIsTyped() {
        Activity change = clickAndFollow(clubCardFromMore(), R.id.vPhoneChange);
        // The current PIN (1234) is entered first; the field for the new number appears after it.
        type(change, "1234");
        assertTrue(waitFor(() -> change.findViewById(R.id.etNewNumber) != null));
        ((EditText) change.findViewById(R.id.etNewNumber)).setText("0861112222");
        idle();
        change.findViewById(R.id.btnConfirm).performClick();
        assertTrue(waitFor(() -> change.findViewById(R.id.etOtp) != null));

        ((EditText) change.findViewById(R.id.etOtp)).setText((String) read("backend/sms/0861112222"));
        // Confirms with the code the backend sent to the new number, read from
        // backend/sms/0861112222.
        change.findViewById(R.id.btnConfirm).performClick();

        // The new number is written both to the user's club node and to the card.
        assertTrue(waitFor(() -> "0861112222".equals(read("users/" + uid + "/sf_movie_club/tel_no"))));
        assertEquals("0861112222", read("backend/cards/" + CARD_NO + "/tel_no"));
        idle();
        // the number written to the card sends no second SMS code
        assertEquals(1, ((Map<?, ?>) read("TASK/sfp_change_telno/responses")).size());
    }

    /**
     * Sets the pinView text and then idles, so the screen has handled the input before the test's
     * next step.
     */
    private static void type(Activity activity, String pin) {
        ((EditText) activity.findViewById(R.id.pinView)).setText(pin);
        idle();
    }
}
