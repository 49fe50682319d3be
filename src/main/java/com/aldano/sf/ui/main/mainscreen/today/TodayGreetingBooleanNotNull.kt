/*
 * Predicate true for either non-null flag value, false only for null.
 */
package com.aldano.sf.ui.main.mainscreen.today

object TodayGreetingBooleanNotNull : (Boolean?) -> Boolean {
    override fun invoke(flag: Boolean?): Boolean =
            flag != null
}
