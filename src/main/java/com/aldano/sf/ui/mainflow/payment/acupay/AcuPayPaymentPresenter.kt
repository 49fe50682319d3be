/*
 * Runs a payment screen that gets its result from a remote task call and from Firebase realtime
 * listeners. On each attach it watches the user's ticket node for the current session. If an order
 * number is known, it also watches that order's completion node. Unless a successful response is
 * already cached, it builds a payment request from uid, anonymity and location, sends it, loads
 * the returned redirect URL and watches the new order. Cancel events from the view are sent on as
 * cancel-order tasks, and every subscription is tied to the attached view while resModel and time
 * outlive it.
 */
package com.aldano.sf.ui.mainflow.payment.acupay

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.CancelEventType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskCancelOrderModel
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskPaymentAcuRequestModel
import com.aldano.sf.model.TaskPaymentAcuResModel
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.util.ReactiveLocationProvider
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

import timber.log.Timber

class AcuPayPaymentPresenter : TiPresenter<AcuPayPaymentView>() {

    /**
     * Each subscription passed to manageViewSubscription is unsubscribed when the view detaches,
     * which is why onAttachView rebuilds all listeners each time.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * A value of -1 means the timeout has not been read yet; only the first attach reads it from
     * the view and emits on waitForTimeout, and later attaches skip both.
     */
    private var time = -1
    private val waitForTimeout = PublishSubject.create<Void>()
    /**
     * Last payment response, kept across attaches; it supplies a fallback order number and stops a
     * second request once isSuccess is true.
     */
    internal var resModel: TaskPaymentAcuResModel? = null

