/*
 * Checks the reservation action dialog reached from a convert-ticket push. openFromPush delivers
 * an OPEN_CONVERT_TICKET message that carries a user_session_id and English and Thai text
 * templates. It takes the intent from the newest notification, checks that it targets
 * TicketListActivity, and starts that activity with it. The dialog is looked up by its fragment
 * tag each time it is needed. The tests wait with TicketFixture.await until the dialog's text is
 * filled in, because the ticket is loaded asynchronously. One test checks the time left, the
 * labels, and that Pay opens SelectPaymentActivity and closes the dialog. The other changes the
 * ticket's status and waits for the dialog to close.
 */
package com.aldano.sf.ui.dialog.ticketaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.aldano.sf.R;
import com.aldano.sf.service.MyHmsMessageService;
import com.aldano.sf.ui.mainflow.selectpayment.SelectPaymentActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.huawei.hms.push.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A convert-ticket push opens the ticket list with the reservation's action dialog. */
@RunWith(RobolectricTestRunner.class)
public class TicketActionDialogTest {

    /**
     * Set before every test by signing in; tickets are written under this user's id.
     */
    private String uid;

    @Before
    public void signIn() {
        uid = TicketFixture.signIn();
    }

    /** Delivers the push as the push service gets it and opens the screen its notification opens. */
    private TicketListActivity openFromPush(String usid) {
        Map<String, String> data = new HashMap<>();
        data.put("user_session_id", usid);
        // The {min_left} placeholder is expected to be replaced by the minutes left, giving "Pay
        // within 90 minutes" in English.
        data.put("text_en", "Pay within {min_left} minutes");
        data.put("text_th", "Pay {min_left}");
        Robolectric.setupService(MyHmsMessageService.class).onMessageReceived(new RemoteMessage("server", data,
                new RemoteMessage.Notification("Your reservation", "Pay now", "OPEN_CONVERT_TICKET")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        Intent[] intents = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntents();
        // The last saved intent is the one on top if the notification carries a back stack.
        Intent intent = intents[intents.length - 1];
        assertEquals(TicketListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TicketListActivity.class, intent).setup().get();
    }

    /**
     * Returns null until the fragment is added and after it is dismissed, so callers fetch it
     * again at each check.
     */
    private static TicketActionDialogFragment dialog(TicketListActivity activity) {
        return (TicketActionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ticketActionDialog");
    }

    @Test
    public void aPushShowsTheTimeLeftToPayAndPayOpensSelectPayment() {
        // The ticket id has to match the user_session_id pushed below, and its status must be
        // reserve for the dialog to show.
        TicketFixture.putTicket(uid, "p1", "reserve");
        TicketListActivity activity = openFromPush("p1");

        TicketFixture.await(() -> dialog(activity) != null && dialog(activity).getView() != null
                && ((TextView) dialog(activity).getView().findViewById(R.id.tvText)).getText().length() > 0);
        TextView text = dialog(activity).getView().findViewById(R.id.tvText);
        // two hours to the show less the 30 reserve minutes
        assertTrue(text.getText().toString(), text.getText().toString().matches("Pay within (89|90) minutes"));
        TextView countDown = dialog(activity).getView().findViewById(R.id.tvCountDown);
        // The countdown shows minutes and seconds in the same 89 to 90 minute range.
        TicketFixture.await(() -> countDown.getText().toString().matches("(89|90):\\d\\d"));
        assertEquals("Blue Sky", ((TextView) dialog(activity).getView().findViewById(R.id.tvMovieName)).getText().toString());

        assertEquals("Cancel booking", ((TextView) dialog(activity).getView().findViewById(R.id.btnCancel)).getText().toString());
        assertEquals("Pay now", ((TextView) dialog(activity).getView().findViewById(R.id.btnPay)).getText().toString());
        dialog(activity).getView().findViewById(R.id.btnPay).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The pushed session id is handed on to the payment screen.
        assertEquals("p1", next.getStringExtra("EXTRA_USER_SESSION_ID"));
        // Paying also dismisses the dialog, so its fragment disappears from the manager.
        TicketFixture.await(() -> dialog(activity) == null);
    }

    @Test
    public void theDialogClosesOnceTheTicketIsNoLongerReserved() {
        TicketFixture.putTicket(uid, "p2", "reserve");
        TicketListActivity activity = openFromPush("p2");
        TicketFixture.await(() -> dialog(activity) != null && dialog(activity).getView() != null
                && ((TextView) dialog(activity).getView().findViewById(R.id.tvText)).getText().length() > 0);

        // The value is given as JSON, hence the quoted "buy"; once the status is no longer
        // reserve, the dialog is expected to close itself.
        TicketFixture.put("users/" + uid + "/tickets/p2/status", "\"buy\"");

        TicketFixture.await(() -> dialog(activity) == null);
    }
}
