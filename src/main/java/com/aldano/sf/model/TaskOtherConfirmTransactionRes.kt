/*
 * Response holding an optional order number, which is null unless one is given.
 */
package com.aldano.sf.model

data class TaskOtherConfirmTransactionRes (
    val order_no: String? = null
): TaskBasicResModel()
