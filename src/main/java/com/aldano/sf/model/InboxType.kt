/*
 * Kinds of inbox entries; InboxItemModel passes ITEM to its base.
 */
package com.aldano.sf.model

enum class InboxType {
    HEADER,
    ITEM
}
