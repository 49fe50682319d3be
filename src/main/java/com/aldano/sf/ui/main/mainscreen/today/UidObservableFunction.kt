/*
 * Ignores its argument and returns the SfAuth uid Observable for the view's context.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.util.SfAuth
import rx.Observable

class UidObservableFunction(private val view: TodayView): (Void?) -> Observable<out String?> {

    override fun invoke(void: Void?): Observable<out String?> {
        return SfAuth.uidObservable(view.context)
    }
}
