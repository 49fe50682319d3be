/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served): one
 * in-memory database per process. Writes apply at once; their Tasks complete and snapshot
 * listeners are called on the main looper. resetForTests() empties it.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.MainLooperTasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Keeps every document in one path-keyed map for the life of the process and queues each watch on
 * the main looper after every write, with nothing persisted or sent to a server.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path ("users/u1") to its fields. Stored maps are never changed in place. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch<?>> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        // No initialized FirebaseApp is needed here, whereas Firestore's getInstance throws
        // IllegalStateException when the default app has not been initialized.
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** Drops every document and listener (for tests). */
    public static synchronized void resetForTests() {
        if (instance != null) {
            synchronized (instance) {
                for (Watch<?> watch : instance.watches) {
                    watch.removed = true;
                }
            }
        }
        instance = null;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String documentPath) {
        return documents.get(documentPath);
    }

    /** The documents directly inside a collection, in id order. */
    synchronized List<DocumentSnapshot> children(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(path, entry.getValue()));
            }
        }
        return result;
    }

    /** Stores data at documentPath (merged into the old fields when merge is set); null data deletes it. */
    void write(String documentPath, Map<?, ?> data, boolean merge) {
        synchronized (this) {
            Map<String, Object> old = documents.get(documentPath);
            if (data == null) {
                documents.remove(documentPath);
            } else {
                Map<String, Object> fields = normalizeMap(data);
                documents.put(documentPath, merge && old != null ? mergeMaps(old, fields) : fields);
            }
            for (Watch<?> watch : watches) {
                MainLooperTasks.post(watch);
            }
        }
    }

    /** Calls listener on the main looper now and after every write that changes what read gives. */
    synchronized <T> ListenerRegistration listen(Supplier<T> read, EventListener<T> listener) {
        Watch<T> watch = new Watch<>(read, listener);
        watches.add(watch);
        MainLooperTasks.post(watch);
        return watch;
    }

    private static Map<String, Object> mergeMaps(Map<String, Object> old, Map<String, Object> fields) {
        Map<String, Object> merged = new LinkedHashMap<>(old);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object before = merged.get(entry.getKey());
            Object value = entry.getValue();
            if (before instanceof Map && value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> nested = mergeMaps((Map<String, Object>) before, (Map<String, Object>) value);
                value = nested;
            }
            merged.put(entry.getKey(), value);
        }
        return merged;
    }

    private static Map<String, Object> normalizeMap(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
        }
        return copy;
    }

    /** Values as Firestore reads them back: whole numbers as Long, others as Double, times as Date. */
    static Object normalize(Object value) {
        if (value instanceof FieldValue) {
            // A server timestamp becomes the client's current Date at write time, and Timestamp
            // values are stored as Date too, so get reads them back as Date where Firestore gives
            // a Timestamp.
            return new Date();
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Timestamp) {
            return ((Timestamp) value).toDate();
        } else if (value instanceof Map) {
            return normalizeMap((Map<?, ?>) value);
        } else if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) {
                copy.add(normalize(element));
            }
            return copy;
        }
        return value;
    }

    private final class Watch<T> implements ListenerRegistration, Runnable {
        private final Supplier<T> read;
        private final EventListener<T> listener;
        volatile boolean removed;
        private boolean delivered;
        private T last;

        Watch(Supplier<T> read, EventListener<T> listener) {
            this.read = read;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (removed) {
                return;
            }
            T now = read.get();
            if (delivered && now.equals(last)) {
                return;
            }
            delivered = true;
            last = now;
            listener.onEvent(now, null);
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                watches.remove(this);
            }
        }
    }
}
