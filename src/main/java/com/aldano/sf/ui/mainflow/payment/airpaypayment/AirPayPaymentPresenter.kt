/*
 * Drives an AirPay payment screen. On each view attach it builds a payment request from the
 * signed-in user id, the anonymous flag and the device location, sends it through TaskUtil, and
 * loads the returned redirect page into the view. Two Firebase Realtime Database listeners then
 * watch for the issued ticket and for the order-complete result, and route the view to ticket
 * detail or back to an earlier step. A countdown is subscribed in onCreate and started once from
 * the first attach; it ticks each second to update the elapsed bar and the mm:ss text, and calls
 * timeOut at the end. Cancel events from the view are forwarded as cancel-order tasks.
 */
package com.aldano.sf.ui.mainflow.payment.airpaypayment

import android.location.Location
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskCancelOrderModel
import com.aldano.sf.model.TaskLoyaltyPaymentRequestModel
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskPaymentAirpayRequestModel
import com.aldano.sf.model.TaskPaymentAirpayResModel
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.util.ReactiveLocationProvider
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Func3
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import timber.log.Timber

class AirPayPaymentPresenter : TiPresenter<AirPayPaymentView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    /**
     * Holds the last payment response and lives in the presenter across view detaches. Once a
     * successful response is stored, a later attach sends no new payment request, and the stored
     * order_no lets the order-complete watch resume.
     */
    var resModel: TaskPaymentAirpayResModel? = null

    /**
     * Countdown length in seconds, where -1 means not started. It is set only on the first attach,
     * so reattaching neither restarts nor resets the countdown.
     */
    private var time = -1
    /**
     * Emits to start the timer pipeline built in onCreate. A PublishSubject does not replay, so
     * that subscription must already exist when the first attach emits.
     */
    private val waitForTimeout = PublishSubject.create<Void>()
    /**
     * Last ticket-watch subscription, checked by watchTicketReceive so that a second Firebase
     * listener is not added while one is live.
     */
    private var ticketSubscription: Subscription? = null

    override fun onAttachView(view: AirPayPaymentView) {
        super.onAttachView(view)
        watchTicketReceive(view)

        // The view's order number takes priority over the response's. Either one means an order
        // already exists, so its completion result is watched again on this attach.
        var token: String? = view.orderNo ?: resModel?.order_no
        token?.let { watchOrderCompleteResult(view, it) }

        // A payment request is made only when no response is stored or the stored one failed.
        if (resModel == null || (resModel != null && !resModel!!.isSuccess)) {

            val uid = SfAuth.uidObservable(view.context)
            // Requests wait until a user id is available. combineLatest emits again whenever the
            // uid, the anonymous flag or the location changes, and the switchMap below drops any
            // in-flight payment call for the previous combination.
            val filter = uid.filter { it != null }

            val isAnonymousObservable = SfAuth.isAnonymousObservable(view.context)

            val locationObservable = ReactiveLocationProvider.getLocationObservable(view)

            rxSubscriptionHelper.manageViewSubscription(
                    Observable.combineLatest(filter, isAnonymousObservable, locationObservable, Func3<String, Boolean, Location, TaskPaymentAirpayRequestModel> { token, isAnonymous, location ->
                        TaskPaymentAirpayRequestModel(
                                view.userSessionId,
                                token,
                                view.email,
                                view.phone,
                                language = view.getLanguage(),
                                convert = view.isConvert,
                                lat = if (location.provider == "DENIED" || location == null) 0.0 else location.latitude,
                                lng = if (location.provider == "DENIED" || location == null) 0.0 else location.longitude,
                                is_login = !isAnonymous)
                    }
                    ).observeOn(Schedulers.io())
                            .switchMap { req ->

                                Timber.d(req.toString())
                                // a card purchase hands on the details the card is issued with
                                if (view.isPurchaseCard)
                                    // Card purchases use the loyalty endpoint and take only the
                                    // session id, user key, email, phone and language from the
                                    // built request; location and the convert flag are not passed
                                    // on.
                                    TaskUtil.taskLoyaltyPaymentAirpay(TaskLoyaltyPaymentRequestModel(req.user_session_id, req.user_key,
                                            view.name, view.surname, view.idCard, req.email, req.phone, view.birthDay, view.gender,
                                            view.occupation, view.company, view.pin, req.language))
                                else TaskUtil.taskPaymentAirpay(req)
                            }
                            .filter { value -> value != null }
                            .subscribe(object : Subscriber<TaskPaymentAirpayResModel>() {
                                override fun onCompleted() {}

                                override fun onError(e: Throwable) {
                                    Timber.e(e)
                                    e.printStackTrace()

                                    // -3 is Firebase's permission-denied error code
                                    if (e is RxFirebaseDataException && e.error.code == -3) {
                                        view.showPermissionDenied()
                                    } else {
                                        // Any other failure shows the raw exception text and
                                        // returns to payment selection when the dialog is
                                        // dismissed.
                                        view.showMessageDialog(StringLanguage(e.toString())) { _, _ -> view.goBackToSelectPayment() }
                                    }
                                }

                                override fun onNext(taskPaymentAirpayResModel: TaskPaymentAirpayResModel) {
                                    resModel = taskPaymentAirpayResModel

                                    // A successful response without a redirect URL is handled like
                                    // a failure, and its reason is shown.
                                    if (taskPaymentAirpayResModel.isSuccess && taskPaymentAirpayResModel.redirect_url != null) {
                                        Timber.d("redirect_url: " + taskPaymentAirpayResModel.redirect_url)

                                        view.setWebViewUrl(taskPaymentAirpayResModel.redirect_url)

                                        // Called again here so a ticket is watched after the payment
                                        // page loads; it does nothing while the watch from attach is active.
                                        watchTicketReceive(view)
                                        taskPaymentAirpayResModel.order_no?.let {
                                            watchOrderCompleteResult(view, it)
                                            // Stored on the view, which the attach step reads
                                            // before falling back to resModel.
                                            view.orderNo = it
                                        }
                                    } else {
                                        view.showMessageDialog(taskPaymentAirpayResModel.reason) { _, _ -> view.goBackToSelectPayment() }
                                        Timber.d(taskPaymentAirpayResModel.reason.toString())
                                    }
                                }
                            })
            )
        }

        // Each cancel event becomes a TaskCancelOrderModel whose event is the emitted type's
        // value. switchMap discards an earlier cancel call that is still running when a new event
        // arrives.
        rxSubscriptionHelper.manageViewSubscription(
                view.onCancelOrder()
                        .switchMap({ type ->
                            val taskCancelOrderModel = TaskCancelOrderModel()
                            taskCancelOrderModel.session_key = view.sessionKey
                            taskCancelOrderModel.user_session_id = view.userSessionId
                            taskCancelOrderModel.event = type.value

                            Timber.d(taskCancelOrderModel.toString())
                            TaskUtil.taskCancelOrder(taskCancelOrderModel)
                        })
                        .subscribe(object : Subscriber<TaskBasicResModel>() {
                            override fun onCompleted() {}

                            override fun onError(throwable: Throwable) {
                                // Only a failure touches the view, by hiding progress; a
                                // successful cancel result is only logged.
                                view.setProgressVisibility(false)
                            }

                            override fun onNext(taskBasicResModel: TaskBasicResModel?) {
                                taskBasicResModel?.let { Timber.d("CancelOrder Result : $it") }

                            }
                        })
        )

        if (time == -1) {
            time = view.timeout
            // Starts the timer built in onCreate. For example, a timeout of 300 emits ticks 0
            // through 300.
            waitForTimeout.onNext(null)
        }
    }

    fun watchTicketReceive(view: AirPayPaymentView) {
        // manageViewSubscription ends this when the view detaches, like the request chain; the
        // next attach watches again.
        if (ticketSubscription?.isUnsubscribed == false) return
        // Listens on users/<uid>/tickets/<userSessionId>; switchMap moves the listener to the new
        // path when the uid changes.
        rxSubscriptionHelper.manageViewSubscription(
                SfAuth.uidObservable(view.context)
                        .observeOn(Schedulers.io())
                        .filter { value -> value != null }
                        .switchMap({ token ->
                            val path = "users/" + token + "/tickets/" + view.userSessionId
                            val ref = FirebaseDatabase.getInstance().getReference(path)

                            Timber.d("watch: $path")
                            RxFirebaseDatabase.observeValueEvent(ref, UserTicketModel::class.java)
                        }).observeOn(Schedulers.io())
                        .filter { value -> value != null }
                        .filter { userTicketModel -> (!view.isConvert || (userTicketModel.status == "buy")) }
                        .subscribe(object : Subscriber<UserTicketModel>() {
                            override fun onError(throwable: Throwable) {
                                Timber.e(throwable)
                            }

                            // For a conversion, only a ticket whose status is buy opens the detail
                            // screen; otherwise any non-null ticket value does.
                            override fun onNext(userTicketModel: UserTicketModel) {
                                view.goToTicketDetail(userTicketModel)
                            }

                            override fun onCompleted() {}
                        }).also { ticketSubscription = it }
        )
    }

    /**
     * Listens on TASK/order_complete/<orderNo> and acts only on failed results, showing the reason
     * and choosing where the dialog's dismissal leads. Each call adds another managed listener,
     * and all of them end when the view detaches.
     */
    fun watchOrderCompleteResult(view: AirPayPaymentView, orderNo: String) {
        val path = "TASK/order_complete/" + orderNo
        val ref = FirebaseDatabase.getInstance().getReference(path)
        Timber.d(path)

        // Errors are logged by doOnError and then swallowed by the empty error handler, so a
        // failed listener shows nothing to the user.
        rxSubscriptionHelper.manageViewSubscription(
                RxFirebaseDatabase.observeValueEvent(ref, TaskOrderCompleteResModel::class.java)
                        .doOnError { throwable ->
                            throwable.printStackTrace()
                            Timber.e(throwable)
                        }
                        .subscribe({ taskOrderCompleteResModel ->
                            taskOrderCompleteResModel?.let {
                                Timber.d(it.toString())
                                if (!it.isSuccess) {
                                    view.showMessageDialog(it.reason) { _, _ ->
                                        if (view.isPurchaseCard)
                                            // Codes 100 to 199 return to payment selection in both
                                            // flows. Other codes go back to card info for a card
                                            // purchase, to the ticket list for a conversion, or
                                            // otherwise to seat selection. For example, code 150
                                            // leads to payment selection, and code 200 on a seat
                                            // order leads to seat selection.
                                            when (it.error_code) {
                                                in 100..199 -> view.goBackToSelectPayment()
                                                else -> view.goBackToPurchaseCardInfo()
                                            }
                                        else
                                            when (it.error_code) {
                                                in 100..199 -> view.goBackToSelectPayment()
                                                else -> {
                                                    if (view.isConvert)
                                                        view.goBackToTicketList()
                                                    else
                                                        view.goBackToSelectSeat()
                                                }
                                            }
                                    }
                                }
                            }
                        }, { _ -> })
        )
    }

    override fun onCreate() {
        super.onCreate()

        // manageSubscription keeps the timer running across view detaches. deliverLatestToView
        // holds only the latest tick while no view is attached and passes it on once a view
        // attaches.
        rxSubscriptionHelper.manageSubscription(
                waitForTimeout
                        .switchMap { _ ->
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                        }
                        .takeWhile { value ->
                            if (time.toLong() == value) {
                                // When the tick equals the timeout, timeOut is sent. takeWhile
                                // lets that last tick through and ends on the next one, so ticks 0
                                // through time are emitted.
                                sendToView { it.timeOut() }
                            }
                            time >= value
                        }
                        .compose(RxTiPresenterUtils.deliverLatestToView(this))
                        .map { value ->
                            sendToView { it.setTimeElapsed(0.75f + value * 0.25f / time) }
                            // Example with time 600: tick 300 sets elapsed to 0.75 + 300 * 0.25 /
                            // 600 = 0.875 and leaves 300 seconds, shown as 05:00. Over the whole
                            // countdown the bar moves from 0.75 to 1.0.
                            time - value
                        }
                        .map { value ->
                            String.format(Locale.getDefault(), "%02d", value / 60) +
                                    ":" +
                                    String.format(Locale.getDefault(), "%02d", value % 60)
                        }
                        .subscribe { value ->
                            Timber.d("count: " + value)
                            // The remaining seconds are split into minutes and seconds, each
                            // padded to two digits, so 125 becomes 02:05.
                            sendToView { it.updateCountDownText(value) }
                        }
        )
    }
}
