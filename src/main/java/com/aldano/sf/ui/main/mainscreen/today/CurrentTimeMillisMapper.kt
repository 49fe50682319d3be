package com.aldano.sf.ui.main.mainscreen.today

import rx.Observable
import timber.log.Timber

/**
 * Time offset => current time in millis plus the offset
 * => Long
 *
 * @param timeZoneOffsetValue offset in millis, 0 when missing
 */
object CurrentTimeMillisMapper : (Double?) -> Observable<out Long> {
    override fun invoke(timeZoneOffsetValue: Double?): Observable<out Long> {
        Timber.d("today time offset ${timeZoneOffsetValue}")
        // The offset is truncated toward zero before adding, e.g. 3600000.9 adds 3600000 ms; a
        // null offset leaves the device clock unchanged.
        return Observable.just((timeZoneOffsetValue ?: 0.0).toLong() + System.currentTimeMillis())
    }
}
