/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not
 * served): the code sets no option, so it holds none.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        @NonNull
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
