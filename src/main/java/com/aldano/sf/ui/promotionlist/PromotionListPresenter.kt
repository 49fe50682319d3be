/*
 * Combines the latest lists from three database nodes (categories, promotions and brands) and
 * sends the whole screen's data to the view each time any of them emits. combineLatest waits until
 * every source has emitted once, so the view gets nothing until all three lists are in. Promotions
 * are grouped by category key, and brands are reshaped into PromotionApi for the brands page. The
 * subscription is tied to the attached view.
 */
package com.aldano.sf.ui.promotionlist

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.model.PromotionBrandApi
import com.aldano.sf.model.PromotionCategoryApi
import com.aldano.sf.util.FirebaseRxUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import timber.log.Timber

/**
 * Reads the categories, the promotions and the brands, each ordered by "order", and hands the view
 * each category's promotions (a promotion shows under every category its "categories" names).
 */
class PromotionListPresenter : TiPresenter<PromotionListView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: PromotionListView) {
        super.onAttachView(view)
        view.setProgressVisibility(true)
        // A promotion whose categories list is null appears under no category, and one that lists
        // two keys appears on both pages.
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(
                        children("api/1_0/promotions_category", PromotionCategoryApi::class.java),
                        children("api/1_0/promotions_list", PromotionApi::class.java),
                        children("api/1_0/promotions_brand", PromotionBrandApi::class.java)
                ) { categories, promotions, brands ->
                    Triple(categories,
                            categories.map { category -> promotions.filter { it.categories?.contains(category.key) == true } },
                            brands.map { brand ->
                                PromotionApi().apply {
                                    // Only the id, the name and the image are carried over from
                                    // each brand.
                                    brand_id = brand.id
                                    title = brand.name
                                    image_url = brand.image_url
                                }
                            })
                }.subscribe({ (categories, promotions, brands) ->
                    view.setData(categories, promotions, brands)
                    // The progress view hides only after a successful combination. The error
                    // handler only logs, so after an error the progress view stays shown.
                    view.setProgressVisibility(false)
                }, { e -> Timber.e(e) })
        )
    }

    /**
     * The node's children in "order" order; an entry that doesn't parse is logged and skipped.
     */
    private fun <T> children(path: String, clazz: Class<T>): Observable<List<T>> =
            FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference(path).orderByChild("order"), DataSnapshot::class.java)
                    .map { snapshot ->
                        snapshot.children.mapNotNull { data ->
                            try {
                                // getValue maps the child onto clazz. A failure is caught here, so
                                // one bad entry does not fail the whole list.
                                data.getValue(clazz)
                            } catch (e: Exception) {
                                Timber.e(e, "%s parse error", clazz.simpleName)
                                // mapNotNull drops this null, and also any child for which
                                // getValue returns null.
                                null
                            }
                        }
                    }
}
