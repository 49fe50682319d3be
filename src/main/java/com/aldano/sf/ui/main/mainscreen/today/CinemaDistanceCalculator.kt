/*
 * Maps each cinema id to its straight-line distance in meters from the current location. Ids in
 * the exclusion list and cinemas missing an id or location are left out.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.location.Location
import com.aldano.sf.model.TodayCinema
import timber.log.Timber

class CinemaDistanceCalculator(private val exceptList: List<String>): (List<TodayCinema>, Location) -> Map<String, Float> {
    override fun invoke(cinemas: List<TodayCinema>, location: Location): Map<String, Float> {
        // A location whose provider is "DENIED" yields an empty map, so no distances are reported.
        if (location.provider == "DENIED") {
            Timber.d("LocationUtil.DENIED getCinemaDistanceObservable")
            return mapOf()
        } else {
            Timber.d("current location: %s", location)
            return cinemas.filter { !exceptList.contains(it.id) && it.location != null && it.id != null }
                    .associate {
                        val result = Location(it.id)
                        result.latitude = it.location?.latitude ?: 0.0
                        result.longitude = it.location?.longitude ?: 0.0
                        val distance = location.distanceTo(result)
                        Timber.d("distance %s: %s meters", it.id, distance)
                        // The filter above ensures id is non-null here; duplicate ids keep the
                        // last distance, since associate overwrites earlier keys.
                        it.id!! to distance
                    }
        }

    }

}
