/*
 * Holds a reply read from JSON with Gson's field names: a status code, an optional body with card
 * number and points, and an optional error text.
 */
package com.aldano.sf.ui.rewardaccept.model

import com.google.gson.annotations.SerializedName

data class GetPointsModel(
    @SerializedName("statusCode")
    var statusCode:Int=0,
    @SerializedName("body")
    var body: Bodys? = null,
    @SerializedName("error")
    var error:String? = null
){


    /**
     * The balance is a Double, so fractional points survive; an absent key leaves 0.0.
     */
    data class Bodys(
        @SerializedName("cardNumber")
        var cardNumber:String="",
        @SerializedName("pointBalance")
        var pointBalance:Double=0.0
    )
}
