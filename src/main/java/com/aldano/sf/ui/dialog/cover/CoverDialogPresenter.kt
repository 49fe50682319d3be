package com.aldano.sf.ui.dialog.cover

import com.aldano.sf.util.EventSkip
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.schedulers.Schedulers

class CoverDialogPresenter : TiPresenter<CoverDialogView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * Each skip click resolves the uid on the io scheduler. A newer click replaces an earlier one
     * still in progress.
     */
    override fun onAttachView(view: CoverDialogView) {
        super.onAttachView(view)

        // Skip
        rxSubscriptionHelper.manageViewSubscription(view.onSkipClicked()
                .observeOn(Schedulers.io())
                .switchMap { Observable.just(view.getContext()) }
                .filter { it != null }
                .switchMap { SfAuth.uidObservable(it!!) }
                .filter { it != null }
                .observeOn(Schedulers.io())
                .subscribe({
                    // The dialog closes as soon as a uid is available, before the skip event is
                    // sent with the service group id. A null context or uid stops the chain, and
                    // nothing is sent. The request has its own subscription, so the detach that
                    // closing causes does not cancel it.
                    view.finish()
                    EventSkip.requestObservable(it!!, true, view.getServiceGroupId())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { })
                }, { }))
    }
}
