/*
 * Holds the payment URL and QR code, either of which may be null.
 */
package com.aldano.sf.model.acupay

import com.google.gson.annotations.SerializedName

data class PayInfo(
    @SerializedName("payUrl") val payUrl:String?,
    @SerializedName("qrCode") val qrCode:String?
)
