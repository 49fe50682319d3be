/*
 * Nullable holder for reward dates, a point count and reward items.
 */
package com.aldano.sf.model

data class RewardsStatus(
    val start_date: String? = null,
    val end_date: String? = null,
    val point:Int? = null,
    val items:List<RewardDataModel>? = null
)
