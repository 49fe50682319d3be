/*
 * Groups seat discount items into lists keyed by their discount type.
 */
package com.aldano.sf.util

import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.model.SeatDiscountType

object ListUtils {

    @JvmStatic
    fun splitSeatDiscountItemModelList(list: List<SeatDiscountItemModel>): Map<SeatDiscountType, List<SeatDiscountItemModel>> {
        // mutableMapOf keeps insertion order, so keys follow their first appearance and each list
        // keeps input order; an empty input gives an empty map.
        val map = mutableMapOf<SeatDiscountType, MutableList<SeatDiscountItemModel>>()
        list.forEach {
            map.getOrPut(it.discountType, { mutableListOf() }).add(it)
        }
        return map
    }
}
