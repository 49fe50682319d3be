/*
 * Predicate true whenever the greeting text is non-null.
 */
package com.aldano.sf.ui.main.mainscreen.today

object TodayGreetingStringNotNull : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean =
            text != null
}
