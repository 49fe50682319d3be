/*
 * Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served): a document
 * path in the in-memory FirebaseFirestore.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainLooperTasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the document's fields. This stand-in takes a Map only. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return set(data, null);
    }

    /** With SetOptions.merge() the fields are merged into the document's, nested maps too. */
    @NonNull
    public Task<Void> set(@NonNull Object data, SetOptions options) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("This Firestore stand-in stores maps only");
        }
        // Any SetOptions counts as a full merge here; Firestore's mergeFields would write only the
        // named fields.
        firestore.write(path, (Map<?, ?>) data, options != null);
        return MainLooperTasks.complete(null, null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.write(path, null, false);
        return MainLooperTasks.complete(null, null);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return MainLooperTasks.complete(snapshot(), null);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this::snapshot, listener);
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(path, firestore.read(path));
    }
}
