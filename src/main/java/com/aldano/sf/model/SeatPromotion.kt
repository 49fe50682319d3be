/*
 * Describes a parcelable promotion with localized title and description, price, quantity limits,
 * items keyed by string and a movie list; only id and status can be reassigned.
 */
package com.aldano.sf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatPromotion(
    var id: String? = null,
    val area: List<String?>? = null,
    val image_url: String? = null,
    val image_banner_url: String? = null,
    var status: String? = null,
    val title: StringLanguage? = null,
    val desc: StringLanguage? = null,
    val type : String? = null,
    val price : Long? = null,
    val send_status : Boolean? = null,
    val order : Int? = null,
    val total_qty : Int? = null,
    val items : Map<String, SeatPromotionItem>? = null,
    val movies: MutableList<String?>? =null
):Parcelable{
    /**
     * String codes for the type field; any comparison must match these exact, case-sensitive
     * values.
     */
    companion object{
        const val TYPE_VOUCHER = "V"
        const val TYPE_PROMOTION = "P"
        const val TYPE_PACK_SALE = "PackSale"
        const val TYPE_PACK_SALE_CUSTOM = "PackSaleCustom"
        const val TYPE_PACK_GIFT = "PackGift"

        /**
         * String codes for the status field; the invalid-date value contains a space.
         */
        const val STATUS_ACTIVE= "active"
        const val STATUS_FULL = "full"
        const val STATUS_INVALID_DATE = "invalid date"
        const val STATUS_EXIST = "exist"
    }
}
