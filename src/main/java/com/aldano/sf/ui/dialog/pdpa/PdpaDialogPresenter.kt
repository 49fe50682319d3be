/*
 * Saves the choice made on a PDPA page. When a view attaches, the presenter pairs the current
 * user's uid (nulls dropped) with each (page id, accepted) save event from the view and shows
 * progress. The page id picks the TaskUtil request to send. combineLatest emits on new values from
 * either stream, so a later uid also repeats the last save. switchMap keeps only the newest
 * request. Results go to the view: success calls onSaved, a failed result shows its reason, and a
 * null result shows "No respond". Errors are reported by showError and then retry resubscribes the
 * whole chain, which is tied to the attached view.
 */
package com.aldano.sf.ui.dialog.pdpa

import com.google.firebase.database.DatabaseError
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskPdpaSetRequestModel
import com.aldano.sf.model.TaskPolicySetRequestModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class PdpaDialogPresenter : TiPresenter<PdpaDialogView>() {
    /**
     * Tracks the subscription so it is dropped when the view detaches.
     */
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
    override fun onAttachView(view: PdpaDialogView) {
        super.onAttachView(view)
        // getContext() must not be null at attach time, or the !! throws before anything is
        // subscribed.
        rxSubscriptionHelper.manageViewSubscription(
            Observable.combineLatest(
                SfAuth.uidObservable(view.getContext()!!)
                    .observeOn(Schedulers.io())
                    .filter { it != null },
                view.onSaveObservable()
            ) { id, param ->
                view.setProgressVisibility(true)
                return@combineLatest Pair(id, param)
            }
                .observeOn(Schedulers.io())
                .switchMap { (id, param) ->
                    val (type, isAccept) = param
                    // The page id is the first element of the save pair. The three consent ids
                    // share one consent call, and each fills only its own field.
                    when (type) {
                        //Consent Promotion/communication
                        ARG_SF_CONSENT -> {
                            TaskUtil.taskPdpaSetConsent(
                                TaskPdpaSetRequestModel(
                                    user_key = id,
                                    sf_consent = isAccept
                                )
                            )
                        }
                        ARG_PARTNER_CONSENT -> {
                            TaskUtil.taskPdpaSetConsent(
                                TaskPdpaSetRequestModel(
                                    user_key = id,
                                    partner_consent = isAccept
                                )
                            )
                        }
                        //Policy Agreement
                        ARG_COOKIE_POLICY -> {
                            TaskUtil.taskPdpaSetCookie(
                                TaskPolicySetRequestModel(user_key = id, status = isAccept)
                            )
                        }
                        ARG_MEMBER_POLICY -> {
                            TaskUtil.taskPdpaSetMember(
                                TaskPolicySetRequestModel(user_key = id, status = isAccept)
                            )
                        }
                        ARG_CUSTOMER_POLICY -> {
                            TaskUtil.taskPdpaSetCust(
                                TaskPolicySetRequestModel(user_key = id, status = isAccept)
                            )
                        }
                        ARG_OTHER_CONSENT -> {
                            TaskUtil.taskPdpaSetConsent(
                                TaskPdpaSetRequestModel(
                                    user_key = id,
                                    other_consent = isAccept
                                )
                            )
                        }
                        else -> {
                            // An unknown page id emits null, which onNext reports as "No respond".
                            Observable.just(null)
                        }
                    }
                }
                .observeOn(Schedulers.io())
                .doOnError { e -> showError(view, e) }
                .retry()
                .subscribe(object : Subscriber<TaskBasicResModel>() {
                    // With retry() in front, the chain is never meant to finish, so completion
                    // needs no handling.
                    override fun onCompleted() {

                    }

                    // Repeats showError's handling; because retry() resubscribes on every error,
                    // errors normally arrive through doOnError and showError instead.
                    override fun onError(e: Throwable?) {
                        view.setProgressVisibility(false)
                        e?.let {
                            Timber.e(e)
                            if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
                                view.showPermissionDenied()
                            } else {
                                view.showMessageDialog(
                                    StringLanguage(e.toString())
                                )
                            }
                        }
                    }

                    override fun onNext(res: TaskBasicResModel?) {
                        view.setProgressVisibility(false)
                        // The TaskBasicResModel in the result is null only when the page id
                        // matched no request.
                        if (res != null) {
                            if (res.isSuccess) {
                                view.onSaved()
                            } else if (!res.isSuccess) {
                                view.showMessageDialog(res.reason)
                            }
                        } else {
                            view.showMessageDialog(StringLanguage("No respond"))
                        }
                    }

                })
        )
    }

    /**
     * Hides progress, logs the error, and tells a database permission-denied failure apart from
     * every other error, which is shown as the exception text.
     */
    private fun showError(view: PdpaDialogView, e: Throwable) {
        view.setProgressVisibility(false)
        Timber.e(e)
        if (e is RxFirebaseDataException && e.error.code == DatabaseError.PERMISSION_DENIED) {
            view.showPermissionDenied()
        } else {
            view.showMessageDialog(StringLanguage(e.toString()))
        }
    }
}
