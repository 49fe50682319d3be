/*
 * Writes each cinema's predicted score onto the cinema object itself and returns the cinemas as a
 * read-only map keyed by id.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayCinema
import okhttp3.internal.toImmutableMap
import timber.log.Timber

object PredictCinemaFunction: (Map<String, Float>, List<TodayCinema>) -> Map<String, TodayCinema> {

    override fun invoke(
            predictedMap: Map<String, Float>,
            cinemaList: List<TodayCinema>
    ): Map<String, TodayCinema> {
        val cinemaMap: MutableMap<String, TodayCinema> = mutableMapOf()
        // A cinema with a null id is left out and keeps its old score, and a later cinema with the
        // same id replaces an earlier one. An id missing from the prediction scores 0, so with
        // {"A": 0.7}, cinema "A" gets 0.7 and cinema "B" gets 0.
        cinemaList.forEach { cinema ->
            cinema.id?.let { id ->
                cinema.score = predictedMap[cinema.id] ?: 0F
                Timber.d("predicted suggestion cinema %s: %.3f", cinema.id, cinema.score)
                cinemaMap[id] = cinema
            }
        }
        return cinemaMap.toImmutableMap()
    }
}
