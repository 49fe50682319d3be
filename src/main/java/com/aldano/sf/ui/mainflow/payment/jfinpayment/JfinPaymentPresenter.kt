/*
 * Drives a payment screen that loads a checkout page in a web view and waits for the outcome
 * through realtime database listeners. On attach, it builds a request from the user id, login
 * state and location, sends it, and watches the order-complete node and the user's ticket node.
 * Those watchers send the view to ticket detail or back to an earlier step. A countdown set up in
 * onCreate starts on the first attach, once time has been read from the view, and ticks each
 * second until time is reached. View-bound subscriptions end on detach and are set up again on
 * each attach.
 */
package com.aldano.sf.ui.mainflow.payment.jfinpayment

import android.content.DialogInterface
import android.location.Location
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskCancelOrderModel
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskPaymentJfinRequestModel
import com.aldano.sf.model.TaskPaymentJfinResModel
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.util.ReactiveLocationProvider
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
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
import java.util.Locale
import java.util.concurrent.TimeUnit

class JfinPaymentPresenter : TiPresenter<JfinPaymentView>() {


    /**
     * Subscriptions given to manageViewSubscription end when the view detaches; those given to
     * manageSubscription live until the presenter is destroyed.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * The last payment response, kept across detach and attach. A successful response is not
     * requested again, and its order number can be reused when the view has none.
     */
    var resModel: TaskPaymentJfinResModel? = null
    /**
     * Countdown length in seconds. It stays -1 until the first attach copies view.timeout, so the
     * countdown starts only once per presenter.
     */
    private var time = -1
    /**
     * Emits once to start the countdown built in onCreate. As a PublishSubject it does not replay,
     * so onCreate must subscribe before onAttachView emits.
     */
    private val waitForTimeout = PublishSubject.create<Void>()
    /**
     * The current ticket and order-complete listeners, held so that starting a new watcher can end
     * the previous one.
     */
    private var ticketSubscription: Subscription? = null
    private var orderCompleteSubscription: Subscription? = null

