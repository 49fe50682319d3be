/*
 * Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): a sign-in stand-in, not
 * the service. Accounts live in memory for the process: anonymous users, e-mail/password accounts
 * and Facebook tokens (a token stands for one Facebook identity). The state changes at once;
 * Tasks complete and auth-state listeners are called on the main looper. Password-reset mails are
 * only recorded (getSentPasswordResetEmails). resetForTests() forgets everything.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.MainLooperTasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();   // e-mail -> password
    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byFacebookToken = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> sentPasswordResetEmails = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        // No FirebaseApp is needed here; Firebase's getInstance() throws when the default app is
        // not initialized.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Forgets every account, the signed-in user and the listeners (for tests). */
    public static synchronized void resetForTests() {
        if (instance != null) {
            instance.listeners.clear();
        }
        instance = null;
    }

    /** The addresses sendPasswordResetEmail has "sent" to, oldest first (for tests). */
    @NonNull
    public synchronized List<String> getSentPasswordResetEmails() {
        return new ArrayList<>(sentPasswordResetEmails);
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** No sign-in flow runs outside the app here, so nothing is ever pending. */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        MainLooperTasks.post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    /** An anonymous user already signed in stays; otherwise a new anonymous user signs in. */
    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        return signIn(currentUser != null && currentUser.isAnonymous() ? currentUser : newUser());
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        FirebaseUser user = newUser();
        // Errors here are plain FirebaseException; Firebase raises subclasses such as
        // FirebaseAuthUserCollisionException or FirebaseAuthWeakPasswordException.
        Exception error = link(user, EmailAuthProvider.getCredential(email, password));
        return error != null ? MainLooperTasks.complete(null, error) : signIn(user);
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /** A Facebook token not seen before makes a new user linked to it, as Firebase does. */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential.provider.equals(FacebookAuthProvider.PROVIDER_ID)) {
            FirebaseUser user = byFacebookToken.get(credential.id);
            if (user == null) {
                user = newUser();
                link(user, credential);
            }
            return signIn(user);
        }
        FirebaseUser user = byEmail.get(credential.id);
        if (user == null) {
            return MainLooperTasks.complete(null,
                    new FirebaseException("There is no user record corresponding to this identifier."));
        }
        if (!credential.secret.equals(passwords.get(credential.id))) {
            return MainLooperTasks.complete(null,
                    new FirebaseException("The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    /** Fails for an address with no account; the mail itself is only recorded. */
    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!byEmail.containsKey(email)) {
            return MainLooperTasks.complete(null,
                    new FirebaseException("There is no user record corresponding to this identifier."));
        }
        sentPasswordResetEmails.add(email);
        return MainLooperTasks.complete(null, null);
    }

    synchronized Task<AuthResult> linkWithCredential(FirebaseUser user, AuthCredential credential) {
        Exception error = link(user, credential);
        if (error == null && user == currentUser) {
            notifyListeners();
        }
        return MainLooperTasks.complete(error == null ? new AuthResult(user) : null, error);
    }

    /** Adds the credential's provider to user; the error, if the credential or provider is taken. */
    private Exception link(FirebaseUser user, AuthCredential credential) {
        boolean facebook = credential.provider.equals(FacebookAuthProvider.PROVIDER_ID);
        if (user.hasProvider(credential.provider)) {
            return new FirebaseException("User has already been linked to the given provider.");
        }
        if (facebook ? byFacebookToken.containsKey(credential.id) : byEmail.containsKey(credential.id)) {
            return new FirebaseException(facebook
                    ? "This credential is already associated with a different user account."
                    : "The email address is already in use by another account.");
        }
        // No e-mail format check here; Firebase rejects a badly formatted address.
        if (!facebook && credential.secret.length() < 6) {
            return new FirebaseException("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (facebook) {
            byFacebookToken.put(credential.id, user);
        } else {
            byEmail.put(credential.id, user);
            passwords.put(credential.id, credential.secret);
        }
        user.addProvider(credential);
        return null;
    }

    private FirebaseUser newUser() {
        return new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return MainLooperTasks.complete(new AuthResult(user), null);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            MainLooperTasks.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(this);
                }
            });
        }
    }
}
