/*
 * Response fields ref, expiry_sec, otp_token and tel_no; every field defaults to null.
 */
package com.aldano.sf.model

data class TaskSfpChangeTelnoRespondModel(
    val ref: String? = null,
    val expiry_sec: Long? = null,
    val otp_token: String? = null,
    val tel_no: String? = null): TaskBasicResModel()
