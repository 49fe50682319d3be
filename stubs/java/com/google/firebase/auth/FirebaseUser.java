/*
 * Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): a user of the in-memory
 * FirebaseAuth stand-in. Anonymous until a password or Facebook provider is linked.
 */
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        synchronized (auth) {
            return providerData.isEmpty();
        }
    }

    /** The e-mail of the linked password provider, if any. */
    @Nullable
    public String getEmail() {
        // Only a password provider gives an e-mail here; Firebase also takes the user's e-mail
        // from other providers such as Facebook.
        synchronized (auth) {
            for (UserInfo info : providerData) {
                if (info.getProviderId().equals(EmailAuthProvider.PROVIDER_ID)) {
                    return info.getEmail();
                }
            }
            return null;
        }
    }

    @NonNull
    public List<? extends UserInfo> getProviderData() {
        synchronized (auth) {
            return new ArrayList<>(providerData);
        }
    }

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return auth.linkWithCredential(this, credential);
    }

    @NonNull
    public Task<Void> reload() {
        // Completes at once without refreshing anything, where Firebase reloads the user's profile
        // from the server.
        return MainLooperTasks.complete(null, null);
    }

    boolean hasProvider(String providerId) {
        for (UserInfo info : providerData) {
            if (info.getProviderId().equals(providerId)) {
                return true;
            }
        }
        return false;
    }

    void addProvider(AuthCredential credential) {
        boolean email = credential.provider.equals(EmailAuthProvider.PROVIDER_ID);
        providerData.add(new ProviderInfo(credential.id, credential.provider, email ? credential.id : null));
    }

    private static final class ProviderInfo implements UserInfo {
        private final String uid;
        private final String providerId;
        private final String email;

        ProviderInfo(String uid, String providerId, String email) {
            this.uid = uid;
            this.providerId = providerId;
            this.email = email;
        }

        @NonNull
        @Override
        public String getUid() {
            return uid;
        }

        @NonNull
        @Override
        public String getProviderId() {
            return providerId;
        }

        @Nullable
        @Override
        public String getDisplayName() {
            // Null here even for a Facebook provider, whose real provider data carries a name and
            // photo.
            return null;
        }

        @Nullable
        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Nullable
        @Override
        public String getEmail() {
            return email;
        }
    }
}
