/*
 * Movie section whose TodayType comes from the caller and is passed to TodayModel, so one class
 * serves several section types.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayMovieModel(
    override val type: TodayType,
    val list: List<TodayMovieItemModel>
) : TodayModel(type)
