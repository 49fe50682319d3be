package com.aldano.sf.ui.main.mainscreen.more.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.aldano.sf.R;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.MoreFixture;
import com.aldano.sf.ui.main.mainscreen.more.setting.notification.NotificationActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest {

    @Before
    @After
    public void reset() {
        MoreFixture.reset();
    }

    /** The user's one device node, once something is stored under it. */
    private static DataSnapshot device(String uid) {
        AtomicReference<DataSnapshot> device = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/devices").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) device.set(child);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        MoreFixture.idle();
        return device.get();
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

        news.performClick();
        MoreFixture.await(() -> device(uid) != null);
        DataSnapshot device = device(uid);
        assertEquals(Boolean.TRUE, device.getValue(Map.class).get("off_notification"));

        FirebaseDatabase.getInstance().getReference("users/" + uid + "/devices/" + device.getKey() + "/off_notification_ticket").setValue(true);
        MoreFixture.await(() -> !ticket.isChecked());

        // On again removes the flag.
        news.performClick();
        MoreFixture.await(() -> !device(uid).getValue(Map.class).containsKey("off_notification"));
        assertFalse(ticket.isChecked());
    }
}
