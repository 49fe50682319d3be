/*
 * Converts a Firestore query result into a list of TodayCinema objects, skipping documents that do
 * not exist or that map to null, and emits the list once.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.model.TodayCinema
import rx.Observable

object CinemaListMapper : (QuerySnapshot) -> Observable<out List<TodayCinema>> {
    override fun invoke(documentSnapshots: QuerySnapshot): Observable<out List<TodayCinema>> {
        val collection = documentSnapshots.documents
                .mapNotNull {
                    if (it.exists()) {
                        it.toObject(TodayCinema::class.java)
                    } else null
                }
        return Observable.just(collection)
    }

}
