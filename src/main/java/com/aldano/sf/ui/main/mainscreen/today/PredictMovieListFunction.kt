/*
 * Scores movies by summing the predicted values of their genres, favouring movies whose ids are
 * not in the seen list.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayMovie
import timber.log.Timber

object PredictMovieListFunction: (Map<String, Float>, List<TodayMovie>, List<String>) -> List<TodayMovie> {

    override fun invoke(
            predictedMap: Map<String, Float>,
            movieList: List<TodayMovie>,
            movieSeenList: List<String>
    ): List<TodayMovie> {
        val unseenMovieList = movieList.filter {
            movieSeenList.indexOf(it.id) == -1
        }
        // If every movie has been seen, all movies are scored instead, so the result is empty only
        // when movieList is empty.
        val externalMovieList = if(unseenMovieList.isNotEmpty()) unseenMovieList else movieList
        // Scores are set on the movie objects in place and input order is kept. Unknown genres add
        // 0 and a null genre_array scores 0, so genres [a, b] with {a: 0.5} score 0.5.
        externalMovieList.forEach { movie ->
            movie.score = movie.genre_array?.fold(0F) { total, next ->
                Timber.d("predicted suggestion movie %s genre %s: %.3f", movie.id, next, predictedMap[next])
                total + (predictedMap[next] ?: 0F)
            } ?: 0F
        }
        return externalMovieList
    }
}
