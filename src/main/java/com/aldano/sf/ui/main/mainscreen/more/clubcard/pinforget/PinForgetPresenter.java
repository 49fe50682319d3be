/*
 * Runs a forgotten-PIN flow for a club card. The view's events for requesting an SMS, verifying
 * the SMS code and setting a new PIN each drive their own Rx pipeline. Each pipeline builds a
 * request, sends it through TaskUtil on the IO scheduler and reports the result back to the view.
 * onCreate builds two sources that all three pipelines read: the signed-in user's uid, and that
 * user's club record from the Firebase Realtime Database. On screen the steps run in order: SMS
 * request, then code verification, then PIN reset, and each step's success shows the next screen.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.pinforget;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.TaskLoyaltyForgetPinRequestReq;
import com.aldano.sf.model.TaskLoyaltyForgetPinVerifyReq;
import com.aldano.sf.model.TaskLoyaltyResetPinRequest;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PinForgetPresenter extends TiPresenter<PinForgetView> {
    private final Context applicationContext;
    /**
     * Holds the subscriptions made in onAttachView so they end when the view detaches; the next
     * attach makes them again.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Set in onCreate, which the presenter lifecycle runs before any onAttachView, so the
     * pipelines never read it while it is null. It yields a uid only while the user is not
     * anonymous.
     */
    private Observable<String> uidObservable;
    /**
     * Yields the non-null club records stored at /users/<uid>/sf_movie_club for the current uid;
     * it supplies the card id sent with SMS verification.
     */
    private Observable<SfMovieClub> sfMovieClubObservable;

    public PinForgetPresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    protected void onAttachView(final PinForgetView view) {
        super.onAttachView(view);

        // All three pipelines handle errors the same way: log the error, hide the progress bar,
        // and show the permission message when the error is a RxFirebaseDataException with code
        // -3. An error ends that pipeline, so later taps of the same action get no answer until
        // the view attaches again.
        rxSubscriptionHelper.manageViewSubscriptions(
                Observable.combineLatest(
                        view.onNewPinSet(),
                        uidObservable,
                        new Func2<Pair<String, String>, String, TaskLoyaltyResetPinRequest>() {
                            // combineLatest waits until both a PIN pair and a uid have arrived,
                            // then runs again when either one changes, so a new uid resends the
                            // last PIN pair. The pair holds the new PIN first and its confirmation
                            // second, and they are passed on as given; no match check is done
                            // here.
                            @Override
                            public TaskLoyaltyResetPinRequest call(Pair<String, String> newAndConfirmPin, String uid) {
                                //显示进度条
                                view.setProgressVisibility(true);

                                return new TaskLoyaltyResetPinRequest(
                                        uid,
                                        newAndConfirmPin.first,
                                        newAndConfirmPin.second,
                                        view.getLanguage()
                                        );
                            }
                        }
                )
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<TaskLoyaltyResetPinRequest, Observable<TaskBasicResModel>>() {
                            @Override
                            public Observable<TaskBasicResModel> call(TaskLoyaltyResetPinRequest request) {
                                // switchMap drops a reset still in flight when a newer request
                                // arrives, so only the latest answer reaches onNext.
                                return TaskUtil.taskLoyaltyResetPinVerify(request);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<TaskBasicResModel>() {
                            @Override
                            public void onCompleted() {
                                // NOP
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);

                                // 隐藏进度条
                                view.setProgressVisibility(false);

                                if (e instanceof RxFirebaseDataException &&
                                        ((RxFirebaseDataException) e).getError().getCode() == -3) {
                                    view.showPermissionDenied();
                                }
                            }

                            @Override
                            public void onNext(TaskBasicResModel taskBasicResModel) {
                                // The response's success flag chooses between the success callback
                                // and the failure callback, which gets the server's reason.
                                if (taskBasicResModel.isSuccess()) {
                                    view.changePinSuccess();
                                } else {
                                    // 显示失败信息
                                    view.changePinFailed(taskBasicResModel.getReason());
                                }
                            }
                        }),
                view.onRequestSms()
                        .switchMap(new Func1<Void, Observable<TaskLoyaltyForgetPinRequestReq>>() {
                            // Runs on each SMS request tap; switchMap drops the previous inner
                            // wait, so taps made before the club record arrives end up as one
                            // request.
                            @Override
                            public Observable<TaskLoyaltyForgetPinRequestReq> call(Void aVoid) {
                                // 显示进度条
                                view.setProgressVisibility(true);

                                // The club record is never read here; it only holds the request
                                // back until a non-null club node exists for the user (its first
                                // value: a later change of the record sends no new SMS).
                                return Observable.combineLatest(
                                        uidObservable,
                                        sfMovieClubObservable.first(),
                                        new Func2<String, SfMovieClub, TaskLoyaltyForgetPinRequestReq>() {
                                            @Override
                                            public TaskLoyaltyForgetPinRequestReq call(String uid, SfMovieClub sfMovieClub) {
                                                return new TaskLoyaltyForgetPinRequestReq(uid, view.getLanguage());
                                            }
                                        }
                                );
                            }
                        })
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<TaskLoyaltyForgetPinRequestReq, Observable<TaskLinkCardResModel>>() {
                            @Override
                            public Observable<TaskLinkCardResModel> call(TaskLoyaltyForgetPinRequestReq payload) {
                                // Each request payload replaces the one before it; a response to
                                // an older payload is no longer delivered.
                                return TaskUtil.taskLoyaltyForgetPinRequest(payload);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<TaskLinkCardResModel>() {
                            @Override
                            public void onCompleted() {
                                // NOP
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);

                                // 隐藏进度条
                                view.setProgressVisibility(false);

                                if (e instanceof RxFirebaseDataException &&
                                        ((RxFirebaseDataException) e).getError().getCode() == -3) {
                                    view.showPermissionDenied();
                                }
                            }

                            @Override
                            public void onNext(TaskLinkCardResModel taskLinkCardResModel) {
                                // 隐藏进度条
                                view.setProgressVisibility(false);

                                // On success, the phone number, expiry in seconds, OTP token and
                                // reference go to the SMS screen; the verify pipeline below
                                // expects an OTP token as the second item of its pair. On failure,
                                // the view shows the reason and leaves the screen.
                                if (taskLinkCardResModel.isSuccess()) {
                                    view.showSmsFragment(
                                            taskLinkCardResModel.getTel_no(),
                                            taskLinkCardResModel.getExpiry_sec(),
                                            taskLinkCardResModel.getOtp_token(),
                                            taskLinkCardResModel.getRef()
                                    );
                                } else {
                                    // 显示失败信息，并退出此页面
                                    view.showErrorAndExit(taskLinkCardResModel.getReason());
                                }
                            }
                        }),
                // The club record's first value only (its card id): a later change of the record,
                // such as the new PIN, does not verify the last code again.
                Observable.combineLatest(
                        view.onVerifySms(),
                        uidObservable,
                        sfMovieClubObservable.first(),
                        new Func3<Pair<String, String>, String, SfMovieClub, TaskLoyaltyForgetPinVerifyReq>() {
                            // Runs once a code pair, a uid and the first non-null club record have
                            // all arrived; after that, each new code pair combines with the held
                            // uid and card, so each submit sends one verification.
                            @Override
                            public TaskLoyaltyForgetPinVerifyReq call(Pair<String, String> smsCodeAndOtpToken, String uid, SfMovieClub sfMovieClub) {
                                // 显示进度条
                                view.setProgressVisibility(true);

                                // The pair is (code, token), but the request takes the token
                                // before the code. For example, the pair ("482913", "t1") gives
                                // the request (uid, cardId, "t1", "482913", language).
                                return new TaskLoyaltyForgetPinVerifyReq(
                                        uid,
                                        sfMovieClub.getCard_id(),
                                        smsCodeAndOtpToken.second,
                                        smsCodeAndOtpToken.first,
                                        view.getLanguage()
                                );
                            }
                        }
                )
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<TaskLoyaltyForgetPinVerifyReq, Observable<TaskBasicResModel>>() {
                            @Override
                            public Observable<TaskBasicResModel> call(TaskLoyaltyForgetPinVerifyReq payload) {
                                // As with the other pipelines, switchMap keeps only the newest
                                // verification's response.
                                return TaskUtil.taskLoyaltyForgetPinVerify(payload);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<TaskBasicResModel>() {
                            @Override
                            public void onCompleted() {
                                // NOP
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);

                                // 隐藏进度条
                                view.setProgressVisibility(false);

                                if (e instanceof RxFirebaseDataException &&
                                        ((RxFirebaseDataException) e).getError().getCode() == -3) {
                                    view.showPermissionDenied();
                                }
                            }

                            @Override
                            public void onNext(TaskBasicResModel taskBasicResModel) {
                                // 隐藏进度条
                                view.setProgressVisibility(false);

                                // On success, the PIN screen opens, and its new-PIN event drives
                                // the reset pipeline above. On failure, the entered code is
                                // cleared before the reason is shown in a dialog.
                                if (taskBasicResModel.isSuccess()) {
                                    // 显示PIN Fragment
                                    view.showPinFragment();
                                } else {
                                    // 清除旧OTP
                                    view.clearOtp();
                                    // 显示对话框
                                    view.showMessageDialog(taskBasicResModel.getReason());
                                }
                            }
                        })
        );
    }

    /**
     * Builds both shared sources once per presenter. Nothing subscribes here; each pipeline in
     * onAttachView subscribes on its own.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Anonymous states are filtered out, so no request is built for a guest. Each
        // non-anonymous signal switches to a fresh uid stream and drops the previous one.
        uidObservable = SfAuth.isAnonymousObservable(applicationContext)
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isAnonymous) {
                        return !isAnonymous;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean aBoolean) {
                        return SfAuth.uidObservable(applicationContext);
                    }
                });

        sfMovieClubObservable = uidObservable
                .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String uid) {
                        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                        // The path comes from the uid; for example, uid "u1" reads
                        // /users/u1/sf_movie_club.
                        DatabaseReference databaseReference = firebaseDatabase.getReference("/users/" + uid + "/sf_movie_club");

                        // Yields the node mapped to SfMovieClub each time it changes. The
                        // enclosing switchMap leaves the old user's node when the uid changes.
                        return RxFirebaseDatabase.observeValueEvent(databaseReference, SfMovieClub.class);
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Func1<SfMovieClub, Boolean>() {
                    @Override
                    public Boolean call(SfMovieClub sfMovieClub) {
                        // A null record, as read from an absent node, is dropped, which holds the
                        // SMS request and verification back until the user has a club record.
                        return sfMovieClub != null;
                    }
                });
    }
}
