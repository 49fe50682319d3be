/*
 * Optional name and image URL of an online event.
 */
package com.aldano.sf.model

data class OnlineEventData(
    val event_name: String? = null,
    val event_image_url: String? = null
)
