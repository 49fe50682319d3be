/*
 * Holds the fields for a transaction confirmation request; client defaults to "and", and action
 * and data default to null.
 */
package com.aldano.sf.model

data class TaskOtherConfirmTransactionReqModel(
    val user_key: String,
    val client: String = "and",
    val lang: String,
    val action: String? = null,
    val email: String,
    val phone: String,
    @JvmField val is_login: Boolean,
    val data: TaskOtherPaymentRequestDataModel? = null
): TaskBasicReqModel()
