/*
 * Emits true when at least one genre in the mapping is flagged as selected, and false otherwise.
 */
package com.aldano.sf.ui.main.mainscreen.today

import rx.Observable
import timber.log.Timber

/**
 * Whether any genre in Map<GenreId, Boolean> is selected.
 */
object HasSelectedGenreCheck : (Map<String, Boolean>) -> Observable<out Boolean> {

    override fun invoke(saveGenreMapping: Map<String, Boolean>): Observable<out Boolean> {
        Timber.d("getIsSaveGenreSelectedObservable getIsSaveGenreSelected switchMap")
        // The fold ORs every flag, so an empty map gives false, and {a=false, b=true} gives true.
        val saveGenreSelected = saveGenreMapping
                .entries
                .fold(false) { result, (_, isSelected) -> result || isSelected }
        return Observable.just(saveGenreSelected)
    }
}
