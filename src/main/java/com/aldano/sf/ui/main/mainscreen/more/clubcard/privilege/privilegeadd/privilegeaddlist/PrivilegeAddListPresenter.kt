/*
 * Loads a list of SeatPromotion items for the screen and keeps it current, picking one of two Rx
 * pipelines by the view's mode when the view attaches. In BUY mode it waits for a non-null uid,
 * asks TaskUtil for the buy package list status and turns away failed or empty replies with a
 * dialog. It then watches each returned item's database node and merges them into one list sorted
 * by order. In REDEEM mode it watches one cached, ordered query and maps its children. Both
 * pipelines end in a shared subscriber that fills the view or reports the error, and the
 * subscription lasts only while the view is attached.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.SeatPromotion
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBuyPackageListStatusReqModel
import com.aldano.sf.util.FirebaseRxUtil
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.functions.Func1
import rx.schedulers.Schedulers
import timber.log.Timber

class PrivilegeAddListPresenter : TiPresenter<PrivilegeAddListView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    /**
     * Built on first use by getRedeemListQuery and reused on every later attach.
     */
    private var redeemListQuery: Query? = null

    override fun onAttachView(view: PrivilegeAddListView) {
        super.onAttachView(view)
        // Each branch yields the Subscription returned by subscribe, which is handed to
        // rxSubscriptionHelper below so it is dropped on detach.
        val subscription = when (view.getPrivilegeAddListMode()) {
            // The !! throws if the view has no context at attach time.
            PrivilegeAddListMode.BUY -> SfAuth.uidObservable(view.getContext()!!)
                    .observeOn(Schedulers.io())
                    .filter { x -> x != null }
                    .switchMap { uid -> TaskUtil.taskBuyPackageListStatus(TaskBuyPackageListStatusReqModel(uid!!)) }
                    .filter { x -> when {
                        // Each rejected reply shows a dialog, hides progress and returns false, so
                        // nothing reaches the subscriber while the stream stays subscribed for
                        // later replies.
                        x == null -> {
                            view.showMessageDialog(StringLanguage("error: null returned"))
                            view.setProgressVisibility(false)
                            false
                        }
                        !x.isSuccess -> {
                            view.showMessageDialog(x.reason)
                            view.setProgressVisibility(false)
                            false
                        }
                        x.data == null -> {
                            view.showMessageDialog(StringLanguage("error: null data returned"))
                            view.setProgressVisibility(false)
                            false
                        }
                        else -> true
                    } }
                    .switchMap { seatPromotionModels ->
                        Timber.d("TaskBuyPackageListStatusResModel: $seatPromotionModels")
                        // The filter above guarantees data is non-null here, so the null fallback
                        // is not reached through this path.
                        seatPromotionModels.data?.let { list ->
                            Observable.combineLatest(
                                    list.map { seatPromotion -> FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/buy_package_list/${seatPromotion.id}"), DataSnapshot::class.java) },
                                    { newArray ->
                                        newArray.map {
                                            // The try covers each item separately, so a node that
                                            // fails to parse becomes null and is filtered out
                                            // instead of failing the whole list.
                                            try {
                                                it as DataSnapshot?
                                                it?.let {
                                                    it.getValue(SeatPromotion::class.java)?.apply {
                                                        id = it.key
                                                        // Copies status from the task reply entry with the
                                                        // same id. If no entry matches, first throws, the
                                                        // catch returns null and the item is dropped.
                                                        status = list.first { x -> x.id == it.key }.status
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                Timber.e(e)
                                                null
                                            }
                                        }.filter { it != null }.map { it!! }.sortedBy { it.order }
                                    }
                            )
                        } ?: Observable.just<List<SeatPromotion>>(null)
                    }
                    .subscribe(seatPromotionListSubscriber(view))
            // Unlike BUY, this branch needs no uid and no task call.
            PrivilegeAddListMode.REDEEM -> FirebaseRxUtil
                    .observeValueEvent(getRedeemListQuery(), DataSnapshot::class.java)
                    .observeOn(Schedulers.io())
                    .switchMap(mapSeatPromotionList())
                    .subscribe(seatPromotionListSubscriber(view))
        }

        rxSubscriptionHelper.manageViewSubscription(subscription)
    }

    /**
     * Both onNext and onError hide the progress indicator, so each outcome ends the loading state.
     */
    private fun seatPromotionListSubscriber(view: PrivilegeAddListView) = object : Subscriber<List<SeatPromotion>>() {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
            view.setProgressVisibility(false)
            when {
                // -3 is Firebase's permission-denied error code
                e is RxFirebaseDataException && e.error.code == -3 -> view.showPermissionDenied()
                else -> view.showMessageDialog(StringLanguage(e.toString()))
            }
        }

        override fun onNext(seatPromotions: List<SeatPromotion>) {
            view.setData(seatPromotions)
            view.setProgressVisibility(false)
        }
    }

    /**
     * Runs once per snapshot. switchMap then replaces the list whenever the query emits again.
     */
    private fun mapSeatPromotionList(): Func1<DataSnapshot, Observable<List<SeatPromotion>>> {
        return Func1<DataSnapshot, Observable<List<SeatPromotion>>> { dataSnapshot ->
            Observable.just(ArrayList(dataSnapshot.children.mapNotNull {
                try {
                    // Children that parse to null or throw are skipped by mapNotNull. Each kept
                    // item takes its id from the child key, in the order the query returns them.
                    it.getValue(SeatPromotion::class.java)?.apply { id = it.key }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }))
        }
    }

    private fun getRedeemListQuery(): Query {
        if (redeemListQuery == null) {
            redeemListQuery = FirebaseDatabase.getInstance().getReference("api/1_0/add_recog_list/").orderByChild("order")
            // Keeps this location synced locally for as long as the cached query is held.
            redeemListQuery?.keepSynced(true)
        }
        return redeemListQuery!!
    }

}
