/*
 * Holds an Acu payment response; each field is nullable and defaults to null.
 */
package com.aldano.sf.model

data class TaskPaymentAcuResModel(
    val redirect_url: String? = null,
    val order_no: String? = null,
    val pay_url: String? = null
) : TaskBasicResModel()
