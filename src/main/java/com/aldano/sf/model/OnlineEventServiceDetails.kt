/*
 * Optional service image and group id attached to an online event response.
 */
package com.aldano.sf.model

data class OnlineEventServiceDetails(
    val service_img: String? = null,
    val service_group_id: Int? = null
)