    override fun onAttachView(view: JfinPaymentView) {
        super.onAttachView(view)


        watchTicketReceive(view)

        (view.orderNo ?: resModel?.order_no)?.let {
            // The view's order number wins over the stored response's. With neither, no order
            // watcher starts until a response brings one.
            watchOrderCompleteResult(view, it)
        }


        // Runs only when no successful response is held. After a success, reattaching keeps the
        // loaded page and only restarts the watchers.
        if (resModel == null || !resModel!!.isSuccess) {


            val uidObs = SfAuth.uidObservable(view.context)
                    .filter { it -> it != null }
            val anonymousObservable = SfAuth.isAnonymousObservable(view.context)
            val locationObservable = ReactiveLocationProvider.getLocationObservable(view)

            // combineLatest builds a new request whenever uid, login state or location emits, and
            // switchMap below drops a pending request when a newer one arrives. A null location,
            // or one whose provider is "DENIED", sends 0.0 for both coordinates.
            val model =
                    Observable.combineLatest<String, Boolean, Location?, TaskPaymentJfinRequestModel>(uidObs, anonymousObservable, locationObservable,
                            Func3({ uid: String, isAnonymous: Boolean, location: Location? ->
                                return@Func3 TaskPaymentJfinRequestModel(
                                        user_session_id = view.userSessionId
                                        ,user_key = uid
                                        ,email = view.email
                                        ,phone = view.phone
                                        ,language = view.language
                                        ,convert = view.isConvert
                                        ,lat = if (location?.provider.equals("DENIED") || location == null) 0.0 else location.latitude
                                        ,lng = if (location?.provider.equals("DENIED") || location == null) 0.0 else location.longitude
                                        ,is_login = !isAnonymous
                                )
                            }))
                            .observeOn(Schedulers.io())

            rxSubscriptionHelper.manageViewSubscription(
                    model.switchMap {
                        Timber.d(it.toString())
                        return@switchMap TaskUtil.taskPaymentJfin(it)
                    }
                            .filter { it != null }
                            .subscribe(object : Subscriber<TaskPaymentJfinResModel>() {
                                override fun onError(e: Throwable) {
                                    Timber.e(e)
                                    e.printStackTrace()

                                    when {
                                        // A database error with code -3 shows the
                                        // permission-denied view. Any other error shows its text
                                        // and returns to payment selection on click.
                                        e is RxFirebaseDataException && e.error.code == -3 -> {
                                            view.showPermissionDenied()
                                        }
                                        else -> {
                                            view.showMessageDialog(StringLanguage(e.toString()),
                                                    DialogInterface.OnClickListener { _, _ ->
                                                        view.goBackToSelectPayment()
                                                    })
                                        }
                                    }
                                }

                                override fun onCompleted() {


                                }

                                override fun onNext(taskPaymentJfinResModel: TaskPaymentJfinResModel) {
                                    // Stored before the branch, so a failed response is kept too.
                                    // Because it is not a success, the next attach sends the
                                    // request again.
                                    resModel = taskPaymentJfinResModel
                                    // A success without redirect_url is handled like a failure and
                                    // shows reason.
                                    if (taskPaymentJfinResModel.isSuccess && taskPaymentJfinResModel.redirect_url != null) {

                                        Timber.d("redirect_url: ${taskPaymentJfinResModel.redirect_url}")
                                        view.setWebViewUrl(taskPaymentJfinResModel.redirect_url)

                                        // This replaces the ticket watcher started in
                                        // onAttachView; it ends when the view detaches.
                                        watchTicketReceive(view)

                                        taskPaymentJfinResModel.order_no?.let {

                                            watchOrderCompleteResult(view, it)

                                            // Saved on the view so that a later attach can watch
                                            // the same order again.
                                            view.orderNo = it
                                        }

                                    } else {
                                        view.showMessageDialog(
                                                taskPaymentJfinResModel.reason,
                                                DialogInterface.OnClickListener { _, _ ->
                                                    view.goBackToSelectPayment()
                                                }
                                        )

                                        Timber.d("${taskPaymentJfinResModel.reason}")
                                    }
                                }
                            })
            )
        }

        val cancelOrder = view.onCancelOrder()

        // Each cancel event sends the session key, the session id and the event's value, and
        // switchMap drops an unfinished earlier cancel. An error hides progress and ends this
        // subscription until the next attach.
        rxSubscriptionHelper.manageViewSubscription(
                cancelOrder.switchMap {
                    val taskCancelOrderModel = TaskCancelOrderModel()
                    taskCancelOrderModel.session_key = view.sessionKey
                    taskCancelOrderModel.user_session_id = view.userSessionId
                    taskCancelOrderModel.event = it.value
                    Timber.d(taskCancelOrderModel.toString())
                    return@switchMap TaskUtil.taskCancelOrder(
                            taskCancelOrderModel
                    )
                }
                        .subscribe(object : Subscriber<TaskBasicResModel>() {
                            override fun onError(e: Throwable?) {
                                view.setProgressVisibility(false)
                            }

                            override fun onCompleted() {

                            }

                            override fun onNext(t: TaskBasicResModel?) {
                                if (t != null)
                                    Timber.d("CancelOrder Result : $t")
                            }
                        })
        )

        // First attach only: time is taken from the view and the countdown starts. Later attaches
        // leave the running countdown alone.
        if (time == -1) {
            time = view.timeout
            waitForTimeout.onNext(null)
        }

    }

