/*
 * Outgoing payment request that Gson serialises under its SerializedName keys.
 */
package com.aldano.sf.model.acupay

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null, and amount is an integer.
 */
data class AcuPayRequest(
    @SerializedName("branch")val branch: String,
    @SerializedName("tnxId") val tnxId: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("channel") val channel: String,
    @SerializedName("callbackUrl") val callbackUrl: String)
