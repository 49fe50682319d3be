/*
 * Scores every cinema key from the presenter's feature list. A key scores 1.0 when it is among the
 * favorite keys fixed at construction or in the distance key set given on each call, and 0.0
 * otherwise; the resulting map is emitted as one item.
 */
package com.aldano.sf.ui.main.mainscreen.today

import rx.Observable
import timber.log.Timber

/**
 * Cinema distance model
 * => Map<Cinema ID, Distance(0.0 or 1.0)>
 *
 * A cinema scores 1.0 when it is a favorite or in the distance key set.
 */
class CinemaFavoriteDistanceMapper(private val presenter: TodayPresenter, private val favoriteKeyList: List<String>) : (Set<String>) -> Observable<out Map<String, Float>> {
    override fun invoke(distanceKeySet: Set<String>): Observable<out Map<String, Float>> {
        distanceKeySet.forEach { Timber.d("cinema suggestion distance: %s", it) }
        // Only keys in cinemaFeatureList reach the result, so a key found only in the sets is
        // dropped. For example, features [A,B,C], favorites [A] and distance {C} give {A=1, B=0,
        // C=1}.
        return presenter.cinemaFeatureList
                .map { featureKey ->
                    val distance = when {
                        favoriteKeyList.contains(featureKey) -> 1.0f
                        distanceKeySet.contains(featureKey) -> 1.0f
                        else -> 0f
                    }
                    featureKey to distance
                }
                .toMap()
                .apply { forEach { (cinemaId, score) -> Timber.d("cinema suggestion favorite distance : %s is %s", cinemaId, score) } }
                .let { Observable.just(it) }
    }
}
