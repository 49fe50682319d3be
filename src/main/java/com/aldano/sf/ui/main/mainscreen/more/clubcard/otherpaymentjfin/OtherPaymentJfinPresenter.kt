/*
 * Runs a payment screen's order flow. On attach, it first resumes watching any known order number
 * for its completion result. If no successful response is stored yet, it waits for the user id and
 * anonymity flag, builds a payment request from the view's fields and sends it through
 * TaskUtil.taskOtherPaymentJfin. A successful reply opens its redirect URL in the view's web page,
 * is stored in resModel, and starts a Firebase listener for the order's completion record. Every
 * subscription goes through manageViewSubscriptions, so each one ends when the view detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentjfin

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.model.TaskOtherPaymentJfinRequestModel
import com.aldano.sf.model.TaskOtherPaymentRequestDataModel
import com.aldano.sf.model.TaskPaymentJfinResModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber

class OtherPaymentJfinPresenter : TiPresenter<OtherPaymentJfinView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    /**
     * Latest reply that passed the success filter, so it always has isSuccess and a non-null
     * order_no. It lives on the presenter and outlasts the view, so on reattach the request is not
     * sent again.
     */
    internal var resModel: TaskPaymentJfinResModel? = null

    override fun onAttachView(view: OtherPaymentJfinView) {
        super.onAttachView(view)

        // The view's own orderNo wins; resModel's order number is used only when the view has
        // none.
        view.orderNo?.let {
            watchOrderCompleteResult(view, it)
        } ?: resModel?.order_no?.let {
            watchOrderCompleteResult(view, it)
        }

        // "!= true" also covers a null resModel, so the request is sent on each attach until a
        // successful reply has been stored.
        if (resModel?.isSuccess != true) {
            // combineLatest emits only once both streams have a non-null value. After that, any
            // later uid or anonymity change rebuilds the request, and switchMap drops the reply of
            // the earlier call.
            Observable.combineLatest(
                    SfAuth.uidObservable(view.context)
                            .observeOn(Schedulers.io())
                            .filter { it != null },
                    SfAuth.isAnonymousObservable(view.context)
                            .observeOn(Schedulers.io())
                            .filter { it != null },
                    Func2 { uid: String?, isAnonymous: Boolean? ->
                        val requestDataModel = when (view.action) {
                            // Only a purchase carries the pack details; a top-up sends no data
                            // block.
                            TaskOtherPaymentAction.BUY -> TaskOtherPaymentRequestDataModel(view.packId, view.packName, view.packType, view.fid, view.message, view.items)
                            TaskOtherPaymentAction.TOPUP -> null
                        }
                        // The uid!! call cannot fail here because the filter above removed null
                        // uids; is_login is the opposite of the anonymity flag.
                        TaskOtherPaymentJfinRequestModel(
                                uid!!,
                                amount = view.amount,
                                lang = view.language,
                                action = view.action.action,
                                email = view.email,
                                phone = view.phone,
                                is_login = !isAnonymous!!,
                                data = requestDataModel
                        )
                    })
                    .switchMap(TaskUtil::taskOtherPaymentJfin)
                    .observeOn(Schedulers.io())
                    .filter {
                        // Failed replies, or replies with no order number, show their reason and
                        // close the screen on dismiss. They are then dropped, so onNext never
                        // receives them.
                        if (!it.isSuccess || it.order_no == null) {
                            view.setProgressVisibility(false)
                            view.showMessageDialog(it.reason) { _, _ ->
                                view.finish()
                            }
                        }
                        // The non-short-circuit "and" gives the same result as "&&" here.
                        it.isSuccess and (it.order_no != null)
                    }
                    .subscribe(object : Subscriber<TaskPaymentJfinResModel>() {
                        override fun onNext(response: TaskPaymentJfinResModel?) {
                            Timber.d("TaskOtherPaymentJfinRespondModel order_no: ${response?.order_no}, amount: ${view.amount}")
                            resModel = response
                            response?.redirect_url?.let {
                                view.setWebViewUrl(it)
                            }
                            response?.order_no?.let {
                                // Stored on the view so a later attach resumes watching this order
                                // instead of requesting a new one.
                                view.orderNo = it
                                watchOrderCompleteResult(view, it)
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                            view.setProgressVisibility(false)
                            Timber.e(e)
                            e?.let {
                                // A Firebase permission error gets its own screen; any other error
                                // shows its message and closes on dismiss.
                                if (it is RxFirebaseDataException && it.error.code == DatabaseError.PERMISSION_DENIED) {
                                    view.showPermissionDenied()
                                } else {
                                    view.showMessageDialog(StringLanguage(e.message ?: e.toString())) { _, _ ->
                                        view.finish()
                                    }
                                }
                            }
                        }
                    })
                    .let { rxSubscriptionHelper.manageViewSubscriptions(it) }
        }
    }

    /**
     * Listens to the completion record for one order, for example a purchase of order A1 reads
     * TASK/buy_package_complete/A1. It emits again on each change, and null values are skipped
     * while the record is absent.
     */
    internal fun watchOrderCompleteResult(view: OtherPaymentJfinView,
                                          orderNo: String) {
        val route = when (view.action) {
            TaskOtherPaymentAction.BUY -> "TASK/buy_package_complete/$orderNo"
            TaskOtherPaymentAction.TOPUP -> "TASK/topup_sfplus_complete/$orderNo"
        }

        Timber.d(route)

        RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference(route), TaskOrderCompleteResModel::class.java)
                .filter { it != null }
                .subscribe(object : Subscriber<TaskOrderCompleteResModel>() {
                    override fun onNext(res: TaskOrderCompleteResModel) {
                        Timber.d(res.toString())
                        // On success it moves on with the reported balance; otherwise it shows the
                        // reason and closes.
                        if (res.isSuccess) {
                            view.goToComplete(orderNo, res.balance)
                        } else {
                            view.showMessageDialog(res.reason) { _, _ ->
                                view.finish()
                            }
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        view.setProgressVisibility(false)
                        Timber.e(e)
                        e?.let {
                            view.showMessageDialog(StringLanguage(e.toString())) { _, _ ->
                                view.finish()
                            }
                        }
                    }
                })
                .let { rxSubscriptionHelper.manageViewSubscriptions(it) }
    }
}
