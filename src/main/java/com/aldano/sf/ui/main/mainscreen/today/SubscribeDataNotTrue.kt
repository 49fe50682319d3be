/*
 * Predicate true only for a non-null false; true and null give false.
 */
package com.aldano.sf.ui.main.mainscreen.today

object SubscribeDataNotTrue : (Boolean?) -> Boolean {
    override fun invoke(flag: Boolean?): Boolean {
        // null counts as false
        return flag != null && !flag
    }
}
