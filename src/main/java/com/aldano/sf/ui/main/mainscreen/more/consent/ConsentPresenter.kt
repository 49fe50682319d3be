/*
 * Drives a consent settings screen. On each view attach it opens five Rx subscriptions, all
 * registered as view subscriptions, so they end when the view detaches. One watches the signed-in
 * user's sf_movie_club node in Firebase and tells the view whether it exists. One loads the three
 * consent flags through TaskUtil once that node exists, and one repeats that load on every reload
 * click. The last two send a set-consent request when either consent checkbox is clicked. Load
 * results go through getSetDataSubscriber and save results through getSwitchSubscriber, which
 * shows failures as dialogs and asks the view to reload after a successful save.
 */
package com.aldano.sf.ui.main.mainscreen.more.consent

import android.content.DialogInterface
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskPdpaGetRequestModel
import com.aldano.sf.model.TaskPdpaGetResponseModel
import com.aldano.sf.model.TaskPdpaSetRequestModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Keeps no state of its own besides the subscription handler, so everything shown comes from the
 * streams built in onAttachView.
 */
class ConsentPresenter : TiPresenter<ConsentView>() {
    /**
     * Subscriptions passed to manageViewSubscription are unsubscribed when the view detaches, so
     * the next attach builds them again without leaving old listeners running.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * Every stream here captures the attached view and its click observables, so all of them are
     * rebuilt on each attach.
     */
    override fun onAttachView(view: ConsentView) {
        super.onAttachView(view)

        // A null uid is dropped, and switchMap drops the listener of the previous uid when a new
        // one arrives. The value listener stays open, so hasSFPlus is called again on each
        // emission, and a null value gives hasSFPlus(false).
        val getUidHasSfPlusObservable = SfAuth.uidObservable(view.context)
                .observeOn(Schedulers.io())
                .filter { it != null }
                .switchMap { uid ->
                    RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/$uid/sf_movie_club"), SfMovieClub::class.java)
                }
                .observeOn(Schedulers.io())

        rxSubscriptionHelper.manageViewSubscription(
                getUidHasSfPlusObservable.subscribe(object : Subscriber<SfMovieClub>() {
                    override fun onCompleted() {

                    }

                    // A failed read ends this stream until the next attach, and the dialog's
                    // button finishes the view. A null error is logged but shows no dialog.
                    override fun onError(e: Throwable?) {
                        view.setProgressVisibility(false)
                        Timber.e(e)

                        e?.let {
                            view.showMessageDialog(
                                    StringLanguage(e.message ?: e.toString()),
                                    DialogInterface.OnClickListener { _, _ -> view.finish() })
                        }
                    }

                    override fun onNext(sfMovieClub: SfMovieClub?) {
                        view.setProgressVisibility(false)
                        view.hasSFPlus(sfMovieClub != null)
                    }
                })
        )


        // Loads the stored flags once for each non-null uid whose club entry exists. A user
        // without an entry never triggers the request, so progress is never shown for them. A
        // newer uid or club change cancels an unfinished request.
        rxSubscriptionHelper.manageViewSubscription(
                getUidHasSfClubCardObservable(view)
                        .observeOn(Schedulers.io())
                        .filter { it != null }
                        .switchMap {
                            // Progress is turned on just before each request and turned off by
                            // getSetDataSubscriber on either result or error.
                            view.setProgressVisibility(true)
                            TaskUtil.taskPdpaGetConsent(TaskPdpaGetRequestModel(it))
                        }
                        .subscribe(getSetDataSubscriber(view))
        )


        // Each reload click re-reads the uid and the club entry from scratch. switchMap cancels a
        // reload still running when a newer click arrives.
        // A failed reload is reported through the subscriber and the click stream keeps running.
        val reloadSubscriber = getSetDataSubscriber(view)
        rxSubscriptionHelper.manageViewSubscription(
                view.onReloadClicked()
                        .switchMap {
                            // Unlike the attach-time load, this chain never turns the progress
                            // indicator on, though its subscriber still turns it off.
                            getUidHasSfClubCardObservable(view)
                                    .observeOn(Schedulers.io())
                                    .filter { it != null }
                                    .switchMap { TaskUtil.taskPdpaGetConsent(TaskPdpaGetRequestModel(it)) }
                                    .onErrorResumeNext { e ->
                                        reloadSubscriber.onError(e)
                                        Observable.empty<TaskPdpaGetResponseModel>()
                                    }
                        }
                        .subscribe(reloadSubscriber)
        )

        // combineLatest emits only once both a non-null uid and a first click have arrived. A
        // later uid emission re-sends the last click's request, and it reads the checkbox state
        // again at that moment. switchMap drops the result of any set request still in flight.
        // A failed save is reported through the subscriber and later clicks are still sent.
        val consent1Subscriber = getSwitchSubscriber(view)
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(
                        SfAuth.uidObservable(view.context)
                                .observeOn(Schedulers.io())
                                .filter { it != null }, view.onConsent1Clicked(), { uid, _ ->
                    TaskPdpaSetRequestModel(uid, view.isConsent1Checked())
                })
                        .observeOn(Schedulers.io())
                        .switchMap {
                            // Only uid and the second constructor argument are passed, so every
                            // other parameter of TaskPdpaSetRequestModel keeps its default.
                            TaskUtil.taskPdpaSetConsent(it)
                                    .onErrorResumeNext { e ->
                                        consent1Subscriber.onError(e)
                                        Observable.empty<TaskBasicResModel>()
                                    }
                        }
                        .observeOn(Schedulers.io())
                        .subscribe(consent1Subscriber)
        )

