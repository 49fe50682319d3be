/*
 * Stand-in for Firebase Auth's FacebookAuthProvider (firebase-auth is not served): the access
 * token stands for the Facebook identity.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    @NonNull
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken, null);
    }
}
