/*
 * Reward kinds where each type string equals its constant name, e.g. TICKET carries "TICKET".
 */
package com.aldano.sf.model

enum class RewardType(
    val type: String
) {
    TICKET("TICKET"),
    CONCESSION("CONCESSION"),
    PREMIUM("PREMIUM")
}
