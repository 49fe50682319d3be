// Stand-in for HMS Core push (com.huawei.hms.push), which no registry serves: the service that
// HMS Core would hand messages and new tokens to. Without HMS Core nothing calls it.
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