    /**
     * Listens to users/<uid>/tickets/<userSessionId> for the signed-in user and opens ticket
     * detail for each value that passes the filters. A new uid switches the listener to the new
     * path.
     */
    private fun watchTicketReceive(view: JfinPaymentView) {

        val watchTicket = SfAuth.uidObservable(view.context)
                .observeOn(Schedulers.io())
                .filter { it != null }
                .switchMap { uid: String ->
                    val ticketRef =
                            "users/${uid}/tickets/${view.userSessionId}"
                    val query = FirebaseDatabase
                            .getInstance()
                            .getReference(ticketRef)

                    Timber.d("watch: $ticketRef")

                    return@switchMap RxFirebaseDatabase.observeValueEvent(query, UserTicketModel::class.java)
                }
                .observeOn(Schedulers.io())
                .filter { it != null }
                .filter {
                    //handle convert
                    if (view.isConvert) {
                        // In convert mode only tickets with status "buy" pass. Otherwise any
                        // non-null ticket opens detail.
                        return@filter it.status == "buy"
                    }
                    true
                }

        // Only one watcher is kept; it ends when the view detaches and is started again on attach.
        ticketSubscription?.unsubscribe()
        val subscription = watchTicket.subscribe(object : Subscriber<UserTicketModel>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                Timber.e(e)
            }

            override fun onNext(userTicketModel: UserTicketModel) {

                view.goToTicketDetail(userTicketModel)
            }
        })
        ticketSubscription = subscription
        rxSubscriptionHelper.manageViewSubscription(subscription)

    }

    /**
     * Listens to TASK/order_complete/<orderNo>. On a value that is not a success, it shows the
     * value's reason, and the dialog's click decides where to return.
     */
    private fun watchOrderCompleteResult(view: JfinPaymentView, orderNo: String) {

        val orderCompleteRef = "TASK/order_complete/$orderNo"
        val query = FirebaseDatabase
                .getInstance()
                .getReference(orderCompleteRef)
        Timber.d(orderCompleteRef)
        // Each call replaces the previous listener; it ends when the view detaches.
        orderCompleteSubscription?.unsubscribe()
        // Errors are only logged by doOnError. The empty error handler in subscribe keeps them
        // from being thrown, and the listener then ends.
        val subscription = RxFirebaseDatabase
                .observeValueEvent(query, TaskOrderCompleteResModel::class.java)
                .doOnError { it ->
                    it.printStackTrace()
                    Timber.e(it)
                }
                .subscribe({ taskOrderCompleteResult ->

                    if (taskOrderCompleteResult != null) {

                        Timber.d("$taskOrderCompleteResult")

                        if (!taskOrderCompleteResult.isSuccess) {
                            view.showMessageDialog(taskOrderCompleteResult.reason, DialogInterface.OnClickListener { dialogInterface, i ->

                                if (view.isPurchaseCard) {
                                    // Error codes 100 to 199 return to payment selection in both
                                    // branches. Other codes return to card info for card
                                    // purchases; otherwise they go to the ticket list when
                                    // converting and to seat selection if not.
                                    if (taskOrderCompleteResult.error_code in 100..199) {
                                        view.goBackToSelectPayment()
                                    } else {
                                        view.goBackToPurchaseCardInfo()
                                    }
                                } else {
                                    if (taskOrderCompleteResult.error_code in 100..199) {
                                        view.goBackToSelectPayment()
                                    } else {
                                        if (view.isConvert) {
                                            view.goBackToTicketList()
                                        } else {
                                            view.goBackToSelectSeat()
                                        }
                                    }
                                }
                            })
                        }
                    }
                }, { })
        orderCompleteSubscription = subscription
        rxSubscriptionHelper.manageViewSubscription(subscription)


    }

    override fun onCreate() {
        super.onCreate()

        // Each emission of waitForTimeout restarts a one-second interval from 0.
        // onBackpressureDrop skips ticks rather than queueing them when downstream is slow.
        val countDown = waitForTimeout.switchMap {
            Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .onBackpressureDrop()
        }.takeWhile {
            // On the tick equal to time, the view's timeOut is called and that tick still passes,
            // so the stream ends on the following tick. With time 120, ticks 0 through 120 pass.
            if (time.toLong() == it) {
                sendToView {
                    it.timeOut()
                }
            }
            return@takeWhile time.toLong() >= it
        }.compose(
                RxTiPresenterUtils.deliverLatestToView(this)
        ).map { count ->

            sendToView {
                // Progress runs from 0.75 to 1.0 over the countdown. With time 120 and count 60 it
                // is 0.75 + 60 × 0.25 / 120 = 0.875.
                it.setTimeElapsed(0.75f + count * 0.25f / time)
            }

            // Remaining seconds; with time 120 and count 60 this gives 60.
            return@map time.toLong() - count
        }.map {
            // Formats as mm:ss with two digits each: 125 seconds gives 125 / 60 = 2 and 125 % 60 =
            // 5, so "02:05".
            return@map String.format(Locale.getDefault(), "%02d", (it / 60)) + ":" + String.format(Locale.getDefault(), "%02d", (it % 60))
        }

        // Held until the presenter is destroyed, so the countdown keeps running across detach.
        // sendToView and deliverLatestToView hand updates to the view once one is attached.
        rxSubscriptionHelper.manageSubscription(
                countDown.subscribe { time ->
                    Timber.d("count: $time")
                    sendToView {
                        it.updateCountDownText(time)
                    }
                }
        )

    }


}
