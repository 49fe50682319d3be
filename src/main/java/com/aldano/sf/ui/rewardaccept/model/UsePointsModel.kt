/*
 * Maps a JSON response, read through Gson, that holds a status code and a list of coupon records
 * into Kotlin data classes.
 */
package com.aldano.sf.ui.rewardaccept.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can use.
 */
data class UsePointsModel(
    @SerializedName("statusCode")
    var statusCode: Int = 0,
    @SerializedName("body")
    var body: Body? = null
) {
    data class Body(
        @SerializedName("couponCode")
        var couponCode: ArrayList<CouponCode>? = null
    ) {
        /**
         * The JSON keys start with "@" and mix their cases, so each field needs its SerializedName
         * to be matched.
         */
        data class CouponCode(
            @SerializedName("@return_code")
            var returnCode: String = "",
            @SerializedName("@return_Msg")
            var returnMsg: String = "",
            @SerializedName("@Promotion_ID")
            var promotionID: String = "",
            @SerializedName("@PartnerCode")
            var partnerCode: String = "",
            @SerializedName("@Barcode")
            var barcode: String = "",
            @SerializedName("@PartnerCode2")
            var partnerCode2: String = "",
            @SerializedName("@SESSION_ID")
            var sessionID: String = ""
        )
    }
}
