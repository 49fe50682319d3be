/*
 * Payment request with the same fields as the confirm request, plus an optional amount and an
 * is_mobile_site flag that defaults to false.
 */
package com.aldano.sf.model

data class TaskOtherPaymentAirpayRequestModel(
    val user_key: String,
    val client: String = "and",
    val amount: Long? = null,
    val lang: String,
    val action: String? = null,
    val email: String,
    val phone: String,
    @JvmField val is_login: Boolean,
    @JvmField val is_mobile_site: Boolean = false,
    val data: TaskOtherPaymentRequestDataModel? = null
): TaskBasicReqModel()
