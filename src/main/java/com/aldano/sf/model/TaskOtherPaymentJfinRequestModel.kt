/*
 * Request for a Jfin payment; unlike the credit-card request, user_key, lang, email, phone and
 * is_login must be passed and cannot be null.
 */
package com.aldano.sf.model

data class TaskOtherPaymentJfinRequestModel(
    val user_key : String,
    val client : String = "and",
    val amount : Long? = null,
    val lang : String,
    val action : String? = null,
    val email  : String,
    val phone : String,
    @JvmField val is_login: Boolean,
    @JvmField val is_mobile_site: Boolean = false,
    val data : TaskOtherPaymentRequestDataModel? = null


    ) : TaskBasicReqModel()
