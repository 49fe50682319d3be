package com.aldano.sf.ui.promotionlist

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.model.PromotionCategoryApi
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface PromotionListView : TiView, SFBaseInterface {

    /**
     * One page per category, each with the promotions listed under its key, then the brands page
     * (brands given as PromotionApi: brand_id, title, image_url, as PromotionBrandFragment reads).
     */
    @CallOnMainThread
    fun setData(categories: List<PromotionCategoryApi>, promotions: List<List<PromotionApi>>, brands: List<PromotionApi>)
}
