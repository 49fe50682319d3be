/*
 * Maps a JSON voucher-list response onto nested Gson data classes: a status code wraps a body
 * carrying Result and Description text plus a Data object, whose Partnercode array yields
 * PartnerCode entries. Each entry is also a BaseDiscountItem, so code typed to that base can hold
 * it.
 */
package com.aldano.sf.ui.rewardstatus.model

import com.google.gson.annotations.SerializedName
import com.aldano.sf.model.BaseDiscountItem

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor; Gson can
 * build through it, leaving absent keys at their defaults.
 */
data class ListVoucherModel(
    @SerializedName("statusCode")
    var statusCode: Int=0,
    @SerializedName("body")
    var body: Body?=null
) {
    data class Body(
        @SerializedName("Result")
        var result: String="",
        @SerializedName("Description")
        var description: String="",
        @SerializedName("Data")
        var `data`: Data?=null
    ) {
        data class Data(
            @SerializedName("Partnercode")
            var partnerCode: ArrayList<PartnerCode>?=null
        ) {
            /**
             * JSON keys differ from property names here, e.g. "is_expire" fills is_expired; a
             * missing seat_name stays "-" rather than empty.
             */
            data class PartnerCode(
                @SerializedName("partnertype")
                var partnerType: String="",
                @SerializedName("promotionid")
                var promotionID: String="",
                @SerializedName("name")
                var name: Name?=null,
                @SerializedName("start")
                var start: String="",
                @SerializedName("end")
                var end: String="",
                @SerializedName("codeqty")
                var codeQTY: String="",
                @SerializedName("partnercode")
                var partnerCode: List<String>?=null,
                @SerializedName("status")
                var status: String="",
                @SerializedName("is_available")
                var is_available: Boolean=false,
                @SerializedName("is_pick")
                var is_pick: Boolean=false,
                @SerializedName("seat_name")
                var seat_name: String="-",
                @SerializedName("is_expire")
                var is_expired: Boolean=false,
                @SerializedName("is_select_last")
                var is_select_last: Boolean=false,
                @SerializedName("seat_qty")
                var seat_qty: Int=0
            ): BaseDiscountItem(0) {
                /**
                 * Holds the name text under the "en" and "th" keys, each empty when absent.
                 */
                data class Name(
                    @SerializedName("en")
                    var en: String="",
                    @SerializedName("th")
                    var th: String=""
                )
            }
        }
    }
}
