/*
 * Keeps a signed-in user's favourite-genre selections in step with the Firestore document
 * genre_fav/<uid>. On view attach, one live listener feeds the stored map to the view. A second
 * pipeline combines the view's edited map, the uid and the stored map, and writes the edit when it
 * differs before closing the view. Both subscriptions go to the ThirtyInch handler for the
 * attached view, and a failed save restarts the listener and the save pipeline together.
 */
package com.aldano.sf.ui.main.mainscreen.more.genrefavorite

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.RxFirestoreDatabase
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Emitter
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import timber.log.Timber

class GenreFavoritePresenter : TiPresenter<GenreFavoriteView>() {

    /**
     * Ties the subscriptions passed to manageViewSubscriptions to the currently attached view.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onCreate() {
        super.onCreate()
    }

    override fun onAttachView(view: GenreFavoriteView) {
        super.onAttachView(view)
        val firebaseFirestore = FirebaseFirestore.getInstance()
        // The onError handler below reassigns this variable and hands the new subscription to the
        // handler as well.
        var getSubscription: Subscription? = genreMapSubscribe(view, firebaseFirestore)

        // A new subscriber is built for each run because the error path subscribes again. Any
        // onNext closes the view, including the null sent when nothing changed.
        fun saveSubscriber(): Subscriber<Void> = object : Subscriber<Void>() {
                    override fun onNext(next: Void?) {
                        view.close()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        // the save step unsubscribed the map listener, so start it again
                        val restarted = genreMapSubscribe(view, firebaseFirestore)
                        getSubscription = restarted
                        // The replacement listener and a new save pipeline are registered
                        // together. That pipeline will in turn unsubscribe the replacement
                        // listener before its own write.
                        rxSubscriptionHelper.manageViewSubscriptions(restarted,
                                saveGenreObservable(view, firebaseFirestore, restarted).subscribe(saveSubscriber()))
                        view.setProgressVisibility(false)
                        view.showMessageDialog(StringLanguage(e.toString()))
                        Timber.e(e)
                    }
                }

        // The save pipeline is given the current listener so it can stop it just before writing.
        val saveSubscription = saveGenreObservable(view, firebaseFirestore, getSubscription)
                .subscribe(saveSubscriber())

        rxSubscriptionHelper.manageViewSubscriptions(getSubscription, saveSubscription)
    }

    /**
     * Each stored-map emission updates the view and hides progress. Errors are shown in a dialog
     * and logged.
     */
    internal fun genreMapSubscribe(view: GenreFavoriteView, db: FirebaseFirestore): Subscription {
        return genreMapObservable(view.context, db).subscribe(object : Subscriber<Map<String, Any>>() {
            override fun onNext(genreMap: Map<String, Any>) {
                view.setGenreMap(genreMap)
                view.setProgressVisibility(false)
            }

            override fun onCompleted() {
                // do nothing
            }

            override fun onError(e: Throwable) {
                view.setProgressVisibility(false)
                view.showMessageDialog(StringLanguage(e.toString()))
                Timber.e(e)
            }
        })
    }

    // genre_fav -> genre selections
    private fun genreMapObservable(context: Context, db: FirebaseFirestore): Observable<Map<String, Any>> {
        // Null uids are dropped. switchMap moves to the new user's document listener whenever the
        // uid changes.
        return SfAuth.uidObservable(context)
                .observeOn(Schedulers.io())
                .filter { it != null }
                .switchMap { uid -> RxFirestoreDatabase.observeValue(db.collection("genre_fav").document(uid!!)) }
                .switchMap { documentSnapshot ->
                    if (documentSnapshot.exists() && documentSnapshot.data != null)
                        // A missing or empty document yields an empty map, so a new user's view
                        // still receives {}.
                        Observable.just(documentSnapshot.data)
                    else
                        Observable.just(emptyMap<String, Any>())
                }
    }

    // save genre map to firestore
    private fun saveGenreObservable(view: GenreFavoriteView, db: FirebaseFirestore, getSubscription: Subscription?): Observable<Void> {
        // combineLatest waits until all three sources have emitted once, then emits again whenever
        // any of them emits.
        return Observable.combineLatest(
                        view.onGenreListChanged()
                                .switchMap { next ->
                                    view.setProgressVisibility(true)
                                    Observable.just(next)
                                },
                        SfAuth.uidObservable(view.context)
                                .observeOn(Schedulers.io())
                                .filter { it != null },
                        genreMapObservable(view.context, db)
                                .switchMap { map ->
                                    Observable.just(map?.mapValues { it.value as? Boolean ?: false })
                                },
                        { genreMap, uid, storedMap ->
                            // null when the stored map already equals the input map
                            if (genreMap == storedMap) null
                            else Pair(genreMap, uid)
                        })
                .switchMap {
                    // nothing to save: emit null right away
                    if (it == null) Observable.just<Void>(null)
                    else {
                        Observable.create<Void>({ emitter ->
                            Timber.d("genre_fav save uid: ${it.second}")
                            // The view-feeding listener is stopped here, and only the onError
                            // handler restarts it. After a successful write the view closes
                            // instead.
                            if (getSubscription != null && !getSubscription.isUnsubscribed) {
                                getSubscription.unsubscribe()
                            }
                            // set replaces the whole document with the edited map. Success emits a
                            // single null, and the emitter never completes.
                            db.collection("genre_fav").document(it.second!!)
                                    .set(it.first)
                                    .addOnSuccessListener { _ -> emitter.onNext(null) }
                                    .addOnFailureListener { err -> emitter.onError(err) }
                        }, Emitter.BackpressureMode.LATEST)
                    }
                }
    }
}
