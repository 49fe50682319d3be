/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served): a path in a
 * bucket of the in-memory FirebaseStorage.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public class StorageReference {
    private final String bucketUrl;
    private final String path;

    StorageReference(String bucketUrl, String path) {
        this.bucketUrl = bucketUrl;
        this.path = path;
    }

    /** Slashes at either end of pathString and doubled ones are dropped, as Storage does. */
    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() > 0 ? "/" : "").append(segment);
            }
        }
        return new StorageReference(bucketUrl, joined.toString());
    }

    /** Stores the bytes at once; the task succeeds on the main looper. */
    @NonNull
    public UploadTask putBytes(@NonNull byte[] bytes) {
        FirebaseStorage.store(bucketUrl + "/" + path, bytes);
        return new UploadTask();
    }
}
