/*
 * Carries a popup tasks reply: a success flag, optional footer ads, a task list, or an error code
 * and reason.
 */
package com.aldano.sf.model

import java.util.ArrayList

data class PopupTasksRes(val success: Boolean = false,
                         val footer_ads: FooterAds? = null,
                         val tasks: ArrayList<PopupTask>? = null,
                         val error_code: Int? = null,
                         val reason: StringLanguage? = null)
