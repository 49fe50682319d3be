/*
 * Request to change tel_no for a user_key and mc_card_no; only client has a default.
 */
package com.aldano.sf.model

data class TaskSfpChangeTelnoRequestModel(
    val user_key: String,
    val mc_card_no: String,
    val tel_no: String,
    val client: String = "and",
    val language: String): TaskBasicReqModel()
