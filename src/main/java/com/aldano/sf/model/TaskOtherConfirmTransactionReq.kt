/*
 * Confirmation request whose client defaults to "and", with the other fields null or false.
 */
package com.aldano.sf.model

data class TaskOtherConfirmTransactionReq (
        val client:String = "and",
        val user_key: String? = null,
        val lang:String? = null,
        val action: String? = null,
        var email: String? = null,
        var phone: String? = null,
        val data: TaskOtherPaymentRequestDataModel? = null,
        @JvmField val is_login: Boolean = false
) : TaskBasicReqModel()
