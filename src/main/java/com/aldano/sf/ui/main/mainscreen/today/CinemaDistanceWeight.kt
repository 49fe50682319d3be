/*
 * Picks up to three of the nearest cinemas by scaling each distance to a closeness weight between
 * 0 and 1 and keeping those above 0.9.
 */
package com.aldano.sf.ui.main.mainscreen.today

import rx.Observable

object CinemaDistanceWeight : (Map<String, Float>) -> Observable<out Set<String>> {

    override fun invoke(cinemaDistances: Map<String, Float>): Observable<out Set<String>> {

        val maxDistance = cinemaDistances.values.maxOrNull() ?: 0f
        val inverseDistance = cinemaDistances
                .map {
                    it.key to (maxDistance - it.value)
                }.toMap()

        val maxInverseDistance = inverseDistance.values.maxOrNull() ?: 0f
        // Example: A=1000, B=2000, C=5000 m gives inverses 4000, 3000 and 0, then weights 1, 0.75
        // and 0, so only A is kept; a single cinema or all-equal distances yield no weights.
        val weight = if (maxInverseDistance == 0f) mapOf() else inverseDistance.map {
            it.key to (it.value / maxInverseDistance)
        }.toMap()
        // Up to three cinemas whose normalized closeness is above 0.9
        val distanceKeys = weight.entries.filter { it.value > 0.9 }
                .sortedByDescending { it.value }
                .take(3)
                .associate { it.key to it.value }.keys
        return Observable.just(distanceKeys)

    }

}
