/*
 * Wraps a list of news items as one today entry of type TodayType.NEWS.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayNewsModel(
    val list: List<TodayNewsItemModel>
) : TodayModel(TodayType.NEWS)
