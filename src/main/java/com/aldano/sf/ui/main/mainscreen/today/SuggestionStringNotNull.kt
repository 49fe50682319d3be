/*
 * Predicate that is true whenever the device string is non-null.
 */
package com.aldano.sf.ui.main.mainscreen.today

object SuggestionStringNotNull : (String?) -> Boolean {
    override fun invoke(device: String?): Boolean =
            device != null
}
