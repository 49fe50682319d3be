/*
 * Order details inside a payment result: order number, pay info and two nullable integer state
 * codes.
 */
package com.aldano.sf.model.acupay

import com.google.gson.annotations.SerializedName

data class AcuPayResData(
    @SerializedName("orderNo") val orderNo: String?,
    @SerializedName("payInfo") val payInfo: PayInfo?,
    @SerializedName("orderState") val orderState: Int?,
    @SerializedName("orderStatusEnum") val orderStatusEnum: Int?)