        // Mirrors the consent1 chain but sends the second checkbox state as partner_consent. It
        // reports through its own subscriber, so a failure on one checkbox does not touch the
        // other checkbox's stream.
        val consent2Subscriber = getSwitchSubscriber(view)
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(
                        SfAuth.uidObservable(view.context)
                                .observeOn(Schedulers.io())
                                .filter { it != null }, view.onConsent2Clicked(), { uid, _ ->
                    TaskPdpaSetRequestModel(uid, partner_consent = view.isConsent2Checked())
                })
                        .observeOn(Schedulers.io())
                        .switchMap {
                            TaskUtil.taskPdpaSetConsent(it)
                                    .onErrorResumeNext { e ->
                                        consent2Subscriber.onError(e)
                                        Observable.empty<TaskBasicResModel>()
                                    }
                        }
                        .observeOn(Schedulers.io())
                        .subscribe(consent2Subscriber)
        )
    }


    // Emits the uid when the user has an SF movie club entry, otherwise null
    private fun getUidHasSfClubCardObservable(view: ConsentView) = SfAuth.uidObservable(view.context)
            .observeOn(Schedulers.io())
            .filter { it != null }
            .switchMap { uid ->
                Observable.combineLatest(
                        Observable.just(uid),
                        RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/$uid/sf_movie_club"), SfMovieClub::class.java),
                        { _, sfPlus ->
                            if (sfPlus == null) null else uid
                        })
            }

    /**
     * Separate instances serve the attach-time load and the reload chain. Each instance hides the
     * progress indicator on every outcome.
     */
    private fun getSetDataSubscriber(view: ConsentView) = object : Subscriber<TaskPdpaGetResponseModel>() {
        override fun onCompleted() {

        }

        override fun onError(e: Throwable?) {
            view.setProgressVisibility(false)
            e?.let {
                Timber.e(e)
                // A Firebase permission-denied error gets its own screen, and every other error is
                // shown as text. When a chain ends in onError, that subscription delivers nothing
                // more until the view attaches again.
                if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
                    view.showPermissionDenied()
                } else {
                    view.showMessageDialog(StringLanguage(e.toString()))
                }
            }
        }

        override fun onNext(res: TaskPdpaGetResponseModel?) {
            view.setProgressVisibility(false)
            res?.let {
                if (res.isSuccess) {
                    // Missing flags count as unchecked. For example, sf_consent = true,
                    // partner_consent = null and other_consent = false give setValue(true, false,
                    // false).
                    val boolRes1 = res.sf_consent ?: false
                    val boolRes2 = res.partner_consent ?: false
                    val boolRes3 = res.other_consent ?: false

                    view.setValue(boolRes1, boolRes2, boolRes3)
                } else {
                    view.showMessageDialog(res.reason)
                }
            }

            // The null case is checked outside the let block, so each onNext leads to exactly one
            // setValue call or one dialog.
            if (res == null) {
                view.showMessageDialog(StringLanguage("No respond"))
            }
        }
    }

    /**
     * Handles set-consent results. It never touches the progress indicator, so a save runs with no
     * visible progress.
     */
    private fun getSwitchSubscriber(view: ConsentView) = object : Subscriber<TaskBasicResModel>() {
        override fun onCompleted() {

        }

        override fun onError(e: Throwable?) {
            e?.let {
                Timber.e(e)
                // Uses the same error routing as getSetDataSubscriber. Errors passed in from the
                // onErrorResumeNext blocks arrive here while the click stream stays subscribed.
                if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
                    view.showPermissionDenied()
                } else {
                    view.showMessageDialog(StringLanguage(e.toString()))
                }
            }
        }

        override fun onNext(res: TaskBasicResModel?) {
            res?.let {
                if (res.isSuccess) {
                    // On success the view is asked to reload instead of relying on the clicked
                    // checkbox state. On failure the server's reason is shown, and nothing here
                    // resets the checkbox.
                    view.reloadData()
                } else {
                    view.showMessageDialog(res.reason)
                }
            }

            if (res == null) {
                view.showMessageDialog(StringLanguage("No respond"))
            }
        }
    }
}
