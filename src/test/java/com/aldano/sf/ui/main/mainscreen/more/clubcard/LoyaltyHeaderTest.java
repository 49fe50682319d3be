/*
 * Drives the More tab's loyalty header under Robolectric, each test starting from a signed-in user
 * whose uid setUp keeps. One test links a card first and expects the balance "25,000.00" and a
 * top-up button that starts TopUpActivity. The other starts without a card and expects the top-up
 * tap to raise a dialog whose positive button starts ClubCardLinkActivity. It then links a card
 * while the screen is already open and expects the balance to appear without reopening it.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import static com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topup.TopUpActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loyalty header of the More tab: the card's balance, top-up, and linking without a card. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyHeaderTest {
    private String uid;

    @Before
    public void setUp() {
        uid = signedIn();
    }

    @Test
    public void aMemberSeesTheBalanceAndTopsUp() {
        linked(uid);
        MainActivity main = more();
        TextView balance = main.findViewById(R.id.tvBalance);
        assertTrue(waitFor(() -> balance.getText().toString().equals("25,000.00")));
        int label = main.findViewById(R.id.tvTopUp).getHeight();
        // The label must have been laid out to a nonzero height, and the button must be at least
        // as tall as that label, so a collapsed header fails here.
        assertTrue(label > 0 && main.findViewById(R.id.btnTopUp).getHeight() >= label);

        main.findViewById(R.id.btnTopUp).performClick();
        idle();
        assertEquals(TopUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutACardTopUpOffersLinkingOneAndALaterCardShows() {
        MainActivity main = more();
        // With no card linked, the expired notice stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.tvQrExpired).getVisibility());
        main.findViewById(R.id.btnTopUp).performClick();
        idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ClubCardLinkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The card is linked only after MainActivity is already showing, so the balance below can
        // only appear if the header reacts to the later change.
        linked(uid);
        TextView balance = main.findViewById(R.id.tvBalance);
        assertTrue(waitFor(() -> balance.getText().toString().equals("25,000.00")));
    }
}
