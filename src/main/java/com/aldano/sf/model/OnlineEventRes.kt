/*
 * Response wrapper with a success flag, optional error code, event data and service details.
 */
package com.aldano.sf.model

data class OnlineEventRes(
    val success: Boolean = false,
    val error_code: Int? = null,
    val data: OnlineEventData? = null,
    val service_details: OnlineEventServiceDetails? = null
)
