/*
 * Predicate accepting a uid only when it is non-null.
 */
package com.aldano.sf.ui.main.mainscreen.today

object OnAttachViewStringCheck: (String?) -> Boolean {
    override fun invoke(uid: String?): Boolean {
        return uid!=null
    }
}
