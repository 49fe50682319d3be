/*
 * Runs a club-card payment screen with two payment paths. One path pays with the card stored under
 * the signed-in user's Firebase record, and the other pays with a card number and PIN typed on
 * screen. Each path joins the uid, the anonymous flag and a card with the view's order fields into
 * one request, sends it through TaskUtil, and hands the reply to a shared subscriber. A third
 * stream watches the stored card to enable or disable the stored-card option. All three
 * subscriptions are tied to the view's attachment and are dropped when the view detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentsfplus

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentRequestDataModel
import com.aldano.sf.model.TaskOtherPaymentSfplusRequestModel
import com.aldano.sf.model.TaskOtherPaymentSfplusRespondModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import java.util.concurrent.TimeUnit
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.functions.Func3
import rx.schedulers.Schedulers
import timber.log.Timber

class OtherPaymentSfplusPresenter : TiPresenter<OtherPaymentSfplusView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: OtherPaymentSfplusView) {
        super.onAttachView(view)

        val subscription1 = view
                .onCashCardPay()
                .throttleFirst(1, TimeUnit.SECONDS)
                .switchMap {
                    // The progress indicator is hidden again only in taskPaymentSubscriber, on a
                    // reply or an error.
                    view.setProgressVisibility(true)
                    // combineLatest waits until uid, anonymous flag and a non-null stored card
                    // have each emitted once; the card is taken once, so the balance the payment
                    // changes does not send it again.
                    Observable.combineLatest(
                            uidObservable(view.context),
                            isAnonymousObservable(view.context),
                            sfMovieClubObservable(view.context).filter { it != null }.first(),
                            clubCardPaymentModelCombineFunc(view))
                }.switchMap {
                    Timber.d("taskOtherPaymentSfplus")
                    TaskUtil.taskOtherPaymentSfplus(it)
                }
                .subscribe(taskPaymentSubscriber(view))

        val subscription2 = view
                .onAnotherCashCardPay()
                .throttleFirst(1, TimeUnit.SECONDS)
                .switchMap {
                    view.setProgressVisibility(true)
                    // Only the typed number and PIN are set, because they are the only card fields
                    // the combine function reads.
                    val sfMovieClub = SfMovieClub()
                    sfMovieClub.card_no = it.first
                    sfMovieClub.pin = it.second
                    // The typed card comes from Observable.just, so it never waits on Firebase,
                    // unlike the stored-card path.
                    Observable.combineLatest(
                            uidObservable(view.context),
                            isAnonymousObservable(view.context),
                            Observable.just(sfMovieClub),
                            clubCardPaymentModelCombineFunc(view))
                }.switchMap {
                    TaskUtil.taskOtherPaymentSfplus(it)
                }
                .subscribe(taskPaymentSubscriber(view))

        // This stream stays live for the whole attachment, so every change to the stored card,
        // including a missing one, re-evaluates whether the stored-card option is enabled.
        val subscription3 = sfMovieClubObservable(view.context)
                .subscribe(object : Subscriber<SfMovieClub?>() {
                    override fun onCompleted() {
                    }

                    override fun onNext(sfMovieClub: SfMovieClub?) {
                        view.setClubCardEnable(SfMovieClub.isSfMovieClubValid(sfMovieClub))
                    }

                    // The dialog's callback closes the screen, so a failure to read the stored
                    // card ends the flow.
                    override fun onError(e: Throwable?) {
                        view.setProgressVisibility(false)
                        Timber.e(e)
                        e?.let { throwable ->
                            view.showMessageDialog(StringLanguage(throwable.message
                                    ?: throwable.toString())) { _, _ ->
                                view.finish()
                            }
                        }

                    }
                })

        rxSubscriptionHelper.manageViewSubscriptions(subscription1, subscription2, subscription3)
    }

    @VisibleForTesting
    internal fun uidObservable(context: Context): Observable<String> {
        return SfAuth.uidObservable(context)
                .observeOn(Schedulers.io())
                .filter { it != null }
    }

    @VisibleForTesting
    internal fun isAnonymousObservable(context: Context): Observable<Boolean> {
        return SfAuth.isAnonymousObservable(context)
                .observeOn(Schedulers.io())
                .filter { it != null }
    }

    @VisibleForTesting
    internal fun sfMovieClubObservable(context: Context): Observable<SfMovieClub> {
        // When the uid changes, switchMap replaces the listener on the old user's node with one on
        // /users/<new uid>/sf_movie_club.
        return uidObservable(context)
                .switchMap {
                    RxFirebaseDatabase.observeValueEvent(
                            FirebaseDatabase.getInstance().getReference("/users/$it/sf_movie_club"),
                            SfMovieClub::class.java)
                }
                .observeOn(Schedulers.io())
    }

    @VisibleForTesting
    internal fun clubCardPaymentModelCombineFunc(view: OtherPaymentSfplusView): Func3<String, Boolean, SfMovieClub, TaskOtherPaymentSfplusRequestModel> {
        // The view's fields are read when the function runs for each combination, so the request
        // carries the values current at that moment. is_login is the inverse of the flag, so an
        // anonymous user sends false.
        return Func3<String, Boolean, SfMovieClub, TaskOtherPaymentSfplusRequestModel> { uid, isAnonymous, sfMovieClub ->
            val data = TaskOtherPaymentRequestDataModel(
                    view.packId,
                    view.packName,
                    view.packType,
                    view.fid,
                    view.message,
                    view.items)
            TaskOtherPaymentSfplusRequestModel(
                    user_key = uid,
                    amount = view.amount,
                    lang = view.language,
                    action = view.action.action,
                    card_no = sfMovieClub.card_no,
                    pin = sfMovieClub.pin,
                    email = view.email,
                    phone = view.phone,
                    data = data,
                    is_login = !isAnonymous)
        }
    }

    /**
     * Both payment streams use this subscriber, so the success and failure handling stays the same
     * for the stored card and the typed card.
     */
    private fun taskPaymentSubscriber(view: OtherPaymentSfplusView): Subscriber<TaskOtherPaymentSfplusRespondModel> {
        return object : Subscriber<TaskOtherPaymentSfplusRespondModel>() {
            override fun onCompleted() {
            }

            override fun onNext(taskBasicResModel: TaskOtherPaymentSfplusRespondModel?) {
                view.setProgressVisibility(false)
                // A null reply also takes the failure branch, clearing the PIN and passing a null
                // reason to the dialog.
                if (taskBasicResModel != null && taskBasicResModel.isSuccess) {
                    view.goToComplete(taskBasicResModel.order_no)
                } else {
                    view.clearPin()
                    view.showMessageDialog(taskBasicResModel?.reason)
                }
            }

            /**
             * An error ends this subscription, so later taps on that button send nothing until the
             * view is attached again.
             */
            override fun onError(e: Throwable?) {
                view.setProgressVisibility(false)
                Timber.e(e)
                e?.let { throwable ->
                    // -3: Firebase permission denied
                    if (throwable is RxFirebaseDataException && throwable.error.code == -3) {
                        view.showPermissionDenied()
                    } else {
                        view.showMessageDialog(StringLanguage(throwable.message
                                ?: throwable.toString())) { _, _ ->
                            view.finish()
                        }
                    }
                }
            }

        }
    }
}
