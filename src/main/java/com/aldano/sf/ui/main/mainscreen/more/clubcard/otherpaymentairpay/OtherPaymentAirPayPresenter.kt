/*
 * Starts an AirPay payment for a package purchase or a top-up, then waits for the server to report
 * whether the order completed. On attach, onAttachView first resumes watching any known order
 * number. Unless resModel already holds a successful response, it then sends a payment request
 * built from the signed-in user and the view's fields. A successful response loads its redirect
 * URL into the view and hands its order number to watchOrderCompleteResult, which listens on a
 * Firebase path for the outcome.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.model.TaskOtherPaymentAirpayRequestModel
import com.aldano.sf.model.TaskOtherPaymentRequestDataModel
import com.aldano.sf.model.TaskPaymentAirpayResModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class OtherPaymentAirPayPresenter : TiPresenter<OtherPaymentAirPayView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    /**
     * Set only from responses that passed the success filter, so while it is non-null a re-attach
     * sends no new payment request.
     */
    var resModel : TaskPaymentAirpayResModel? = null

    override fun onAttachView(view: OtherPaymentAirPayView) {
        super.onAttachView(view)

        // The view's stored order number wins; resModel's is the fallback, so a re-attached view
        // keeps waiting on the same order.
        view.orderNo?.let {
            watchOrderCompleteResult(view, it)
        } ?: run {
            resModel?.order_no?.let {
                watchOrderCompleteResult(view, it)
            }
        }

        if(resModel == null || resModel?.isSuccess == false){
            // combineLatest emits again whenever the user id or anonymous flag changes, and
            // switchMap then drops the earlier request; manageViewSubscriptions ties this chain to
            // the attached view.
            rxSubscriptionHelper.manageViewSubscriptions(
                Observable.combineLatest(
                    SfAuth.uidObservable(view.context)
                        .observeOn(Schedulers.io())
                        .filter { it != null },
                    SfAuth.isAnonymousObservable(view.context)
                        .observeOn(Schedulers.io())
                        .filter { it != null }
                ) { t1, t2 ->
                    val dataModel = when(view.action){
                        // Only a purchase carries package details; a top-up sends data as null.
                        TaskOtherPaymentAction.BUY ->
                            TaskOtherPaymentRequestDataModel(
                                pack_id = view.packId,
                                pack_name = view.packName,
                                pack_type = view.packType,
                                fid = view.fid,
                                message = view.message,
                                items = view.items
                            )
                        TaskOtherPaymentAction.TOPUP -> null
                    }
                    // The null filters above keep t1 non-null here; is_login inverts the anonymous
                    // flag, so an anonymous session sends false.
                    TaskOtherPaymentAirpayRequestModel(
                        user_key = t1!!,
                        amount = view.amount,
                        lang = view.language,
                        action = view.action.action,
                        email = view.email,
                        phone = view.phone,
                        is_login = !t2,
                        data = dataModel
                    )
                }
                    .switchMap {(TaskUtil.taskOtherPaymentAirpay(it))}
                    .observeOn(Schedulers.io())
                    .filter {
                        // A failed response, or one without an order number, shows its reason and
                        // closes the screen on dismiss, then is dropped so onNext only sees usable
                        // orders.
                        if(!it.isSuccess || it.order_no == null) {
                            view.setProgressVisibility(false)
                            view.showMessageDialog(it.reason) { _, _ -> view.finish() }
                        }
                        it.isSuccess && it.order_no != null
                    }
                    .subscribe(object : Subscriber<TaskPaymentAirpayResModel>() {
                        override fun onCompleted() {

                        }

                        // Permission-denied Firebase errors get their own view; any other error
                        // shows its message, or the exception text when the message is null.
                        override fun onError(e: Throwable?) {
                            view.setProgressVisibility(false)
                            Timber.e(e)
                            e?.let {
                                when(it){
                                    is RxFirebaseDataException ->
                                        when(it.error.code){
                                            DatabaseError.PERMISSION_DENIED ->
                                                view.showPermissionDenied()
                                            else ->
                                                view.showMessageDialog(StringLanguage(it.message ?: it.toString())){ _, _ -> view.finish() }
                                        }
                                    else ->
                                        view.showMessageDialog(StringLanguage(it.message ?: it.toString())){ _, _ -> view.finish() }
                                }
                            }
                        }

                        // The order number is written back to the view so a later attach can
                        // resume watching it.
                        override fun onNext(model: TaskPaymentAirpayResModel?) {
                            Timber.d("TaskOtherPaymentAirPayRespondModel order_no: ${model?.order_no}, amount: ${view.amount}")
                            resModel = model

                            model?.redirect_url?.let { view.setWebViewUrl(it) }
                            model?.order_no?.let {
                                view.orderNo = it
                                watchOrderCompleteResult(view, it)
                            }
                        }

                    })
            )
        }
    }

    fun watchOrderCompleteResult(view: OtherPaymentAirPayView, orderNo: String){
        // The path depends on the action, e.g. a top-up with order A1 listens at
        // TASK/topup_sfplus_complete/A1.
        val url = when(view.action){
            TaskOtherPaymentAction.BUY ->
                "TASK/buy_package_complete/$orderNo"
            TaskOtherPaymentAction.TOPUP ->
                "TASK/topup_sfplus_complete/$orderNo"
        }
        Timber.d(url)
        val ref = FirebaseDatabase.getInstance().getReference(url)
        // observeValueEvent emits on each change at the path, so onNext can run more than once;
        // nulls are skipped until a result is written.
        rxSubscriptionHelper.manageViewSubscriptions(
            RxFirebaseDatabase.observeValueEvent(ref, TaskOrderCompleteResModel::class.java)
                .filter { it != null }
                .subscribe(object : Subscriber<TaskOrderCompleteResModel>() {
                    override fun onNext(res: TaskOrderCompleteResModel) {
                        Timber.d(res.toString())
                        // Success passes the order number and balance to the completion screen;
                        // failure shows the server's reason.
                        if(res.isSuccess)
                            view.goToComplete(orderNo, res.balance)
                        else if(!res.isSuccess)
                            view.showMessageDialog(res.reason) { _, _ -> view.finish() }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        view.setProgressVisibility(false)
                        Timber.e(e)
                        e?.let {
                            view.showMessageDialog(StringLanguage(it.toString())) { _, _ -> view.finish() }
                        }
                    }
                })
        )
    }
}
