// Stand-in for RxFirebase's RxFirebaseDatabase (RxJava 1; com.kelvinapps:rxfirebase is not
// served): Realtime Database listeners as rx.Observables over the firebase-database stand-in.
package com.kelvinapps.rxfirebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func1;

public class RxFirebaseDatabase {
    /**
     * Emits the node mapped to clazz (null when the node is missing) now and on every change, until
     * unsubscribed; errors with RxFirebaseDataException when the read is refused.
     */
    public static <T> Observable<T> observeValueEvent(final Query query, final Class<T> clazz) {
        return Observable.create(emitter -> {
            ValueEventListener listener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    T value;
                    try {
                        value = snapshot.exists() ? snapshot.getValue(clazz) : null;
                    } catch (RuntimeException e) {
                        emitter.onError(e);
                        return;
                    }
                    emitter.onNext(value);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    emitter.onError(new RxFirebaseDataException(error));
                }
            };
            query.addValueEventListener(listener);
            emitter.setCancellation(() -> query.removeEventListener(listener));
        }, Emitter.BackpressureMode.BUFFER);
    }

    /** Reads the node once, emits it through mapper and completes. */
    public static <T> Observable<T> observeSingleValueEvent(final Query query,
            final Func1<? super DataSnapshot, ? extends T> mapper) {
        return Observable.create(emitter -> query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                T value;
                try {
                    value = mapper.call(snapshot);
                } catch (RuntimeException e) {
                    emitter.onError(e);
                    return;
                }
                emitter.onNext(value);
                emitter.onCompleted();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                emitter.onError(new RxFirebaseDataException(error));
            }
        }), Emitter.BackpressureMode.BUFFER);
    }
}
