/*
 * Stand-in for Firebase Storage's FirebaseStorage (firebase-storage is not served): uploads are
 * kept in memory, under "<bucket url>/<path>", for the process. getStoredFiles() shows them to
 * tests; resetForTests() empties the store.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseStorage {
    private static final Map<String, byte[]> files = new TreeMap<>();

    private final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl.endsWith("/") ? bucketUrl.substring(0, bucketUrl.length() - 1) : bucketUrl;
    }

    @NonNull
    public static FirebaseStorage getInstance(@NonNull String url) {
        return new FirebaseStorage(url);
    }

    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return new StorageReference(bucketUrl, "").child(location);
    }

    /** Every uploaded file, by full url (for tests). */
    @NonNull
    public static synchronized Map<String, byte[]> getStoredFiles() {
        return Collections.unmodifiableMap(new TreeMap<>(files));
    }

    public static synchronized void resetForTests() {
        files.clear();
    }

    static synchronized void store(String url, byte[] bytes) {
        files.put(url, bytes.clone());
    }
}
