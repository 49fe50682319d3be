/*
 * Runs the coupon-apply flow of the seat discount screen each time the view's continue action
 * fires. Coupons applied by an earlier run are cancelled first, and each selected item is expanded
 * into its promo code strings. The flow then waits for a signed-in, non-anonymous uid. The codes
 * are applied one at a time, each request carrying the list session id returned by the previous
 * one, and a failure rolls back what was applied. Successful responses become ticket areas and
 * coupon items that are handed back to the view, and the view drives progress and dialogs at each
 * step.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon

import android.content.Context
import com.google.firebase.database.DatabaseError
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.model.SeatDiscountItemType
import com.aldano.sf.model.SeatDiscountType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskApplyPromoCodeReqModel
import com.aldano.sf.model.TaskApplyPromoCodeResModel
import com.aldano.sf.model.TaskCancelPromoCodeReq
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class SeatDiscountMyCouponPresenter : TiPresenter<SeatDiscountMyCouponView>() {
    /**
     * Subscriptions handed to manageViewSubscription are tied to the attached view, so the
     * continue-click chain built in onAttachView is released when the view detaches.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    // Applies the coupons one after another; if one fails, the ones already applied are cancelled again.
    private fun applyPromoCodeRecursiveswitchMap(
        view: SeatDiscountMyCouponView,
        sessionKey: String?,
        uid: String,
        promoListSessionId: String?,
        couponList: List<Pair<SeatDiscountItemModel, String>>,
        index: Int,
        accumulate: MutableList<Pair<SeatDiscountItemModel, TaskApplyPromoCodeResModel>>
    ): Observable<List<Pair<SeatDiscountItemModel, TaskApplyPromoCodeResModel>>> {
        // Each request takes the code string from the pair and the promo id and type from the
        // item. The list session id comes from the caller on the first call and from the previous
        // response after that.
        return TaskUtil.taskApplyPromoCode(
            TaskApplyPromoCodeReqModel(
                sessionKey,
                couponList[index].second,
                couponList[index].first.privilegeRecogModel.promo_id,
                uid,
                promoListSessionId,
                couponList[index].first.privilegeRecogModel.promo_type
            )
        ).onErrorReturn {
            // A failed request becomes an unsuccessful result instead of an error, so it reaches
            // the rollback branch below rather than ending the whole click stream.
            TaskApplyPromoCodeResModel().apply {
                isSuccess = false
                view.showMessageDialog(StringLanguage(it.toString()))
            }
        }.switchMap {
            // The accumulate list is shared by every recursive call of one apply. For three codes,
            // the calls run at index 0, 1 and 2, and only the call at index 2 emits the list
            // holding all three pairs.
            if (it.isSuccess) {
                accumulate.add(Pair(couponList[index].first, it))
                if (index == couponList.lastIndex) {
                    Observable.just(accumulate)
                } else {
                    // The new promo_list_session_id from this response is chained into the next
                    // request.
                    applyPromoCodeRecursiveswitchMap(
                        view,
                        sessionKey,
                        uid,
                        it.promo_list_session_id,
                        couponList,
                        index + 1,
                        accumulate
                    )
                }
            } else {
                view.showMessageDialog(it.reason)
                // Rollback ends by emitting the emptied accumulate list, so onNext sees an empty
                // list, hides progress and clears the result if earlier coupons were cancelled.
                cancelPromoCodeRecursiveswitchMap(accumulate)
            }
        }
    }

    // Cancels the applied promo codes from the last one backwards until the list is empty.
    private fun cancelPromoCodeRecursiveswitchMap(
        accumulate: MutableList<Pair<SeatDiscountItemModel, TaskApplyPromoCodeResModel>>
    ): Observable<List<Pair<SeatDiscountItemModel, TaskApplyPromoCodeResModel>>> {
        // This is the base case of the rollback: once every pair has been removed, the emptied
        // list is emitted.
        if (accumulate.size == 0) {
            return Observable.just(accumulate)
        }

        // The pair is removed before its cancel request so that each recursion works on a shorter
        // list. The cancel uses the promo_session_id from that code's apply response.
        val pair = accumulate.removeAt(accumulate.lastIndex)
        return TaskUtil.taskCancelPromoCode(
            TaskCancelPromoCodeReq(
                pair.second.promo_session_id
            )
        ).switchMap {
            cancelPromoCodeRecursiveswitchMap(accumulate)
        }
    }

    /**
     * The whole pipeline is rebuilt on every attach, with a fresh uid stream.
     */
    override fun onAttachView(view: SeatDiscountMyCouponView) {
        super.onAttachView(view)
        getUidObservable(view.context).let { uidObservable ->
            view.onContinueClicked()
                .observeOn(Schedulers.io())
                .switchMap {
                    // Progress is shown before any old coupons are cancelled. Every exit path
                    // below hides it again.
                    view.setProgressVisibility(true)

                    Timber.d("apply start")

                    // Each item left from the previous apply is cancelled by
                    // privilegeRecogModel.id. For items built in onNext below, that id holds the
                    // apply response's promo_session_id.
                    view.oldList?.map {
                        Timber.d("apply cancel id: %s", it.privilegeRecogModel.id)

                        TaskUtil.taskCancelPromoCode(
                            TaskCancelPromoCodeReq(
                                it.privilegeRecogModel.id
                            )
                        ).onErrorResumeNext { e ->
                            view.setProgressVisibility(false)
                            view.showMessageDialog(StringLanguage(e.toString()))
                            Observable.empty()
                        }
                    }?.let { obsList ->
                        if (obsList.isNotEmpty()) {
                            // This waits until every cancel has emitted once, then passes on the
                            // clicked list unchanged and ignores the cancel results.
                            Observable.combineLatest(obsList) { _ ->
                                it
                            }
                        } else {
                            Observable.just(it)
                        }
                    } ?: Observable.just(it)
                }.switchMap<List<Pair<SeatDiscountItemModel, String>>> {
                    // Each item contributes as many codes as its selected count. An item with
                    // codes [A, B, C] and selected 2 yields (item, A) and (item, B). A count above
                    // the list size takes all the codes.
                    Observable.just(
                        it.flatMap { seatDiscountItemModel ->
                            seatDiscountItemModel.privilegeRecogModel.promo_codes.let {
                                Timber.d(
                                    "map coupon code count: %s, take: %s, from: %s",
                                    it.size, seatDiscountItemModel.selected, it
                                )
                                it.take(seatDiscountItemModel.selected).map {
                                    Pair(seatDiscountItemModel, it)
                                }
                            }
                        }
                    )
                }.let {
                    // Nothing passes until a uid has been emitted. Because combineLatest re-emits
                    // on either side, a new uid would also re-run the apply with the last code
                    // list.
                    Observable.combineLatest(uidObservable, it) { uid, promoCodeList ->
                        Pair(uid, promoCodeList)
                    }
                }.switchMap { uidSeatPromoCodeList ->
                    if (uidSeatPromoCodeList.second.isEmpty()) {
                        // With no codes selected, the result is cleared and null is emitted.
                        // onNext treats that null like an empty list.
                        view.setProgressVisibility(false)
                        view.setResultPromotion(null, null, null)
                        Observable.just(null)
                    } else {
                        // Each run starts at index 0 with a new accumulate list, so results from
                        // earlier clicks are not mixed in.
                        applyPromoCodeRecursiveswitchMap(
                            view,
                            view.sessionKey,
                            uidSeatPromoCodeList.first,
                            view.promoListSessionId,
                            uidSeatPromoCodeList.second,
                            0,
                            mutableListOf()
                        ).onErrorResumeNext { e ->
                            view.setProgressVisibility(false)
                            // An error inside apply or rollback, such as a failed cancel, shows
                            // its text and emits nothing, which keeps the click stream alive.
                            view.showMessageDialog(StringLanguage(e.toString()))
                            Observable.empty()
                        }
                    }
                }.let {
                    // The final subscriber receives either a list of applied pairs, null, or an
                    // empty list left by a rollback.
                    rxSubscriptionHelper.manageViewSubscription(
                        it.subscribe(object :
                            Subscriber<List<Pair<SeatDiscountItemModel, TaskApplyPromoCodeResModel>>>() {
                            override fun onError(e: Throwable?) {
                                view.setProgressVisibility(false)
                                when {
                                    // A Firebase permission-denied data error gets its own view
                                    // state. Any other error shows its text in a dialog.
                                    e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED -> view.showPermissionDenied()
                                    else -> view.showMessageDialog(
                                        StringLanguage(
                                            e.toString()
                                        )
                                    )
                                }
                            }

                            override fun onCompleted() {

                            }

                            override fun onNext(resList: List<Pair<SeatDiscountItemModel, TaskApplyPromoCodeResModel>>?) {
                                if (resList != null && resList.isNotEmpty()) {
                                    // The promo list session id reported to the view is taken from
                                    // the first response in the list.
                                    val promoListSessionId = resList.firstOrNull()?.second?.promo_list_session_id

                                    // Every ticket type of every area in a response is stamped
                                    // with that response's promo_session_id, in both recog_id and
                                    // promo_session_id. This changes the response objects in
                                    // place.
                                    resList.forEach { pair ->
                                        pair.second.areas?.forEach {
                                            it.ticket_types.forEach {
                                                it.recog_id = pair.second.promo_session_id
                                                it.promo_session_id = pair.second.promo_session_id
                                            }
                                        }
                                    }

                                    // Areas from all responses are merged into one list, and a
                                    // null areas value counts as empty.
                                    val areas = resList.flatMap { it.second.areas ?: emptyList() }

                                    // One active coupon item is built per applied code. Its id and
                                    // recog_id are the apply response's promo_session_id, both
                                    // counts are qty, and the original privilege id is carried
                                    // further along the argument list.
                                    val items = resList.map {
                                        it.first.privilegeRecogModel.run {
                                            SeatDiscountItemModel(
                                                SeatDiscountItemType.ITEM,
                                                SeatDiscountType.COUPON,
                                                PrivilegeRecogModel(
                                                    desc,
                                                    it.second.promo_session_id, // id
                                                    it.second.promo_session_id, // recog_id
                                                    qty,
                                                    qty,
                                                    "Active",
                                                    title,
                                                    "gift",
                                                    null,
                                                    false,
                                                    0,
                                                    promo_type,
                                                    promo_id,
                                                    promo_codes,
                                                    this.id,
                                                    condition,
                                                    code_type
                                                ),
                                                1,
                                                0,
                                                null,
                                                null
                                            )
                                        }
                                    }


                                    view.setProgressVisibility(false)
                                    view.setResultPromotion(promoListSessionId, areas, items)
                                } else {
                                    // An empty list, as left by a rollback, hides progress. When
                                    // coupons of a previous apply were cancelled before this apply,
                                    // the result is cleared too, as those coupons are gone.
                                    view.setProgressVisibility(false)
                                    if (!view.oldList.isNullOrEmpty()) {
                                        view.setResultPromotion(null, null, null)
                                    }
                                }
                            }
                        })
                    )
                }
        }


    }

    /**
     * Emits uids only for users who are not anonymous, and drops null uids. For an anonymous user
     * this never emits, so the combineLatest above holds back every apply.
     */
    private fun getUidObservable(context: Context): Observable<String> {
        return SfAuth.isAnonymousObservable(context)
            .observeOn(Schedulers.io())
            .filter { !it }
            .switchMap { SfAuth.uidObservable(context) }
            .filter { it != null }
            .switchMap { Observable.just(it) }
    }
}
