/*
 * Passes each emitted section list to the view with setNewList. On error it logs the throwable and
 * shows its text in a message dialog; completion does nothing.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayModel

import rx.Subscriber

import timber.log.Timber

class SubscribeDataSubscriber(private val view: TodayView): Subscriber<List<TodayModel>>() {
    override fun onNext(list: List<TodayModel>) {
        view.setNewList(list)
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
        view.showMessageDialog(StringLanguage(e.toString()))
    }

    override fun onCompleted() {
    }

}
