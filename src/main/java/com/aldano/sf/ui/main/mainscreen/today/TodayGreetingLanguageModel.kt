/*
 * Wraps a language string in a TodayGreetingModel and emits it once. The string is the third
 * constructor argument, and the other fields are fixed at null, true, false and 0.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayGreetingModel

import rx.Observable

object TodayGreetingLanguageModel : (StringLanguage) -> Observable<TodayGreetingModel>{
    override fun invoke(language: StringLanguage): Observable<TodayGreetingModel> =
            Observable.just(
                TodayGreetingModel(
                        null,
                        null,
                        language,
                        null,
                        true,
                        false,
                        0
                )
            )
}
