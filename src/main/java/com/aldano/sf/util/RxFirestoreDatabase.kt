/*
 * Wraps Firestore's callback APIs in RxJava 1 Observables. observeValue and observeQueryCollection
 * wrap snapshot listeners that keep emitting until the subscriber unsubscribes, and unsubscribing
 * removes the listener. get and updateDocumentReferenceField wrap one-off tasks that emit a single
 * result and then complete. Each Observable registers its listener or starts its task inside its
 * create block, so nothing touches Firestore until subscribe is called.
 */
package com.aldano.sf.util

import android.app.Activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.subscriptions.Subscriptions

object RxFirestoreDatabase {
    @JvmStatic
    fun observeValue(reference: DocumentReference): Observable<DocumentSnapshot> {
        // Each subscription registers its own snapshot listener, so two subscribers cause two
        // Firestore listeners on the same document.
        return Observable.create { subscriber ->

            val valueEventListener = reference.addSnapshotListener { documentSnapshot, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    if (!subscriber.isUnsubscribed) {
                        subscriber.onError(firebaseFirestoreException)
                    }
                }
                if (!subscriber.isUnsubscribed) {
                    subscriber.onNext(documentSnapshot)
                }
            }

            // Binding listener removal to the subscription means that unsubscribing stops
            // Firestore updates. Without it, the listener would keep firing after the subscriber
            // is gone.
            subscriber.add(Subscriptions.create { valueEventListener.remove() })
        }
    }

    @JvmStatic
    fun get(reference: DocumentReference, activity: Activity?): Observable<DocumentSnapshot> {
        return Observable.create { subscriber ->

            val task = reference.get()

            val successListener = OnSuccessListener<DocumentSnapshot> { documentSnapshot ->
                subscriber.onNext(documentSnapshot)
                // Completes right after the single snapshot, so subscribers get exactly one value,
                // which may be a snapshot of a document that does not exist.
                subscriber.onCompleted()
            }

            val failureListener = OnFailureListener { e ->
                subscriber.onError(e)
            }

            if (activity != null) {
                task.addOnSuccessListener(activity, successListener)
                    .addOnFailureListener(activity, failureListener)
            } else {
                task.addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener)
            }
        }
    }

    @JvmStatic
    fun observeQueryCollection(reference: Query): Observable<QuerySnapshot> {
        return Observable.unsafeCreate { subscriber ->

            val valueEventListener = reference.addSnapshotListener { documentSnapshot, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    if (!subscriber.isUnsubscribed) {
                        subscriber.onError(firebaseFirestoreException)
                    }
                }
                if (!subscriber.isUnsubscribed) {
                    subscriber.onNext(documentSnapshot)
                }
            }

            // Same lifecycle as observeValue, but for queries: unsubscribing removes the query
            // listener.
            subscriber.add(Subscriptions.create { valueEventListener.remove() })
        }
    }

    @JvmStatic
    fun updateDocumentReferenceField(reference: DocumentReference, data: Map<String, Any>): Observable<Void> {
        return Observable.create { subscriber ->
            reference.set(data, SetOptions.merge())
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!subscriber.isUnsubscribed) {
                        if (task.isSuccessful) {
                            // Void has no instance, so null is emitted as the single success value
                            // before completion.
                            subscriber.onNext(null)
                            subscriber.onCompleted()
                        } else {
                            // On failure the task's exception is passed to onError, and no value
                            // is emitted.
                            subscriber.onError(task.exception)
                        }
                    }
                })
        }
    }
}
