/*
 * Walks from the More tab into settings and the pages it opens: the language choice, the contact
 * page, linking a Facebook login, and the saved-card list with a deletion. Each step taps a view
 * and takes the screen it opened from MoreFixture.clickAndFollow. The chosen language is held for
 * the whole run, so every test is followed by a switch back to English.
 */
package com.aldano.sf.ui.main.mainscreen.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.setting.SettingActivity;
import com.aldano.sf.ui.main.mainscreen.more.setting.language.LanguageActivity;
import com.aldano.sf.ui.main.mainscreen.more.setting.managecard.ManageCardActivity;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.webviewincident.WebviewIncidentActivity;
import com.aldano.sf.util.LanguageUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPagesTest {

    /**
     * Runs after every test, including failed ones, so a test that switched to Thai does not leave
     * later tests reading Thai text.
     */
    @After
    public void backToEnglish() {
        // the language is cached in LanguageUtil for the whole run
        LanguageUtil.setCurrentLanguage(org.robolectric.RuntimeEnvironment.getApplication(), LanguageUtil.EN);
    }

    @Test
    public void settingsLanguageSwitchesTheAppToThai() {
        MainActivity main = MoreFixture.openMore();
        // Starting from English makes the switch to Thai an observable change.
        LanguageUtil.setCurrentLanguage(main, LanguageUtil.EN);
        SettingActivity settings = MoreFixture.clickAndFollow(main, R.id.vSettings);
        LanguageActivity language = MoreFixture.clickAndFollow(settings, R.id.vLanguage);

        language.findViewById(R.id.vThai).performClick();

        // The language is read through the settings context, not the language screen, so the
        // choice is shown to apply beyond that one screen.
        assertEquals(LanguageUtil.TH, LanguageUtil.getCurrentLanguage(settings));
        // The language screen is expected to close itself once a language is picked.
        assertTrue(language.isFinishing());
    }

    @Test
    public void contactUsOpensItsPageInTheCurrentLanguage() {
        MainActivity main = MoreFixture.openMore();
        // Thai is set before the tap so the page's URL carries lang=th.
        LanguageUtil.setCurrentLanguage(main, LanguageUtil.TH);
        WebviewIncidentActivity page = MoreFixture.clickAndFollow(main, R.id.vContactUs);

        // The WebView shadow records the last URL loaded; only its path and query are compared, so
        // the host is not pinned.
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.wvContent)).getLastLoadedUrl();
        Uri uri = Uri.parse(loaded);
        assertEquals("/incident/contactus", uri.getPath());
        assertEquals("th", uri.getQueryParameter("lang"));
        assertEquals("and", uri.getQueryParameter("client"));
    }

    @Test
    public void linkFacebookAddsTheFacebookLoginToTheSignedInUser() {
        String uid = MoreFixture.signIn();
        SettingActivity settings = MoreFixture.clickAndFollow(MoreFixture.openMore(), R.id.vSettings);

        settings.findViewById(R.id.btnFacebookLogin).performClick();
        // Hands the token to the pending Facebook login so the link completes.
        MoreFixture.answerFacebookLogin(settings, "fb-token-2");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The uid is unchanged: the Facebook provider is added to the existing account instead of
        // signing in a new user.
        assertEquals(uid, user.getUid());
        // Expects the email-password provider first and Facebook second; with only one provider,
        // get(1) throws.
        assertEquals(Arrays.asList("password", "facebook.com"), Arrays.asList(
                user.getProviderData().get(0).getProviderId(), user.getProviderData().get(1).getProviderId()));
        // The button hides once Facebook is linked.
        assertEquals(View.GONE, settings.findViewById(R.id.btnFacebookLogin).getVisibility());
    }

    /**
     * One saved-card entry: an id, the brand visa and a 16-character masked number.
     */
    private static Map<String, Object> card(String id, String masking) {
        Map<String, Object> card = new HashMap<>();
        card.put("id", id);
        card.put("brand", "visa");
        card.put("card_masking", masking);
        return card;
    }

    @Test
    public void savedCardsAreListedAndOneIsDeleted() {
        // Started here because this test loads and deletes saved cards; the other tests in the
        // class do not call it.
        Servers.startAll();
        String uid = MoreFixture.signIn();
        Map<String, Object> stored = new HashMap<>();
        stored.put("customer_id", "cust1");
        stored.put("cards", Arrays.asList(card("card1", "411111XXXXXX1111"), card("card2", "555555XXXXXX4444")));
        // The cards sit under backend/credit_cards/<uid> with the customer id beside the list.
        FirebaseDatabase.getInstance().getReference("backend/credit_cards/" + uid).setValue(stored);

        MainActivity main = MoreFixture.openMore();
        SettingActivity settings = MoreFixture.clickAndFollow(main, R.id.vSettings);
        ManageCardActivity cards = MoreFixture.clickAndFollow(settings, R.id.vManageCard);
        RecyclerView list = cards.findViewById(R.id.rvMain);
        // Robolectric does not lay out the list by itself; without an explicit measure and layout,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The masked number 411111XXXXXX1111 is shown in groups of four: 4111 11XX XXXX 1111.
        assertEquals("4111 11XX XXXX 1111", ((TextView) list.getChildAt(0).findViewById(R.id.tvCardNumber)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MoreFixture.idle();

        // Laying out again rebinds child 0, which now holds the remaining card.
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("5555 55XX XXXX 4444", ((TextView) list.getChildAt(0).findViewById(R.id.tvCardNumber)).getText().toString());
    }

    @Test
    public void signedOutManageCardShowsNoCards() {
        // After the reset no user is signed in, so the card screen has no account to list cards
        // for.
        FirebaseAuth.resetForTests();
        // Built directly, without going through the More tab.
        ManageCardActivity cards = Robolectric.buildActivity(ManageCardActivity.class).setup().get();
        MoreFixture.idle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tvCardEmpty).getVisibility());
    }
}
