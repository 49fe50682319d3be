package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

import java.util.Date

import timber.log.Timber

/**
 * Picks the greeting text reference that is active now, or null when none is.
 */
object UserGreetingRef : (Date, QuerySnapshot?) -> DocumentReference? {
    override fun invoke(
            now: Date,
            snapshot: QuerySnapshot?
    ): DocumentReference? {
        Timber.d("userGreetingObservable get")

        // Null or empty snapshots mean no greeting applies, so nothing is looked up.
        if (snapshot == null || snapshot.isEmpty) {
            // greeting ref list is empty
            return null
        }

        try {
            // our query cannot get the greeting given the range at 1 time, so we need to search the first whose end > now
            val userGreetingRefSnapshotList: List<DocumentSnapshot> = snapshot.documents
            // Documents already satisfy start < now; the first one whose end is later than now is
            // the active one.
            val userGreetingRefSnapshot: DocumentSnapshot =
                    userGreetingRefSnapshotList.firstOrNull { snapshot: DocumentSnapshot? ->
                        val end = snapshot?.getDate("end") ?: return@firstOrNull false
                        end > now

                    } ?: return null

            // Null if that document has no text_ref field.
            return userGreetingRefSnapshot.getDocumentReference("text_ref")
        } catch (e: Exception) {
            // Read errors are only logged and end up returning null.
            Timber.e(e)
        }
        return null
    }
}
