/*
 * Holds a reply's order number and form text, each null by default.
 */
package com.aldano.sf.model

data class TaskOtherPaymentKmobileRespondModel(
    val order_no: String? = null,
    val form: String? = null
): TaskBasicResModel()
