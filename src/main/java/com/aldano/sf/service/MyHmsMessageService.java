/*
 * Receives push messages and token refreshes from HMS Push, following the same notification and
 * topic logic as the Firebase service. A message carrying a notification part becomes a system
 * notification that opens the activity IntentUtil resolves from its click action and data map.
 * Other messages are only logged. A new token subscribes a device with no signed-in user to the
 * "all" and "android" topics, then sends a local broadcast under this service's own action.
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

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.aldano.sf.R;
import com.aldano.sf.util.IntentUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.SfPush;

import timber.log.Timber;

public class MyHmsMessageService extends HmsMessageService {

    /**
     * Action string for the token-refresh broadcast. It differs from the Firebase one, so a
     * receiver can tell which push service refreshed.
     */
    public final static String HMS_INTENT_FILTER = "HMS_INTENT_FILTER";

    // Notifies local listeners that the token was refreshed; the token itself is not sent.
    private void sendRegistrationToServer(String token) {
        Intent intent = new Intent(HMS_INTENT_FILTER);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Timber.tag("MyHmsMessageService");
        Timber.d("onMessageReceived");
        // A null message returns before anything is read from it, so the calls below can use it
        // without checks.
        if(message == null){
            return;
        }
        Timber.d("From: %s", message.getFrom());
        if (message.getDataOfMap().size() > 0) {
            Timber.d("Message data payload: %s", message.getDataOfMap());
        }
        if (message.getNotification() != null) {
            Timber.d("Message Notification Body: %s", message.getNotification().getBody());
            String click_action = message.getNotification().getClickAction();
            Timber.d("Message Notification clickAction: %s", click_action);
            Pair<Class, Intent> targetActivity = IntentUtil.handlePushIntent(this, click_action, message.getDataOfMap());
            Class target = targetActivity.first;
            Intent intent = targetActivity.second;
            // Both a target class and an intent are needed; if either is null, no notification is
            // posted.
            if (target != null && intent != null) {
                // The current time in milliseconds, cast to int, is used both as the notification
                // id and as the pending intent's request code.
                final int notificationId = (int) System.currentTimeMillis();
                PendingIntent pendingIntent = null;
                final NotificationCompat.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    // Parent activities declared for the target are placed under it, so back
                    // navigation from the opened screen goes through them.
                    stackBuilder.addParentStack(target);
                    stackBuilder.addNextIntent(intent);
                    // Each notification uses its own request code, so a new push does not overwrite
                    // the extras of an earlier pending intent that is still live.
                    pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

                    // From Android O the "all" channel is required, and that channel's settings
                    // supply the sound, so none is set on the builder.
                    builder = new NotificationCompat.Builder(this, "all")
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.sf_logo_notification)
                            .setContentTitle(message.getNotification().getTitle())
                            .setContentText(message.getNotification().getBody());
                } else {

                    // Older versions launch the target intent alone, with no parent stack, and set
                    // the default notification sound on the builder directly.
                    pendingIntent = PendingIntent.getActivities(this, notificationId, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder = new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.sf_logo_notification)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentTitle(message.getNotification().getTitle())
                            .setContentText(message.getNotification().getBody());

                }

                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent);
                }
                NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);

                // When the notification service is unavailable, the built notification is dropped
                // without error.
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
        // Only a device with no signed-in user is subscribed to the two topics here.
        if (uid == null){
            SfPush.subscribeToTopic(this, "all");
            SfPush.subscribeToTopic(this, "android");
        }

        // The HMS broadcast is sent on every token refresh, after any topic subscriptions.
        sendRegistrationToServer(refreshedToken);
    }


}
