/*
 * Robolectric tests that launch MainActivity and drive it by clicks, checking the login, e-mail,
 * Facebook and anonymous sign-in, the tabs and their layout, the ticket badge, the forced-version
 * dialog, a movie deep link, the home popup queue and the switch to Thai. Each test seeds Firebase
 * Database or Auth before or after launching, then calls settle() so background tasks and the main
 * looper both finish before it asserts. setUp and tearDown wipe the database root and the
 * signed-in user, and tearDown also empties the event server's popup tasks and restores English,
 * so no test inherits another's state. The helpers below find views by id, pick the popup or PDPA
 * page now showing, and gather a dialog's text for phrase checks.
 */
package com.aldano.sf.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityMainBinding;
import com.aldano.sf.ui.dialog.pdpa.PdpaDialogFragment;
import com.aldano.sf.ui.dialog.pdpa.PdpaDialogItemFragment;
import com.aldano.sf.stubs.server.EventServer;
import com.aldano.sf.stubs.server.Servers;
import com.aldano.sf.ui.dialog.cover.CoverDialogFragment;
import com.aldano.sf.ui.dialog.tutorial.TutorialDialogFragment;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfPush;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (MAP 2.1): launch, sign-in, tabs, forced version and deep links from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clears the whole database by setting its root to null and drops any signed-in user, so
     * nothing left by an earlier test in the same process reaches this one.
     */
    @Before
    public void setUp() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
    }

    @After
    public void tearDown() {
        // Repeats the clearing after each test, empties the popup tasks, and sets the language
        // back to English, because tests that switch to Thai would otherwise leave later tests
        // reading Thai labels where English ones such as "Now showing" are asserted.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        EventServer.clear();
        LanguageUtil.setCurrentLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.EN);
        FirebaseAuth.resetForTests();
    }

    /** Background work (auth tasks, Rx io threads, the .json server) and the main looper take turns. */
    private static void settle() throws InterruptedException {
        // Runs 25 rounds of a real 40 ms sleep plus 200 ms of main-looper clock: about one second
        // of wall time for other threads and five seconds of simulated main-thread time, so
        // delayed posts and chained callbacks both get to run.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static MainActivity launch(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, resume and making it visible; settle()
        // then lets the auth check and data loads started by those steps deliver before the caller
        // asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static MainActivity launch() throws InterruptedException {
        // Launches with no intent of its own, so no deep link is handled.
        return launch(null);
    }

    private static void click(MainActivity activity, int id) throws InterruptedException {
        // findViewById returns the first view with that id in the hierarchy, so ids shared by
        // several screens need the binding route used in signEmail.
        activity.findViewById(id).performClick();
        settle();
    }

    /** Opens the e-mail form from the login, switched to sign-up when asked, and sends it. */
    private static void signEmail(MainActivity activity, boolean signUp, String email, String password)
            throws InterruptedException {
        // The e-mail entry opens the form in sign-in mode; tvSignUp switches it to sign-up only
        // when signUp is true, so passing false relies on the form still being in sign-in mode.
        click(activity, R.id.tvSignInEmail);
        if (signUp) {
            click(activity, R.id.tvSignUp);
        }
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // the form's own button (the More tab and Today have a sign-in button of the same id)
        ((ActivityMainBinding) DataBindingUtil.findBinding(activity.findViewById(R.id.clMain))).btnSignIn.performClick();
        // Lets the Firebase sign-in or sign-up task and the screen's reaction to its result
        // finish.
        settle();
    }

    /**
     * The skip link is the test's marker for the login screen: its visibility stands for whether
     * the login is shown.
     */
    private static boolean isLoginShown(MainActivity activity) {
        return activity.findViewById(R.id.tvSkip).getVisibility() == View.VISIBLE;
    }

    private static void signInAnonymously() {
        // Signs in before any activity exists, then idles the main looper so work posted for the
        // sign-in runs before MainActivity checks the current user.
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first, appending each TextView's text (buttons and edit fields
     * included) followed by a newline, then each child's text in order; lets a test search a
     * dialog for a phrase without knowing its layout ids.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void launchWithNoUserShowsTheLogin() throws Exception {
        // setUp cleared auth, so there is no current user and the activity must open on the login.
        MainActivity activity = launch();

        assertTrue(isLoginShown(activity));
    }

    @Test
    public void launchSignedInGoesToTheTabsWithoutLogin() throws Exception {
        // A user already exists at launch, so MainActivity must skip the login and land on the
        // Today tab.
        signInAnonymously();

        MainActivity activity = launch();

        assertFalse(isLoginShown(activity));
        assertEquals(MainFragmentType.TODAY, activity.getCurrentFragment());
    }

    @Test
    public void signUpWithEmailThenSignInAgain() throws Exception {
        MainActivity activity = launch();

        // signUp true creates the account through the form; afterwards the current user must carry
        // the typed e-mail and the login must be gone.
        signEmail(activity, true, "new@example.com", "secret1");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertNotNull(user);
        assertEquals("new@example.com", user.getEmail());
        assertFalse(isLoginShown(activity));
    }

    @Test
    public void aGuestWhoLeftTheSignUpFormSignsInAfterALanguageChange() throws Exception {
        // Creates the account and signs it out, so there is an existing account for the later
        // sign-in to match while no one is signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle();
        click(activity, R.id.tvSignInEmail);
        click(activity, R.id.tvSignUp);
        // Skip, pressed while the form is in sign-up mode, leaves as a guest with the form last in
        // sign-up mode.
        click(activity, R.id.tvSkip);
        LanguageUtil.setCurrentLanguage(activity, LanguageUtil.TH);
        // Pausing and resuming is how the new language reaches the running activity, as in
        // choosingThaiInSettingsRelabelsTheTabs.
        controller.pause().resume();
        click(activity, R.id.ivMore);
        // The More tab's own sign-in button, looked up inside the More view because the login form
        // has a button with the same id.
        MoreFixture.moreView(activity).findViewById(R.id.btnSignIn).performClick();
        settle();

        // the form says sign in again, and its button signs in rather than making a new account
        signEmail(activity, false, "old@example.com", "secret1");

        // Passes only if submitting the existing e-mail signed into that account, which requires
        // the reopened form to be in sign-in mode.
        assertEquals("old@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void aSignedInDeviceStoresItsPushTokenUnderItsInstanceId() throws Exception {
        MainActivity activity = launch();

        signEmail(activity, true, "new@example.com", "secret1");

        // Builds the device node path from the signed-in uid and the push instance id, so it can
        // only be built after signEmail has finished.
        String device = "users/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/devices/" + SfPush.getInstanceId(activity);
        // Polls until fcm_token appears, since the token is written asynchronously after sign-in.
        TicketFixture.await(() -> TicketFixture.value(device + "/fcm_token") != null);
        // Compares the stored value with the first token the push observable emits, blocking until
        // it emits.
        assertEquals(SfPush.getTokenObservable(activity).toBlocking().first(), TicketFixture.value(device + "/fcm_token"));
    }

    @Test
    public void facebookSignsInWithTheTokenTheFacebookLoginReturns() throws Exception {
        MainActivity activity = launch();

        click(activity, R.id.btnFacebookLogin);
        // MoreFixture answers the login the button started with a fixed token; settle then lets
        // the credential exchange with Firebase Auth finish.
        MoreFixture.answerFacebookLogin(activity, "fb-token-1");
        settle();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertNotNull(user);
        // The signed-in user's first provider entry must be Facebook's.
        assertEquals("facebook.com", user.getProviderData().get(0).getProviderId());
        assertFalse(isLoginShown(activity));
    }

    @Test
    public void signInWithAWrongPasswordIsRefused() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        // Idles so the account creation and sign-out are processed before the activity checks auth
        // at launch.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = launch();

        // Wrong password: the form must stay in sign-in mode with the password masked, no user may
        // be signed in, and a toast must carry the invalid-password message.
        signEmail(activity, false, "old@example.com", "wrong-1");

        // the sign-in form offers sign-up to those without an account, and hides the password
        assertEquals("No account yet?", ((TextView) activity.findViewById(R.id.tvAccountQuestion)).getText().toString());
        assertTrue(((EditText) activity.findViewById(R.id.etPassword)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password is invalid"));

        // The same form, used again with the right password, must sign in, so a failed attempt
        // neither locks nor resets it.
        signEmail(activity, false, "old@example.com", "secret1");
        assertEquals("old@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void badEmailAndShortPasswordShowFieldErrors() throws Exception {
        MainActivity activity = launch();
        // The fields are fetched right after launch; they are the same views signEmail later
        // fills.
        EditText email = activity.findViewById(R.id.etEmail);
        EditText password = activity.findViewById(R.id.etPassword);

        signEmail(activity, false, "not-an-email", "secret1");
        password.setText("123");
        // Calls the password field's focus listener directly with hasFocus false after setting
        // "123", since that listener is where the field runs its check.
        password.getOnFocusChangeListener().onFocusChange(password, false);
        settle();

        // String.valueOf turns a missing error into "null", so a field without an error fails with
        // a readable mismatch instead of a NullPointerException.
        assertEquals(activity.getString(R.string.error_email_member), String.valueOf(email.getError()));
        assertEquals(activity.getString(R.string.error_password_empty), String.valueOf(password.getError()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void skipSignsInAnonymously() throws Exception {
        MainActivity activity = launch();

        // Skip must sign in anonymously, hide the login and leave a properly laid-out home screen.
        click(activity, R.id.tvSkip);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertNotNull(user);
        assertTrue(user.isAnonymous());
        assertFalse(isLoginShown(activity));
        assertHomeLaidOut(activity);
    }

    /** At phone size the tab content fills the space between the toolbar and the bottom tabs. */
    private static void assertHomeLaidOut(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view at exactly 1080 by 1920 pixels and lays it out from the origin,
        // so the views have real positions to compare.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View content = activity.findViewById(R.id.flContainer);
        View toolbar = activity.findViewById(R.id.vToolBar);
        View tabs = activity.findViewById(R.id.vBottomBar);
        // The content must have height and begin at or below the toolbar's bottom; the message
        // prints both spans when this fails.
        assertTrue("content " + content.getTop() + ".." + content.getBottom() + ", toolbar " + toolbar.getTop()
                + ".." + toolbar.getBottom(), content.getHeight() > 0 && toolbar.getBottom() <= content.getTop());
        // The content must end at or above the tab bar's top, and the bar itself must have height.
        assertTrue(content.getBottom() <= tabs.getTop() && tabs.getHeight() > 0);
    }

    @Test
    public void theFiveTabsEachShowTheirScreen() throws Exception {
        signInAnonymously();
        MainActivity activity = launch();
        // Two arrays matched by index, tab icon id to the fragment type it selects; Today comes
        // last, so moving back to the start tab is also checked.
        int[] tabs = {R.id.ivNowShowing, R.id.ivCinema, R.id.ivComingSoon, R.id.ivMore, R.id.ivToday};
        MainFragmentType[] types = {MainFragmentType.NOW_SHOWING, MainFragmentType.CINEMA,
                MainFragmentType.COMING_SOON, MainFragmentType.MORE, MainFragmentType.TODAY};

        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            assertEquals(types[i], activity.getCurrentFragment());
            for (MainFragmentType type : types) {
                // Fragments are tagged with their type's enum name; on every click exactly the
                // selected tab's fragment may be visible, and the other four must be absent or
                // hidden.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.name());
                assertEquals(type.name(), type == types[i], fragment != null && fragment.isVisible());
            }
        }
    }

    @Test
    public void theTicketBadgeCountsTheUsersUpcomingTickets() throws Exception {
        MainActivity activity = launch();
        // Skips first so there is an anonymous uid to write tickets under.
        click(activity, R.id.tvSkip);
        // Seconds since the epoch, the unit start_time is given in.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> tickets = new HashMap<>();
        // Worked case: t1 bought, starting in a day; t2 reserved, starting in two hours; t3 bought
        // but started a day ago; t4 cancelled. Only t1 and t2 are upcoming, so the badge must read
        // 2.
        tickets.put("t1", ticket("buy", now + 86400));
        tickets.put("t2", ticket("reserve", now + 7200));
        tickets.put("t3", ticket("buy", now - 86400));
        tickets.put("t4", ticket("cancel", now + 86400));
        FirebaseDatabase.getInstance().getReference("users/"
                + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/tickets").setValue(tickets);
        settle();

        // The badge is read from the Now showing tab, after the write has settled.
        click(activity, R.id.ivNowShowing);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.vTicketCount).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvTicketCount)).getText().toString());
    }

    /**
     * Builds the nested shape the badge count reads: status, and showtime.start_time.
     */
    private static Map<String, Object> ticket(String status, long startTime) {
        Map<String, Object> showtime = new HashMap<>();
        showtime.put("start_time", startTime);
        Map<String, Object> ticket = new HashMap<>();
        ticket.put("status", status);
        ticket.put("showtime", showtime);
        return ticket;
    }

    @Test
    public void aForcedVersionAboveTheInstalledOneAsksForAnUpdate() throws Exception {
        // Sets the forced Android version under CONFIG/app_version/and to 99.0.0, which the test
        // expects to be above the installed version.
        FirebaseDatabase.getInstance().getReference("CONFIG/app_version/and").setValue("99.0.0");
        signInAnonymously();

        launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The update dialog is recognised by "new version" anywhere in its text.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("new version"));
    }

    @Test
    public void aForcedVersionNotAboveTheInstalledOneAsksNothing() throws Exception {
        FirebaseDatabase.getInstance().getReference("CONFIG/app_version/and").setValue("1.0.0");
        signInAnonymously();

        launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes if there is no dialog at all or the latest one is some other dialog.
        assertTrue(dialog == null || !texts(dialog.getWindow().getDecorView()).contains("new version"));
    }

    @Test
    public void aMovieLinkOpensTheMovieDetail() throws Exception {
        signInAnonymously();
        // A view intent whose path is /movie/M100; the segment after movie must become the
        // movie_key extra.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.example.com/movie/M100")));

        // The detail screen is started as a separate activity, not shown inside MainActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M100", started.getStringExtra("movie_key"));
        // Builds the detail activity from the captured intent, so it must start with that extra.
        assertNotNull(Robolectric.buildActivity(MovieDetailActivity.class, started).setup().get());
    }

    @Test
    public void homePopupTasksShowOneAfterAnotherAfterSkip() throws Exception {
        // Starts the servers, including the event server the home popup tasks are fetched from.
        Servers.startAll();
        // A queue of two tasks: a tutorial with one image, then a cover.
        JsonArray tasks = new JsonArray();
        JsonObject tutorial = new JsonObject();
        tutorial.addProperty("type", "tutorial");
        JsonArray images = new JsonArray();
        images.add("https://img.example.com/tutorial1.png");
        tutorial.add("img_url", images);
        tasks.add(tutorial);
        tasks.add(coverTask());
        EventServer.putPopupTasks("home", tasks);
        MainActivity activity = launch();

        // The popups are checked only after Skip has signed in anonymously.
        click(activity, R.id.tvSkip);

        DialogFragment shown = popup(activity);
        assertTrue(String.valueOf(shown), shown instanceof TutorialDialogFragment);
        // Skipping the tutorial must dismiss it and show the next task in the queue, the cover.
        shown.getDialog().findViewById(R.id.btnSkip).performClick();
        settle();
        assertTrue(String.valueOf(popup(activity)), popup(activity) instanceof CoverDialogFragment);
    }

    // the PDPA popup, a policy to acknowledge and a consent to answer, then the next popup
    @Test
    public void pdpaPopupTakesAnAcknowledgementAndAConsentThenTheQueueGoesOn() throws Exception {
        Servers.startAll();
        JsonArray tasks = new JsonArray();
        // A pdpa task with both customer_policy and sf_consent set, which the test expects to give
        // two pages, the policy and then the consent.
        JsonObject pdpa = new JsonObject();
        pdpa.addProperty("type", "pdpa");
        pdpa.addProperty("customer_policy", true);
        pdpa.addProperty("sf_consent", true);
        tasks.add(pdpa);
        tasks.add(coverTask());
        EventServer.putPopupTasks("home", tasks);
        MainActivity activity = launch();
        click(activity, R.id.tvSkip);

        DialogFragment shown = popup(activity);
        assertTrue(String.valueOf(shown), shown instanceof PdpaDialogFragment);
        // The dialog root has a background, so the home screen does not show through.
        assertNotNull("the popup hides the home screen", shown.getDialog().findViewById(R.id.root).getBackground());
        View policy = page(activity).requireView();
        // The policy page only needs acknowledging, so its agree option is not shown.
        assertFalse("no choice on the policy page", policy.findViewById(R.id.rbAgree).isShown());
        shown.getDialog().findViewById(R.id.btnNext).performClick();
        settle();
        View consent = page(activity).requireView();
        // On the consent page Next stays disabled until the agree option is chosen.
        assertFalse(shown.getDialog().findViewById(R.id.btnNext).isEnabled());
        consent.findViewById(R.id.rbAgree).performClick();
        assertTrue(shown.getDialog().findViewById(R.id.btnNext).isEnabled());
        shown.getDialog().findViewById(R.id.btnNext).performClick();
        settle();
        // Once consent is given, the queue moves on to the cover.
        assertTrue(String.valueOf(popup(activity)), popup(activity) instanceof CoverDialogFragment);
    }

    /**
     * A cover popup with one image URL, used as the second task in both popup tests to show the
     * queue advances.
     */
    private static JsonObject coverTask() {
        JsonObject cover = new JsonObject();
        cover.addProperty("type", "cover");
        cover.addProperty("url", "https://img.example.com/cover.png");
        return cover;
    }

    /** The PDPA page shown now: the last one resumed. */
    private static PdpaDialogItemFragment page(MainActivity activity) {
        // Keeps the last PdpaDialogItemFragment that is resumed and whose view is on screen, so a
        // page resumed but hidden is skipped; returns null if none matches.
        PdpaDialogItemFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PdpaDialogItemFragment && fragment.isResumed() && fragment.getView().isShown()) {
                page = (PdpaDialogItemFragment) fragment;
            }
        }
        return page;
    }

    @Test
    public void choosingThaiInSettingsRelabelsTheTabs() throws Exception {
        signInAnonymously();
        // Keeps the controller so the activity can be paused and resumed after the language
        // change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        TextView nowShowing = main.findViewById(R.id.tvNowShowing);
        assertEquals("Now showing", nowShowing.getText().toString());
        click(main, R.id.ivMore);

        // clickAndFollow opens settings, then the language screen, each time following the
        // activity the click started; vThai picks Thai.
        Activity settings = MoreFixture.clickAndFollow(main, R.id.vSettings);
        MoreFixture.clickAndFollow(settings, R.id.vLanguage).findViewById(R.id.vThai).performClick();
        settle();
        // Back in MainActivity, pause and resume must relabel the views already created; the same
        // TextView instance is read again.
        controller.pause().resume();

        // Both the tab label and the login's divider text must now be in Thai.
        assertEquals("กำลังฉาย", nowShowing.getText().toString());
        assertEquals("หรือ", ((TextView) main.findViewById(R.id.tvOr)).getText().toString());
    }

    /**
     * Keeps the last DialogFragment whose dialog is showing; returns null if none is, which makes
     * the instanceof checks fail.
     */
    private static DialogFragment popup(MainActivity activity) {
        DialogFragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown = (DialogFragment) fragment;
            }
        }
        return shown;
    }
}
