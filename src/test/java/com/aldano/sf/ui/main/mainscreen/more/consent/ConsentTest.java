/*
 * Checks the consent screen for a member with a card: the two flags stored at backend/pdpa/<uid>
 * set its two switches, and clicking one switch writes the new value back. read() fetches a stored
 * value and idles afterward. The test starts every server fake before signing in.
 */
package com.aldano.sf.ui.main.mainscreen.more.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.aldano.sf.R;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Casts the stored value to Boolean, so a value of another type throws here.
     */
    private static Boolean read(String path) {
        Boolean value = (Boolean) TicketFixture.value(path);
        MoreFixture.idle();
        return value;
    }

    @Test
    public void clubMemberSeesAndChangesTheirConsents() {
        Servers.startAll();
        String uid = MoreFixture.signIn();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // The card holds only a card number.
        db.getReference("users/" + uid + "/sf_movie_club").setValue(Collections.singletonMap("card_no", "1234"));
        Map<String, Object> consent = new HashMap<>();
        consent.put("sf_consent", true);
        consent.put("partner_consent", false);
        // sf starts on and partner off; the switches must show exactly this.
        db.getReference("backend/pdpa/" + uid).setValue(consent);

        MainActivity main = MoreFixture.openMore();
        ConsentActivity screen = MoreFixture.clickAndFollow(main, R.id.vConsent);
        CompoundButton sf = screen.findViewById(R.id.sConsent1);
        CompoundButton partner = screen.findViewById(R.id.sConsent2);
        assertTrue(sf.isChecked());
        assertFalse(partner.isChecked());

        // Flips partner from off to on; the stored flag must then read true while sf stays true.
        partner.performClick();
        MoreFixture.idle();
        assertEquals(Boolean.TRUE, read("backend/pdpa/" + uid + "/partner_consent"));
        // Only the switched consent is sent.
        assertEquals(Boolean.TRUE, read("backend/pdpa/" + uid + "/sf_consent"));
    }
}
