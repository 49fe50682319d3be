/*
 * Reads the promotions list from Firebase Realtime Database, keeps the entries whose brand_id
 * equals the view's brand id, and hands them to the view. The query is subscribed in onAttachView
 * through a view-managed subscription, so it is bound to the attached view and is set up again on
 * every attach. Each snapshot the observable emits is rebuilt into a fresh list, and that list
 * also hides the loading overlay.
 */
package com.aldano.sf.ui.promotionlist.promotionbrand.promotionbrandlist

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.util.FirebaseRxUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import timber.log.Timber

class PromotionBrandListPresenter : TiPresenter<PromotionBrandListView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: PromotionBrandListView) {
        super.onAttachView(view)
        // Children of an orderByChild query are iterated in ascending "order", so the filtered
        // list keeps that order.
        val promotionsRef = FirebaseDatabase.getInstance().getReference("api/1_0/promotions_list").orderByChild("order")
        val observableBrand = FirebaseRxUtil.observeValueEvent(promotionsRef, DataSnapshot::class.java)
        rxSubscriptionHelper.manageViewSubscription(
                observableBrand
                        .switchMap { dataSnapshot ->
                            val out = ArrayList<PromotionApi>()
                            for (data in dataSnapshot.children) {
                                // A child that fails to map is logged and skipped, not turned into
                                // a stream error. For example, three children with one match and
                                // one malformed give a one-item list.
                                try {
                                    val p = data.getValue(PromotionApi::class.java)
                                    if (p != null && p.brand_id == view.getBrandId())
                                        out.add(p)
                                } catch (e: Exception) {
                                    Timber.e("PromotionApi parse error")
                                    Timber.e(e)
                                }
                            }
                            // switchMap over a single just acts as a plain map to the built list.
                            Observable.just(out)
                        }
                        .subscribe(object : Subscriber<List<PromotionApi>>() {
                            override fun onCompleted() {}

                            // Errors are only logged, and since only onNext hides the progress
                            // overlay, the loading animation stays visible.
                            override fun onError(e: Throwable) {
                                Timber.e(e)
                            }

                            // An empty list is still passed on, so the loading overlay is hidden
                            // either way.
                            override fun onNext(promotions: List<PromotionApi>) {
                                view.setData(promotions)
                                view.setProgressVisibility(false)
                            }
                        })
        )
    }
}
