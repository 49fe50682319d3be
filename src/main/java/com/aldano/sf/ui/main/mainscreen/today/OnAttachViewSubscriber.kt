/*
 * Routes the result of an SfMovieClub lookup to the view: a club passing isSfMovieClubValid opens
 * the QR code, any other value shows the expired-card message, and errors are logged and shown as
 * a dialog of the exception's text.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import rx.Subscriber
import timber.log.Timber

class OnAttachViewSubscriber(private val view: TodayView) : Subscriber<SfMovieClub>() {

    override fun onNext(clubObject: SfMovieClub?) {
        if(SfMovieClub.isSfMovieClubValid(clubObject)) {
            view.goToQrCode()
        } else {
            view.showClubCardExpired()
        }
    }

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        Timber.e(e)
        view.showMessageDialog(StringLanguage(e.toString()))
    }

}
