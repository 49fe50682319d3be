/*
 * Switches to SfAuth's uid observable for the view's context, ignoring the incoming flag.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.util.SfAuth

import rx.Observable

internal class SubscribeDataUid(private val view: TodayView) : (Boolean?) -> Observable<out String> {
    override fun invoke(flag: Boolean?): Observable<out String> =
            SfAuth.uidObservable(view.context)
}
