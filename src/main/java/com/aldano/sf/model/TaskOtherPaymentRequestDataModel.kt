/*
 * Groups package fields and a list of privilege items; only message is var, so it can be set after
 * construction.
 */
package com.aldano.sf.model

data class TaskOtherPaymentRequestDataModel(
    val pack_id: String? = null,
    val pack_name: String? = null,
    val pack_type: String? = null,
    val fid: String? = null,
    var message: String? = null,
    val items: List<PrivilegeDetailItemModel>? = null
)
