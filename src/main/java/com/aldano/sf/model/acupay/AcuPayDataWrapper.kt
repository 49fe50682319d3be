/*
 * Models the payment result object that Gson fills by SerializedName key, with order details
 * nested in innerData.
 */
package com.aldano.sf.model.acupay

import com.google.gson.annotations.SerializedName

/**
 * An absent success key leaves it false.
 */
data class AcuPayDataWrapper(
    @SerializedName("state")
    val state: Int,

    @SerializedName("code")
    val code: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("data")
    val innerData: AcuPayResData?,

    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("pay_ref")
    val payRef: String? = null
)
