/*
 * Request pairing a user_key and otp_token with an otp string; none has a default.
 */
package com.aldano.sf.model

data class TaskSfpChangeTelnoVerifyRequestModel(
    val user_key: String,
    val otp_token: String,
    val otp: String
): TaskBasicReqModel()
