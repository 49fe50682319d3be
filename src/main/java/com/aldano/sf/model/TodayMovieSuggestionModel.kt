/*
 * Movie section like TodayMovieModel, taking its TodayType from the caller, with a cinema list
 * alongside the movie items.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayMovieSuggestionModel(
    override val type: TodayType,
    val list: List<TodayMovieItemModel>,
    val cinemaList: List<TodayCinema>
) : TodayModel(type)
