/*
 * Runs a credit-card payment page. On view attach it combines the user id and anonymous flag into
 * a payment request built from the view's fields and sends it through TaskUtil. A successful
 * answer loads its redirect URL into the web view and starts watching a Firebase Realtime Database
 * node for the order's result. The last good response is kept in a field, so a later attach skips
 * the request and only restarts the watch. Every subscription is bound to the attached view
 * through the ThirtyInch handler and ends on detach. Failures and rejected answers show a dialog
 * that finishes the view when dismissed.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentcreditcard

import android.content.DialogInterface

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOrderCompleteResModel
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.model.TaskOtherPaymentCreditCardRequestModel
import com.aldano.sf.model.TaskOtherPaymentCreditCardRespondModel
import com.aldano.sf.model.TaskOtherPaymentRequestDataModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class OtherPaymentCreditCardPresenter: TiPresenter<OtherPaymentCreditCardView>() {

    /**
     * Only responses that passed the filter are stored here, so a non-null value always has an
     * order number. It outlives detach, so a reattached view is not charged a second time.
     */
    private var creditCardResModel: TaskOtherPaymentCreditCardRespondModel? = null
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: OtherPaymentCreditCardView) {
        super.onAttachView(view)

        creditCardResModel?.let {
            if (it.isSuccess) { // payment already requested successfully
                // The page stays loaded in the same activity; only the order watch, ended on
                // detach, is started again.
                it.order_no?.run { this@OtherPaymentCreditCardPresenter.watchOrderCompleteResult(view, this) }
                // Returning skips both the request and the call to setWebViewUrl on this attach.
                return
            }
        }

        // Subscriptions end when the view detaches, so the order watch stops too and starts again
        // on the next attach from the stored response or through a new request.
        rxSubscriptionHelper.manageViewSubscriptions(
                Observable.combineLatest(
                        SfAuth.uidObservable(view.context).observeOn(Schedulers.io()).filter { it != null },
                        SfAuth.isAnonymousObservable(view.context).observeOn(Schedulers.io()).filter { it != null },
                        { userId: String, isAnonymous: Boolean ->
                            val requestTaskModel = when (view.action){

                                // Package details are sent only for a purchase.
                                TaskOtherPaymentAction.BUY ->
                                    TaskOtherPaymentRequestDataModel(
                                            view.packId,
                                            view.packName,
                                            view.packType,
                                            view.fid,
                                            view.message,
                                            view.items
                                    )
                                // A top-up carries no package data, so the request's data field is
                                // null.
                                TaskOtherPaymentAction.TOPUP -> null
                            }

                            // combineLatest waits until both filtered auth streams have emitted
                            // and then rebuilds the request whenever either emits again. is_login
                            // is the inverse of the anonymous flag.
                            TaskOtherPaymentCreditCardRequestModel(
                                    user_key = userId,
                                    amount = view.amount,
                                    lang = view.language,
                                    token = view.token,
                                    action = view.action.action,
                                    save_card = view.isSaveCard,
                                    customer_id = view.customerId,
                                    card_id = view.cardId,
                                    email = view.email,
                                    phone = view.phone,
                                    data = requestTaskModel,
                                    is_login = !isAnonymous
                            )
                        }
                )
                        .switchMap {
                            taskOtherPaymentCreditCardRequestModel ->
                            Timber.d("TaskOtherPaymentCreditCardRequestModel: $taskOtherPaymentCreditCardRequestModel")
                            // switchMap drops a pending call's result when a newer request
                            // arrives, so only the latest request's answer reaches the filter.
                            TaskUtil.taskOtherPaymentCreditCard(taskOtherPaymentCreditCardRequestModel)
                        }
                        .filter { creditCardRespondModel ->
                            if (creditCardRespondModel.isSuccess &&
                                    creditCardRespondModel.redirect_url != null &&
                                    creditCardRespondModel.order_no != null) {
                                // Both the redirect URL and the order number are needed
                                // downstream, one to show the page and one to watch the order.
                                return@filter true
                            } else {
                                // A rejected or incomplete answer is handled here and never
                                // reaches onNext. Progress is hidden, the reason is shown, and
                                // dismissing the dialog finishes the view.
                                view.setProgressVisibility(false)
                                view.showMessageDialog(creditCardRespondModel.reason, DialogInterface.OnClickListener { dialog, which -> view.finish() })
                            }
                            return@filter false
                        }
                        .subscribe(object : Subscriber<TaskOtherPaymentCreditCardRespondModel>() {
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable?) {
                                view.setProgressVisibility(false)
                                Timber.e(e)
                                if (e != null) {
                                    // A Firebase permission-denied error gets its own screen. Any
                                    // other error shows its message, or the exception text when
                                    // the message is null.
                                    if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
                                        view.showPermissionDenied()
                                    } else {
                                        view.showMessageDialog(StringLanguage(e.message?:e.toString()), DialogInterface.OnClickListener { dialog, which -> view.finish() })
                                    }
                                }
                            }

                            override fun onNext(creditCardResModel: TaskOtherPaymentCreditCardRespondModel?) {
                                // The response is stored before the watch starts, so a detach and
                                // reattach can resume the watch from it.
                                this@OtherPaymentCreditCardPresenter.creditCardResModel = creditCardResModel
                                creditCardResModel?.redirect_url?.run { view.setWebViewUrl(this) }
                                creditCardResModel?.order_no?.run { this@OtherPaymentCreditCardPresenter.watchOrderCompleteResult(view, this) }
                            }
                        })
        )
    }

    /**
     * Watches the completion node for orderNo, whose root depends on the action. For example, BUY
     * with order "A1" reads "TASK/buy_package_complete/A1". Like the request, this subscription is
     * bound to the view.
     */
    private fun watchOrderCompleteResult(view: OtherPaymentCreditCardView, orderNo: String){

        // determine the URL path by the payment action
        val orderFirebaseUrl = when(view.action){
            TaskOtherPaymentAction.BUY ->
                "TASK/buy_package_complete/" +
                        orderNo
            TaskOtherPaymentAction.TOPUP ->
                "TASK/topup_sfplus_complete/" +
                        orderNo
        }
        Timber.d(orderFirebaseUrl)

        val dbRef = FirebaseDatabase.getInstance().getReference(orderFirebaseUrl)

        rxSubscriptionHelper.manageViewSubscriptions(
                RxFirebaseDatabase.observeValueEvent(
                        dbRef, TaskOrderCompleteResModel::class.java)
                        .filter { taskOrderCompleteResModel -> taskOrderCompleteResModel != null }
                        .subscribe(object : Subscriber<TaskOrderCompleteResModel>() {
                            override fun onNext(res: TaskOrderCompleteResModel) {
                                Timber.d(res.toString())
                                // Every value written to the node runs this. Success opens the
                                // completion screen with the returned balance, and anything else
                                // shows the reason and finishes the view on dismiss.
                                if (res.isSuccess) {
                                    view.goToComplete(orderNo, res.balance)
                                } else if (!res.isSuccess) {
                                    view.showMessageDialog(
                                            res.reason,
                                            DialogInterface.OnClickListener { dialog, which -> view.finish() })
                                }
                            }

                            override fun onError(e: Throwable?) {
                                // Unlike the request path, permission-denied is not singled out
                                // here. Every error shows the exception's full text.
                                view.setProgressVisibility(false)
                                Timber.e(e)
                                if (e != null) {
                                    view.showMessageDialog(
                                            StringLanguage(e.toString()),
                                            DialogInterface.OnClickListener { dialog, which -> view.finish() })
                                }
                            }

                            override fun onCompleted() {
                            }
                        })
        )
    }
}
