/*
 * Builds a Firestore query over one card's greeting references whose start is before the given
 * time. It returns the query as an observable of query snapshots.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.util.RxFirestoreDatabase

import java.util.Date

import rx.Observable

import timber.log.Timber

class UserGreetingQuery(
        private val cardNo: String
) : (Date) -> Observable<QuerySnapshot> {

    /**
     * get user greeting references for each time ranges
     */

    // query all user greetings ref which start < current
    override fun invoke(now: Date): Observable<QuerySnapshot> {
        Timber.d("userGreetingObservable start")
        // Firestore requires the first orderBy to be on the field used in the inequality filter,
        // so start must come before end. Results can include references that have already ended;
        // UserGreetingRef drops those by checking end > now.
        val query = FirebaseFirestore.getInstance().collection("user_greeting")
                .document(cardNo)
                .collection("user_greeting_ref_list")
                .orderBy("start")
                .whereLessThan("start", now)
                .orderBy("end")
        return RxFirestoreDatabase.observeQueryCollection(query)
    }
}
