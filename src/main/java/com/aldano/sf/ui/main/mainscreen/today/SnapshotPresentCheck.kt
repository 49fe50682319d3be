/*
 * Predicate that is true for any non-null snapshot, whatever it contains.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.database.DataSnapshot

object SnapshotPresentCheck : (DataSnapshot?) -> Boolean {
    override fun invoke(nullableSnapshot: DataSnapshot?): Boolean = nullableSnapshot != null
}
