/*
 * Drives the ticket swap screen from Firebase streams and ends it with an OK or error result. Each
 * attach starts two watchers: one finishes with OK once a ticket value appears under the signed-in
 * user and the view's session id. The other shows a closing dialog when the order's completion
 * record reports failure. Also on attach, unless a token is already held, it requests one for the
 * current uid and hands it to the view. All subscriptions go through the helper, so they last only
 * while a view is attached.
 */
package com.aldano.sf.ui.ticketswap

import android.content.Context
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskTokenRequestRequestModel
import com.aldano.sf.model.TaskTokenRequestRespondModel
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class TicketSwapPresenter(val applicationContext: Context) : TiPresenter<TicketSwapView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * Set only after a successful request; it lives in the presenter, so it is kept when a view
     * detaches and attaches again.
     */
    var token: String? = null

    override fun onAttachView(view: TicketSwapView) {
        super.onAttachView(view)

        // These two watchers are added again on every attach, and their subscriptions end when
        // the view detaches.
        watchTicketReceive(view)
        watchOrderCompleteResult(view)

        // A token from an earlier attach is reused, so no new request is made; a request that
        // failed is tried again on the next attach.
        if (token != null) return

        rxSubscriptionHelper.manageViewSubscription(
                SfAuth
                .uidObservable(applicationContext)
                .filter {
                    // A null uid shows a dialog and is then dropped; the dialog's button sets the
                    // error result and closes the screen.
                    if (it == null) {
                        view.showMessageDialog(StringLanguage("uid is null"), { dialog, which ->
                            view.setResultError()
                            view.finish()
                        })
                    }

                    // A non-null uid is still dropped, with no dialog, while the view has no
                    // session id.
                    it != null && view.userSessionId != null
                }
                .switchMap { TaskUtil.taskTokenRequest(TaskTokenRequestRequestModel(user_key = it)) }
                .filter { it != null }
                .filter {
                    // Of failure, missing token and success, only success passes on; the first two
                    // show a dialog that ends the screen with an error.
                    if (!it.isSuccess) {
                        view.showMessageDialog(it.reason, { dialog, which ->
                            view.setResultError()
                            view.finish()
                        })
                    } else if (it.token == null) {
                        view.showMessageDialog(StringLanguage("token is null"), { dialog, which ->
                            view.setResultError()
                            view.finish()
                        })
                    }

                    it.isSuccess && it.token != null
                }
                .subscribe(object : Subscriber<TaskTokenRequestRespondModel>() {

                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            // A Firebase permission-denied error gets its own view call instead of
                            // the closing dialog.
                            if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
                                view.showPermissionDenied()
                            } else {
                                view.showMessageDialog(StringLanguage(e.toString()), { dialog, which ->
                                    view.setResultError()
                                    view.finish()
                                })
                            }
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(res: TaskTokenRequestRespondModel) {
                        // The filter above already ensures the token is non-null; let only unwraps
                        // it for storing and passing on.
                        res.token?.let {
                            token = it
                            view.setToken(it)
                        }
                    }

                })
        )
    }

    private fun watchTicketReceive(view: TicketSwapView) {
        rxSubscriptionHelper.manageViewSubscription(
                Observable
                .combineLatest(
                        view.onNewUserSessionId().filter { it != null },
                        SfAuth
                                .uidObservable(view.context)
                                .observeOn(Schedulers.io())
                                .filter { it != null },
                        { userSessionId, uid ->
                            Timber.d("watchTicketReceive: $userSessionId")
                            // For example, uid "u1" and session "s1" give the path
                            // users/u1/tickets/s1; a new value from either stream rebuilds the
                            // path.
                            FirebaseDatabase.getInstance().getReference("users/$uid/tickets/$userSessionId")
                        })
                .switchMap {
                    // switchMap drops the listener on the old path whenever a new path arrives.
                    RxFirebaseDatabase.observeValueEvent(it, UserTicketModel::class.java)
                }
                .observeOn(Schedulers.io())
                .filter { it != null }
                .subscribe(object : Subscriber<UserTicketModel>() {

                    // Errors are only logged, so the screen stays open.
                    override fun onError(e: Throwable) {
                        Timber.e(e)
                    }

                    override fun onCompleted() {
                    }

                    // Any non-null value at the path counts as the ticket having arrived.
                    override fun onNext(userTicketModel: UserTicketModel) {
                        view.setResultOk()
                        view.finish()
                    }

                })
        )
    }

    private fun watchOrderCompleteResult(view: TicketSwapView) {
        rxSubscriptionHelper.manageViewSubscription(
                view.onNewOrderNo()
                .filter{ it != null }
                .switchMap{
                    Timber.d("watchOrderCompleteResult")
                    // For example, order number "42" reads TASK/order_complete/42.
                    val dbRef = "TASK/order_complete/$it".let {
                        Timber.d(it)
                        FirebaseDatabase.getInstance().getReference(it)
                    }
                    RxFirebaseDatabase.observeValueEvent(dbRef, TaskOrderCompleteResModel::class.java)
                }
                .observeOn(Schedulers.io())
                .doOnError {
                    it.printStackTrace()
                    Timber.e(it)
                    view.showMessageDialog(StringLanguage(it.toString()), { dialog, which ->
                        view.setResultError()
                        view.finish()
                    })
                }
                .subscribe({
                    // A successful result shows nothing; only a failure opens the closing dialog.
                    it?.let {
                        Timber.d(it.toString())
                        if (!it.isSuccess) {
                            view.showMessageDialog(it.reason, { dialog, which ->
                                view.setResultError()
                                view.finish()
                            })
                        }
                    }
                }, { })
        )
    }
}
