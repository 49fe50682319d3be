/*
 * Converts epoch milliseconds into a Date through a Calendar set to that instant, and emits it as
 * a single item.
 */
package com.aldano.sf.ui.main.mainscreen.today

import java.util.Calendar
import java.util.Date
import rx.Observable

/**
 * Time in millis => Date
 */
object CurrentDateMapper : (Long) -> Observable<out Date> {
    override fun invoke(timeMillis: Long): Observable<out Date> = Calendar.getInstance().apply { this.timeInMillis = timeMillis }.time.let { Observable.just(it) }
}
