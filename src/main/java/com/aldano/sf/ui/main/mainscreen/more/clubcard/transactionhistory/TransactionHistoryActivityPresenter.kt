/*
 * Keeps the club card screen showing the signed-in user's movie club record and sends top-up
 * clicks to the top-up screen. Both subscriptions are made when the view attaches and are bound to
 * that view.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory

import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class TransactionHistoryActivityPresenter : TiPresenter<TransactionHistoryActivityView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: TransactionHistoryActivityView) {
        super.onAttachView(view)
        // Anonymous sessions are filtered out. Each switchMap drops the previous inner stream, so
        // a new uid ends the old listener on /users/<uid>/sf_movie_club. Null records are dropped
        // before they reach the view.
        rxSubscriptionHelper.manageViewSubscription(SfAuth.isAnonymousObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter { !it }
                .switchMap { SfAuth.uidObservable(view.getContext()) }
                .switchMap {
                    RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + it + "/sf_movie_club"), SfMovieClub::class.java)
                }
                .filter { it != null }
                .subscribe(object : Subscriber<SfMovieClub>() {
                    override fun onNext(sfMovieClub: SfMovieClub) {
                        view.setSfMovieClub(sfMovieClub)
                    }

                    override fun onCompleted() {

                    }

                    // onError ends the stream, so no further updates arrive until the view
                    // attaches again.
                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        view.showMessageDialog(StringLanguage(e.toString()))
                    }
                })
        )
        rxSubscriptionHelper.manageViewSubscription(view.onTopUpClicked().subscribe { view.goToTopUp() })
    }


}
