/*
 * Names four friend states; FriendModel parcels them by name and restores them with valueOf.
 */
package com.aldano.sf.model

enum class FriendType {
    SELECT, FRIEND, REQUEST, PENDING
}
