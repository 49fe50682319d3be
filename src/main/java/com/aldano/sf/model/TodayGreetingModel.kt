/*
 * Greeting section data whose TodayModel type is always GREETING; avatarUrl, facebookUid, greeting
 * and name may be null, while the flags and point may not.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayGreetingModel(
    val avatarUrl: String?,
    val facebookUid: String?,
    val greeting: StringLanguage?,
    val name: String?,
    val isAnonymous: Boolean,
    val isSFPlusMember: Boolean,
    val point: Int
) : TodayModel(TodayType.GREETING)
