/*
 * Runs the club card unlink request after the view reports a passed PIN, then either closes the
 * screen or shows why it failed. Each onUnlink emission is turned into the current user id and
 * then into a TaskUtil unlink task. Its single result decides between finish() and an error
 * dialog.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.unlink

import com.google.firebase.database.DatabaseError
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskUnlinkCardRequestModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class UnlinkPresenter : TiPresenter<UnlinkView>() {

    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: UnlinkView) { 
        super.onAttachView(view)
        // switchMap ends any unlink still in flight when a new emission comes in, so only the
        // latest PIN pass produces a result. A null uid is filtered out, so nothing is sent.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onUnlink()
                        .observeOn(Schedulers.io())
                        .switchMap { SfAuth.uidObservable(view.context) }
                        .filter { it != null }
                        .switchMap {
                            TaskUtil.taskUnlinkCard(TaskUnlinkCardRequestModel(it))
                        }
                        .subscribe(object : Subscriber<TaskBasicResModel>() {
                            override fun onCompleted() { 
                            }

                            override fun onError(e: Throwable) { 
                                Timber.e(e)
                                // A database PERMISSION_DENIED error shows the dedicated message
                                // first. The generic dialog with the exception text follows for
                                // every error, including this one.
                                if (e is RxFirebaseDataException && e.getError().getCode() == DatabaseError.PERMISSION_DENIED) {
                                    view.showPermissionDenied()
                                }
                                view.showMessageDialog(StringLanguage(e.toString()))
                            }

                            override fun onNext(res: TaskBasicResModel) { 
                                // On failure, the reason is logged in English and shown as it is.
                                // If there is no reason, nothing is displayed.
                                if (res.isSuccess) {
                                    view.finish()
                                } else {
                                    val reason: StringLanguage? = res.reason
                                    if (reason != null) {
                                        Timber.e(reason.en)
                                        view.showMessageDialog(reason)
                                    }
                                }
                            }
                        })
        )
    }
}
