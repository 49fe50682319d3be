/*
 * Follows the club card flows that start from the More tab: choosing to link or buy, linking a
 * backend card with its SMS code, the card home, the PIN-gated member QR, unlinking, and asking
 * for a friend by card number. ClubFixture.signedIn runs before each test, clearing the database
 * and creating a new email account, so each test seeds its own card. backendCard puts a card at
 * the backend only, and linked also attaches it to the user. Screens are chained with
 * clickAndFollow and follow, which fail the test when a tap starts no activity, and type and idle
 * give asynchronous listeners time to settle before the next assertion.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardchoose.ClubCardChooseActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.ClubCardPurchaseActivity;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.RoyaltyQrCodeActivity;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodedynamic.RoyalQrCodeDynamicFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr.PinQrActivity;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Joining the club from More, the card home, the member QR, adding a friend. */
@RunWith(RobolectricTestRunner.class)
public class ClubCardJobsTest {
    /**
     * The fresh user's uid, set before each test and used to build its database paths.
     */
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
    }

    @Test
    public void withoutACardTheClubCardOffersLinkingOrBuying() {
        // With no sf_movie_club record, tapping the club card lands on the choose screen.
        ClubCardChooseActivity choose = clubCardFromMore();

        // Compared by class name because follow returns whatever type the caller asks for.
        assertEquals(ClubCardLinkActivity.class.getName(),
                clickAndFollow(choose, R.id.btnLinkCard).getClass().getName());
        // The purchase intent is only inspected here, so the purchase screen is never built.
        choose.findViewById(R.id.btnPurchaseCard).performClick();
        idle();
        assertEquals(ClubCardPurchaseActivity.class.getName(),
                shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkingACardTakesTheSmsCodeSentToItsPhone() {
        // Puts CARD_NO at the backend with ID card 1100, PIN 1234 and phone TEL, the values
        // submitCard types in.
        backendCard();
        ClubCardLinkActivity link = clickAndFollow(clubCardFromMore(), R.id.btnLinkCard);
        submitCard(link);
        // An accepted submission reveals the OTP field.
        assertEquals(View.VISIBLE, link.findViewById(R.id.etOtp).getVisibility());

        // The code sent is read from backend/sms/TEL, where the SMS for that phone is recorded.
        type(link, R.id.etOtp, (String) read("backend/sms/" + TEL));
        link.findViewById(R.id.btnConfirm).performClick();
        idle();

        assertEquals(CARD_NO, read("users/" + uid + "/sf_movie_club/card_no"));
        // A non-null complete button means the completion view was added.
        assertNotNull(link.findViewById(R.id.btnComplete));
    }

    @Test
    public void aWrongSmsCodeLinksNothing() {
        backendCard();
        ClubCardLinkActivity link = clickAndFollow(clubCardFromMore(), R.id.btnLinkCard);
        submitCard(link);
        String sent = (String) read("backend/sms/" + TEL);

        // Picks a code that surely differs from the one sent: 111111 if 000000 was sent, otherwise
        // 000000.
        type(link, R.id.etOtp, sent.equals("000000") ? "111111" : "000000");
        link.findViewById(R.id.btnConfirm).performClick();
        idle();

        // A rejected code writes no card under the user.
        assertNull(read("users/" + uid + "/sf_movie_club"));
        assertNull(link.findViewById(R.id.btnComplete));
    }

    @Test
    public void aLinkedCardOpensTheCardHome() {
        // linked copies the backend card, named Club Member, into the user's record with card_no
        // added and id_card removed.
        linked(uid);
        Activity home = clubCardFromMore();

        assertEquals(ClubCardActivity.class, home.getClass());
        assertEquals("Club Member", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        // Spaces are stripped because the number is shown in groups.
        assertTrue(((TextView) home.findViewById(R.id.tvCardNumber)).getText().toString().replace(" ", "").contains(CARD_NO));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMemberQrOpensOnlyAfterTheCardsPin() {
        linked(uid);
        // The settings node is seeded before MainActivity opens.
        FirebaseDatabase.getInstance().getReference("api/1_0/settings").setValue(Map.of("qrk", "sample-qr-key", "qrt", 30));
        MainActivity main = more();
        PinQrActivity pin = clickAndFollow(main, R.id.btnQrCode);
        // Drains every queued intent so the next getNextStartedActivity call sees only what the
        // PIN entry starts.
        while (shadowOf(pin).getNextStartedActivity() != null) {
            // the permission request of the screen
        }

        // 9999 is not the card's PIN (1234): the error shows, the field is cleared and no screen
        // starts.
        type(pin, R.id.pinView, "9999");
        assertEquals(View.VISIBLE, pin.findViewById(R.id.tvIncorrectPin).getVisibility());
        assertEquals("", ((TextView) pin.findViewById(R.id.pinView)).getText().toString());
        assertNull(shadowOf(pin).getNextStartedActivity());
        // Lets the error state settle before the correct PIN is typed.
        idle();

        type(pin, R.id.pinView, "1234");
        // Typing the correct PIN alone opens the QR screen, with no confirm button pressed.
        RoyaltyQrCodeActivity qr = follow(pin);

        // the dynamic tab draws the card's QR (white modules); a tile given no QR is one black square
        View tile = ((ViewGroup) qr.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoyalQrCodeDynamicFragment).findFirst().get().getView()).getChildAt(0);
        // createBitmap throws for a zero width or height, so the tile must already be laid out.
        Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(drawn));
        int[] pixels = new int[tile.getWidth() * tile.getHeight()];
        drawn.getPixels(pixels, 0, tile.getWidth(), 0, 0, tile.getWidth(), tile.getHeight());
        // Passes if at least one pixel of the drawn tile is white.
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.WHITE));
    }

    @Test
    public void unlinkingAfterTheConfirmAndThePinRemovesTheCard() {
        linked(uid);
        Activity home = clubCardFromMore();
        home.findViewById(R.id.vUnLink).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The screen started after confirming is the PIN screen for unlinking.
        Activity unlink = follow(home);

        // Typing the PIN 1234 alone completes the unlink.
        type(unlink, R.id.pinView, "1234");

        assertNull(read("users/" + uid + "/sf_movie_club"));
        assertTrue(unlink.isFinishing());
    }

    @Test
    public void aFriendIsAskedForByTheirClubCardNumber() {
        linked(uid);
        // Ann's linked card is the one the friend request targets.
        FirebaseDatabase.getInstance().getReference("users/u-ann/sf_movie_club").setValue(Map.of("card_no", "9999888877776666", "name", "Ann"));
        Activity friends = clickAndFollow(clubCardFromMore(), R.id.vFriend);
        Activity add = clickAndFollow(friends, R.id.ibtnAdd);
        assertTrue(((TextView) add.findViewById(R.id.tvHeader)).getText().toString().contains("16-digit club card number"));

        // TEL has 10 digits, not 16, so the request button stays disabled.
        type(add, R.id.etField, TEL);
        assertFalse(add.findViewById(R.id.btnRequest).isEnabled());
        type(add, R.id.etField, "9999888877776666");
        add.findViewById(R.id.btnRequest).performClick();
        // Waits up to about 10 seconds for the add screen to close after the request.
        assertTrue(waitFor(add::isFinishing));
    }

    /**
     * The ID card, number and PIN match backendCard; the terms box is ticked before the submit
     * tap.
     */
    private static void submitCard(ClubCardLinkActivity link) {
        type(link, R.id.etIdCard, "1100");
        type(link, R.id.etCardNumber, CARD_NO);
        type(link, R.id.etPin, "1234");
        link.findViewById(R.id.cbAccept).performClick();
        idle();
        link.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /**
     * Sets the text and then idles, so listeners on the field have run before the caller asserts.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }
}
