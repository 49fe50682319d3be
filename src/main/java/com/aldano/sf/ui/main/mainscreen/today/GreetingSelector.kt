/*
 * Picks the greeting text that is still running at a given date and returns it in English and
 * Thai, or null.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.QuerySnapshot
import com.aldano.sf.model.StringLanguage
import timber.log.Timber
import java.util.Date

object GreetingSelector: (Date, QuerySnapshot?) -> StringLanguage? {

    override fun invoke(date: Date, documentSnapshots: QuerySnapshot?): StringLanguage? {
        Timber.d("allGreetingObservable get")
        if (documentSnapshots != null && !documentSnapshots.isEmpty) {
            // If documents are sorted by start, this takes the earliest-starting greeting whose
            // end is after the date; for example, at day 12, greetings spanning days 1–10 and 5–20
            // give the second.
            val selectedDocument = documentSnapshots.documents
                    .firstOrNull {
                        val endDate = it?.getDate("end")
                        endDate != null && endDate > date
                    }
            if (selectedDocument != null) {
                val doc = selectedDocument.data
                // A missing text map gives null, as do a null or empty snapshot and the case where
                // no greeting is still running.
                val text = doc?.get("text") as Map<*, *>?
                if (text != null) {
                    val en = text["en"] as String
                    val th = text["th"] as String
                    return StringLanguage(en, th)

                }

            }
        }
        return null
    }
}
