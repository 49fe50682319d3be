// Stand-in for HMS Core instance id (com.huawei.hms.aaid), which no registry serves. This device
// has HMS Core: the app's instance id (AAID) is made once per install and kept in the app's
// preferences, as is a push token per app id and scope, both random; they go with the app's data.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {

    private final SharedPreferences store;

    private HmsInstanceId(Context context) {
        store = context.getApplicationContext().getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getId() {
        return stored("aaid");
    }

    /** The app id comes from the app's AGConnect config; this app ships none, so it may be null. */
    public String getToken(String appId, String scope) {
        // This answers at once and never throws, whereas HMS Core's getToken blocks and can throw
        // ApiException.
        return stored("token/" + appId + "/" + scope);
    }

    private String stored(String key) {
        synchronized (HmsInstanceId.class) {
            String value = store.getString(key, null);
            if (value == null) {
                value = UUID.randomUUID().toString().replace("-", "");
                store.edit().putString(key, value).commit();
            }
            return value;
        }
    }
}
