/*
 * Four ticket actions; ordinals follow declaration order, so reordering them changes their ordinal
 * values.
 */
package com.aldano.sf.model

enum class TicketAction {
    NONE,
    RESERVE,
    SWAP,
    CONTINUE_SWAP
}
