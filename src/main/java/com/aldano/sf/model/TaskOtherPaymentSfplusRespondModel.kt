/*
 * Holds a reply that carries only an order number, null by default.
 */
package com.aldano.sf.model

data class TaskOtherPaymentSfplusRespondModel(
    val order_no: String? = null
): TaskBasicResModel()
