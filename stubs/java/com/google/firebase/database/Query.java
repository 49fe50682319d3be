// Stand-in for Firebase Realtime Database's Query (firebase-database is not served): a node of
// FirebaseDatabase's in-memory tree, optionally ordered (by child, key or value), started at a
// value and limited, evaluated for real on every read and change.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each orderByChild, orderByKey, orderByValue, limitToFirst or startAt call returns a new Query
 * that silently replaces any earlier setting of the same kind, whereas Firebase throws
 * IllegalArgumentException on a second orderBy, a second limit or a second startAt.
 */
public class Query {
    private static final String BY_KEY = "$key";
    private static final String BY_VALUE = "$value";

    final FirebaseDatabase database;
    final List<String> path;
    /** null (no query), BY_KEY, BY_VALUE or a child path ("a/b"). */
    private final String orderBy;
    private final Double startAt;
    private final int limitToFirst;

    Query(FirebaseDatabase database, List<String> path, String orderBy, Double startAt, int limitToFirst) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.startAt = startAt;
        this.limitToFirst = limitToFirst;
    }

    /** The whole tree is held in memory, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, String.join("/", FirebaseDatabase.segments(childPath)), startAt, limitToFirst);
    }

    public Query orderByKey() {
        return new Query(database, path, BY_KEY, startAt, limitToFirst);
    }

    public Query orderByValue() {
        return new Query(database, path, BY_VALUE, startAt, limitToFirst);
    }

    public Query limitToFirst(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(database, path, orderBy, startAt, limit);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderBy, value, limitToFirst);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** What this query sees of the node: the node itself, or its matching children in order. */
    Object view(Object node) {
        boolean filtered = startAt != null || limitToFirst > 0;
        if (orderBy == null && !filtered) return node;
        if (!(node instanceof Map)) return filtered ? null : node;
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            @SuppressWarnings("unchecked") Map.Entry<String, Object> child = (Map.Entry<String, Object>) e;
            if (startAt == null || compare(orderValue(child), startAt) >= 0) children.add(child);
        }
        children.sort((a, b) -> {
            int c = compare(orderValue(a), orderValue(b));
            return c != 0 ? c : ClassMapper.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            if (limitToFirst > 0 && out.size() == limitToFirst) break;
            out.put(child.getKey(), child.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private Object orderValue(Map.Entry<String, Object> child) {
        if (orderBy == null || BY_KEY.equals(orderBy)) return child.getKey();
        if (BY_VALUE.equals(orderBy)) return child.getValue();
        return FirebaseDatabase.at(child.getValue(), Arrays.asList(orderBy.split("/")));
    }

    /** Firebase's value order: missing, false, true, numbers, strings, then objects. */
    private static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Keys are compared here as plain strings, so orderByKey puts "10" before "9"; Firebase
        // sorts keys that parse as 32-bit integers first, in numeric order, and only then the
        // other keys as strings.
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Query)) return false;
        Query q = (Query) o;
        return path.equals(q.path) && Objects.equals(orderBy, q.orderBy)
                && Objects.equals(startAt, q.startAt) && limitToFirst == q.limitToFirst;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
