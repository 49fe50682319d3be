/*
 * Stand-in for RxFirebase's RxFirebaseAuth (RxJava 1; com.kelvinapps:rxfirebase is not served):
 * the calls the app makes, over the FirebaseAuth stand-in. Each call starts its operation when
 * subscribed; a result is emitted once, then the stream completes (a Void result only completes).
 */
package com.kelvinapps.rxfirebase;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func0;

public class RxFirebaseAuth {
    private RxFirebaseAuth() {
    }

    /** The current user (null when signed out) now and after every auth-state change. */
    @NonNull
    public static Observable<FirebaseUser> observeAuthState(@NonNull final FirebaseAuth firebaseAuth) {
        return Observable.create(emitter -> {
            FirebaseAuth.AuthStateListener listener = auth -> emitter.onNext(auth.getCurrentUser());
            firebaseAuth.addAuthStateListener(listener);
            emitter.setCancellation(() -> firebaseAuth.removeAuthStateListener(listener));
        }, Emitter.BackpressureMode.BUFFER);
    }

    @NonNull
    public static Observable<AuthResult> signInAnonymously(@NonNull final FirebaseAuth firebaseAuth) {
        return fromTask(firebaseAuth::signInAnonymously);
    }

    @NonNull
    public static Observable<AuthResult> signInWithEmailAndPassword(@NonNull final FirebaseAuth firebaseAuth,
                                                                    @NonNull final String email,
                                                                    @NonNull final String password) {
        return fromTask(() -> firebaseAuth.signInWithEmailAndPassword(email, password));
    }

    @NonNull
    public static Observable<AuthResult> signInWithCredential(@NonNull final FirebaseAuth firebaseAuth,
                                                              @NonNull final AuthCredential credential) {
        return fromTask(() -> firebaseAuth.signInWithCredential(credential));
    }

    @NonNull
    public static Observable<AuthResult> createUserWithEmailAndPassword(@NonNull final FirebaseAuth firebaseAuth,
                                                                        @NonNull final String email,
                                                                        @NonNull final String password) {
        return fromTask(() -> firebaseAuth.createUserWithEmailAndPassword(email, password));
    }

    @NonNull
    public static Observable<Void> sendPasswordResetEmail(@NonNull final FirebaseAuth firebaseAuth,
                                                          @NonNull final String email) {
        return fromTask(() -> firebaseAuth.sendPasswordResetEmail(email));
    }

    private static <T> Observable<T> fromTask(final Func0<Task<T>> start) {
        return Observable.create(emitter -> start.call().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                emitter.onError(task.getException());
                return;
            }
            if (task.getResult() != null) {
                emitter.onNext(task.getResult());
            }
            emitter.onCompleted();
        }), Emitter.BackpressureMode.BUFFER);
    }
}
