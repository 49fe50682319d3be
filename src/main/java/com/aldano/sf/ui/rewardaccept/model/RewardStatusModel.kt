/*
 * Holds a promotion status reply read from JSON: a numeric status code, an optional body with
 * promotion dates and quotas, and an optional error text. Its shape matches GetPointsModel, with
 * its own nested body type.
 */
package com.aldano.sf.ui.rewardaccept.model

import com.google.gson.annotations.SerializedName

data class RewardStatusModel(
    @SerializedName("statusCode")
    var statusCode:Int=0,
    @SerializedName("body")
    var body: Bodys? = null,
    @SerializedName("error")
    var error:String? = null
){


    /**
     * Every date, quota and seat field here is a String with an empty default, so a caller must
     * parse it before doing any arithmetic and must handle the empty case.
     */
    data class Bodys(
        @SerializedName("promotionId")
        var promotionId:String="",
        @SerializedName("proStartdate")
        var proStartdate:String="",
        @SerializedName("proEnddate")
        var proEnddate:String="",
        @SerializedName("quotaTotal")
        var quotaTotal:String="",
        @SerializedName("quotaTotalUsed")
        var quotaTotalUsed:String="",
        @SerializedName("quotaTotalBal")
        var quotaTotalBal:String="",
        @SerializedName("seatQty")
        var seatQty:String=""
    )
}
