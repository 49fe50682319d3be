/*
 * Response holding an order number and redirect URL, both possibly null.
 */
package com.aldano.sf.model

data class TaskOtherPaymentCreditCardRespondModel(
    val order_no: String? = null,
    val redirect_url : String? = null
) : TaskBasicResModel()
