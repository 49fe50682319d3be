/*
 * Holds one payment request whose fields all have defaults: client is "and", is_login is false and
 * the rest are null.
 */
package com.aldano.sf.model

data class TaskOtherPaymentKmobileRequestModel(
    val client: String = "and",
    val user_key: String? = null,
    val amount: Long? = null,
    val lang: String? = null,
    val action: String? = null,
    var email: String? = null,
    var phone: String? = null,
    val data: TaskOtherPaymentRequestDataModel? = null,
    @JvmField val is_login: Boolean = false
): TaskBasicReqModel()
