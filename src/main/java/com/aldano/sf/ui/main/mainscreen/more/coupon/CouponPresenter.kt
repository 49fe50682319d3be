/*
 * Loads the current user's coupons, items and partners each time the auth-state stream emits, and
 * pushes the result to the attached CouponView. The chain switches to the io scheduler, maps each
 * user to its uid, requests that user's coupons, drops null responses and holds the latest result
 * until a view is attached. The subscription is registered with a handler tied to the presenter's
 * lifecycle.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon

import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskMyCouponRequestModel
import com.aldano.sf.model.TaskMyCouponRespondModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class CouponPresenter : TiPresenter<CouponView>() {
    /**
     * Unsubscribes the streams it manages when the presenter is destroyed.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    override fun onCreate() {
        super.onCreate()

        rxSubscriptionHelper.manageSubscription(
            SfAuth.firebaseAuthStateObservable()
                .observeOn(Schedulers.io())
                .switchMap { firebaseUser ->
                    return@switchMap Observable.just(firebaseUser.uid)
                }
                .switchMap {
                    // switchMap drops any request still pending for an earlier uid when auth emits
                    // again, so only the latest user's result reaches the view.
                    return@switchMap TaskUtil.taskMyCoupon(
                        TaskMyCouponRequestModel(
                            it,
                            null
                        )
                    )
                }
                .filter { it != null }
                .compose(RxTiPresenterUtils.deliverLatestToView(this))
                .subscribe(object : Subscriber<TaskMyCouponRespondModel>() {
                    override fun onCompleted() {
                    }

                    // After onError the subscription ends, so later auth changes no longer trigger
                    // a reload.
                    override fun onError(e: Throwable) {
                        Timber.e(e)

                        sendToView {
                            it.setProgressVisibility(false)
                            it.showMessageDialog(StringLanguage(e.toString()))
                        }
                    }

                    override fun onNext(res: TaskMyCouponRespondModel) {
                        sendToView {
                            it.setProgressVisibility(false)

                            // Null lists become empty lists, so setData always gets three non-null
                            // lists.
                            if (res.isSuccess) {
                                it.setData(
                                    newCoupons = res.coupons ?: listOf(),
                                    newItems = res.items ?: listOf(),
                                    newPartners = res.partners ?: listOf()
                                )
                            } else {
                                it.showMessageDialog(res.reason)
                            }
                        }
                    }
                })
        )
    }
}
