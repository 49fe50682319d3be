/*
 * Reward states where each status string equals its constant name, e.g. USED carries "USED".
 */
package com.aldano.sf.model

enum class RewardStatus(
    val status: String
) {
    NORMAL("NORMAL"),
    READY("READY"),
    USED("USED"),
    EXPIRED("EXPIRED")
}
