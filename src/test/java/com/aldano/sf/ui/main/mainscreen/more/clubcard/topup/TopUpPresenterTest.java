/*
 * Tests TopUpPresenter by recording, through a dynamic proxy of TopUpView, which view methods it
 * calls after attachView. member() clears the database, creates a signed-in user and keeps its
 * uid. attachWithBalance stores a card before attaching, while attach alone runs with no card
 * stored. The recorded calls are compared as a single string.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topup;

import static org.junit.Assert.assertEquals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The top-up screen: it shows the card's balance, refuses above 9,900 and closes with no card. */
@RunWith(RobolectricTestRunner.class)
public class TopUpPresenterTest {
    private String uid;

    @Before
    public void member() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.resetForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret12");
        ShadowLooper.idleMainLooper();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @Test
    public void showsTheBalanceAndRefusesATopUpAboveTheLimit() {
        // 9900 is accepted; 9901 adds showCannotTopUpDialog after the amount is shown.
        assertEquals("[setCurrentAmount 9900]", attachWithBalance(9900));
        assertEquals("[setCurrentAmount 9901, showCannotTopUpDialog]", attachWithBalance(9901));
    }

    @Test
    public void closesWhenTheUserHasNoCard() {
        assertEquals("[finish]", attach());
    }

    private String attachWithBalance(int balance) {
        Map<String, Object> card = new HashMap<>();
        card.put("card_no", "1234");
        card.put("balance", balance);
        // The card is stored and the looper idled before attaching, so the presenter finds it on
        // its first read.
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/sf_movie_club").setValue(card);
        ShadowLooper.idleMainLooper();
        return attach();
    }

    /** Attaches a view that records the calls the presenter makes on it, and returns them once they stop. */
    private static String attach() {
        // Synchronized because proxy calls and the polling loop may touch the list from different
        // threads.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        TopUpView view = (TopUpView) Proxy.newProxyInstance(TopUpView.class.getClassLoader(), new Class<?>[]{TopUpView.class},
                (proxy, method, args) -> {
                    // Context is answered and not recorded.
                    if (method.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    // Progress toggles are left out, so the expected strings list only the calls
                    // checked.
                    if (!method.getName().equals("setProgressVisibility")) {
                        // Recorded as the name plus the first argument, e.g. "setCurrentAmount
                        // 9901"; calls without arguments record the bare name.
                        calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    }
                    return null;
                });
        TopUpPresenter presenter = new TopUpPresenter();
        presenter.create();
        presenter.attachView(view);
        // Polls for up to 3 seconds, idling the main looper every 200 ms; it stops once at least
        // one call is recorded and a round adds none. With no calls it runs the full 3 seconds,
        // and seen starting at -1 forces at least one round.
        long end = System.currentTimeMillis() + 3000;
        int seen = -1;
        while (System.currentTimeMillis() < end && (calls.isEmpty() || calls.size() != seen)) {
            seen = calls.size();
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        presenter.detachView();
        presenter.destroy();
        return calls.toString();
    }
}
