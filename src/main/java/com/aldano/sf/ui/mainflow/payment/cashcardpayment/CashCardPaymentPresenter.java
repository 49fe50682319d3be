/*
 * Drives a payment screen that pays for a ticket with a club cash card, either the card saved
 * under the user's database record or a card number and PIN typed in, and then waits for the
 * bought ticket to appear. onCreate builds the shared uid, anonymous-flag and saved-card streams,
 * the payment function and the countdown listener. onAttachView must come after it, because it
 * wires the view's cancel, pay and other-card events to those streams and starts the countdown
 * once. A successful payment reply starts watchTicketReceive, which sends the view to the ticket
 * detail. Both pay streams share one error handler and then resubscribe, so the user can pay
 * again.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment;

import android.content.Context;
import android.location.Location;

import androidx.core.util.Pair;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskCancelOrderModel;
import com.aldano.sf.model.TaskPaymentSfMovieClubRequestModel;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.util.ReactiveLocationProvider;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CashCardPaymentPresenter extends TiPresenter<CashCardPaymentView>{
    private final Context applicationContext;
    /**
     * Countdown length in seconds. The value -1 means the countdown has not started, so the view's
     * timeout is read and the countdown fired only on the first attach, not again after a
     * re-attach.
     */
    private int time = -1;
    /**
     * Signal that starts the countdown built in onCreate. A PublishSubject does not replay, so
     * that subscription must already exist when onAttachView emits on it.
     */
    private PublishSubject<Void> waitForTimeout = PublishSubject.create();
    /**
     * Subscriptions passed to manageViewSubscription(s) end when the view detaches; those passed
     * to manageSubscription end when the presenter is destroyed.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * These fields and taskPaymentFunc are null until onCreate assigns them, and onAttachView
     * reads them, so attach must follow create.
     */
    private Observable<SfMovieClub> sfMovieClubObservable;
    private Observable<String> uidObservable;
    private Observable<Boolean> isAnonymousObservable;

    private Func1<TaskPaymentSfMovieClubRequestModel,Observable<TaskBasicResModel>> taskPaymentFunc;
    private Func4<String, Boolean, SfMovieClub, Location, TaskPaymentSfMovieClubRequestModel> clubCardPaymentModelCombineFunc;

    public CashCardPaymentPresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
    @Override
    protected void onAttachView(CashCardPaymentView view) {
        super.onAttachView(view);
        // Three view streams are bound for this attach: cancel order, pay with the saved card, and
        // pay with a typed card.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onCancelOrder().switchMap(new Func1<CancelEventType, Observable<TaskBasicResModel>>() {
                    @Override
                    public Observable<TaskBasicResModel> call(CancelEventType cancelEventType) {
                        // Each cancel event builds a request from the view's session key, its user
                        // session id and the event's value. Through switchMap, a newer event drops
                        // the reply of the previous call.
                        TaskCancelOrderModel taskCancelOrderModel = new TaskCancelOrderModel();
                        taskCancelOrderModel.setSession_key(view.getSessionKey());
                        taskCancelOrderModel.setUser_session_id(view.getUserSessionId());
                        taskCancelOrderModel.setEvent(cancelEventType.getValue());
                        Timber.d(taskCancelOrderModel.toString());
                        return TaskUtil.taskCancelOrder(taskCancelOrderModel);
                    }
                }).subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No retry follows this stream, so an error ends the cancel subscription
                        // for this attach after hiding the progress indicator.
                        Timber.e(e);
                        view.setProgressVisibility(false);
                    }

                    @Override
                    public void onNext(TaskBasicResModel taskBasicResModel) {
                        // The cancel reply is only logged and changes nothing on screen.
                        if (taskBasicResModel!=null){
                            Timber.d("CancelOrder Result : "+taskBasicResModel.toString());
                        }
                    }
                })
                ,view.onCashCardPay()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .switchMap(new Func1<Void, Observable<TaskPaymentSfMovieClubRequestModel>>() {
                            @Override
                            public Observable<TaskPaymentSfMovieClubRequestModel> call(Void aVoid) {
                                // The progress indicator is shown here and hidden by the payment
                                // subscriber or the error action. Upstream, throttleFirst lets one
                                // tap through per second: taps at 0.0 s, 0.4 s and 1.2 s send two
                                // requests, and switchMap drops a request still being built when a
                                // newer tap passes.
                                view.setProgressVisibility(true);
                                // combineLatest waits until uid, anonymous flag, saved club card
                                // and location have each emitted. One request is taken per tap, so
                                // neither the balance the payment changes nor a re-emitted uid or
                                // anonymous flag sends it again.
                                return Observable.combineLatest(uidObservable,
                                        isAnonymousObservable,
                                        sfMovieClubObservable.first(),
                                        ReactiveLocationProvider.getLocationObservable(view),
                                        getClubCardPaymentModelCombineFunc(view)
                                ).take(1);
                            }
                        })
                        .switchMap(taskPaymentFunc)
                        .doOnError(getTaskPaymentErrorAction(view))
                        .retry()
                        .subscribe(getTaskPaymentSubscriber(view))
                ,view.onAnotherCashCardPay()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .switchMap(new Func1<Pair<String, String>, Observable<TaskPaymentSfMovieClubRequestModel>>() {
                            @Override
                            public Observable<TaskPaymentSfMovieClubRequestModel> call(Pair<String, String> cardNumPin) {
                                // This follows the same path as the saved-card pay. The card comes
                                // from the typed number (first) and PIN (second) as a one-value
                                // stream instead of from the database.
                                view.setProgressVisibility(true);
                                SfMovieClub sfMovieClub = new SfMovieClub();
                                sfMovieClub.setCard_no(cardNumPin.first);
                                sfMovieClub.setPin(cardNumPin.second);
                                return Observable.combineLatest(uidObservable,
                                        isAnonymousObservable,
                                        Observable.just(sfMovieClub),
                                        ReactiveLocationProvider.getLocationObservable(view),
                                        getClubCardPaymentModelCombineFunc(view)
                                ).take(1);
                            }
                        })
                        .switchMap(taskPaymentFunc)
                        .doOnError(getTaskPaymentErrorAction(view))
                        .retry()
                        .subscribe(getTaskPaymentSubscriber(view))
        );
        // Only the first attach starts the countdown. Later attaches keep the running countdown
        // and receive only its latest values.
        if(time == -1){
            time = view.getTimeout();
            waitForTimeout.onNext(null);
        }
        // Enables the saved-card option only for non-anonymous users whose card record under
        // /users/{uid}/sf_movie_club passes isSfMovieClubValid. Errors are ignored, and for an
        // anonymous user setClubCardEnable is never called.
        rxSubscriptionHelper.manageViewSubscription(
                SfAuth.isAnonymousObservable(view.getContext())
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                return !aBoolean;
                            }
                        })
                        .switchMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean aBoolean) {
                                return SfAuth.uidObservable(view.getContext());
                            }
                        })
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return s != null;
                            }
                        })
                        .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                            @Override
                            public Observable<SfMovieClub> call(String s) {
                                return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + s + "/sf_movie_club"), SfMovieClub.class);
                            }
                        })
                        .subscribe(new Subscriber<SfMovieClub>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(SfMovieClub sfMovieClub) {
                                // setClubCardEnable is marked DistinctUntilChanged, so a database
                                // update that keeps the same validity is not passed to the view
                                // again.
                                view.setClubCardEnable(SfMovieClub.isSfMovieClubValid(sfMovieClub));
                            }
                        })
        );
    }
    /**
     * Called after each successful payment. The session id and convert flag are read now, while
     * the view is known, and each call adds another subscription that lasts until the presenter is
     * destroyed.
     */
    private void watchTicketReceive(final CashCardPaymentView view){
        final String userSessionId = view.getUserSessionId();
        final boolean isConvert = view.isConvert();
        rxSubscriptionHelper.manageSubscription(
                SfAuth.uidObservable(applicationContext)
                    .observeOn(Schedulers.io())
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return s != null;
                        }
                    })
                    .switchMap(new Func1<String, Observable<UserTicketModel>>() {
                        @Override
                        public Observable<UserTicketModel> call(String s) {
                            // Listens to the ticket that the payment should create under the
                            // user's record for this session.
                            String path = "users/" + s + "/tickets/" + userSessionId;
                            DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
                            Timber.d(path);
                            return RxFirebaseDatabase.observeValueEvent(ref, UserTicketModel.class);
                        }
                    })
                    .filter(new Func1<UserTicketModel, Boolean>() {
                        @Override
                        public Boolean call(UserTicketModel userTicketModel) {
                            // The value stays null until the ticket node is written, so nothing
                            // happens before then.
                            return userTicketModel != null;
                        }
                    })
                    .filter(new Func1<UserTicketModel, Boolean>() {
                        @Override
                        public Boolean call(UserTicketModel userTicketModel) {
                            // For a convert purchase, only a ticket whose status is "buy" counts;
                            // otherwise any ticket record does.
                            return !isConvert || userTicketModel.getStatus().equals("buy");
                        }
                    })
                    .subscribe(new Subscriber<UserTicketModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                        }

                        @Override
                        public void onNext(final UserTicketModel UserTicket) {
                            // sendToView holds the action until a view is attached, so the
                            // navigation is not lost while the view is detached.
                            sendToView(new ViewAction<CashCardPaymentView>() {
                                @Override
                                public void call(CashCardPaymentView cashCardPaymentView) {
                                    cashCardPaymentView.goToTicketDetail(UserTicket);
                                }
                            });
                        }
                    })
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //CountDown Set
        rxSubscriptionHelper.manageSubscription(
                waitForTimeout
                        .switchMap(new Func1<Void, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Void aVoid) {
                                // Emits 0, 1, 2 and so on, once per second from the moment the
                                // countdown is fired; firing it again restarts at 0 through
                                // switchMap.
                                return Observable.interval(0,1,TimeUnit.SECONDS).onBackpressureDrop();
                            }
                        })
                        .takeWhile(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long count) {
                                // At count == time the view is told the time is up, and that value
                                // is still passed on; the first count above time ends the stream.
                                // With time 60 the view gets counts 0 to 60, which is 61 values,
                                // and then completion.
                                if(time==count){
                                    sendToView(new ViewAction<CashCardPaymentView>() {
                                        @Override
                                        public void call(CashCardPaymentView cashCardPaymentView) {
                                            cashCardPaymentView.timeOut();
                                        }
                                    });
                                }
                                return time>=count;
                            }
                        })
                        .compose(RxTiPresenterUtils.<Long>deliverLatestToView(this))
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(final Long count) {
                                // Upstream, deliverLatestToView holds values while no view is
                                // attached and hands over only the latest one on attach. Progress
                                // runs from 0.75 at count 0 to 1.0 at count == time: with time 60
                                // and count 30, 30 * 0.25 / 60 + 0.75 = 0.875. The returned value
                                // is the seconds left.
                                sendToView(new ViewAction<CashCardPaymentView>() {
                                    @Override
                                    public void call(CashCardPaymentView cashCardPaymentView) {
                                        cashCardPaymentView.setTimeElapsed((count * 0.25f) / time + 0.75f);
                                    }
                                });
                                return time-count;
                            }
                        })
                        .map(new Func1<Long, String>() {
                            @Override
                            public String call(Long seconds) {
                                // Formats the seconds left as mm:ss; for example, 125 gives
                                // "02:05".
                                return String.format(Locale.getDefault(), "%02d", seconds / 60) + ":" + String.format(Locale.getDefault(), "%02d", seconds % 60);
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(final String s) {
                                Timber.d("count: " + s);
                                sendToView(new ViewAction<CashCardPaymentView>() {
                                    @Override
                                    public void call(CashCardPaymentView cashCardPaymentView) {
                                        cashCardPaymentView.updateCountDownText(s);
                                    }
                                });
                            }
                        })
        );

        // The three streams are only assembled here. Each skips nulls and delivers on the io
        // scheduler, and each pay tap subscribes to them through combineLatest.
        uidObservable =
                SfAuth.uidObservable(applicationContext)
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s != null;
                    }
                });
        isAnonymousObservable =
                SfAuth.isAnonymousObservable(applicationContext)
                        .observeOn(Schedulers.io())
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                return aBoolean != null;
                            }
                        });
        // Follows the current uid to that user's saved club card record. A new uid switches the
        // listener, and a missing record, delivered as null, is skipped.
        sfMovieClubObservable =
                uidObservable.switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String s) {
                        return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + s + "/sf_movie_club"),SfMovieClub.class);
                    }
                })
                        .observeOn(Schedulers.io())
                        .filter(new Func1<SfMovieClub, Boolean>() {
                            @Override
                            public Boolean call(SfMovieClub sfMovieClub) {
                                return sfMovieClub != null;
                            }
                        });
        // Each request becomes one payment call. The function is used with switchMap, so a newer
        // request drops the reply of a call still running.
        taskPaymentFunc = new Func1<TaskPaymentSfMovieClubRequestModel, Observable<TaskBasicResModel>>() {
            @Override
            public Observable<TaskBasicResModel> call(TaskPaymentSfMovieClubRequestModel taskPaymentSfMovieClubRequestModel) {
                return TaskUtil.taskPaymentSfMovieClub(taskPaymentSfMovieClubRequestModel);
            }
        };
    }

    /**
     * Shared by both pay streams. getTaskPaymentErrorAction also uses its onError.
     */
    private Subscriber<TaskBasicResModel> getTaskPaymentSubscriber(final CashCardPaymentView view) {
        return new Subscriber<TaskBasicResModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                view.setProgressVisibility(false);
                if (e instanceof RxFirebaseDataException) {
                    RxFirebaseDataException dataException = (RxFirebaseDataException) e;
                    DatabaseError databaseError = dataException.getError();
                    // -3 is Firebase's PERMISSION_DENIED code. Any other error only hides the
                    // progress indicator. After any error the pay stream is subscribed again, so
                    // the user can pay again.
                    if (databaseError.getCode() == -3) { // PERMISSION_DENIED
                        view.showPermissionDenied();
                    }
                }
            }

            @Override
            public void onNext(TaskBasicResModel taskBasicResModel) {
                view.setProgressVisibility(false);
                // A failed payment clears the typed PIN and shows the reason carried by the reply;
                // only a success starts waiting for the ticket.
                if (taskBasicResModel.isSuccess()) {
                    watchTicketReceive(view);
                } else {
                    view.clearPin();
                    view.showMessageDialog(taskBasicResModel.getReason());
                }
            }
        };
    }

    /**
     * Passed to doOnError before retry(). Because retry resubscribes without limit, the final
     * subscriber's onError is never reached, so errors are handled here by a separate subscriber
     * built only to reuse its onError.
     */
    private Action1<Throwable> getTaskPaymentErrorAction(final CashCardPaymentView view) {
        final Subscriber<TaskBasicResModel> handler = getTaskPaymentSubscriber(view);
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                handler.onError(e);
            }
        };
    }

    /**
     * Built once per attach and cached. The cache is cleared on detach, so after a re-attach the
     * session, email, phone and language values come from the new view.
     */
    private Func4<String, Boolean, SfMovieClub, Location, TaskPaymentSfMovieClubRequestModel> getClubCardPaymentModelCombineFunc(final CashCardPaymentView view) {
        // The function captures the view passed on its first call after an attach, and both pay
        // streams share it.
        if(clubCardPaymentModelCombineFunc == null)
            clubCardPaymentModelCombineFunc = new Func4<String, Boolean, SfMovieClub, Location, TaskPaymentSfMovieClubRequestModel>() {
                @Override
                public TaskPaymentSfMovieClubRequestModel call(String uid, Boolean isAnonymous, SfMovieClub sfMovieClub, Location location) {
                    // A location whose provider is "DENIED" sends 0 for both coordinates. The last
                    // argument is the inverse of the anonymous flag.
                    return new TaskPaymentSfMovieClubRequestModel(
                            view.getUserSessionId(),
                            uid,
                            view.getEmail(),
                            view.getPhone(),
                            sfMovieClub.getCard_no(),
                            sfMovieClub.getPin(),
                            view.getLanguage(),
                            location.getProvider().equals("DENIED")?0:location.getLatitude(),
                            location.getProvider().equals("DENIED")?0:location.getLongitude(),
                            !isAnonymous
                    );
                }
            };
        return clubCardPaymentModelCombineFunc;
    }

    @Override
    protected void onDetachView() {
        // Dropping the cached function here makes the next attach build one around the new view.
        clubCardPaymentModelCombineFunc = null;
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class. Subscriptions given to manageSubscription, such as the
        // countdown and the ticket watchers, end here.
        super.onDestroy();
    }
}
