/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. A message with a
 * notification part becomes a system notification, and tapping it opens the screen that IntentUtil
 * picks from the click action and data payload. Data-only messages are only logged. On a new
 * token, a device with no signed-in user is subscribed to the "all" and "android" topics, and
 * local listeners are told through a broadcast.
 */
package com.aldano.sf.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.aldano.sf.R;
import com.aldano.sf.util.IntentUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.SfPush;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Action of the local broadcast sent on token refresh; a receiver registers for this string to
     * hear of it.
     */
    public final static String INTENT_FILTER = "INTENT_FILTER";

    // Notifies local listeners that the token was refreshed; the token itself is not sent.
    private void sendRegistrationToServer(String token) {
        Intent intent = new Intent(INTENT_FILTER);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.tag("MyFirebaseMessagingService");
        Timber.d("From: %s", remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Timber.d("Message Notification Body: %s", remoteMessage.getNotification().getBody());
            String click_action = remoteMessage.getNotification().getClickAction();
            Timber.d("Message Notification clickAction: %s", click_action);
            Pair<Class, Intent> targetActivity = IntentUtil.handlePushIntent(this, click_action, remoteMessage.getData());
            Class target = targetActivity.first;
            Intent intent = targetActivity.second;
            // If IntentUtil returns no target class or no intent, the push ends here without a
            // notification.
            if (target != null && intent != null) {
                // The same value serves as the pending intent's request code and as the
                // notification id, which ties each notification to its own pending intent.
                final int notificationId = (int) System.currentTimeMillis();
                PendingIntent pendingIntent = null;
                final NotificationCompat.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    // Adds the parent activities declared for the target, so pressing back from
                    // the opened screen walks up through them.
                    stackBuilder.addParentStack(target);
                    stackBuilder.addNextIntent(intent);
                    // Each notification uses its own request code, so a later push does not replace
                    // the extras of an earlier pending intent that is still live.
                    pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

                    // On Android O and later the notification is posted to the "all" channel, and
                    // its sound comes from that channel's settings rather than from the builder.
                    builder = new NotificationCompat.Builder(this, "all")
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.sf_logo_notification)
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody());
                } else {

                    // Below O, only the target intent is launched, with no parent stack. The
                    // builder has no channel and sets the default notification sound itself.
                    pendingIntent = PendingIntent.getActivities(this, notificationId, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder = new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.sf_logo_notification)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody());

                }

                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent);
                }
                NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);

                // getSystemService can return null, and in that case the notification is silently
                // not posted.
                if (notificationManager != null) {
                    notificationManager.notify(notificationId, builder.build());
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        String refreshedToken = token;
        Timber.d("Refreshed token: %s", refreshedToken);

        String uid = SfAuth.currentUserUid(this);
        Timber.d("onTokenRefresh user: %s", uid);
        // Topics are subscribed only when no user is signed in; with a signed-in user this method
        // subscribes to nothing.
        if (uid == null){
            SfPush.subscribeToTopic(this, "all");
            SfPush.subscribeToTopic(this, "android");
        }

        // The broadcast goes out after any subscriptions, on every token refresh, whether or not a
        // user is signed in.
        sendRegistrationToServer(refreshedToken);
    }
}
