/*
 * Contract through which the presenter asks the screen for its brand id and hands it the filtered
 * promotions.
 */
package com.aldano.sf.ui.promotionlist.promotionbrand.promotionbrandlist

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PromotionApi
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface PromotionBrandListView : TiView, SFBaseInterface {

    fun getBrandId(): String

    /**
     * Marked to run on the main thread.
     */
    @CallOnMainThread
    fun setData(data: List<PromotionApi>)

}
