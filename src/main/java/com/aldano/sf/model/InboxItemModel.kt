/*
 * Data holder for a single inbox entry, always tagged with the ITEM type through its base class.
 */
package com.aldano.sf.model

import java.util.Date

/**
 * Every field has a default, so an empty instance can be created; only id and isShowLine can
 * change afterwards.
 */
data class InboxItemModel(
    var id: String? = null,
    val title: String? = null,
    val body: String? = null,
    val click_action: String? = null,
    val created_at: Date? = null,
    val to: String? = null,
    val data: Map<String, String>? = null,
    var isShowLine: Boolean = true
) : InboxModel(InboxType.ITEM)
