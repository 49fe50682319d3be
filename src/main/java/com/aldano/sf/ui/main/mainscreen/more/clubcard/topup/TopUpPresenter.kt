/*
 * Drives the club card top-up screen. On view attach it follows the signed-in user id, reads that
 * user's club card record once from Firebase Realtime Database, and passes the balance to the
 * view. A missing record closes the screen, and any error is logged and shown in a dialog that
 * closes it.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topup

import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class TopUpPresenter : TiPresenter<TopUpView>() {

	private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

	override fun onAttachView(view: TopUpView) {
		super.onAttachView(view)

		// Handing the chain to the view-subscription handler ties it to the attached view, so it
		// is unsubscribed when the view detaches.
		rxSubscriptionHelper.manageViewSubscriptions(
			SfAuth.uidObservable(view.context)
				.observeOn(Schedulers.io())
				.filter { it != null }
				.switchMap { clubCardObservable(uid = it!!) }
				.observeOn(AndroidSchedulers.mainThread())
				.filter {
					// No club card data: close the screen
					if (it == null) {
						view.finish()
					}
					return@filter it != null
				}
				.subscribe(object : Subscriber<SfMovieClub>() {
					override fun onNext(sfMovieClub: SfMovieClub) {
						view.setProgressVisibility(false)
						view.setCurrentAmount(sfMovieClub.balance.toInt())

						// 99.0 * 100 is 9900, so a balance of 9950 still shows its amount,
						// truncated by toInt, and then opens the refusal dialog.
						if (sfMovieClub.balance > 99.0 * 100) {
							view.showCannotTopUpDialog()
						}
					}

					override fun onCompleted() {}

					override fun onError(throwable: Throwable?) {
						Timber.e(throwable)
						view.setProgressVisibility(false)
						view.showMessageDialog(StringLanguage(throwable.toString())) { _, _ ->
							view.finish()
						}
					}
				})
		)
	}

	private fun clubCardObservable(uid: String): Observable<SfMovieClub> {
		return RxFirebaseDatabase.observeSingleValueEvent(
			FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club/")) { dataSnapshot ->
			dataSnapshot.getValue(SfMovieClub::class.java)
		}.observeOn(Schedulers.io())
	}

}
