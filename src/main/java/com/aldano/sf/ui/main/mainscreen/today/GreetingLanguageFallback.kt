package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.StringLanguage
import rx.Observable

/**
 * Uses the given greeting, or falls back to all greetings when it is null.
 */
class GreetingLanguageFallback(private val presenter: TodayPresenter) : (StringLanguage?) -> Observable<out StringLanguage?> {
    /**
     * Only null falls back to the presenter stream; a non-null greeting is used as given, whatever
     * its content.
     */
    override fun invoke(allGreeting: StringLanguage?): Observable<out StringLanguage?> = allGreeting
            ?.let { Observable.just(it) }
            ?: presenter.allGreetingObservable()
}
