/*
 * Pairs every movie with each cinema it lists and ranks the pairs by the sum of their normalized
 * scores. Movie and cinema scores are each divided by their own maximum. The items are then sorted
 * highest first, logged, and returned together with the unchanged cinema map.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayCinema
import com.aldano.sf.model.TodayMovie
import com.aldano.sf.model.TodaySuggestionItemModel

import java.util.Comparator

import kotlin.Pair

import okhttp3.internal.toImmutableList

import timber.log.Timber

object SuggestionCombiner : (MutableMap<String, TodayCinema>, List<TodayMovie>) -> Pair<MutableMap<String, TodayCinema>, List<TodaySuggestionItemModel>> {
    override fun invoke(
            cinemaMap: MutableMap<String, TodayCinema>,
            movieList: List<TodayMovie>
    ): Pair<MutableMap<String, TodayCinema>, List<TodaySuggestionItemModel>> {
        val suggestionItemModelList = mutableListOf<TodaySuggestionItemModel>()
        // The maximum is taken over present scores only and is 0 when none are present; a maximum
        // not above zero makes the loop use raw scores instead.
        val movieMaxScore: Float = movieList.mapNotNull { it.score }.maxOrNull() ?: 0F
        val cinemaMaxScore: Float = cinemaMap.values.mapNotNull { it.score }.maxOrNull() ?: 0F
        // Example: a movie maximum of 8 and a movie score of 4 gives 0.5; a cinema maximum of 10
        // and a cinema score of 10 gives 1.0, so the item scores 1.5.
        for (movie in movieList) {
            // normalized movie score
            val movieScore = if (movieMaxScore > 0F) {
                (movie.score ?: 0F) / movieMaxScore
            } else movie.score ?: 0F
            // compute and add all cinema
            val cinemaIdList = (movie.cinema_array ?: listOf<String>())
            for (cinemaId in cinemaIdList) {
                // Ids not found in the map are skipped, while a repeated id yields a repeated
                // item.
                val cinema = cinemaMap[cinemaId] ?: continue
                // normalized cinema score
                val cinemaScore = if (cinemaMaxScore > 0F) {
                    (cinema.score ?: 0F) / cinemaMaxScore
                } else cinema.score ?: 0F
                // add item
                val suggestionItemModel = TodaySuggestionItemModel(
                        movie,
                        cinema,
                        movieScore + cinemaScore,
                        movieScore,
                        cinemaScore
                )
                suggestionItemModelList.add(suggestionItemModel)
            }
        }


        // sort, highest score on top
        val suggestionComparator: Comparator<TodaySuggestionItemModel> =
                compareByDescending<TodaySuggestionItemModel> { it.score }
        // sortWith is stable, so equal scores keep movie order and then cinema order.
        suggestionItemModelList.sortWith(suggestionComparator)

        for (suggestion in suggestionItemModelList) {
            Timber.d(
                    "suggest Movie: ${suggestion.movie.name?.en}, cinema: ${suggestion.cinema.name?.en}, score: ${suggestion.score}"
            )
        }

        suggestionItemModelList.toImmutableList()
        return Pair(
                cinemaMap,
                suggestionItemModelList
        )
    }
}
