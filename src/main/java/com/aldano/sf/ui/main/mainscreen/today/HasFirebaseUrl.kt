/*
 * Passes only non-null Firebase URLs; empty or malformed strings still pass.
 */
package com.aldano.sf.ui.main.mainscreen.today

object HasFirebaseUrl: (String?) -> Boolean {

    override fun invoke(firebaseUrl: String?): Boolean {
        return firebaseUrl != null
    }
}
