/*
 * Describes one seat option with localized texts, quota and maximum, plus a mutable chosen
 * quantity.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.mainflow.selectseat.models.SeatTypeNormalizedDTO

data class SeatItemModel(
    val code: String, val name: StringLanguage, val desc: StringLanguage,
    val quota_balance: Double,
    val max_qty: Int, val seatType: SeatTypeNormalizedDTO, var quantity: Int,
)
