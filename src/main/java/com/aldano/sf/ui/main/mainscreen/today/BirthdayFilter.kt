/*
 * Passes only non-null birthday discount codes; an empty string still passes.
 */
package com.aldano.sf.ui.main.mainscreen.today

object BirthdayFilter : (String?) -> Boolean {

    override fun invoke(birthdayDiscountCode: String?): Boolean {
        return birthdayDiscountCode != null
    }

}
