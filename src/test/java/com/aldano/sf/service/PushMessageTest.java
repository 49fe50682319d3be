/*
 * Checks that a push message handled by MyHmsMessageService posts a notification, and that tapping
 * it would start the screen named by the message's click action. openedBy starts the service,
 * delivers one message whose data holds movie_key M100, and returns the intent the newest
 * notification's content intent would start. One test expects the OPEN_MOVIE_DETAIL action to
 * reach MovieDetailActivity with that action and the movie_key extra. The other expects an
 * unrecognised action to fall back to MainActivity.
 */
package com.aldano.sf.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.huawei.hms.push.RemoteMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification that opens the screen its action names (IntentUtil). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static Intent openedBy(String clickAction) {
        MyHmsMessageService service = Robolectric.setupService(MyHmsMessageService.class);
        service.onMessageReceived(new RemoteMessage("server", Collections.singletonMap("movie_key", "M100"),
                new RemoteMessage.Notification("New movie", "Now showing", clickAction)));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The newest notification is the one this message posted.
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // A content intent may carry a back stack of intents; the last one saved is the screen
        // shown on top, so it is the one returned.
        Intent[] intents = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void aMovieDetailPushOpensTheMovieWithItsData() {
        Intent intent = openedBy("OPEN_MOVIE_DETAIL");

        assertEquals(MovieDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("OPEN_MOVIE_DETAIL", intent.getAction());
        // The movie_key from the message's data map has to reach the intent as a string extra of
        // the same name.
        assertEquals("M100", intent.getStringExtra("movie_key"));
    }

    @Test
    public void anUnknownActionOpensTheMainScreen() {
        Intent intent = openedBy("OPEN_SOMETHING_NEW");

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
