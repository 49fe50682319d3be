/*
 * Loads the signed-in user's coupons and tracks how many of each coupon are selected, with the
 * view's plus and minus clicks changing those counts. On attach, a data stream runs from auth uid
 * to the coupon task to a merge with the earlier selections. Two click streams also start, and all
 * three feed subscribers that store the emitted list in currentList and push clones to the view.
 * currentList is the shared state: the data stream reads it to carry over selected and used
 * counts, and each click rebuilds the list from it.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.mycouponlist

import android.content.Context
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.model.SeatDiscountItemType
import com.aldano.sf.model.SeatDiscountType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskMyCouponRequestModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import java.util.ArrayList
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Func1
import rx.schedulers.Schedulers
import timber.log.Timber

class MyCouponListPresenter : TiPresenter<MyCouponListView>() {
    private var dataSubscription: Subscription? = null
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: MyCouponListView) {
        super.onAttachView(view)

        view.setProgressVisibility(true)

        subscribeData(view)

        // Seeds the state from the view's earlier list only when the presenter has none yet, so
        // selections made before survive. On later attaches the presenter keeps its own list.
        if (currentList == null) {
            this.currentList = view.oldList

        }

        // Both click streams hop to the computation scheduler and are handed to the subscription
        // handler together with the view. Because of switchMap, each click maps to a single
        // rebuilt list that replaces currentList.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onPlusClicked()
                        .observeOn(Schedulers.computation())
                        .switchMap(getItemOperationswitchMap(1))
                        .subscribe(getListSubscriber(view)),

                view.onMinusClicked()
                        .observeOn(Schedulers.computation())
                        .switchMap(getItemOperationswitchMap(-1))
                        .subscribe(getListSubscriber(view))
        )
    }

    private fun subscribeData(view: MyCouponListView) {
        var subscription = dataSubscription
        // Drops a still-running load before starting a new one, so repeated attaches never have
        // two loads writing currentList.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }

        dataSubscription = dataObservable(view).subscribe(getListSubscriber(view))
        subscription = dataSubscription
        if (subscription != null) {
            rxSubscriptionHelper.manageViewSubscription(subscription)
        }

    }

    private fun dataObservable(view: MyCouponListView): Observable<List<SeatDiscountItemModel>> {
        // The non-null assertion throws if the view has no context when the load is built.
        return getUidObservable(view.getContext()!!)
                .switchMap { uid ->
                    TaskUtil.taskMyCoupon(
                            TaskMyCouponRequestModel(
                                    uid,
                                    view.sessionKey))
                }
                .filter { model ->
                    if (model != null && !model.isSuccess) {
                        view.showError(model.reason)
                    }


                    // A response that is not successful has its reason shown and is then dropped,
                    // as is a null response. Only successful responses reach the merge below.
                    model != null && model.isSuccess
                }.switchMap {


                    // Current items grouped by coupon id, so selected and used counts carry over
                    var usedHashMap: HashMap<Int?, MutableList<SeatDiscountItemModel>>? =
                            currentList?.let {
                                // Groups the stored items by coupon_id. For example, two stored
                                // items with coupon_id 5 become {5: [a, b]}, so their counts are
                                // added together below.
                                hashMapOf<
                                        Int?,
                                        MutableList<SeatDiscountItemModel>>().apply map@{
                                    for (item in it) {
                                        val couponId = item.privilegeRecogModel.coupon_id

                                        val list: MutableList<SeatDiscountItemModel>? = this[couponId]
                                                ?: mutableListOf<SeatDiscountItemModel>().apply {
                                                    this@map[couponId] = this
                                                }
                                        list?.add(item)
                                    }
                                }
                            }


                    Observable.just(mutableListOf<SeatDiscountItemModel>().apply {
                        it.coupons?.forEach {
                            // Matches each fetched coupon's id against the grouped coupon_id. When
                            // nothing was stored, or the coupon is new, selected and used both
                            // start at 0.
                            val list = usedHashMap?.get(it.id)

                            var selected = 0
                            list?.forEach {
                                selected += it.selected
                            }

                            var used = 0
                            list?.forEach {
                                used += it.used
                            }

                            val couponItem = with(SeatDiscountItemType.ITEM) itemType@{
                                with(SeatDiscountType.COUPON) {
                                    SeatDiscountItemModel(
                                            this@itemType,
                                            this,
                                            it.clone(),
                                            selected,
                                            used,
                                            null,
                                            null
                                    )
                                }
                            }

                            add(couponItem)
                        }
                        // Sorting by order keeps the display order independent of the order the
                        // task returns.
                        sortBy {
                            it.privilegeRecogModel.order
                        }
                    })
                }
    }

    var currentList: List<SeatDiscountItemModel>? = null

    private fun getListSubscriber(view: MyCouponListView): Subscriber<List<SeatDiscountItemModel>> =
            object : Subscriber<List<SeatDiscountItemModel>>() {
                override fun onCompleted()
                        = Unit

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    view.setProgressVisibility(false)
                    // onError ends this subscriber, so the stream it belonged to emits nothing
                    // more after an error. Error code -3 from an RxFirebaseDataException is shown
                    // as permission denied; any other error is shown as its text.
                    if (e is RxFirebaseDataException && e.error.code == -3) {
                        view.showPermissionDenied()
                    } else {
                        view.showError(StringLanguage(e.toString()));
                    }
                }

                override fun onNext(t: List<SeatDiscountItemModel>) {
                    // The no-coupon state follows the list: shown when it is empty, hidden otherwise.
                    view.setNoMyCouponVisibility(t.isEmpty())

                    // The presenter keeps the emitted items and the view gets clones, so changes
                    // the view makes cannot alter the list the next click is built from.
                    currentList = t
                    view.setNewList(ArrayList<SeatDiscountItemModel>().apply {
                        t.forEach {
                            add(it.clone())

                        }
                    })
                    view.setProgressVisibility(false)
                }
            }

    private fun getItemOperationswitchMap(operand: Int): Func1<PrivilegeRecogModel, Observable<List<SeatDiscountItemModel>>> =
            Func1 { model ->
                Observable.just(mutableListOf<SeatDiscountItemModel>().apply {
                    currentList?.forEach {
                        if (it.privilegeRecogModel.id == model.id) {
                            // The new count is clamped between 0 and the coupon's qty. With qty 3
                            // and selected 3, plus gives 4 and is stored as 3; with selected 0,
                            // minus gives -1 and is stored as 0. Used, seatList and promotionId
                            // carry over.
                            val newSelectedQty = it.selected + operand
                            with(SeatDiscountItemType.ITEM) itemType@{
                                with(SeatDiscountType.COUPON) {
                                    add(SeatDiscountItemModel(
                                            this@itemType,
                                            this,
                                            it.privilegeRecogModel.clone(),
                                            if (newSelectedQty < 0) 0 else it.privilegeRecogModel.qty.let {
                                                if (newSelectedQty > it) it else newSelectedQty
                                            },
                                            it.used,
                                            it.seatList,
                                            it.promotionId))
                                }
                            }
                        } else {
                            // Items other than the clicked one are copied unchanged. If
                            // currentList is null, the click emits an empty list.
                            add(it.clone())
                        }
                    }
                })
            }

    /**
     * Emits a uid only for a non-anonymous user with a non-null uid. For an anonymous user nothing
     * is emitted, so the list never loads and the progress indicator stays visible.
     */
    private fun getUidObservable(context: Context): Observable<String> =
            SfAuth
                    .isAnonymousObservable(context)
                    .observeOn(Schedulers.io())
                    .filter { !it }
                    .switchMap {
                        SfAuth.uidObservable(context)
                    }
                    .filter { it != null }
                    .switchMap { uid -> Observable.just(uid) }
}
