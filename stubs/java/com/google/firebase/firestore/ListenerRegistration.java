/*
 * Stand-in for Cloud Firestore's ListenerRegistration (firebase-firestore is not served).
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; it is not called again. */
    void remove();
}
