/*
 * Holds one payment request with the same fields as the other request model plus card_no and pin;
 * email and phone are var, so they can be filled in later.
 */
package com.aldano.sf.model

data class TaskOtherPaymentSfplusRequestModel(
    val client: String = "and",
    val user_key: String? = null,
    val amount: Long? = null,
    val lang: String? = null,
    val action: String? = null,
    val card_no: String? = null,
    val pin: String? = null,
    var email: String? = null,
    var phone: String? = null,
    val data: TaskOtherPaymentRequestDataModel? = null,
    @JvmField val is_login: Boolean = false
): TaskBasicReqModel()