    override fun onAttachView(view: AcuPayPaymentView) {
        super.onAttachView(view)

        watchTicketReceive(view)

        // The view's order number wins; if both are null, no completion watcher starts here and
        // one starts in onNext once a response carries order_no.
        val orderNo = view.getOrderNo() ?: resModel?.order_no
        if (orderNo != null) {
            watchOrderCompleteResult(view, orderNo)
        }

        // Request a new payment unless a successful one is already known
        val acuResModel = resModel
        // A cached response that failed counts the same as none, so a new payment request is sent.
        if (acuResModel == null || !acuResModel.isSuccess) {
            val uidObv = SfAuth.uidObservable(view.context)
                .filter { it != null }
            //Check if the user is anon or not
            val anonymousObservable = SfAuth.isAnonymousObservable(view.context)
            val anonymousLocationObservable = ReactiveLocationProvider.getLocationObservable(view)

            // combineLatest waits until uid, anonymity and location have each emitted once, then
            // builds a fresh request whenever any of them emits again.
            Observable.combineLatest(uidObv, anonymousObservable, anonymousLocationObservable,
                    { fuid, isAnonymous, location ->
                        val sessionKey = view.getUserSessionId()
                        val email = view.getEmail()
                        val phone = view.getPhone()
                        val language = view.getLanguage()
                        val isConvert = view.isConvert()

                        // A null location or a "DENIED" provider sends coordinates 0.0, 0.0; a
                        // real fix sends its own latitude and longitude.
                        val lat = if (location?.provider == "DENIED" || location == null) {
                            0.0
                        } else location.latitude
                        val lng = if (location?.provider == "DENIED" || location == null) {
                            0.0
                        } else location.longitude


                        // fuid cannot be null here because uidObv filters nulls; the last argument
                        // is the inverse of isAnonymous, so a signed-in user sends true.
                        TaskPaymentAcuRequestModel(sessionKey, fuid!!, email, phone, "and",
                                false, language, isConvert, lat, lng, !isAnonymous)
                    })
                    .observeOn(Schedulers.io())
                    .switchMap { taskRequestModel ->
                        Timber.d(taskRequestModel.toString())
                        // switchMap drops the pending payment task when a newer request arrives,
                        // so only the latest request's response reaches onNext.
                        TaskUtil.taskPaymentAcu(taskRequestModel)
                    }
                    .filter { it != null }
                    .apply {
                        rxSubscriptionHelper.manageViewSubscription(this.subscribe(object : Subscriber<TaskPaymentAcuResModel>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                                Timber.e(e)
                                e.printStackTrace()
                                // A permission-denied database error gets its own screen; any
                                // other error shows its text, and dismissing the dialog returns to
                                // payment selection.
                                if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
                                    view.showPermissionDenied()
                                } else {
                                    view.showMessageDialog(StringLanguage(e.toString())) {
                                        view.goBackToSelectPayment()
                                    }
                                }
                            }

                            override fun onNext(res: TaskPaymentAcuResModel) {
                                resModel = res
                                // Both the success flag and a redirect URL are required; a success
                                // with a null URL takes the else branch and shows the reason
                                // dialog.
                                if (res.isSuccess && res.redirect_url != null) {
                                    Timber.d("redirect_url: ${res.redirect_url}")
                                    view.setWebViewUrl(res.redirect_url)

                                    // The ticket watcher started in onAttachView already covers
                                    // this session.
                                    res.order_no?.let {
                                        watchOrderCompleteResult(view, it)
                                        // Storing the number on the view lets a later attach
                                        // restart the completion watcher from view.getOrderNo().
                                        view.setOrderNo(it)
                                    }
                                } else {
                                    val reason = res.reason
                                    view.showMessageDialog(reason) {
                                        view.goBackToSelectPayment()
                                    }

                                    Timber.d(res.reason.toString())
                                }
                            }
                        }))
                    }
        }

        val cancelOrderObservable = view.onCancelOrder()
        // Each cancel event becomes one TaskCancelOrderModel built from the view's current keys,
        // and switchMap drops a cancel call still pending when another event arrives.
        cancelOrderObservable
                .switchMap { type: CancelEventType ->
                    val taskCancelOrderModel = TaskCancelOrderModel()
                    taskCancelOrderModel.session_key = view.getSessionKey()
                    taskCancelOrderModel.user_session_id = view.getUserSessionId()
                    taskCancelOrderModel.event = type.value
                    Timber.d(taskCancelOrderModel.toString())
                    TaskUtil.taskCancelOrder(taskCancelOrderModel)
                }
                .subscribe(object : Subscriber<TaskBasicResModel>() {
                    override fun onCompleted() {

                    }

                    override fun onError(throwable: Throwable) {
                        // An error only hides the progress indicator, and the stream ends, so
                        // later cancel events in this attach are not sent.
                        view.setProgressVisibility(false)
                    }

                    override fun onNext(taskBasicResModel: TaskBasicResModel?) {
                        if (taskBasicResModel != null) {
                            // A cancel result is only logged; navigation after a cancel is not
                            // driven from here.
                            Timber.d("CancelOrder Result : $taskBasicResModel")
                        }
                    }
                })
                .apply {
                    // The subscription is registered after subscribe returns, so the cancel stream
                    // is also released on detach.
                    rxSubscriptionHelper.manageViewSubscription(this)
                }

        if (time == -1) {
            time = view.getTimeout()
            // Emits on the subject only once per presenter, on the attach that first reads the
            // timeout.
            waitForTimeout.onNext(null)
        }
    }

    fun watchTicketReceive(view: AcuPayPaymentView) {
        // Managed as a view subscription, so it is released when the view detaches and started
        // again by the next attach.
        val receiveTicketObservable = SfAuth.uidObservable(view.context)
                .observeOn(Schedulers.io())
                .filter { it != null }
                // format = users/uid/tickets/session_key
                .switchMap { uid: String ->
                    val url = "users/$uid/tickets/" + view.getUserSessionId()
                    val dbRef = FirebaseDatabase.getInstance().getReference(url)
                    Timber.d("watch: $url")
                    RxFirebaseDatabase.observeValueEvent(dbRef, UserTicketModel::class.java)
                }
                .observeOn(Schedulers.io())
                .filter { it != null }
                .filter {
                    // Every value event on the node is checked again, so a ticket that later
                    // changes to "buy" still opens the detail screen.
                    if (view.isConvert()) { // if is convert, only accept a ticket with status "buy"
                        it.status == "buy"
                    } else true
                }
                .subscribe(object : Subscriber<UserTicketModel>() {
                    override fun onCompleted() {

                    }

                    override fun onError(throwable: Throwable) {
                        // The error is only logged and the stream ends, so no ticket is handled
                        // until the next attach subscribes again.
                        Timber.e(throwable)
                    }

                    override fun onNext(userTicketModel: UserTicketModel) {
                        //open ticket detail
                        view.goToTicketDetail(userTicketModel)
                    }
                })

        rxSubscriptionHelper.manageViewSubscription(receiveTicketObservable)
    }

    /**
     * Listens to TASK/order_complete/<orderNo> and, on a failed result, shows the reason and picks
     * the screen to go back to once the dialog is dismissed; a successful result changes nothing
     * here.
     */
    fun watchOrderCompleteResult(view: AcuPayPaymentView, orderNo: String) {
        val url = "TASK/order_complete/$orderNo"
        val reference = FirebaseDatabase.getInstance().getReference(url)
        Timber.d(url)
        val subscribe = RxFirebaseDatabase
                .observeValueEvent(reference, TaskOrderCompleteResModel::class.java)
                .doOnError {
                    it.printStackTrace()
                    Timber.e(it)
                }
                .onErrorResumeNext(Observable.empty<TaskOrderCompleteResModel>())
                .subscribe { model: TaskOrderCompleteResModel? ->
                    if (model != null) {
                        Timber.d(model.toString())
                        // Codes 100 to 199 always return to payment selection; for other codes a
                        // card purchase goes to card info, a convert to the ticket list, and
                        // anything else to seat selection. For example, code 150 goes to payment
                        // selection, and code 200 with no card purchase and isConvert true goes to
                        // the ticket list.
                        if (!model.isSuccess) {
                            val reason = model.reason
                            view.showMessageDialog(reason) {
                                if (view.isPurchaseCard()) {
                                    when (model.error_code) {
                                        in 100..199 -> { // Status Code:100 ~ 199 => Back to SelectPaymentView
                                            view.goBackToSelectPayment()
                                        }
                                        else -> { // Other status codes => Back to PurchaseCardInfoView
                                            view.goBackToPurchaseCardInfo()
                                        }
                                    }
                                } else {
                                    when (model.error_code) {
                                        in 100..199 -> { // Status Code:100 ~ 199 => Back to SelectPaymentView
                                            view.goBackToSelectPayment()
                                        }
                                        else -> { // Other status codes
                                            if (view.isConvert()) { // Goto ticket list if is convert event
                                                view.goBackToTicketList()
                                            } else { // Back to SelectSeatView
                                                view.goBackToSelectSeat()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

        // Tied to the view like the others, so each attach that knows the order number starts this
        // listener again.
        rxSubscriptionHelper.manageViewSubscription(subscribe)
    }
}
