/*
 * Payment reply holding a redirect URL and order number, each defaulting to null.
 */
package com.aldano.sf.model

data class TaskPaymentJfinResModel(val redirect_url: String? = null,
                                   val order_no: String? = null
                                   ) : TaskBasicResModel()
