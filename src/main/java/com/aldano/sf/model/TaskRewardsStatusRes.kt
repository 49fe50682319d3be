/*
 * Response holding two RewardsStatus values, reward and reward_old, each null when absent.
 */
package com.aldano.sf.model

data class TaskRewardsStatusRes (
    val reward: RewardsStatus? = null,
    val reward_old:RewardsStatus? = null
) : TaskBasicResModel()
