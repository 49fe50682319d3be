/*
 * Fills the reward-redeem dialog for the signed-in user. When a view attaches, three subscriptions
 * start: close clicks shut the dialog, and two separate card-number streams either draw a QR code
 * for ready concession rewards or show a cinema-choice button for ready premium rewards. Both card
 * streams come from the same chain of anonymity check, user id and Firebase club record. They are
 * registered with a view-scoped subscription handler tied to the attached view. Any error logs and
 * closes the dialog.
 */
package com.aldano.sf.ui.dialog.rewardredeem

import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.model.RewardStatus
import com.aldano.sf.model.RewardType
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class RewardRedeemPresenter : TiPresenter<RewardRedeemView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: RewardRedeemView) {
        super.onAttachView(view)

        // Each cardNumberObservable call builds its own chain, so the QR and cinema streams each
        // hold their own database listener.
        rxSubscriptionHelper.manageViewSubscriptions(

                //close
                view.onClose().subscribe { view.close() },

                //qr-code
                cardNumberObservable(view.getContext()!!).observeOn(Schedulers.io())
                        .filter {
                            //only QR code on ready-state
                            it != null && view.type == RewardType.CONCESSION && view.status == RewardStatus.READY
                        }
                        .switchMap { Observable.just(ImageBindingUtils.generateQrCodeBitmap(it, false)) }
                        .subscribe(object : Subscriber<Bitmap>() {
                            // Completion needs no action; the last bitmap stays shown.
                            override fun onCompleted() {}

                            override fun onNext(bitmap: Bitmap) {
                                view.setQrCodeBitmap(bitmap)
                            }

                            // A failure anywhere in the anonymity, uid, database or QR steps ends
                            // up here, and the dialog closes.
                            override fun onError(e: Throwable?) {
                                Timber.e(e)
                                view.close()
                            }
                        }),

                //cinema button
                cardNumberObservable(view.getContext()!!).observeOn(Schedulers.io())
                        .filter {
                            //only cinema button on ready-state
                            it != null && view.type == RewardType.PREMIUM && view.status == RewardStatus.READY
                        }
                        .subscribe(object : Subscriber<String>() {
                            override fun onCompleted() {}

                            override fun onNext(cardNumber: String) {
                                view.showChooseCinemaButton(cardNumber)
                            }

                            override fun onError(e: Throwable?) {
                                Timber.e(e)
                                view.close()
                            }
                        }))
    }

    /**
     * Emits nothing for anonymous users, a null uid or a missing club record. Because each step
     * uses switchMap, a new anonymity or uid value drops the earlier lookup and starts a fresh
     * one.
     */
    private fun cardNumberObservable(context: Context): Observable<String> {
        return SfAuth.isAnonymousObservable(context).observeOn(Schedulers.io())
                .filter { !it } //when not anonymous
                .switchMap { SfAuth.uidObservable(context).observeOn(Schedulers.io()) }
                .filter { it != null }
                .switchMap { uid -> clubCardObservable(uid!!) }
                .filter { it != null }
                .switchMap { Observable.just(it.card_no) }
                .observeOn(Schedulers.io())
    }

    private fun clubCardObservable(uid: String): Observable<SfMovieClub> {
        // For uid "abc" this listens on "/users/abc/sf_movie_club/". It emits again whenever that
        // node changes, so the QR code or button is refreshed with the new card number.
        return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club/"), SfMovieClub::class.java).observeOn(Schedulers.io())
    }
}
