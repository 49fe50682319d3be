/*
 * Names the two header kinds an InboxHeaderModel can carry: NEW and LAST_SEEN.
 */
package com.aldano.sf.model

enum class InboxHeaderType {
    NEW, LAST_SEEN
}
