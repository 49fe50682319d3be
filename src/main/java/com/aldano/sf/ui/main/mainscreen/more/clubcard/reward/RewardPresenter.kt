/*
 * Drives the club card reward screen by merging three live sources: the Firestore banner document,
 * the rewards subcollection ordered by ascending point, and the signed-in user's reward status
 * from a task call. Once all three have emitted, each new value from any source rebuilds up to two
 * display lists, one from the current status and one from the old status. Every list starts with a
 * header, a banner and a start entry, followed by the reward items. Subscriptions are tied to the
 * attached view. Errors hide progress and show either the permission-denied screen or a message
 * dialog.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.reward

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.RewardBanner
import com.aldano.sf.model.RewardHeader
import com.aldano.sf.model.RewardItem
import com.aldano.sf.model.RewardModel
import com.aldano.sf.model.RewardStart
import com.aldano.sf.model.RewardStatus
import com.aldano.sf.model.RewardType
import com.aldano.sf.model.RewardsStatus
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskGetRewardRequestModel
import com.aldano.sf.model.TaskRewardsStatusRes
import com.aldano.sf.util.RxFirestoreDatabase
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import okhttp3.internal.toImmutableList
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class RewardPresenter : TiPresenter<RewardView>() {
    /**
     * Subscriptions registered through this handler are unsubscribed when the view detaches.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: RewardView) {
        super.onAttachView(view)
        // combineLatest emits only after every source has emitted at least once, so for anonymous
        // users, filtered out below, the combined stream never emits.
        rxSubscriptionHelper.manageViewSubscriptions(*arrayOf(
            Observable
                .combineLatest(
                    RxFirestoreDatabase
                        .observeValue(
                            FirebaseFirestore.getInstance()
                                .collection("reward_list")
                                .document("data")
                        )
                        .observeOn(Schedulers.io())
                        .filter { doc -> doc != null && doc.exists() },
                    RxFirestoreDatabase
                        .observeQueryCollection(
                            FirebaseFirestore.getInstance()
                                .collection("reward_list")
                                .document("data").collection("rewards")
                                .orderBy(
                                    "point",
                                    Query.Direction.ASCENDING
                                )
                        )
                        .observeOn(Schedulers.io())
                        .filter { snapshot -> snapshot != null },
                    SfAuth.isAnonymousObservable(view.getContext())
                        .observeOn(Schedulers.io())
                        .filter { isAnonymous -> !isAnonymous }
                        .switchMap { SfAuth.uidObservable(view.getContext()) }
                        .filter { uid -> uid != null }
                        .switchMap { uid -> getRewardObservable(view, uid!!) },
                    { bannerDb, rewards, res ->
                        val banner = RewardBanner(bannerDb.getString("banner_url") ?: "")
                        // A missing banner or start URL becomes an empty string instead of
                        // dropping the emission.
                        val start = RewardStart(bannerDb.getString("start_url") ?: "")
                        // Absent reward or reward_old entries are dropped, so the result holds
                        // zero, one or two lists. For example, a response with only reward yields
                        // a single list.
                        listOfNotNull(
                            res.reward?.let { prepareRewardList(banner, start, rewards.documents, it) },
                            res.reward_old?.let { prepareRewardList(banner, start, rewards.documents, it) }
                        )
                    }
                )
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<List<List<RewardModel>>>() {
                    // This runs on an io thread. setNewList is marked to be called on the main
                    // thread, so ThirtyInch dispatches that call there.
                    override fun onNext(result: List<List<RewardModel>>) {
                        view.setProgressVisibility(false)
                        view.setNewList(result)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        Timber.e(e)
                        view.setProgressVisibility(false)
                        if (e is RxFirebaseDataException) {
                            // Only a Firebase data error with PERMISSION_DENIED gets the dedicated
                            // screen. Every other error falls through to a dialog showing the
                            // exception text.
                            if (e.getError().code == DatabaseError.PERMISSION_DENIED) {
                                view.showPermissionDenied()
                                return
                            }
                        }
                        view.showMessageDialog(StringLanguage(e.toString()))
                    }
                })
        ))
    }

    /**
     * Builds one read-only list: a header with the status points (default 0) and dates, then
     * banner and start, then one item per valid reward document in ascending point order.
     */
    private fun prepareRewardList(
        banner: RewardBanner,
        start: RewardStart,
        rewards: List<DocumentSnapshot>,
        statusData: RewardsStatus
    ) = mutableListOf<RewardModel>(
        RewardHeader(statusData.point ?: 0, statusData.start_date
            ?: "", statusData.end_date ?: ""),
        banner,
        start
    ).also { list ->
        list.addAll(
            rewards
                .mapNotNull { snapshot ->
                    if (!snapshot.exists()) {
                        // Documents that no longer exist are skipped rather than rendered empty.
                        return@mapNotNull null
                    }
                    val id = snapshot.getLong("id") ?: return@mapNotNull null
                    // Status entries are matched by numeric id. A reward with no matching entry
                    // defaults to NORMAL.
                    val status = statusData.items?.find { it.id == id }
                    val statusString = status?.status ?: RewardStatus.NORMAL.status
                    // An unknown status name drops only this item, not the whole list.
                    val rewardStatus = try {
                        RewardStatus.valueOf(statusString)
                    } catch (e: Exception) {
                        return@mapNotNull null
                    }
                    val point = snapshot.getLong("point") ?: 0
                    // The name must be a map with en and th entries. If it is missing, the item is
                    // dropped.
                    val name = (snapshot["name"] as Map<String, String>?)?.let {
                        StringLanguage(
                            it["en"]!!,
                            it["th"]!!
                        )
                    } ?: return@mapNotNull null
                    val imageUrl = snapshot.getString("image_url") ?: ""
                    val detail = (snapshot["detail"] as Map<String, String>?)?.let {
                        StringLanguage(
                            it["en"]!!,
                            it["th"]!!
                        )
                    } ?: return@mapNotNull null
                    // A missing type, or one that is not a RewardType constant, drops the item.
                    val typeStr = snapshot.getString("type") ?: return@mapNotNull null
                    val type = try {
                        RewardType.valueOf(typeStr)
                    } catch (e: Exception) {
                        return@mapNotNull null
                    }
                    // The id is passed as a string. Expiry comes only from a matched status entry,
                    // while the end date comes from the overall status.
                    RewardItem(
                        id.toString(),
                        rewardStatus,
                        point,
                        name,
                        imageUrl,
                        detail,
                        type,
                        status?.let { it.expiry },
                        statusData.end_date
                    )
                }
        )
    }.toImmutableList()

    /**
     * Streams the user's sf_movie_club node as live value events mapped to SfMovieClub.
     */
    private fun clubCardObservable(uid: String): Observable<SfMovieClub> =
        RxFirebaseDatabase.observeValueEvent(
            FirebaseDatabase.getInstance().getReference("/users/$uid/sf_movie_club/"), SfMovieClub::class.java)
            .observeOn(Schedulers.io())

    /**
     * Failed responses show their reason and hide progress, then are filtered out, so
     * combineLatest keeps its last good value or, before the first success, stays silent.
     */
    private fun getRewardObservable(view: RewardView, uid: String): Observable<TaskRewardsStatusRes> =
        TaskUtil.taskGetReward(TaskGetRewardRequestModel(uid))
            .observeOn(Schedulers.io())
            .filter { res ->
                if (!res.isSuccess) {
                    // The English reason is logged, and the full bilingual reason goes to the
                    // dialog.
                    Timber.e(res.reason.en)
                    view.showMessageDialog(res.reason)
                    view.setProgressVisibility(false)
                }
                res.isSuccess
            }
}
