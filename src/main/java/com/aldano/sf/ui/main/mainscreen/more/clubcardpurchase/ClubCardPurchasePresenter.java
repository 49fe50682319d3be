/*
 * Drives the movie club purchase screen through SMS verification to completion. On attach, it
 * shows terms and a banner image read from Firebase settings nodes. Each phone request from the
 * view becomes an OTP request task for the signed-in user, and each entered code becomes a
 * verification task; a successful verification gives the view a session id, a price and a session
 * timeout. Both flows stop anonymous users with a login message. From onCreate it separately
 * watches the user's movie club record and tells the view the purchase is complete once a valid
 * record appears.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.TaskLoyaltyOtpRequestModel;
import com.aldano.sf.model.TaskLoyaltyOtpVerifyModel;
import com.aldano.sf.model.TaskLoyaltyOtpVerifyResModel;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ClubCardPurchasePresenter extends TiPresenter<ClubCardPurchaseView> {
    /**
     * This constant is false, so only the else branch in onAttachView runs. When it is true, no
     * task calls are made and fixed results go straight to the view.
     */
    private static final Boolean IS_TEST = false;

    /**
     * The subscriptions added in onAttachView end when the view detaches, while the one added in
     * onCreate lasts until the presenter is destroyed.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Used in onCreate, which runs before any view is attached and so cannot take a context from
     * the view.
     */
    private final Context applicationContext;

    public ClubCardPurchasePresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    protected void onAttachView(final ClubCardPurchaseView view) {
        super.onAttachView(view);

        // Sets up three view-scoped streams: terms from the settings node, the close-terms click,
        // and the banner image URL. Null values from Firebase are filtered out, so the view never
        // receives null.
        rxSubscriptionHelper.manageViewSubscriptions(
                RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/settings"),
                        SettingsApi.class).observeOn(Schedulers.io())
                        .filter(new Func1<SettingsApi, Boolean>() {
                            @Override
                            public Boolean call(SettingsApi settingsApi) {
                                return settingsApi != null;
                            }
                        }).subscribe(new Subscriber<SettingsApi>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(final SettingsApi settingsApi) {
                        view.setTermAndCondition(settingsApi.getMc_terms_and_conditions());
                    }
                }),
                view.onTermsCloseClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.hideTerms();
                    }
                }),

                RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance()
                                .getReference("api/1_0/movie_club_card_banners/inner_page/image_url"),
                        String.class).observeOn(Schedulers.io()).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s != null;
                    }
                }).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(String s) {
                        view.setBannerImageUrl(s);
                    }
                })
        );

        if (IS_TEST) {
            rxSubscriptionHelper.manageViewSubscriptions(
                    view.onOtpRequest().subscribe(new Action1<Pair<String, String>>() {
                        @Override
                        public void call(Pair<String, String> stringStringPair) {
                            // Every request gets a model with success set to true, and every
                            // verification gets a fixed session id, price 150 and time 15.
                            TaskLinkCardResModel taskLinkCardReqModel =
                                    new TaskLinkCardResModel("ref", 120, "token", "+66000000000");
                            taskLinkCardReqModel.setSuccess(true);
                            view.receiveOtpRequestResult(taskLinkCardReqModel);
                        }
                    }),

                    view.onVerifySms().subscribe(new Action1<Pair<String, String>>() {
                        @Override
                        public void call(Pair<String, String> stringStringPair) {
                            view.setUserSessionId("user session id");
                            view.setPrice(150);
                            view.smsConfirmed(15);
                        }
                    })
            );
        } else {
            // In the request flow, each phone and country-code pair shows progress and is joined
            // with the current user id. combineLatest waits until both sides have emitted, then
            // fires again whenever either side changes, so a new uid sends the latest pair again.
            rxSubscriptionHelper.manageViewSubscriptions(
                    Observable.combineLatest(
                            view.onOtpRequest().switchMap(new Func1<Pair<String, String>, Observable<Pair<String,
                                    String>>>() {
                                @Override
                                public Observable<Pair<String, String>> call(Pair<String, String> phoneCountryCode) {
                                    view.setProgressVisibility(true);
                                    return Observable.just(phoneCountryCode);
                                }
                            }),

                            SfAuth.isAnonymousObservable(view.getContext())
                                    .observeOn(Schedulers.io()).filter(new Func1<Boolean, Boolean>() {
                                @Override
                                public Boolean call(Boolean aBoolean) {
                                    // An anonymous user gets the login message and is filtered
                                    // out, so the pending pair never reaches the task. Progress is
                                    // hidden here because no result will follow to hide it.
                                    if (aBoolean) {
                                        view.setProgressVisibility(false);
                                        view.showMessageNotLogin();
                                    }
                                    return !aBoolean;
                                }
                            }).switchMap(new Func1<Boolean, Observable<String>>() {
                                @Override
                                public Observable<String> call(Boolean aBoolean) {
                                    // switchMap drops the uid stream of an earlier auth value
                                    // whenever the auth state emits again.
                                    return SfAuth.uidObservable(view.getContext());
                                }
                            }),

                            new Func2<Pair<String, String>, String, TaskLoyaltyOtpRequestModel>() {
                                @Override
                                public TaskLoyaltyOtpRequestModel call(Pair<String, String> phoneCountryCode,
                                                                       String userId) {
                                    // The language is read from the view when the pair or the uid
                                    // emits.
                                    return new TaskLoyaltyOtpRequestModel(userId, phoneCountryCode.first,
                                            phoneCountryCode.second, view.getLanguage());
                                }
                            }
                    ).observeOn(Schedulers.io()).switchMap(new Func1<TaskLoyaltyOtpRequestModel, Observable<TaskLinkCardResModel>>() {
                        @Override
                        public Observable<TaskLinkCardResModel> call(TaskLoyaltyOtpRequestModel taskLoyaltyOtpRequestModel) {
                            // A failed task is reported through showTaskError and replaced by an
                            // empty stream, so the outer stream stays subscribed and later
                            // requests still run. switchMap also cancels a request still in flight
                            // when a newer model arrives.
                            return TaskUtil.taskLoyaltyOtpRequest(taskLoyaltyOtpRequestModel)
                                    .onErrorResumeNext(new Func1<Throwable, Observable<TaskLinkCardResModel>>() {
                                        @Override
                                        public Observable<TaskLinkCardResModel> call(Throwable e) {
                                            showTaskError(view, e);
                                            return Observable.empty();
                                        }
                                    });
                        }
                    }).observeOn(Schedulers.io()).subscribe(new Subscriber<TaskLinkCardResModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request errors are handled in the switchMap above, the same way.
                            showTaskError(view, e);
                        }

                        @Override
                        public void onNext(TaskLinkCardResModel taskLinkCardReqModel) {
                            // The whole model, including its success flag, is handed to the view.
                            view.setProgressVisibility(false);
                            view.receiveOtpRequestResult(taskLinkCardReqModel);
                        }
                    }),

                    view.onVerifySms().switchMap(new Func1<Pair<String, String>, Observable<Pair<String, String>>>() {
                        @Override
                        public Observable<Pair<String, String>> call(Pair<String, String> otpToken) {
                            view.setProgressVisibility(true);
                            return Observable.just(otpToken);
                        }
                    }).observeOn(Schedulers.io()).switchMap(new Func1<Pair<String, String>, Observable<TaskLoyaltyOtpVerifyModel>>() {
                        @Override
                        public Observable<TaskLoyaltyOtpVerifyModel> call(final Pair<String, String> otpToken) {
                            // Observable.just emits this pair once, so every uid emission for it
                            // builds one model; a newer pair replaces this whole inner stream.
                            return Observable.combineLatest(
                                    SfAuth.isAnonymousObservable(view.getContext())
                                            .filter(new Func1<Boolean, Boolean>() {
                                                @Override
                                                public Boolean call(Boolean aBoolean) {
                                                    // Uses the same anonymous check as the request flow:
                                                    // the message is shown, progress is hidden and
                                                    // nothing is sent.
                                                    if (aBoolean) {
                                                        view.setProgressVisibility(false);
                                                        view.showMessageNotLogin();
                                                    }
                                                    return !aBoolean;
                                                }
                                            }).switchMap(new Func1<Boolean, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(Boolean aBoolean) {
                                            return SfAuth.uidObservable(view.getContext());
                                        }
                                    }),

                                    Observable.just(otpToken),

                                    new Func2<String, Pair<String, String>, TaskLoyaltyOtpVerifyModel>() {
                                        @Override
                                        public TaskLoyaltyOtpVerifyModel call(String userId, Pair<String,
                                                String> stringStringPair) {
                                            return new TaskLoyaltyOtpVerifyModel(userId, stringStringPair.first,
                                                    stringStringPair.second, view.getLanguage());
                                        }
                                    }
                            );
                        }
                    }).observeOn(Schedulers.io()).switchMap(new Func1<TaskLoyaltyOtpVerifyModel, Observable<TaskLoyaltyOtpVerifyResModel>>() {
                        @Override
                        public Observable<TaskLoyaltyOtpVerifyResModel> call(TaskLoyaltyOtpVerifyModel taskLoyaltyOtpVerifyModel) {
                            // As in the request flow, a failure is reported and replaced by an
                            // empty stream, so later verifications still run.
                            return TaskUtil.taskLoyaltyOtpVerify(taskLoyaltyOtpVerifyModel)
                                    .onErrorResumeNext(new Func1<Throwable, Observable<TaskLoyaltyOtpVerifyResModel>>() {
                                        @Override
                                        public Observable<TaskLoyaltyOtpVerifyResModel> call(Throwable e) {
                                            showTaskError(view, e);
                                            return Observable.empty();
                                        }
                                    });
                        }
                    }).filter(new Func1<TaskLoyaltyOtpVerifyResModel, Boolean>() {
                        @Override
                        public Boolean call(TaskLoyaltyOtpVerifyResModel taskLoyaltyOtpVerifyResModel) {
                            boolean isSuccess = taskLoyaltyOtpVerifyResModel.isSuccess();
                            // A response with success false clears the typed code, hides progress
                            // and shows the reason from the response. Dropping it here means
                            // onNext sees only successful confirmations.
                            if (!isSuccess) {
                                view.clearOtp();
                                view.setProgressVisibility(false);
                                view.showMessageDialog(taskLoyaltyOtpVerifyResModel.getReason());
                            }

                            return isSuccess;
                        }
                    }).subscribe(new Subscriber<TaskLoyaltyOtpVerifyResModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d(e);
                            view.setProgressVisibility(false);
                            // Request errors are handled in the switchMap above; of the rest only
                            // code -3 is shown, other errors are just logged and progress is hidden.
                            if (e instanceof RxFirebaseDataException &&
                                    ((RxFirebaseDataException) e).getError().getCode() == -3) {
                                view.showPermissionDenied();
                            }
                        }

                        @Override
                        public void onNext(TaskLoyaltyOtpVerifyResModel taskLoyaltyOtpVerifyResModel) {
                            // On success, the view receives the session id, the price converted by
                            // intValue and the session timeout.
                            view.setProgressVisibility(false);
                            view.setUserSessionId(taskLoyaltyOtpVerifyResModel.getUser_session_id());
                            view.setPrice(taskLoyaltyOtpVerifyResModel.getPrice().intValue());
                            view.smsConfirmed(taskLoyaltyOtpVerifyResModel.getSession_timeout());
                        }
                    })
            );
        }
    }

    /**
     * Shared error handler for both task calls. It logs, hides progress, then shows the
     * permission-denied view for a RxFirebaseDataException with code -3, or a message dialog with
     * the exception text for anything else.
     */
    private void showTaskError(ClubCardPurchaseView view, Throwable e) {
        Timber.e(e);
        view.setProgressVisibility(false);
        if (e instanceof RxFirebaseDataException &&
                ((RxFirebaseDataException) e).getError().getCode() == -3) {
            view.showPermissionDenied();
        } else {
            view.showMessageDialog(new StringLanguage(e.getMessage()));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Watches the signed-in user's movie club record for the presenter's lifetime. Anonymous
        // states are dropped and the uid picks the node (uid abc reads /users/abc/sf_movie_club),
        // and every change to that node is read again.
        rxSubscriptionHelper.manageSubscription(
                SfAuth.isAnonymousObservable(applicationContext).observeOn(Schedulers.io())
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                return !aBoolean;
                            }
                        }).switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean aBoolean) {
                        return SfAuth.uidObservable(applicationContext);
                    }
                }).switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String uid) {
                        return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance()
                                .getReference("/users/" + uid + "/sf_movie_club"), SfMovieClub.class);
                    }
                }).filter(new Func1<SfMovieClub, Boolean>() {
                    @Override
                    public Boolean call(SfMovieClub sfMovieClub) {
                        // Only records that SfMovieClub.isSfMovieClubValid accepts count as a
                        // finished purchase.
                        return SfMovieClub.isSfMovieClubValid(sfMovieClub);
                    }
                }).compose(RxTiPresenterUtils.<SfMovieClub>deliverLatestToView(this))
                        .subscribe(new Subscriber<SfMovieClub>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(SfMovieClub sfMovieClub) {
                                // deliverLatestToView holds a record while no view is attached and
                                // passes on the latest one, so a record that arrives while
                                // detached still leads to showComplete once a view attaches.
                                sendToView(new ViewAction<ClubCardPurchaseView>() {
                                    @Override
                                    public void call(ClubCardPurchaseView view) {
                                        view.setProgressVisibility(false);
                                        view.showComplete();
                                    }
                                });
                            }
                        })
        );
    }
}
