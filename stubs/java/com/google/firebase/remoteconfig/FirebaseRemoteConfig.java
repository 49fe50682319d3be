/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served).
 * There is no server: the values a fetch brings are the ones a test put with setServerValue, and
 * fetchAndActivate makes them the values read; a key with no active value reads as the type's
 * default (false). Tasks succeed on the main looper. resetForTests() clears all.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> server = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public static synchronized void resetForTests() {
        instance = null;
    }

    /** The value the next fetch brings for key (for tests). */
    public synchronized void setServerValue(@NonNull String key, @NonNull String value) {
        server.put(key, value);
    }

    public synchronized boolean getBoolean(@NonNull String key) {
        String value = active.get(key);
        return value != null && TRUE.matcher(value).matches();
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        return MainLooperTasks.complete(null, null);
    }

    @NonNull
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored and nothing is fetched here; in Firebase, a fetch stores new
        // values that a later activate applies.
        return MainLooperTasks.complete(null, null);
    }

    /** True when the fetched values were new and are now active. */
    @NonNull
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !server.equals(active);
        active.clear();
        active.putAll(server);
        return MainLooperTasks.complete(changed, null);
    }
}
