/*
 * Passes its movie to TodayMovieItemModel with the type fixed to TodayMovieType.RECOMMENDED.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayMovieType

data class TodayRecommendedItemModel(
    override val movie: TodayMovie
) : TodayMovieItemModel(
    type = TodayMovieType.RECOMMENDED,
    movie = movie
)
