/*
 * Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served): a
 * collection path, queried as a whole.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        // Unlike Firestore, this stub never rejects a malformed document path.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
