/*
 * Wraps a list of ecommerce entries and always reports its TodayModel type as ECOMMERCE.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayEcommerceModel(
    val list: List<TodayEcommerceItemModel>
) : TodayModel(TodayType.ECOMMERCE)
