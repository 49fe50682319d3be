package com.aldano.sf.ui.main.mainscreen.today

import rx.Observable

/**
 * Emits a single value: true when at least one entry in the map is true, false otherwise.
 */
object SubscribeDataAllEnabled : (Map<String, Boolean>) -> Observable<out Boolean> {
    override fun invoke(map: Map<String, Boolean>): Observable<out Boolean> {
        // stays true once any value is true; an empty map gives false
        var enabledAll = false
        for (entry in map) {
            if (enabledAll || entry.value) {
                enabledAll = true
            }
        }
        return Observable.just(enabledAll)
    }
}
