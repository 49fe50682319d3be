/*
 * Reads a document's fields as genre flags and emits them as a map, which is empty when the
 * document is absent.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.DocumentSnapshot
import rx.Observable
import timber.log.Timber

/**
 * DocumentSnapshot => Map<GenreId, Boolean>
 * Non-boolean values become false.
 */
object SaveGenreMapper : (DocumentSnapshot) -> Observable<out Map<String, Boolean>> {
    override fun invoke(snapshot: DocumentSnapshot): Observable<out Map<String, Boolean>> {
        Timber.d("getIsSaveGenreSelectedObservable getSaveGenreObservable switchMap")
        // Both checks are needed because an existing document can still return null data, and
        // either case falls through to the empty map below.
        if (snapshot.exists() && snapshot.data != null) {
            // Every field keeps its key, and any non-Boolean value maps to false, so {a=true,
            // b="yes"} gives {a=true, b=false}.
            val saveGenreMapping: Map<String, Boolean> = snapshot.data?.mapValues { (_, value) ->
                (value as? Boolean) ?: false
            } ?: emptyMap()
            Timber.d("getIsSaveGenreSelectedObservable getSaveGenreObservable switchMap exists")
            return Observable.just(saveGenreMapping)
        }
        Timber.d("getIsSaveGenreSelectedObservable getSaveGenreObservable switchMap not exists")
        return Observable.just(emptyMap())
    }

}
