/*
 * Carries the fields of a Jfin payment request: the user's session and key, contact details,
 * language, convert flag, coordinates and login state.
 */
package com.aldano.sf.model

data class TaskPaymentJfinRequestModel(val user_session_id: String,
                                       val user_key: String,
                                       val email: String,
                                       val phone: String,
                                       val client: String = "and",
                                       val language: String,
                                       val convert: Boolean,
                                       val lat: Double,
                                       val lng: Double,
                                       @JvmField val is_login: Boolean
) : TaskBasicReqModel()
