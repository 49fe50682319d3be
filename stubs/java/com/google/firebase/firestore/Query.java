/*
 * Stand-in for Cloud Firestore's Query (firebase-firestore is not served): filters and orders the
 * in-memory documents of one collection. As in Firestore, values compare only within one type,
 * and a document without an orderBy field is left out.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Operator {
        EQUAL,
        LESS,
        GREATER
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = FirebaseFirestore.normalize(value);
        }

        boolean matches(DocumentSnapshot document) {
            Object actual = document.field(field);
            // A missing or null field never matches, so whereEqualTo(field, null) finds nothing
            // here, unlike Firestore, which returns the documents whose field holds null.
            if (actual == null || rank(actual) != rank(value)) {
                return false;
            }
            int order = compare(actual, value);
            switch (operator) {
                case LESS:
                    return order < 0;
                case GREATER:
                    return order > 0;
                default:
                    return rank(value) <= 6 ? order == 0 : Objects.equals(actual, value);
            }
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;
    private final List<Order> orders;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList(), Collections.emptyList());
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, Object value) {
        return with(new Filter(field, Operator.EQUAL, value), null);
    }

    @NonNull
    public Query whereLessThan(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, Operator.LESS, value), null);
    }

    @NonNull
    public Query whereGreaterThan(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, Operator.GREATER, value), null);
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        return with(null, new Order(field, direction));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.listen(this::run, listener);
    }

    private Query with(Filter filter, Order order) {
        List<Filter> newFilters = new ArrayList<>(filters);
        List<Order> newOrders = new ArrayList<>(orders);
        if (filter != null) {
            newFilters.add(filter);
        }
        if (order != null) {
            newOrders.add(order);
        }
        return new Query(firestore, path, newFilters, newOrders);
    }

    private QuerySnapshot run() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : firestore.children(path)) {
            boolean keep = true;
            for (Filter filter : filters) {
                keep &= filter.matches(document);
            }
            for (Order order : orders) {
                keep &= document.field(order.field) != null;
            }
            if (keep) {
                result.add(document);
            }
        }
        // children() gives id order, which breaks the remaining ties
        result.sort((a, b) -> {
            for (Order order : orders) {
                int c = compare(a.field(order.field), b.field(order.field));
                if (c != 0) {
                    // Ties stay in ascending id order even when this order is descending, unlike
                    // Firestore, whose implicit order by document id takes the direction of the
                    // last orderBy.
                    return order.direction == Direction.ASCENDING ? c : -c;
                }
            }
            return 0;
        });
        return new QuerySnapshot(result);
    }

    /** Firestore's order of types: booleans, numbers, dates, strings, references, geo points, lists, maps. */
    private static int rank(Object value) {
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 5;
        if (value instanceof GeoPoint) return 6;
        if (value instanceof List) return 7;
        return 8;
    }

    private static int compare(Object a, Object b) {
        int byType = Integer.compare(rank(a), rank(b));
        if (byType != 0) {
            return byType;
        }
        switch (rank(a)) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
            case 6:
                GeoPoint p = (GeoPoint) a;
                GeoPoint q = (GeoPoint) b;
                int byLatitude = Double.compare(p.getLatitude(), q.getLatitude());
                return byLatitude != 0 ? byLatitude : Double.compare(p.getLongitude(), q.getLongitude());
            // Lists and maps all compare equal here, so range filters on them never match and
            // sorting leaves them in id order, unlike Firestore, which orders lists element by
            // element and maps by their entries.
            default:
                return 0;
        }
    }
}
