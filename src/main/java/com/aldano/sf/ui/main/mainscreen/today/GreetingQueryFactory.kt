/*
 * Builds a query on greeting_text/all/list for greetings whose start is before the given date,
 * sorted by start and then by end, and observes its snapshots.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.util.RxFirestoreDatabase
import rx.Observable
import timber.log.Timber
import java.util.Date

object GreetingQueryFactory: (Date) ->  Observable<out QuerySnapshot> {

    override fun invoke(date: Date): Observable<out QuerySnapshot> {
        Timber.d("allGreetingObservable start")
        // Firestore requires the field used in a range filter to be the first orderBy, which is
        // why start comes before end.
        val greeting = FirebaseFirestore.getInstance().collection("greeting_text")
                .document("all")
                .collection("list")
                .orderBy("start")
                .whereLessThan("start", date)
                .orderBy("end")
        return RxFirestoreDatabase.observeQueryCollection(greeting)
    }
}
