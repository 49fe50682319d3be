/*
 * Pairs a movie with a cinema and three float scores; the movie also goes to TodayMovieItemModel
 * with type TodayMovieType.SUGGESTION.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayMovieType

data class TodaySuggestionItemModel(
    override val movie: TodayMovie,
    val cinema: TodayCinema,
    val score: Float,
    val movieScore: Float,
    val cinemaScore: Float
) : TodayMovieItemModel(
    type = TodayMovieType.SUGGESTION,
    movie = movie
)
