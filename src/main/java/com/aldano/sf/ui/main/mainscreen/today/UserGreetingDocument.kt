/*
 * Maps an optional document reference to a snapshot stream. A null reference emits a single null
 * instead of an empty stream, so downstream still receives a value.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.aldano.sf.util.RxFirestoreDatabase

import rx.Observable

object UserGreetingDocument : (DocumentReference?) -> Observable<DocumentSnapshot?> {
    override fun invoke(ref: DocumentReference?): Observable<DocumentSnapshot?> =
            if(ref == null) Observable.just<DocumentSnapshot?>(null)
            else RxFirestoreDatabase.observeValue(ref)

}
