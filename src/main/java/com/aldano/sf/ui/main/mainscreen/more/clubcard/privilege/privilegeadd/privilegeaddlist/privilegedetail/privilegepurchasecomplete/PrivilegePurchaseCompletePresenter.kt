/*
 * Runs two Rx chains that start when the view attaches and are released when it detaches. The
 * first runs only when the view asks for a location choice. It follows the signed-in,
 * non-anonymous user's club record in Firebase and passes its card number to the choose-cinema
 * button. The second follows the user's club card id and requests popup tasks for the "buypackage"
 * event with the view's order number and language. Through isPopupTasksShown it shows those tasks
 * at most once per presenter.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete

import android.content.Context
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.model.PopupTasksRes
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.util.PopUpTask
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class PrivilegePurchaseCompletePresenter : TiPresenter<PrivilegePurchaseCompleteView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    /**
     * Set by the first popup result that gets through. It outlives view re-attaches, so tasks are
     * never requested or shown again by this presenter.
     */
    private var isPopupTasksShown = false

    override fun onAttachView(view: PrivilegePurchaseCompleteView) {
        super.onAttachView(view)

        if (view.isChooseLocation) {
            // manageViewSubscription unsubscribes this chain when the view detaches, so nothing
            // reaches a detached view.
            rxSubscriptionHelper.manageViewSubscription(
                    cardNumberObservable(view.context)
                            .observeOn(Schedulers.io())
                            .subscribe(object : Subscriber<String>() {
                                override fun onError(e: Throwable) {
                                    Timber.e(e)
                                }

                                override fun onNext(cardNumber: String) {
                                    // Called from an io thread; the view method's
                                    // @CallOnMainThread moves it to the main thread.
                                    view.showChooseCinemaButton(cardNumber)
                                }

                                override fun onCompleted() {
                                }
                            })
            )
        }

        rxSubscriptionHelper.manageViewSubscription(
                SfAuth.uidObservable(view.context)
                        .observeOn(Schedulers.io())
                        .distinctUntilChanged()
                        .filter { it != null && !isPopupTasksShown }
                        .switchMap { RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("users/$it/sf_movie_club/card_id"), String::class.java) }
                        .observeOn(Schedulers.io())
                        .distinctUntilChanged()
                        .filter { !isPopupTasksShown }
                        .switchMap {
                            // Reads the uid again rather than using the upstream value. A null uid
                            // errors the whole chain, so popups stop until the view re-attaches.
                            val uid = SfAuth.currentUserUid(view.context) ?: return@switchMap Observable.error(Throwable("uid is null"))
                            // An unknown anonymity status (null) counts as anonymous, giving
                            // false.
                            val isNotAnonymousUser = !(SfAuth.isCurrentUserAnonymous(view.context) ?: true)

                            PopUpTask.requestObservable(uid, it, view.orderNumber, null, view.language, "buypackage", isNotAnonymousUser)
                        }
                        .observeOn(Schedulers.io())
                        .filter { it.component1() }
                        .subscribe(object : Subscriber<PopupTasksRes>() {
                            override fun onError(e: Throwable) {
                                Timber.e(e)
                            }

                            override fun onCompleted() {

                            }

                            override fun onNext(res: PopupTasksRes?) {
                                // Checked again here because a result already past the upstream
                                // filters can still arrive after the flag is set.
                                if (isPopupTasksShown) return
                                isPopupTasksShown = true
                                Timber.d("$res")
                                res?.tasks?.let { tasks ->
                                    view.showPopupTasks(PopUpTask.filterPopupTasks(tasks))
                                }
                            }
                        })
        )
    }

    /**
     * Emits card_no each time the user's sf_movie_club node changes. It emits nothing while the
     * user is anonymous or signed out.
     */
    private fun cardNumberObservable(context: Context): Observable<String> =
            SfAuth.isAnonymousObservable(context)
                    .observeOn(Schedulers.io())
                    .filter { !it }
                    .switchMap { SfAuth.uidObservable(context) }
                    .filter { it != null }
                    .switchMap { clubCardObservable(it!!) }
                    .filter { it != null }
                    .switchMap { Observable.just(it.card_no) }
                    .observeOn(Schedulers.io())

    /**
     * Emits the whole club node mapped to SfMovieClub, once now and again on every change.
     */
    private fun clubCardObservable(uid: String) = RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/$uid/sf_movie_club/"), SfMovieClub::class.java)
            .observeOn(Schedulers.io())
}
