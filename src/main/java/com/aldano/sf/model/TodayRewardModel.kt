/*
 * Carries a reward's image URL, count and name as a TodayType.REWARD entry.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayRewardModel(
    val imageUrl: String,
    val count: Int,
    val name: StringLanguage,
) : TodayModel(TodayType.REWARD)
