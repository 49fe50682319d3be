/*
 * Bundles the three inputs into one Triple in argument order, passing nulls through unchanged.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.util.UserInfo

import kotlin.Triple

object TodayGreetingTriple : (Boolean?, String?, List<UserInfo>?) -> Triple<Boolean?, String?, List<UserInfo>?> {
    override fun invoke(
            inReward: Boolean?,
            greetingText: String?,
            infoList: List<UserInfo>?
    ): Triple<Boolean?, String?, List<UserInfo>?> =
            Triple(inReward, greetingText, infoList)
}
