// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served):
// a path in FirebaseDatabase's in-memory tree. Writes apply at once; their Task completes on the
// main looper. toString() is the node's http URL on the stand-in's loopback REST port.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key; keys made later sort after it. */
    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    public String getKey() {
        return key();
    }

    /** Writes a String, Boolean, number, Map, List or bean; null removes the node. */
    public Task<Void> setValue(Object value) {
        return database.write(path, ClassMapper.toTree(value));
    }

    /** As setValue(value); a refused write (the only way one fails here) gives PERMISSION_DENIED. */
    public void setValue(Object value, CompletionListener listener) {
        setValue(value).addOnCompleteListener(task ->
                listener.onComplete(task.isSuccessful() ? null : DatabaseError.permissionDenied(), this));
    }

    @Override
    public String toString() {
        return database.url(path);
    }
}
