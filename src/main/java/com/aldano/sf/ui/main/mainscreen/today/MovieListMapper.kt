/*
 * Turns a query result into a list of TodayMovie objects and emits it as one item.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.util.Log
import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.model.TodayMovie
import rx.Observable

/**
 * QuerySnapshot => Today Movie List
 */
object MovieListMapper : (QuerySnapshot) -> Observable<out List<TodayMovie>> {
    override fun invoke(querySnapshot: QuerySnapshot): Observable<out List<TodayMovie>> {
        return querySnapshot.documents
                .mapNotNull { snapshot ->
                    when {
                        // Documents that do not exist are dropped, and mapNotNull also drops any
                        // null that toObject returns.
                        snapshot.exists() -> {
                            // Logs the raw field map of each existing document before conversion,
                            // but only when that map is non-null.
                            snapshot.data?.let { data -> Log.d("TodayPresenter", "Movie Data: $data") }
                            snapshot.toObject(TodayMovie::class.java)
                        }
                        else -> null
                    }
                }
                .let { Observable.just(it) }
    }
}
