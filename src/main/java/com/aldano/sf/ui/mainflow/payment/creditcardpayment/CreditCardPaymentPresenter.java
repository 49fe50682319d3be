/*
 * Runs a credit-card payment screen. On attach it builds one direct-payment request from the
 * view's form data, the signed-in user and the device location, sends it through TaskUtil, and
 * loads the returned redirect URL into the view's web view. A successful response starts Firebase
 * watchers for the order-complete result and, for ticket purchases, for the issued ticket;
 * failures go through redirectByErrorCode. A countdown is subscribed in onCreate and started on
 * the first attach; it updates the view each second and calls timeOut at the limit. Purchase-card
 * flows also watch the user's sf_movie_club node, while ticket flows forward cancel events to the
 * server.
 */
package com.aldano.sf.ui.mainflow.payment.creditcardpayment;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskCancelOrderModel;
import com.aldano.sf.model.TaskLoyaltyPaymentCreditCardDirectReq;
import com.aldano.sf.model.TaskOrderCompleteResModel;
import com.aldano.sf.model.TaskPaymentCreditCardDirectReq;
import com.aldano.sf.model.TaskPaymentCreditCardDirectRes;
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
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * State lives in the presenter across view attachments. Subscriptions made with
 * manageViewSubscription end on each detach and are rebuilt in onAttachView. Those made with
 * manageSubscription last until the presenter is destroyed, so their results are passed through
 * sendToView rather than a captured view.
 */
public class CreditCardPaymentPresenter extends TiPresenter<CreditCardPaymentView> {

    private static final String TAG = "SelectPaymentPresenter";
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Countdown length in seconds, where -1 means the countdown has not started. Only the first
     * attach therefore reads the view's timeout and fires waitForTimeout.
     */
    private int time = -1;
    /**
     * Start signal for the countdown chain built in onCreate. A PublishSubject delivers only to
     * subscribers it already has, so that chain must be subscribed before onAttachView emits.
     */
    private PublishSubject<Void> waitForTimeout = PublishSubject.create();
    /**
     * Last successful payment response. While it is null or unsuccessful, every attach sends the
     * payment request again, because the view-scoped request subscription is dropped on detach.
     */
    private TaskPaymentCreditCardDirectRes creditCardResModel = null;

