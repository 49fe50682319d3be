/*
 * Wraps promotion items in a TodayPromotionModel whose first entry is always a HEADER item. A null
 * or empty input gives a model holding only the header; otherwise the items follow the header in
 * their given order, so two promotions give a three-entry list.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayPromotionItemModel
import com.aldano.sf.model.TodayPromotionModel
import com.aldano.sf.model.TodayPromotionType
import okhttp3.internal.toImmutableList
import rx.Observable
import timber.log.Timber

object PromotionModelFunction: (List<TodayPromotionItemModel>?) -> Observable<out TodayPromotionModel> {

    override fun invoke(promotions: List<TodayPromotionItemModel>?): Observable<out TodayPromotionModel> {
        // The header carries no id, title, image, link or movie key, only its type.
        val header = TodayPromotionItemModel(
                TodayPromotionType.HEADER,
                null,
                null,
                null,
                null,
                null
        )
        return if(promotions.isNullOrEmpty()) {
            Timber.d("TodayPresenter promotionObservable null")
            Observable.just(TodayPromotionModel(listOf(header)))
        } else {
            Timber.d("TodayPresenter promotionObservable promotions size: ${promotions.size}")
            val list: MutableList<TodayPromotionItemModel> = mutableListOf(header)
            list.addAll(promotions)
            Observable.just(TodayPromotionModel(list.toImmutableList()))
        }
    }
}
