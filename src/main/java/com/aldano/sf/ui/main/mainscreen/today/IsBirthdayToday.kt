/*
 * Decides whether the user's stored birthday falls on the day of the given timestamp. Only the
 * month and day of month are compared, so the birth year is ignored.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.UserInfo
import com.aldano.sf.util.LanguageUtil
import timber.log.Timber
import java.util.Calendar

object IsBirthdayToday : (UserInfo?, Long) -> Boolean {
    override fun invoke(userInfo: UserInfo?, timeInMillis: Long): Boolean {

        if (userInfo != null) {
            val birthday = userInfo.birthday
            if (birthday != null) {
                Timber.d("birthday: %s", birthday)
                try {
                    // A null parse result or any exception while parsing gives false, as does a
                    // missing user or birthday.
                    val date = LanguageUtil.getYearMonthDateFormat().parse(birthday) ?: return false
                    val myBirthday = Calendar.getInstance()
                    myBirthday.timeInMillis = date.time
                    val today = Calendar.getInstance()
                    today.timeInMillis = timeInMillis

                    // Both calendars use the default time zone; a 29 February birthday matches
                    // only in leap years.
                    if (myBirthday[Calendar.MONTH] == today[Calendar.MONTH] && myBirthday.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }

            }

        }
        return false
    }
}
