// Stand-in for HMS Core push (com.huawei.hms.push), which no registry serves. This device has HMS
// Core: topic subscriptions succeed and are kept in the app's preferences (topics(context) reads
// them back), going with the app's data.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

import java.util.Set;
import java.util.TreeSet;

public class HmsMessaging {

    private final SharedPreferences store;

    private HmsMessaging(Context context) {
        store = context.getApplicationContext().getSharedPreferences("hms_messaging", Context.MODE_PRIVATE);
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    /** The topics this install is subscribed to. */
    public static Set<String> topics(Context context) {
        return new TreeSet<>(new HmsMessaging(context).store.getStringSet("topics", new TreeSet<>()));
    }

    public Task<Void> subscribe(String topic) {
        return change(topic, true);
    }

    public Task<Void> unsubscribe(String topic) {
        return change(topic, false);
    }

    private Task<Void> change(String topic, boolean subscribed) {
        synchronized (HmsMessaging.class) {
            Set<String> topics = new TreeSet<>(store.getStringSet("topics", new TreeSet<>()));
            if (subscribed) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
            store.edit().putStringSet("topics", topics).commit();
        }
        return Task.forResult(null);
    }
}
