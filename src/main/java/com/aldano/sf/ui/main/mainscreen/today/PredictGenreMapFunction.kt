/*
 * Turns a map of boolean flags into a float map with the same keys and emits it once: true becomes
 * 1 and false becomes 0, so {"x": true, "y": false} gives {"x": 1.0, "y": 0.0}.
 */
package com.aldano.sf.ui.main.mainscreen.today

import rx.Observable

object PredictGenreMapFunction: (Map<String, Boolean>) -> Observable<out Map<String, Float>> {

    override fun invoke(activeMap: Map<String, Boolean>): Observable<out Map<String, Float>> {
        val predictionData: MutableMap<String, Float> = mutableMapOf()
        activeMap.forEach { entry ->
            predictionData[entry.key] = if (entry.value) 1F else 0F
        }
        return Observable.just(predictionData)
    }

}
