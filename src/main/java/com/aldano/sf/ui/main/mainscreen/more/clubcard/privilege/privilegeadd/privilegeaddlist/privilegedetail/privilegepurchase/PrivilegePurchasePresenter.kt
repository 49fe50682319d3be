/*
 * Turns each confirm click into a confirm-transaction request and sends the view to the completion
 * screen when the request works. The click's email and mobile number are joined with the signed-in
 * uid and anonymous flag from SfAuth and with the pack details the view supplies. The request is
 * then sent through TaskUtil. Progress is shown when the click is taken and hidden again on every
 * failure path. The success path leaves it to the view. The whole chain is tied to the attached
 * view and is rebuilt on each attach.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase

import com.google.firebase.database.DatabaseError.PERMISSION_DENIED
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherConfirmTransactionReq
import com.aldano.sf.model.TaskOtherConfirmTransactionRes
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.model.TaskOtherPaymentRequestDataModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil

import java.util.concurrent.TimeUnit

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class PrivilegePurchasePresenter : TiPresenter<PrivilegePurchaseView>() {

    override fun onAttachView(view: PrivilegePurchaseView) {
        super.onAttachView(view)

        // throttleFirst takes only the first click in each one-second window, so a double tap
        // sends one request.
        rxSubscriptionHelper.manageViewSubscription(
            view.onConfirmClicked()
                .observeOn(Schedulers.io())
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter { it != null }
                .switchMap {
                    // This runs on an io thread, as do the other view calls in this chain apart
                    // from showPermissionDenied, which is marked to run on the main thread.
                    view.setProgressVisibility(true)

                    Observable.just(it)
                }
                .observeOn(Schedulers.io())
                .switchMap { number ->
                    Observable.combineLatest(
                        Observable.just(number),
                        SfAuth.uidObservable(view.context).observeOn(Schedulers.io()).filter { it != null },
                        SfAuth.isAnonymousObservable(view.context).observeOn(Schedulers.io()).filter { it != null }
                    ) { _, uid, isAnonymous ->
                        val desc: TaskOtherPaymentRequestDataModel? = when(view.action) {
                            // A top-up sends no pack data; BUY packs the view's pack fields and
                            // items into the request.
                            TaskOtherPaymentAction.TOPUP -> null
                            TaskOtherPaymentAction.BUY -> TaskOtherPaymentRequestDataModel(
                                pack_id = view.packId,
                                pack_name = view.packName,
                                pack_type = view.packType,
                                fid = view.fid,
                                message = view.message,
                                items = view.items
                            )
                        }
                        // combineLatest builds a new request whenever uid or the anonymous flag
                        // emits again. The switchMap after it then drops any request still running
                        // in favour of the new one.
                        TaskOtherConfirmTransactionReq(
                            user_key = uid,
                            lang = view.language,
                            action = view.action.action,
                            email = number.email,
                            phone = number.mobileNumber,
                            data = desc,
                            is_login = !isAnonymous
                        )
                    }
                }
                .observeOn(Schedulers.io())
                .switchMap { req ->
                    TaskUtil.taskOtherConfirmTransaction(req)
                }
                .observeOn(Schedulers.io())
                .filter {
                    // A response that did not succeed hides the progress and shows its reason
                    // here. The filter keeps it away from onNext.
                    if (!it.isSuccess) {
                        view.setProgressVisibility(false)
                        view.showMessageDialog(it.reason)
                    }
                    return@filter it.isSuccess
                }
                .subscribe(object : Subscriber<TaskOtherConfirmTransactionRes>() {
                    override fun onCompleted() {}

                    // Once an error reaches here, the chain stops, so later clicks go unhandled
                    // until the view is attached again.
                    override fun onError(e: Throwable?) {
                        Timber.e(e)

                        view.setProgressVisibility(false)
                        if (e != null) {
                            if (e is RxFirebaseDataException) {
                                when(e.error.code) {
                                    // A Firebase permission error gets its own screen; any other
                                    // error shows its message.
                                    PERMISSION_DENIED -> view.showPermissionDenied()
                                    else -> view.showMessageDialog(StringLanguage(e.message))
                                }
                            }else{
                                view.showMessageDialog(StringLanguage(e.message))
                            }
                        }
                    }

                    override fun onNext(t: TaskOtherConfirmTransactionRes?) {
                        val orderNo = t?.order_no
                        // A successful response with no order number is treated as a generic
                        // error.
                        if (orderNo != null) {
                            view.goToComplete(orderNo)
                        }
                        else {
                            view.setProgressVisibility(false)
                            view.showMessageDialog(StringLanguage("Error"))
                        }
                    }
                })
        )
    }

    /**
     * Property initializers run at construction, so this handler exists before onAttachView is
     * first called.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
}
