/*
 * Presenter for an inbox screen that merges global and per-user Firestore notifications from the
 * last 30 days into one list, newest first, with headers separating items newer than the user's
 * last_seen time from older ones. On view attach it starts the inbox stream, which combines the
 * Realtime Database server clock offset with the user's last_seen date and rebuilds the list
 * whenever either changes. It also starts a second stream that waits for the view's
 * update-last-seen signal. That signal cancels the inbox stream, writes last_seen as a server
 * timestamp and finishes the view. Both subscriptions end when the view detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.inbox

import android.content.Context
import android.content.DialogInterface
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.model.InboxHeaderModel
import com.aldano.sf.model.InboxHeaderType
import com.aldano.sf.model.InboxItemModel
import com.aldano.sf.model.InboxModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.RxFirestoreDatabase
import com.aldano.sf.util.SfAuth
import java.util.Calendar
import java.util.Date
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import timber.log.Timber

class InboxPresenter : TiPresenter<InboxView>() {

    /**
     * Unsubscribes the subscriptions passed to manageViewSubscriptions when the view detaches.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    override fun onCreate() {
        super.onCreate()
    }
    override fun onAttachView(view: InboxView) {
        super.onAttachView(view)
        val inboxSubscription = inboxSubScribe(view)
        // switchMap drops any earlier in-flight write if the view signals again before it
        // finishes.
        val updateLastSeenSubscription = view.updateLastSeenObservable()
                .observeOn(Schedulers.io())
                .switchMap {
                    view.setProgressVisibility(true)
                    //Unsubscribe from inbox
                    inboxSubscription?.let {
                        if (!it.isUnsubscribed)
                            it.unsubscribe()
                    }
                    SfAuth.uidObservable(view.getContext())
                }
                .filter {
                    // Without a signed-in uid there is nothing to update, so the screen closes and
                    // the emission is dropped.
                    if (it == null) view.finish()
                    it != null
                }
                .switchMap {
                    // serverTimestamp makes Firestore fill in its own clock, so last_seen matches
                    // the server-side created_at values it is later compared with.
                    val data = hashMapOf("last_seen" to FieldValue.serverTimestamp())
                    val ref = FirebaseFirestore.getInstance().collection("users").document(it!!)
                    RxFirestoreDatabase.updateDocumentReferenceField(ref, data)
                }
                .subscribe(object : Subscriber<Void>() {
                    // The view finishes on the first result or on completion, whichever arrives
                    // first.
                    override fun onNext(t: Void?) {
                        view.finish()
                    }

                    override fun onCompleted() {
                        view.finish()
                    }

                    // The error dialog's button also finishes the view, so the screen closes
                    // whether or not the write succeeded.
                    override fun onError(e: Throwable?) {
                        Timber.e(e)
                        view.setProgressVisibility(false)
                        view.showMessageDialog(StringLanguage(e.toString()),
                                DialogInterface.OnClickListener { _, _ -> view.finish() })
                    }
                })

        rxSubscriptionHelper.manageViewSubscriptions(
                //Unsubscribe when view is detached...
                inboxSubscription,
                updateLastSeenSubscription
        )

    }

    /**
     * Returns the subscription so onAttachView can cancel it before updating last_seen.
     */
    private fun inboxSubScribe(view: InboxView): Subscription? {
        return Observable.combineLatest(getTimeDiffObservable(), getUserLastSeen(view.getContext()),
                { timeDiff, created -> Pair(timeDiff, created) })
                .switchMap {
                    // A missing last_seen becomes a date in 1990, which is always before the
                    // 30-day cutoff, so the list gets a single NEW header above every item.
                    val userCreation = it.second ?: Calendar.getInstance().apply { set(Calendar.YEAR, 1990) }.time
                    notificationsObservable(view.getContext(), it.first, userCreation)
                }
                .subscribe(object : Subscriber<List<InboxModel>>() {
                    override fun onNext(t: List<InboxModel>?) {
                        view.setProgressVisibility(false)
                        // A null list is shown as empty rather than leaving the old one.
                        view.setNewList(t ?: emptyList())
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        Timber.e(e)
                        view.setProgressVisibility(false)
                        view.showMessageDialog(StringLanguage(e.toString()))
                    }
                })
    }

    private fun notificationsObservable(context: Context, timeDiff: Double, lastSeen: Date): Observable<List<InboxModel>> {
        // serverTimeOffset is in milliseconds, so a device 5000 ms behind the server gives an
        // offset of 5000.0 and moves now 5 s forward to server time.
        val now = Date(System.currentTimeMillis() + timeDiff.toLong())
        // The cutoff uses the uncorrected device clock.
        val _30daysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -30) }.time
        // combineLatest emits only after both the global and user sources have produced a list,
        // then again whenever either one changes.
        return Observable.combineLatest(globalNotificationsObservable(now, _30daysAgo),
                userNotificationsObservable(context, now, _30daysAgo),
                { first, second ->
                    val allList: MutableList<InboxItemModel> = mutableListOf()
                    allList.addAll(first)
                    allList.addAll(second)
                    // Items without created_at are dropped, and swapping o1 and o2 in
                    // compareValues sorts newest first.
                    val sortedList = allList.filter {
                        it.created_at != null
                    }
                            .sortedWith(Comparator { o1, o2 -> compareValues(o2.created_at, o1.created_at) })

                    val fullList: MutableList<InboxModel> = mutableListOf()
                    // Everything in the window is newer than last_seen, so no LAST_SEEN header is
                    // needed.
                    if (lastSeen < _30daysAgo) {
                        val newHeader = InboxHeaderModel(InboxHeaderType.NEW)
                        fullList.add(newHeader)
                        fullList.addAll(sortedList)
                    } else {
                        // Walking newest to oldest, with lastSeen on day 10 and items on days 12,
                        // 11, 9 and 8, the list becomes NEW, 12, 11, LAST_SEEN, 9, 8. If every
                        // item is old, setting newSet in the second branch keeps the NEW header
                        // out, giving LAST_SEEN, 9, 8.
                        var newSet = false
                        var lastSeenSet = false
                        val lastSeenHeader = InboxHeaderModel(InboxHeaderType.LAST_SEEN)
                        sortedList
                                .filter { it.created_at != null }
                                .forEach {
                                    if (!newSet && it.created_at!! > lastSeen) {
                                        //IS NEW!
                                        newSet = true
                                        fullList.add(InboxHeaderModel(InboxHeaderType.NEW))
                                    }
                                    if (!lastSeenSet && it.created_at!! <= lastSeen) {
                                        //IS OLD!
                                        lastSeenSet = true
                                        newSet = true
                                        fullList.add(lastSeenHeader)
                                    }
                                    fullList.add(it)
                                }

                        //Remove last itemModel line
                        val lastSeenHeaderIndex = fullList.indexOf(lastSeenHeader)
                        // An index of -1 (no old items) or 0 (all old) skips this step. Otherwise
                        // the element before LAST_SEEN is always an item, because NEW is always
                        // followed by an item in the same step, so the cast holds and that item's
                        // divider is hidden.
                        if (lastSeenHeaderIndex > 0) {
                            val textModel = fullList[lastSeenHeaderIndex-1] as InboxItemModel
                            textModel.isShowLine = false
                        }
                    }

                    return@combineLatest fullList
                })
    }

    private fun globalNotificationsObservable(now: Date, _30daysAgo: Date): Observable<List<InboxItemModel>> {
        // Only notifications strictly between the cutoff and server-corrected now are fetched, so
        // ones dated in the future stay hidden.
        val collRef = FirebaseFirestore.getInstance().collection("notifications")
                .orderBy("created_at")
                .whereLessThan("created_at", now)
                //Always show last 30 days of notifications...
                .whereGreaterThan("created_at", _30daysAgo)
        return notificationsQueryObservable(collRef)
    }

    private fun userNotificationsObservable(context: Context, now: Date, _30daysAgo: Date): Observable<List<InboxItemModel>> {
        // The null uid is filtered out, so this emits nothing until a user is signed in, and
        // combineLatest then holds back the whole list.
        return SfAuth.uidObservable(context)
                .observeOn(Schedulers.io())
                .filter { it != null }
                .switchMap {
                    // Per-user notifications live in a subcollection of the user's document, with
                    // the same time window as the global ones.
                    val collRef = FirebaseFirestore.getInstance().collection("users").document(it!!)
                            .collection("notifications")
                            .orderBy("created_at")
                            .whereLessThan("created_at", now)
                            //Always show last 30 days of notifications...
                            .whereGreaterThan("created_at", _30daysAgo)
                    notificationsQueryObservable(collRef)
                }
    }


    private fun notificationsQueryObservable(query: Query): Observable<List<InboxItemModel>> {
        // Each query snapshot is mapped to a list. Documents that fail to convert are dropped, and
        // the Firestore document id is copied into each item.
        return RxFirestoreDatabase.observeQueryCollection(query).observeOn(Schedulers.io())
                .switchMap {
                    // A null or empty snapshot still emits an empty list, so combineLatest in
                    // notificationsObservable is not held up by an empty collection.
                    val list = if (it == null || it.isEmpty) {
                        emptyList()
                    } else {
                        it.documents
                                .map { snapshot ->
                                    snapshot.toObject(InboxItemModel::class.java)?.apply {
                                        id = snapshot.id
                                    }
                                }
                                .filter { it != null }.
                                map {
                                    it as InboxItemModel
                                }
                    }
                    return@switchMap Observable.just(list)
                }
    }



    private fun getTimeDiffObservable(): Observable<Double> {
        // This Realtime Database path reports the local clock's offset from the server; a null
        // value is treated as no offset.
        val ref = FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset")
        return RxFirebaseDatabase.observeValueEvent(ref, Double::class.java)
                .observeOn(Schedulers.io())
                .switchMap {
                    return@switchMap Observable.just(it ?: 0.0)
                }
    }

    private fun getUserLastSeen(context: Context): Observable<Date?> {
        return SfAuth.uidObservable(context)
                .observeOn(Schedulers.io())
                .filter { it != null }
                .switchMap {
                    val ref = FirebaseFirestore.getInstance().collection("users")
                            .document(it!!)
                    // The user document is observed, not read once, so a later change to last_seen
                    // re-runs the inbox through combineLatest.
                    RxFirestoreDatabase.observeValue(ref)
                }
                .switchMap {
                    if (it == null || !it.exists()) {
                        Observable.just(null)
                    }
                    // getDate gives null when last_seen is absent, which inboxSubScribe replaces
                    // with the 1990 date.
                    return@switchMap Observable.just(it.getDate("last_seen"))
                }
    }

}
