package com.aldano.sf.ui.friendlist

/**
 * Which rows a FriendListFragment shows: LIST the friends and the requests the user sent, REQUEST
 * the requests the user received.
 */
enum class FriendListMode {
    /**
     * LIST is declared first, so its ordinal is 0 and REQUEST's is 1.
     */
    LIST, REQUEST
}
