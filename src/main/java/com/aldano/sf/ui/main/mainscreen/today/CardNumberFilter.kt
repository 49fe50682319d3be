/*
 * Passes only non-null card numbers; an empty string still passes.
 */
package com.aldano.sf.ui.main.mainscreen.today

object CardNumberFilter: (String?) -> Boolean {

    override fun invoke(cardNumber: String?): Boolean {
        return cardNumber != null
    }
}
