/*
 * Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served): a sentinel that a
 * write replaces with the current time.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    @NonNull
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
