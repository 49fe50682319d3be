/*
 * Robolectric test of the notification settings screen, reached through More and then Settings.
 * Per-device flags are stored in the Realtime Database under the user's devices node, keyed by the
 * push instance id. The news switch also decides which push topics the device follows. The test
 * flips that switch both ways and writes the ticket flag from outside, each time waiting for the
 * stored flags, the topics and the switches to agree.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.main.mainscreen.more.setting.notification.NotificationActivity;
import com.aldano.sf.ui.ticketlist.TicketFixture;
import com.aldano.sf.util.SfPush;
import com.google.firebase.database.FirebaseDatabase;
import com.huawei.hms.push.HmsMessaging;

import java.util.Arrays;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest {

    @Before
    @After
    public void reset() {
        MoreFixture.reset();
    }

    /** A flag of this device's node: the push service's instance id under the user's devices. */
    private static Object flag(String uid, String key) {
        return TicketFixture.value("users/" + uid + "/devices/" + SfPush.getInstanceId(RuntimeEnvironment.getApplication()) + "/" + key);
    }

    private static Set<String> topics() {
        return HmsMessaging.topics(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchingNewsOffIsStoredForThisDeviceAndTicketOffIsShown() {
        String uid = MoreFixture.signIn();
        MainActivity main = MoreFixture.openMore();
        SettingActivity settings = MoreFixture.clickAndFollow(main, R.id.vSettings);
        NotificationActivity screen = MoreFixture.clickAndFollow(settings, R.id.vNotification);
        CompoundButton news = screen.findViewById(R.id.sNews);
        CompoundButton ticket = screen.findViewById(R.id.sTicket);
        // Nothing stored: both kinds are on.
        assertTrue(news.isChecked());
        assertTrue(ticket.isChecked());

        // A signed-in member's device follows the news topics and the member one.
        MoreFixture.await(() -> topics().containsAll(Arrays.asList("all", "android", "member")));

        news.performClick();
        // Turning news off writes off_notification as true for this device and drops every
        // followed topic.
        MoreFixture.await(() -> Boolean.TRUE.equals(flag(uid, "off_notification")));
        MoreFixture.await(() -> topics().isEmpty());

        // Written straight to the database instead of through the switch, so the ticket switch
        // turning off shows that the screen follows the stored flag.
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/devices/" + SfPush.getInstanceId(screen) + "/off_notification_ticket").setValue(true);
        MoreFixture.await(() -> !ticket.isChecked());

        // On again removes the flag and follows the topics again.
        news.performClick();
        // Turning news back on deletes the flag, so it reads null rather than false.
        MoreFixture.await(() -> flag(uid, "off_notification") == null);
        MoreFixture.await(() -> topics().containsAll(Arrays.asList("all", "android", "member")));
        // The ticket flag written above is not touched by the news switch.
        assertFalse(ticket.isChecked());
    }
}
