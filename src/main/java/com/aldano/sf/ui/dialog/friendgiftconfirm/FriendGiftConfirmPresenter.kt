/*
 * Turns a confirm tap into a share request and routes the reply back to the view. The tap stream,
 * the signed-in uid and the card_no under that user's sf_movie_club node are combined into a
 * TaskPrivilegeShareReqModel. That model goes to TaskUtil.taskPrivilegeShare, and the response
 * selects done, showError or showPermissionDenied.
 */
package com.aldano.sf.ui.dialog.friendgiftconfirm

import android.content.Context
import com.google.firebase.database.FirebaseDatabase
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.SfMovieClub
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskPrivilegeShareReqModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class FriendGiftConfirmPresenter: TiPresenter<FriendGiftConfirmView>() {
    private val rxSubscriptionHelper =
        RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: FriendGiftConfirmView) {
        super.onAttachView(view)

        // The subscription is tied to the attached view through the thirtyinch handler.
        rxSubscriptionHelper.manageViewSubscriptions(
            Observable.combineLatest(
                view.onConfirmClicked(),
                getUidObservable(view.getContext()!!),
                getUidObservable(view.getContext()!!)
                    .switchMap {
                        // switchMap drops the database listener for an old uid when a new uid
                        // arrives.
                        RxFirebaseDatabase.observeValueEvent(
                            FirebaseDatabase.getInstance().getReference("/users/$it/sf_movie_club"),
                            SfMovieClub::class.java
                        )
                    }
                    .switchMap {
                        Observable.just(it.card_no)
                    }
            ) { _, uid, cardNo ->
                TaskPrivilegeShareReqModel(
                    uid!!,
                    view.getFid(),
                    cardNo,
                    view.getRecogId()
                )
            }
                .switchMap {
                    TaskUtil.taskPrivilegeShare(it)
                }
                .subscribe(object : Subscriber<TaskBasicResModel>() {
                    override fun onNext(res: TaskBasicResModel?) {
                        if (res != null) {
                            if (res.isSuccess) {
                                view.done()
                            } else {
                                view.showError(res.reason)
                            }
                        } else {
                            // A null response is reported as a "No respond" error.
                            view.showError(StringLanguage("No respond"))
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        e?.also {
                            Timber.e(it)
                            // An RxFirebaseDataException with error code -3 goes to
                            // showPermissionDenied; any other error shows its text and dismisses.
                            if (it is RxFirebaseDataException && it.error.code == -3) {
                                view.showPermissionDenied()
                            } else {
                                view.showError(StringLanguage(it.toString()))
                            }
                        }
                    }
                })
        )
    }

    private fun getUidObservable(context: Context): Observable<String> {
        // Null uids are filtered out, and later steps run on the io scheduler.
        return SfAuth.uidObservable(context)
            .observeOn(Schedulers.io())
            .filter { it != null }
    }
}
