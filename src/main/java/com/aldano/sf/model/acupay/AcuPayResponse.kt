/*
 * Top-level payment reply: success flag, Meta status and error, and the result wrapper.
 */
package com.aldano.sf.model.acupay

import com.google.gson.annotations.SerializedName

data class AcuPayResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("data") val data: AcuPayDataWrapper?)
