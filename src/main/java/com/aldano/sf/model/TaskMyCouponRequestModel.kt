/*
 * Coupon request in which both the user key and the session key may be null.
 */
package com.aldano.sf.model

data class TaskMyCouponRequestModel (val user_key: String? = null,val session_key: String? =null) : TaskBasicReqModel()
