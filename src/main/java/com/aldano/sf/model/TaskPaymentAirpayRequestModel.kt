/*
 * Holds the parameters for an Airpay payment request, with the same fields as the Acu request.
 */
package com.aldano.sf.model

data class TaskPaymentAirpayRequestModel(
    val user_session_id: String,
    val user_key: String,
    val email: String,
    val phone: String,
    val client: String = "and",
    @JvmField val is_mobile_site: Boolean = false,
    val language: String,
    val convert: Boolean,
    val lat: Double,
    val lng: Double,
    @JvmField val is_login: Boolean
) : TaskBasicReqModel()
