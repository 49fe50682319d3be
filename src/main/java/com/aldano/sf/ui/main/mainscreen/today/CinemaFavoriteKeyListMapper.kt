/*
 * Collects the keys of a snapshot's direct children into a list and emits it as one item.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.database.DataSnapshot
import rx.Observable
import timber.log.Timber

/**
 * Key list of the snapshot children
 * => List<key>
 */
object CinemaFavoriteKeyListMapper : (DataSnapshot?) -> Observable<out List<String>> {
    override fun invoke(dataSnapshot: DataSnapshot?): Observable<out List<String>> {
        Timber.d("CinemaFavorite finish")
        // A null snapshot yields an empty list, and children whose key is null are skipped.
        return Observable.just(dataSnapshot?.children
                ?.filterNotNull()
                ?.mapNotNull { snapshot -> snapshot.key }
                ?: emptyList())
    }
}
