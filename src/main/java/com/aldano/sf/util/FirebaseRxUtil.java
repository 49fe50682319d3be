package com.aldano.sf.util;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class FirebaseRxUtil {
  /**
   * @param query query to observe
   * @return Observable of dataSnapshot
   */
  public static Observable<DataSnapshot> observeValueEvent(final Query query) {
    // Each subscription registers its own listener, so two subscribers cause two listeners on the
    // query.
    return Observable.create(new Observable.OnSubscribe<DataSnapshot>() {
      @Override public void call(final Subscriber<? super DataSnapshot> subscriber) {
        ValueEventListener listener = new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot dataSnapshot) {
            // Events that arrive after unsubscription are dropped, not delivered.
            if (!subscriber.isUnsubscribed()) {
              subscriber.onNext(dataSnapshot);
            }
          }

          @Override public void onCancelled(DatabaseError databaseError) {
            if (!subscriber.isUnsubscribed()) {
              subscriber.onError(databaseError.toException());
            }
          }
        };
        // The listener is added before the cleanup is attached; the cleanup removes this same
        // listener instance.
        query.addValueEventListener(listener);

        // Unregister listener on unsubscription
        // Reduce memory leaks and unwanted events
        subscriber.add(Subscriptions.create(new Action0() {
          @Override public void call() {
            query.removeEventListener(listener);
          }
        }));
      }
    });
  }

  /**
   * @param query query to observe
   * @return Observable of POJO
   */
  public static <T> Observable<T> observeValueEvent(final Query query, final Class<T> clazz) {
    // Passing DataSnapshot.class hands the raw snapshot through instead of converting it, since
    // getValue cannot map to DataSnapshot.
    return observeValueEvent(query).map(dataSnapshot -> {
      if (clazz.equals(DataSnapshot.class)) {
        return (T) dataSnapshot;
      } else {
        // getValue may return null when the node is missing, and the map emits that null.
        return dataSnapshot.getValue(clazz);
      }
    });
  }

  /**
   * @param query query to observe
   * @return Observable of POJO
   */
  public static <T> Observable<T> observeValueEvent(DatabaseReference query, final Class<T> clazz) {
    // Same mapping as the Query overload; a DatabaseReference is a Query, so this only chooses the
    // overload.
    return observeValueEvent(query).map(dataSnapshot -> {
      if (clazz.equals(DataSnapshot.class)) {
        return (T) dataSnapshot;
      } else {
        return dataSnapshot.getValue(clazz);
      }
    });
  }

  /**
   * @param query query to observe
   * @return Observable of POJO
   */
  public static <T> Observable<T> observeValueEvent(final Query query,
      final Func1<DataSnapshot, T> mapper) {
    return observeValueEvent(query).map(mapper);
  }

  /**
   * @param query query to observe
   * @return Observable of dataSnapshot
   */
  public static Observable<DataSnapshot> observeSingleValueEvent(final Query query) {
    // Emits one snapshot and then completes; the single-value listener is not removed on
    // unsubscription, but its callback is skipped if already unsubscribed.
    return Observable.create(new Observable.OnSubscribe<DataSnapshot>() {
      @Override public void call(final Subscriber<? super DataSnapshot> subscriber) {
        query.addListenerForSingleValueEvent(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot dataSnapshot) {
            if (!subscriber.isUnsubscribed()) {
              subscriber.onNext(dataSnapshot);
              subscriber.onCompleted();
            }
          }

          @Override public void onCancelled(DatabaseError databaseError) {
            if (!subscriber.isUnsubscribed()) {
              subscriber.onError(databaseError.toException());
            }
          }
        });
      }
    });
  }

  /**
   * @param query query to observe
   * @return Observable of POJO
   */
  public static <T> Observable<T> observeSingleValueEvent(final Query query,
      final Class<T> clazz) {
    return observeSingleValueEvent(query).map(dataSnapshot -> {
      if (clazz.equals(DataSnapshot.class)) {
        return (T) dataSnapshot;
      } else {
        return dataSnapshot.getValue(clazz);
      }
    });
  }

  /**
   * @param query query to observe
   * @return Observable of POJO
   */
  public static <T> Observable<T> observeSingleValueEvent(final Query query,
      final Func1<DataSnapshot, T> mapper) {
    return observeSingleValueEvent(query).map(mapper);
  }

  /**
   * @param databaseReference reference to observe
   * @return Observable for first value of reference order by key
   */
  public static Observable<DataSnapshot> observeSingleValueEvent(
      final DatabaseReference databaseReference) {
    // Only the first child by key is fetched, not the whole reference, so the snapshot holds at
    // most one child.
    Query orderByKeyQuery = databaseReference.orderByKey().limitToFirst(1);
    return observeSingleValueEvent(orderByKeyQuery);
  }

  /**
   * @param query query to observe
   * @return Observable of POJO
   */
  public static <T> Observable<T> observeSingleValueEvent(final DatabaseReference query,
      final Func1<DataSnapshot, T> mapper) {
    return observeSingleValueEvent(query).map(mapper);
  }
}