    @Override
    protected void onAttachView(final CreditCardPaymentView view) {
        super.onAttachView(view);
        if (creditCardResModel == null || !creditCardResModel.isSuccess()) {
            // combineLatest waits until uid, anonymity flag and location have each emitted at
            // least once. take(1) then keeps only the first combined request, so a later location
            // or auth update cannot send a second payment.
            rxSubscriptionHelper.manageViewSubscription(
                    Observable.combineLatest(
                            SfAuth.uidObservable(view.getContext())
                                    .observeOn(Schedulers.io())
                                    .filter(uid -> uid != null),
                            SfAuth.isAnonymousObservable(view.getContext())
                                    .observeOn(Schedulers.io())
                                    .filter(isAnonymous -> isAnonymous != null),
                            ReactiveLocationProvider.getLocationObservable(view),
                            (uid, isAnonymous, location) -> {
                                final String customerId = view.getCustomerId();
                                final String cardId = view.getCardId();
                                final String token = view.getToken();
                                final TaskPaymentCreditCardDirectReq req;
                                // A "DENIED" provider means no location permission: coordinates are sent as 0
                                if (!view.isPurchaseCard()) {
                                    req = new TaskPaymentCreditCardDirectReq(
                                            view.getUserSessionId(),
                                            uid,
                                            view.getEmail(),
                                            view.getPhone(),
                                            view.getLanguage(),
                                            view.isConvert(),
                                            view.isSaveCard(),
                                            token,
                                            customerId,
                                            cardId,
                                            (location.getProvider().equals("DENIED")) ?
                                                    0.0 : location.getLatitude(),
                                            (location.getProvider().equals("DENIED")) ?
                                                    0.0 : location.getLongitude(),
                                            view.getPromotionId(),
                                            !isAnonymous
                                    );
                                } else {
                                    req = new TaskLoyaltyPaymentCreditCardDirectReq(
                                            view.getUserSessionId(),
                                            uid,
                                            view.getEmail(),
                                            view.getPhone(),
                                            view.getLanguage(),
                                            view.isConvert(),
                                            view.isSaveCard(),
                                            token,
                                            customerId,
                                            cardId,
                                            view.getName(),
                                            view.getSurname(),
                                            view.getIdCard(),
                                            view.getBirthDay(),
                                            view.getGender(),
                                            view.getOccupation(),
                                            view.getCompany(),
                                            view.getPin(),
                                            (location.getProvider().equals("DENIED")) ?
                                                    0.0 : location.getLatitude(),
                                            (location.getProvider().equals("DENIED")) ?
                                                    0.0 : location.getLongitude(),
                                            !isAnonymous
                                    );
                                }
                                return req;
                            })
                            .take(1)
                            .switchMap(TaskUtil::taskAllPaymentCreditCardDirect)
                            .filter(res -> {
                                // An unsuccessful response is handled here rather than in onError.
                                // Progress is hidden, the error dialog routes the user back, and
                                // the item is dropped, so onNext only ever sees successful
                                // responses.
                                if (!res.isSuccess()) {
                                    view.setProgressVisibility(false);
                                    redirectByErrorCode(view, res.getReason(), res.getError_code());
                                }
                                return res.isSuccess();
                            })
                            .subscribe(new Subscriber<TaskPaymentCreditCardDirectRes>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.setProgressVisibility(false);
                                    Timber.e(e);
                                    // A Firebase permission-denied error gets its own screen; any
                                    // other failure shows the exception message in a dialog.
                                    if (e instanceof RxFirebaseDataException && ((RxFirebaseDataException) e).getError().getCode() == DatabaseError.PERMISSION_DENIED) {
                                        view.showPermissionDenied();
                                    } else {
                                        view.showMessageDialog(new StringLanguage(e.getMessage()));
                                    }
                                }

                                @Override
                                public void onNext(TaskPaymentCreditCardDirectRes creditCardResModel) {
                                    Timber.d("taskPaymentCreditCardDirectRes redirect_url: %s", creditCardResModel.getRedirect_url());
                                    // Stored before the watchers start, so a later re-attach skips
                                    // the payment request instead of charging again.
                                    CreditCardPaymentPresenter.this.creditCardResModel = creditCardResModel;
                                    view.setWebViewUrl(creditCardResModel.getRedirect_url());
                                    // Only ticket purchases wait for a ticket node; purchase-card
                                    // flows react through the sf_movie_club watcher set up below.
                                    if (!view.isPurchaseCard()) {
                                        watchTicketReceive(view);
                                    }
                                    // Both flows watch the server's order-complete result for the
                                    // order number returned in this response.
                                    watchOrderCompleteResult(creditCardResModel.getOrder_no());
                                }
                            })
            );
        }
        // For purchase-card flows, the view returns to payment selection once the signed-in,
        // non-anonymous user has an sf_movie_club record. Each switchMap drops the previous inner
        // listener when a new uid or flag arrives.
        if (view.isPurchaseCard()) {
            rxSubscriptionHelper.manageViewSubscription(
                    SfAuth.isAnonymousObservable(view.getContext())
                            .observeOn(Schedulers.io())
                            .filter(new Func1<Boolean, Boolean>() {
                                @Override
                                public Boolean call(Boolean isAnonymous) {
                                    return !isAnonymous;
                                }
                            })
                            .switchMap(new Func1<Boolean, Observable<String>>() {
                                @Override
                                public Observable<String> call(Boolean isAnonymous) {
                                    // The flag is already known to be false here and is not used;
                                    // the chain continues with the uid stream.
                                    return SfAuth.uidObservable(view.getContext());
                                }
                            })
                            .filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String uid) {
                                    return uid != null;
                                }
                            })
                            .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                                @Override
                                public Observable<SfMovieClub> call(String uid) {
                                    return RxFirebaseDatabase.observeValueEvent(
                                            FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club"),
                                            SfMovieClub.class
                                    );
                                }
                            })
                            .filter(new Func1<SfMovieClub, Boolean>() {
                                @Override
                                public Boolean call(SfMovieClub sfMovieClub) {
                                    // Null values are skipped, so only an existing membership
                                    // record triggers navigation.
                                    return sfMovieClub != null;
                                }
                            })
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
                                    // Every non-null value navigates, including later changes to
                                    // the record while the view stays attached.
                                    view.goBackToSelectPayment();
                                }
                            })
            );
        } else {
            // Ticket purchases turn each cancel event from the view into a cancel-order task keyed
            // by session key and user session id. switchMap abandons a still-pending cancel when a
            // newer event arrives.
            rxSubscriptionHelper.manageViewSubscription(
                    view.onCancelOrder().switchMap(new Func1<CancelEventType, Observable<TaskBasicResModel>>() {
                        @Override
                        public Observable<TaskBasicResModel> call(CancelEventType cancelEventType) {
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
                            // A failed cancel only hides the progress indicator. Because the error
                            // ends this subscription, further cancel events are ignored until the
                            // next attach subscribes again.
                            view.setProgressVisibility(false);
                        }

                        @Override
                        public void onNext(TaskBasicResModel taskResModel) {
                            // A null response is tolerated and simply not logged.
                            if (taskResModel != null) {
                                Timber.d("CancelOrder Result : " + taskResModel.toString());
                            }
                        }
                    })
            );
        }
        // Runs once per presenter: after the first attach time is no longer -1, so re-attaching
        // does not restart the countdown.
        if (time == -1) {
            time = view.getTimeout();
            // Starts the countdown chain subscribed in onCreate; the emitted value carries no
            // data.
            waitForTimeout.onNext(null);
        }
    }

    /**
     * Survives detach (manageSubscription, not view-scoped), so the ticket can still arrive while
     * the view is away; it is handed to the view attached then.
     */
    private void watchTicketReceive(CreditCardPaymentView view) {
        // The session id and convert flag are copied now, because the stream may emit after this
        // view has detached.
        final String userSessionId = view.getUserSessionId();
        final boolean isConvert = view.isConvert();
        rxSubscriptionHelper.manageSubscription(
                SfAuth.uidObservable(view.getContext())
                        .observeOn(Schedulers.io())
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String uid) {
                                return uid != null;
                            }
                        })
                        .switchMap(new Func1<String, Observable<UserTicketModel>>() {
                            @Override
                            public Observable<UserTicketModel> call(String uid) {
                                // The ticket node sits under the current uid, keyed by the user
                                // session id of this order.
                                final String path = "users/" + uid + "/tickets/" + userSessionId;
                                DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
                                Timber.d(path);
                                return RxFirebaseDatabase.observeValueEvent(ref, UserTicketModel.class);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .filter(new Func1<UserTicketModel, Boolean>() {
                            @Override
                            public Boolean call(UserTicketModel userTicketModel) {
                                // A missing ticket node arrives as null and is skipped, so only a
                                // written ticket moves on.
                                return userTicketModel != null;
                            }
                        })
                        .filter(new Func1<UserTicketModel, Boolean>() {
                            @Override
                            public Boolean call(UserTicketModel userTicketModel) {
                                // Convert flows wait until the ticket status is exactly "buy";
                                // other flows accept the first non-null ticket record.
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
                            public void onNext(UserTicketModel userTicketModel) {
                                // sendToView runs the action on the attached view, or holds it
                                // until a view attaches.
                                sendToView(v -> v.goToTicketDetail(userTicketModel));
                            }
                        })
        );
    }

    /**
     * Shows the error and, when a dialog button is pressed, navigates by error code. Codes 100 to
     * 199 go back to payment selection in every flow. Other codes send purchase-card flows to card
     * info, convert flows to the ticket list and all other flows to seat selection. For example,
     * code 150 returns to payment selection, and code 250 in a convert flow opens the ticket list.
     */
    private void redirectByErrorCode(CreditCardPaymentView view, final StringLanguage errorMessage, final int errorCode) {
        view.showMessageDialog(errorMessage, (dialog, which) -> {
            if (view.isPurchaseCard()) {
                if (errorCode >= 100 && errorCode < 200) {
                    view.goBackToSelectPayment();
                } else {
                    view.goBackToPurchaseCardInfo();
                }
            } else {
                if (errorCode >= 100 && errorCode < 200) {
                    view.goBackToSelectPayment();
                } else if (view.isConvert()) {
                    view.goBackToTicketList();
                } else {
                    view.goBackToSelectSeat();
                }
            }
        });
    }

    private void watchOrderCompleteResult(String orderNo) {
        // The server writes the order result under the order number. Until that node exists the
        // listener receives null, which is ignored.
        final String path = "TASK/order_complete/" + orderNo;
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        Timber.d(path);
        rxSubscriptionHelper.manageSubscription(
                RxFirebaseDatabase.observeValueEvent(ref, TaskOrderCompleteResModel.class)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Timber.e(throwable);
                            }
                        })
                        .subscribe(new Action1<TaskOrderCompleteResModel>() {
                            @Override
                            public void call(TaskOrderCompleteResModel taskOrderCompleteResModel) {
                                if (taskOrderCompleteResModel != null) {
                                    Timber.d(taskOrderCompleteResModel.toString());
                                    // Only a failure is acted on; a successful result produces no
                                    // view action here.
                                    if (!taskOrderCompleteResModel.isSuccess()) {
                                        sendToView(v -> redirectByErrorCode(v, taskOrderCompleteResModel.getReason(), taskOrderCompleteResModel.getError_code()));
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            // Passing an error handler stops RxJava 1 from throwing
                            // OnErrorNotImplementedException when the listener fails.
                            @Override
                            public void call(Throwable throwable) {
                                // Already logged in doOnError.
                            }
                        })
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
        // The countdown chain is subscribed here, before any attach, so it receives the
        // waitForTimeout emission from the first onAttachView. Because it lives until destroy, the
        // countdown keeps running while the view is detached.
        rxSubscriptionHelper.manageSubscription(
                waitForTimeout
                        .switchMap(new Func1<Void, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Void aVoid) {
                                // The interval emits tick 0 at once and then one tick per second.
                                // Dropping on backpressure skips ticks rather than buffering them.
                                return Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .onBackpressureDrop();
                            }
                        })
                        .takeWhile(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(final Long aLong) {
                                // With time 120, tick 120 calls timeOut and still passes. Tick 121
                                // fails time >= aLong and completes the chain, so timeOut is sent
                                // only once.
                                if (time == aLong) {
                                    sendToView(new ViewAction<CreditCardPaymentView>() {
                                        @Override
                                        public void call(CreditCardPaymentView view) {
                                            view.timeOut();
                                        }
                                    });
                                }
                                return time >= aLong;
                            }
                        })
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                return aLong != null;
                            }
                        })
                        .compose(RxTiPresenterUtils.<Long>deliverLatestToView(this))
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(final Long count) {
                                sendToView(new ViewAction<CreditCardPaymentView>() {
                                    @Override
                                    public void call(CreditCardPaymentView view) {
                                        if (count != null) {
                                            // Progress runs from 0.75 at tick 0 to 1.0 at the
                                            // timeout. With time 120, tick 60 gives 60 * 0.25 /
                                            // 120 + 0.75 = 0.875.
                                            view.setTimeElapsed((float) count * 0.25f / time + 0.75f);
                                        }
                                    }
                                });
                                // Turns the tick into seconds remaining; for example, time 120 at
                                // tick 45 leaves 75.
                                return time - count;
                            }
                        })
                        .map(new Func1<Long, String>() {
                            @Override
                            public String call(final Long aLong) {
                                // Formats the remaining seconds as mm:ss: 75 becomes 01:15, and 0
                                // at the timeout becomes 00:00.
                                String text = String.format(Locale.getDefault(), "%02d", aLong / 60)
                                        + ":" + String.format(Locale.getDefault(), "%02d", aLong % 60);
                                return text;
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
                            public void onNext(final String text) {
                                Timber.d("count: " + text);
                                sendToView(new ViewAction<CreditCardPaymentView>() {
                                    @Override
                                    public void call(CreditCardPaymentView view) {
                                        view.updateCountDownText(text);
                                    }
                                });
                            }
                        })
        );
    }

    /**
     * No extra work is needed here: the subscription handler ends view-scoped subscriptions on
     * detach and the rest on destroy.
     */
    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
