/*
 * Stand-in for Firebase Auth's UserInfo (firebase-auth is not served): one provider linked to a
 * user.
 */
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {
    @NonNull
    String getUid();

    @NonNull
    String getProviderId();

    @Nullable
    String getDisplayName();

    @Nullable
    Uri getPhotoUrl();

    @Nullable
    String getEmail();
}
