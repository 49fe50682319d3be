/*
 * Turns a birthday flag into a one-item stream that holds the view's birthday text, or null when
 * the flag is false.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.StringLanguage
import rx.Observable

/**
 * Birthday greeting when it is the birthday, otherwise null.
 */
class BirthdayGreetingSelector(private val view: TodayView) : (Boolean?) -> Observable<out StringLanguage?> {
    override fun invoke(isBirthDay: Boolean?): Observable<out StringLanguage?> = when (isBirthDay) {
        true -> view.getHappyBirthDayText()
        false -> null
        // A null flag throws here instead of returning a stream.
        null -> throw NoWhenBranchMatchedException()
    }.let { Observable.just(it) }
}
