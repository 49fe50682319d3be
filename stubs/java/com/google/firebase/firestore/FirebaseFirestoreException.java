/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreException (firebase-firestore is not served).
 * The in-memory stand-in has no failure of its own; listeners receive it as null.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Takes no Code argument here; Firestore's constructor requires one.
     */
    public FirebaseFirestoreException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
