package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.DocumentSnapshot
import rx.Observable

/**
 * DocumentSnapshot => Map<key, value as Float>
 * Non-numeric values become 0; a missing snapshot or data gives null.
 */
object FrequencyMapper : (DocumentSnapshot?) -> Observable<out Map<String, Float>?> {
    override fun invoke(snapshot: DocumentSnapshot?): Observable<out Map<String, Float>?> {
        // Only a null snapshot or null data produce a null map; an empty document gives an empty
        // map, and e.g. "abc" or true becomes 0.
        return snapshot?.data
                ?.entries
                ?.associateBy({ (key, _) -> key }, { (_, value) -> (value as? Number)?.toFloat() ?: 0f })
                .let { Observable.just(it) }
    }
}
