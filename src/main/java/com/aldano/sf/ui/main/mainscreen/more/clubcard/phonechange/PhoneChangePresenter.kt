/*
 * Drives a screen that changes the phone number on a user's movie club card, for users who are
 * signed in and not anonymous. It streams the club record from the Firebase Realtime Database and
 * shows the stored number. It then requests an SMS code for a new number and verifies that code.
 * onCreate builds shared uid and club-record streams, and onAttachView needs them, since it
 * combines them with three view event streams. In each flow, progress is shown when a view event
 * arrives and hidden when a result or a rejection comes back, and every subscription is tied to
 * the view's attachment.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange

import android.content.Context

import androidx.core.util.Pair

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskSfpChangeTelnoRequestModel
import com.aldano.sf.model.TaskSfpChangeTelnoRespondModel
import com.aldano.sf.model.TaskSfpChangeTelnoVerifyRequestModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler

import rx.Observable
import rx.Subscriber
import rx.functions.Func2
import rx.functions.Func3
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The presenter can outlive attach and detach cycles of its view, so it holds only the application
 * context, which it passes to the SfAuth streams.
 */
class PhoneChangePresenter(
         val applicationContext: Context
): TiPresenter<PhoneChangeView>() {
    /**
     * Subscriptions registered through manageViewSubscription are unsubscribed when the view
     * detaches, so each attach builds fresh subscriptions against the new view.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    /**
     * Both streams are lateinit and are assigned only in onCreate, so onAttachView must not run
     * before it.
     */
    private lateinit var sfMovieClubObservable: Observable<SfMovieClub>
    private lateinit var uidObservable: Observable<String>

    override fun onCreate() {
        super.onCreate()

        // Anonymous states are filtered out, so only a non-anonymous sign-in reaches switchMap.
        // Each such emission replaces the earlier uid subscription. The chain is cold, so the uid
        // flow and the club flow each subscribe to SfAuth separately.
        val firebaseMovieClubObservable = SfAuth.isAnonymousObservable(applicationContext)
                .observeOn(Schedulers.io())
                .filter { x -> !x}
                .switchMap { SfAuth.uidObservable(applicationContext) }

        uidObservable = firebaseMovieClubObservable

        sfMovieClubObservable = firebaseMovieClubObservable
                .switchMap {
                    // Each uid opens a value listener at /users/<uid>/sf_movie_club, mapped to
                    // SfMovieClub. A new uid detaches the old listener, and the null filter keeps
                    // a missing record from reaching consumers.
                    RxFirebaseDatabase.observeValueEvent(
                            FirebaseDatabase.getInstance().getReference("/users/${it}/sf_movie_club"),
                            SfMovieClub::class.java
                    )
                }
                .observeOn(Schedulers.io())
                .filter { x -> x!= null}
    }

    override fun onAttachView(view: PhoneChangeView) {
        super.onAttachView(view)

        // Old phone number stored in the user's movie club record
        val oldPhoneNumberObservable = view.onRequestOldPhoneNumber()
                .switchMap {
                    // The listener stays open, so every later change to the record emits again and
                    // refreshes the shown number without a new request.
                    view.setProgressVisibility(true)
                    sfMovieClubObservable
                }
                .observeOn(Schedulers.io())
                .switchMap {
                    // tel_no may be null here; it is passed on so the filter below can report the
                    // missing number instead of failing.
                    Observable.just(it.tel_no)
                }
                .observeOn(Schedulers.io())


        rxSubscriptionHelper.manageViewSubscription(
                oldPhoneNumberObservable
                        .filter {
                            // A missing number hides progress, shows the no-number state and drops
                            // the item, but the stream stays alive for later record updates.
                            if(it == null){
                                view.setProgressVisibility(false)
                                view.showNoOldPhoneNumber()
                            }
                            it != null
                        }
                        .subscribe(object: Subscriber<String>() {
                            // An error ends this subscription until the next attach. Dismissing
                            // the dialog finishes the screen, and the text falls back to toString
                            // when the message is null.
                            override fun onError(e: Throwable?) {
                                view.setProgressVisibility(false)
                                Timber.e(e)
                                e?.let { view.showMessageDialog(StringLanguage(e.message ?: e.toString())){ _,_ -> view.finish()} }
                            }

                            override fun onCompleted() {}

                            override fun onNext(oldPhoneNumber: String) {
                                view.setProgressVisibility(false)
                                view.setOldPhoneNumber(oldPhoneNumber)
                            }

                        })
        )

        // Each SMS request switches away from the previous one, so a response still pending for an
        // earlier number is discarded.
        val TaskSfpChangeTelnoRespondModelObservable =
        view.onRequestSMS()
                .observeOn(Schedulers.io())
                .switchMap { newPhoneNumber ->
                    view.setProgressVisibility(true)
                    // combineLatest emits once all three sources have emitted, then again on every
                    // new uid. The club record counts once: its new phone number, written when the
                    // code is verified, sends no second SMS.
                    Observable.combineLatest(
                            Observable.just(newPhoneNumber),
                            uidObservable,
                            sfMovieClubObservable.first(),
                            Func3<String, String, SfMovieClub, TaskSfpChangeTelnoRequestModel> ( { newPhoneNumber_, uid, sfMovieClub ->
                                TaskSfpChangeTelnoRequestModel(
                                        uid,
                                        sfMovieClub.card_no,
                                        newPhoneNumber_,
                                        language = view.getLanguage()
                                )
                            })
                    )
                }
                .observeOn(Schedulers.io())
                .switchMap {
                    // The assembled request with uid, card number, new number and language goes to
                    // the change task.
                    TaskUtil.taskSfpChangeTelno(it)
                }
                .observeOn(Schedulers.io())

        rxSubscriptionHelper.manageViewSubscription(
                TaskSfpChangeTelnoRespondModelObservable
                        .filter {
                            // Three rejections each hide progress, show a dialog and drop the
                            // item: a null response, a failure with its reason, or any of tel_no,
                            // expiry_sec, otp_token or ref missing. Only a complete success
                            // reaches onNext, so the non-null assertions there hold.
                            if(it == null){
                                view.setProgressVisibility(false)
                                view.showMessageDialog(StringLanguage("error: null returned"))
                                return@filter false
                            }
                            if(!it.isSuccess){
                                view.setProgressVisibility(false)
                                view.showMessageDialog(it.reason)
                                return@filter false
                            }
                            if(it.tel_no == null || it.expiry_sec == null || it.otp_token == null || it.ref == null){
                                view.setProgressVisibility(false)
                                view.showMessageDialog(StringLanguage("error: null data"))
                                return@filter false
                            }

                            return@filter it.isSuccess
                        }
                        .subscribe(object: Subscriber<TaskSfpChangeTelnoRespondModel>() {
                            override fun onError(e: Throwable?) {
                                Timber.e(e)
                                // A Firebase permission-denied error gets its own screen; any
                                // other error is shown as its toString text.
                                if(e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED){
                                    view.showPermissionDenied()
                                } else {
                                    view.showMessageDialog(StringLanguage("${e.toString()}"))
                                }
                            }

                            override fun onCompleted() {}

                            override fun onNext(it: TaskSfpChangeTelnoRespondModel?) {
                                // Turns null emissions into a no-op.
                                if(it == null) return
                                view.setProgressVisibility(false)

                                // Hands the confirmed number, the expiry converted to Int, the OTP
                                // token and the ref to the SMS screen, which later emits the
                                // verify event.
                                view.showSmsScreen(it.tel_no!!, it.expiry_sec!!.toInt(), it.otp_token!!, it.ref!!)
                            }

                        })
        )

        // The pair from onVerifySms is passed on in order: its first value becomes the second
        // request argument and its second value becomes the third, after the uid.
        val taskSfpChangeTelnoVerifyModel =
                view.onVerifySms()
                        .observeOn(Schedulers.io())
                        .switchMap {
                            view.setProgressVisibility(true)
                            // combineLatest emits once the uid stream has emitted, and again for
                            // every new uid while this verify request is current.
                            Observable.combineLatest(
                                    Observable.just(it),
                                    uidObservable,
                                    Func2<Pair<String, String>, String, TaskSfpChangeTelnoVerifyRequestModel> ( {pairSmsRef_, uid ->
                                        TaskSfpChangeTelnoVerifyRequestModel(
                                                uid,
                                                pairSmsRef_.first,
                                                pairSmsRef_.second
                                        )
                        }))
                }
                .observeOn(Schedulers.io())
                .switchMap {
                    TaskUtil.taskSfpChangeTelnoVerify(it)
                }
                .observeOn(Schedulers.io())

        rxSubscriptionHelper.manageViewSubscription(
                taskSfpChangeTelnoVerifyModel
                        .filter {
                            // A null response or a failed one hides progress, shows a dialog and
                            // is dropped, so only successful verifications reach onNext.
                            if(it == null){
                                view.setProgressVisibility(false)
                                view.showMessageDialog(StringLanguage("error: null returned"))
                                return@filter false
                            }
                            if(!it.isSuccess){
                                view.setProgressVisibility(false)
                                view.showMessageDialog(it.reason)
                                return@filter false
                            }
                            return@filter it.isSuccess
                        }
                        .subscribe(object: Subscriber<TaskBasicResModel>() {
                            override fun onError(e: Throwable?) {
                                Timber.e(e)
                                // Errors are handled as in the SMS request flow: permission denied
                                // gets its own screen, and anything else shows the exception text.
                                if(e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED){
                                    view.showPermissionDenied()
                                } else {
                                    view.showMessageDialog(StringLanguage("${e.toString()}"))
                                }
                            }

                            override fun onCompleted() {}

                            // Any response arriving here has passed the success check, so the view
                            // is told the change is complete.
                            override fun onNext(it: TaskBasicResModel?) {
                                view.setProgressVisibility(false)
                                view.complete()
                            }

                        })
        )
    }

}
