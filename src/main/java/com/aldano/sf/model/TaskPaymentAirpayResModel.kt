/*
 * Holds an Airpay payment response; unlike Acu it has no pay_url, and both fields default to null.
 */
package com.aldano.sf.model

data class TaskPaymentAirpayResModel(
    val redirect_url: String? = null,
    val order_no: String? = null
) : TaskBasicResModel()
