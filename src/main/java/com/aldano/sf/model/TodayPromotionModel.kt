/*
 * Wraps the promotion rows as one today entry of type TodayType.PROMOTION.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayPromotionModel(
    val list: List<TodayPromotionItemModel>
) : TodayModel(TodayType.PROMOTION)
