/*
 * Reads a Firestore document as a map of boolean flags and emits it once; a missing document, or
 * one without data, emits an empty map and never null.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.firestore.DocumentSnapshot
import rx.Observable

object SubscribeDataBooleanMap: (DocumentSnapshot) -> Observable<out Map<String, Boolean>?> {

    override fun invoke(snapshot: DocumentSnapshot): Observable<out Map<String, Boolean>?> {
        return if(snapshot.exists() && snapshot.data!=null) {
            // Non-boolean values count as false
            val booleanMap = snapshot.data?.map { pair ->
                    pair.key to (pair.value as? Boolean ?: false)
            }?.toMap() ?: mapOf()
            Observable.just(booleanMap)
        } else {
            Observable.just(mapOf())
        }
    }

}
