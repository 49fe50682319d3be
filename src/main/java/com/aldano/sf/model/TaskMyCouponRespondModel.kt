/*
 * Response with three mutable, nullable lists of PrivilegeRecogModel entries.
 */
package com.aldano.sf.model

data class TaskMyCouponRespondModel(
        var coupons: List<PrivilegeRecogModel>? =null,
        var items: List<PrivilegeRecogModel>? =null,
        var partners: List<PrivilegeRecogModel>? =null
): TaskBasicResModel()
