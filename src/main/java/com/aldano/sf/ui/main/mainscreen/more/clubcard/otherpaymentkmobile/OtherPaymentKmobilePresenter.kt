/*
 * Runs a payment screen. When the view attaches, it waits for a non-null uid and anonymous flag,
 * builds a payment request from the view's fields and sends it through TaskUtil. A reply that
 * succeeds and carries an order number has its form loaded into the view, and a Firebase node for
 * that order is then watched until a completion result arrives. resModel keeps that reply, so a
 * later attach skips the request and only restarts the watch. Every subscription goes through
 * rxSubscriptionHelper, so all of them end when the view detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentkmobile

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.model.TaskOtherPaymentKmobileRequestModel
import com.aldano.sf.model.TaskOtherPaymentKmobileRespondModel
import com.aldano.sf.model.TaskOtherPaymentRequestDataModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber

class OtherPaymentKmobilePresenter : TiPresenter<OtherPaymentKmobileView>() {

    /**
     * Ties each subscription to the attached view, so both the request chain and the completion
     * watch are unsubscribed on detach.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * Set only in onNext, after the filter has let through a successful reply with an order
     * number; onAttachView checks it to avoid sending a second payment request.
     */
    var resModel: TaskOtherPaymentKmobileRespondModel? = null

    override fun onAttachView(view: OtherPaymentKmobileView) {
        super.onAttachView(view)
        // A successful payment request was already made; don't request again
        resModel?.let {
            if (it.isSuccess) {
                // The form stays loaded in the same activity; only the order watch, ended on
                // detach, is started again.
                it.order_no?.let { orderNo -> watchOrderCompleteResult(view, orderNo) }
                return
            }
        }
        // combineLatest emits a new request whenever either the uid or the anonymous flag changes,
        // and switchMap drops the earlier in-flight request so only the latest reply is handled.
        rxSubscriptionHelper.manageViewSubscriptions(
                Observable.combineLatest(
                        SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io())
                                .filter { it != null },
                        SfAuth.isAnonymousObservable(view.getContext()).observeOn(Schedulers.io())
                                .filter { it != null },
                        Func2<String, Boolean, TaskOtherPaymentKmobileRequestModel> { uid, isGest ->
                            TaskOtherPaymentKmobileRequestModel(
                                    amount = view.getAmount(),
                                    user_key = uid,
                                    email = view.getEmail(),
                                    phone = view.getPhone(),
                                    lang = view.getLanguage(),
                                    action = view.getAction().action,
                                    data = when (view.getAction()) {
                                        // A purchase sends the package details as data, while a
                                        // top-up sends only the amount and no data.
                                        TaskOtherPaymentAction.BUY ->
                                            TaskOtherPaymentRequestDataModel(
                                                    pack_id = view.getPackId(),
                                                    pack_name = view.getPackName(),
                                                    pack_type = view.getPackType(),
                                                    fid = view.getFid(),
                                                    message = view.getMessage(),
                                                    items = view.getItems()
                                            )
                                        TaskOtherPaymentAction.TOPUP -> null
                                    },
                                    is_login = !isGest
                            )
                        }
                )
                        .switchMap { TaskUtil.taskOtherPaymentKmobile(it) }
                        .observeOn(Schedulers.io())
                        .filter {
                            // A failed reply, or a successful one without an order number, hides
                            // the progress and shows its reason; dismissing finishes the view, and
                            // the reply never reaches onNext.
                            if (!it.isSuccess || it.order_no == null) {
                                view.setProgressVisibility(false)
                                view.showMessageDialog(it.reason) { _, _ -> view.finish() }
                            }
                            it.isSuccess && it.order_no != null
                        }
                        .subscribe(object : Subscriber<TaskOtherPaymentKmobileRespondModel>() {
                            override fun onCompleted() {}
                            override fun onError(e: Throwable?) {
                                view.setProgressVisibility(false)
                                Timber.e(e)
                                e?.let {
                                    // A Firebase permission-denied error gets its own screen; any
                                    // other error shows its message, or its toString when the
                                    // message is null, and finishes on dismiss.
                                    if(e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) view.showPermissionDenied()
                                    else view.showMessageDialog(StringLanguage(e.message ?: e.toString())) { _, _ -> view.finish() }
                                }
                            }
                            override fun onNext(model: TaskOtherPaymentKmobileRespondModel?) {
                                Timber.d("TaskOtherPaymentKmobileRespondModel order_no: ${model?.order_no}, amount: ${view.getAmount()}")
                                resModel = model
                                // The form is loaded before the watch starts, so the user can
                                // complete the payment while the completion node is being
                                // observed.
                                model?.form?.let { view.setWebViewContent(it) }
                                model?.order_no?.let { watchOrderCompleteResult(view, it) }
                            }
                        })
        )
    }

    /**
     * Picks the completion path by action; for example, BUY with order "123" watches
     * "TASK/buy_package_complete/123". A value event fires with the current value and again on
     * each change, so dropping nulls makes the watch wait until a result is written.
     */
    internal fun watchOrderCompleteResult(view: OtherPaymentKmobileView, orderNo: String) {
        val location = when (view.getAction()) {
            TaskOtherPaymentAction.BUY -> "TASK/buy_package_complete/$orderNo"
            TaskOtherPaymentAction.TOPUP -> "TASK/topup_sfplus_complete/$orderNo"
        }

        Timber.d(location)
        val ref = FirebaseDatabase.getInstance().getReference(location)
        rxSubscriptionHelper.manageViewSubscriptions(
                RxFirebaseDatabase.observeValueEvent(ref, TaskOrderCompleteResModel::class.java)
                        .filter { it != null }
                        .subscribe(object : Subscriber<TaskOrderCompleteResModel>() {
                            override fun onCompleted() {}
                            override fun onError(e: Throwable?) {
                                view.setProgressVisibility(false)
                                Timber.e(e)
                                e?.let {
                                    view.showMessageDialog(StringLanguage(e.toString())) { _, _ -> view.finish() }
                                }
                            }

                            // Both branches of the when are covered, so each result either opens
                            // the completion screen with its balance or shows its reason and
                            // finishes on dismiss.
                            override fun onNext(res: TaskOrderCompleteResModel) {
                                Timber.d(res.toString())
                                when {
                                    res.isSuccess ->
                                        view.goToComplete(orderNo, res.balance)
                                    !res.isSuccess ->
                                        view.showMessageDialog(res.reason) { _, _ -> view.finish() }
                                }
                            }
                        })
        )
    }

}
