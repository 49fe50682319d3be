/*
 * Builds the ordered section list for the Today screen from up to eight optional models; a missing
 * greeting yields null instead of a list.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayEcommerceModel
import com.aldano.sf.model.TodayGreetingModel
import com.aldano.sf.model.TodayModel
import com.aldano.sf.model.TodayNewsModel
import com.aldano.sf.model.TodayPromotionModel
import com.aldano.sf.model.TodayRewardModel
import com.aldano.sf.model.TodayTicketModel

import timber.log.Timber

object SubscribeDataCombine : (TodayGreetingModel?, TodayRewardModel?, TodayTicketModel?, TodayModel?, TodayPromotionModel?, TodayModel?, TodayNewsModel?, TodayEcommerceModel?) -> List<TodayModel>? {
    override fun invoke(
            greetingModel: TodayGreetingModel?,
            rewardModel: TodayRewardModel?,
            ticketModel: TodayTicketModel?,
            cinemaModel: TodayModel?,
            promotionModel: TodayPromotionModel?,
            suggestionModel: TodayModel?,
            newsModel: TodayNewsModel?,
            ecommerceModel: TodayEcommerceModel?): List<TodayModel>? {
        Timber.d("TodayPresenter combine")
        val greeting: TodayGreetingModel = greetingModel
                ?: return null // no list without a greeting

        // The order here, not the parameter order, sets list order: greeting, reward, ticket,
        // ecommerce, promotion, suggestion, news, then cinema. listOfNotNull drops absent
        // sections, so with only a greeting and news the result is [greeting, news].
        return listOfNotNull<TodayModel>(
                greeting,
                rewardModel,
                ticketModel,
                ecommerceModel,
                promotionModel,
                suggestionModel,
                newsModel,
                cinemaModel
        )

    }
}
