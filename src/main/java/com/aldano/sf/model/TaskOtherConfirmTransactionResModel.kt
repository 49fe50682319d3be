/*
 * Response with an optional order number, default null, matching TaskOtherConfirmTransactionRes
 * field for field.
 */
package com.aldano.sf.model

data class TaskOtherConfirmTransactionResModel (
    val order_no: String? = null
): TaskBasicResModel()
