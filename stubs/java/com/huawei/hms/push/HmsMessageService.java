// Stand-in for HMS Core push (com.huawei.hms.push), which no registry serves: the service that
// HMS Core hands messages and new tokens to. No push server runs here, so only a run that delivers
// a message itself calls it; HmsInstanceId's stand-in answers tokens directly.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
