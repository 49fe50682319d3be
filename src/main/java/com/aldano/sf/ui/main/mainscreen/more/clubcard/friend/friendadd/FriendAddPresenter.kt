/*
 * Drives the friend-add screen through two Rx chains, both handed to a subscription helper tied to
 * the attached view. The first chain checks each change of the field and enables the button only
 * for exactly 16 digits. The second chain pairs the non-null uid from SfAuth with a click that
 * passes the same check. It then builds a TaskFriendAddRequestModel and sends it through
 * TaskUtil.taskFriendAdd. On success the screen finishes; a failure hides the progress overlay and
 * shows the reason, the permission-denied text or the raw exception.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.friendadd

import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskBasicResModel
import com.aldano.sf.model.TaskFriendAddRequestModel
import com.aldano.sf.util.SfAuth
import com.aldano.sf.util.TaskUtil
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.regex.Pattern

class FriendAddPresenter : TiPresenter<FriendAddView>() {

    private val rxSubscriptionHelper: RxTiPresenterSubscriptionHandler = RxTiPresenterSubscriptionHandler(this)

    override fun onAttachView(view: FriendAddView) {
        super.onAttachView(view)
        // Helper RX subscription to manage the subscription
        rxSubscriptionHelper.manageViewSubscriptions(

            view.fieldObservable()
                .observeOn(Schedulers.io())
                .switchMap {
                val value = it.trim()
                // The text is trimmed before the check, so " 1234567890123456 " counts as valid.
                // Fifteen digits, or "12345678901234a6", does not.
                return@switchMap Observable.just(value.length == 16 && value.toString().isNumberOnly())
            }.subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {

                }

                // After onError this subscriber gets nothing more, so the button's state stops
                // following the field until the view is attached again.
                override fun onError(e: Throwable) {
                    Timber.e(e)
                    //Show error for unhandled throwable
                    view.showMessageDialog(StringLanguage(e.toString()))
                }

                override fun onNext(isValid: Boolean) {
                    view.setFieldValid(isValid)
                }

            }), Observable.combineLatest(
                SfAuth.uidObservable(view.context)
                    .observeOn(Schedulers.io())
                    .filter { it != null },
                view.onRequestClicked()
                    .switchMap { return@switchMap Observable.just(it.trim().toString()) }
                    .filter { it.length == 16 && it.isNumberOnly() },
                Func2<String, String, TaskFriendAddRequestModel> { uid, friendUserCode ->
                    view.setProgressVisibility(true)
                    // combineLatest calls this only after a non-null uid and a valid click have
                    // both arrived. That is why progress turns on only when a request actually
                    // goes out.
                    return@Func2 TaskFriendAddRequestModel(uid, friendUserCode)
                })
                .observeOn(Schedulers.io())
                .switchMap {
                    // Because of switchMap, a newer request makes the chain drop the result of the
                    // one still pending.
                    TaskUtil.taskFriendAdd(it)
                }
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<TaskBasicResModel>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        view.setProgressVisibility(false)
                        when {
                            // Only code -3 on an RxFirebaseDataException maps to the
                            // permission-denied text; any other throwable shows its toString. In
                            // both cases the chain ends, so later clicks send nothing until the
                            // view is attached again.
                            e is RxFirebaseDataException && e.error.code == -3 -> {
                                view.showPermissionDenied()
                            }
                            else -> {
                                //Show error for unhandled throwable
                                view.showMessageDialog(StringLanguage(e.toString()))
                            }
                        }
                    }

                    override fun onNext(result: TaskBasicResModel?) {
                        if (result != null) {
                            if (result.isSuccess) {
                                // The progress overlay is not hidden here, because the screen is
                                // closing.
                                view.finish()
                            } else {
                                view.setProgressVisibility(false)
                                view.showMessageDialog(result.reason)
                            }
                        }
                    }
                })
        )
    }

    private fun String.isNumberOnly(): Boolean {
        // The pattern is anchored at both ends and needs one or more characters, so only a
        // non-empty string of ASCII digits matches. An empty string fails.
        return Pattern.compile("^[0-9]+$").matcher(this).find()
    }
}
