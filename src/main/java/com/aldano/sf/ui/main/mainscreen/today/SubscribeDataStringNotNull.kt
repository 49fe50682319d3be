/*
 * Predicate true whenever the uid is non-null.
 */
package com.aldano.sf.ui.main.mainscreen.today

object SubscribeDataStringNotNull : (String?) -> Boolean {
    override fun invoke(uid: String?): Boolean =
            uid != null
}
