/*
 * Runs the KMobile payment screen by requesting a payment form from the backend, loading it into
 * the view's web view, and then watching Firebase for the order's outcome. On each attach it
 * chooses one of two flows: a loyalty card purchase or a ticket checkout, the latter also watching
 * for the issued ticket and listening for cancel requests. A countdown starts on the first attach
 * through the waitForTimeout subject, which the pipeline built in onCreate listens to. Two fields
 * carry state across detach and re-attach: creditCardResModel stops a new payment request once a
 * successful response has arrived, and time keeps the countdown length.
 */
package com.aldano.sf.ui.mainflow.payment.kmobilepayment;

import android.content.DialogInterface;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskCancelOrderModel;
import com.aldano.sf.model.TaskLoyaltyPaymentRequestModel;
import com.aldano.sf.model.TaskOrderCompleteResModel;
import com.aldano.sf.model.TaskPaymentRequestModel;
import com.aldano.sf.model.TaskPaymentResModel;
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

public class KMobilePaymentPresenter extends TiPresenter<KMobilePaymentView> {

    /**
     * Passed to Timber.tag in onCreate, which tags only the next log call made on that thread.
     */
    private static final String TAG = "SelectPaymentPresenter";

    /**
     * manageViewSubscription subscriptions end when the view detaches, and manageSubscription ones
     * end when the presenter is destroyed; which one each stream uses decides whether it survives
     * the screen being hidden.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Countdown length in seconds; -1 means the countdown has not started yet, and the first
     * attach replaces it with view.getTimeout().
     */
    private int time = -1;
    /**
     * Start signal for the countdown; it carries no data and is subscribed in onCreate, so it must
     * not emit before the presenter is created.
     */
    private PublishSubject<Void> waitForTimeout = PublishSubject.create();
    /**
     * Last payment response received; a successful one makes later attaches skip the payment
     * request and reuse the form already loaded.
     */
    TaskPaymentResModel creditCardResModel = null;

    /**
     * Runs on every attach, and each stream it registers is rebuilt here because view-scoped
     * subscriptions are dropped on detach.
     */
    @Override
    protected void onAttachView(final KMobilePaymentView view) {
        super.onAttachView(view);

        //支付卡
        if (view.isPurchaseCard()) {
            //如果已經接收過關閉支付的通知並關閉支付畫面，否則創建新的orderNo並再次整筆打至Kmobile
            if (creditCardResModel == null || !creditCardResModel.isSuccess()) {

                //取得登入後的uid
                rxSubscriptionHelper.manageViewSubscription(
                        SfAuth.uidObservable(view.getContext()).filter(s -> s != null)
                                //把畫面的資訊重新打包成TaskLoyaltyPaymentRequestModel
                                .switchMap(s -> Observable.just(new TaskLoyaltyPaymentRequestModel(view.getUserSessionId(), s,
                                        view.getName(), view.getSurname(), view.getIdCard(), view.getEmail(), view.getPhone(),
                                        view.getBirthDay(), view.getGender(), view.getOccupation(),
                                        view.getCompany(), view.getPin(), view.getLanguage())))
                                //再重新付款
                                .switchMap(model -> TaskUtil.taskLoyaltyPaymentKmobile(model))
                                //判斷收到的response不是null
                                .filter(response -> response != null)
                                .subscribe(new Subscriber<TaskPaymentResModel>() {

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        Timber.e(e);
                                        e.printStackTrace();

                                        // Only Firebase data errors are inspected; any other error
                                        // is just logged.
                                        if (e instanceof RxFirebaseDataException) {
                                            RxFirebaseDataException rxe = (RxFirebaseDataException) e;
                                            // -3 is the Firebase DatabaseError code for permission
                                            // denied; other codes produce no UI reaction.
                                            if (rxe.getError().getCode() == -3) {
                                                view.showPermissionDenied();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onNext(TaskPaymentResModel response) {
                                        // Stored even on failure, so a failed response still lets
                                        // the next attach send a fresh request.
                                        creditCardResModel = response;
                                        if (response.isSuccess()) {

                                            // The form from the response is rendered by the view,
                                            // and its order number keys the Firebase node that
                                            // reports completion.
                                            view.setWebViewContent(response.getForm());

                                            //取得Order Complete Result
                                            watchOrderCompleteResult(view, creditCardResModel.getOrder_no());

                                        } else {

                                            // On a declined request the reason is shown, and
                                            // dismissing the dialog returns to payment selection.
                                            view.showMessageDialog(response.getReason(), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    //prepare for selector select payment
                                                    view.goBackToSelectPayment();
                                                }
                                            });
                                            Timber.d(response.getReason().toString());

                                        }

                                    }
                                }));

            }

            //已登入的會員若已有sf_movie_club資料，就回到選擇付款
            rxSubscriptionHelper.manageViewSubscription(
                    SfAuth.isAnonymousObservable(view.getContext())
                            .observeOn(Schedulers.io())
                            .filter(isAnonymous -> !isAnonymous)
                            .switchMap(isAnonymous -> SfAuth.uidObservable(view.getContext()))
                            .filter(uid -> uid != null)
                            .switchMap(uid -> RxFirebaseDatabase.observeValueEvent(FirebaseDatabase
                                            .getInstance().getReference("/users/" + uid + "/sf_movie_club")
                                    , SfMovieClub.class)
                                    .filter(sfMovieClub -> sfMovieClub != null))
                            .subscribe(new Subscriber<SfMovieClub>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                    Timber.e(e);

                                }

                                // Any non-null sf_movie_club record for a logged-in user sends the
                                // view back to payment selection; the value listener stays open,
                                // so later writes to that node trigger this again.
                                @Override
                                public void onNext(SfMovieClub sfMovieClub) {

                                    view.goBackToSelectPayment();

                                }
                            })
            );
        //其他為一般選票結帳頁面
        } else {

            //如果已經接收過關閉支付的通知並關閉支付畫面，否則創建新的orderNo並再次整筆打至Kmobile
            if (creditCardResModel == null || !creditCardResModel.isSuccess()) {
                // combineLatest waits until uid, anonymity flag and location have each emitted,
                // then builds a request on every later emission of any of them; the following
                // switchMap drops the in-flight payment call whenever a new request is built.
                rxSubscriptionHelper.manageViewSubscription(
                        Observable.combineLatest(
                                //取得登入後的uid
                                SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io()).filter(s -> s != null),
                                //判斷目前登入的角色
                                SfAuth.isAnonymousObservable(view.getContext()).observeOn(Schedulers.io()).filter(b -> b != null),
                                //取得目前的位置
                                ReactiveLocationProvider.getLocationObservable(view),
                                //用Rx combine這些東西
                                (uid, isAnonymous, location) -> {

                                    //把畫面的資訊重新打包成TaskPaymentRequestModel
                                    TaskPaymentRequestModel model = new TaskPaymentRequestModel();
                                    // Marks the request as coming from the Android client.
                                    model.setClient("and");
                                    model.setUser_key(uid);
                                    model.setEmail(view.getEmail());
                                    model.setPhone(view.getPhone());
                                    model.setUser_session_id(view.getUserSessionId());
                                    model.setLanguage(view.getLanguage());
                                    // A location whose provider is "DENIED" carries no real
                                    // position, so lat and lng stay unset in the request.
                                    if (!location.getProvider().equals("DENIED")) {
                                        model.setLat(location.getLatitude());
                                        model.setLng(location.getLongitude());
                                    }
                                    // is_login is the inverse of the anonymous flag, so an
                                    // anonymous session is sent as not logged in.
                                    model.setIs_login(!isAnonymous);

                                    Timber.d("KMobilePaymentPresenter: %s", model.toString());

                                    return model;

                                })
                                //再重新付款
                                .switchMap(request -> TaskUtil.taskPaymentKMobile(request).doOnError(e -> {

                                    Timber.e(e);

                                    Timber.e(e);
                                    e.printStackTrace();

                                    // Same permission-denied handling as the card flow; doOnError
                                    // only observes, so the error still propagates downstream.
                                    if (e instanceof RxFirebaseDataException) {
                                        RxFirebaseDataException rxe = (RxFirebaseDataException) e;
                                        if (rxe.getError().getCode() == -3) {
                                            view.showPermissionDenied();
                                        }
                                    }

                                }))
                                //取得錯誤訊息
                                .doOnError(e -> {

                                    Timber.e(e);
                                    e.printStackTrace();

                                })
                                .subscribe(response -> {

                                    // Null responses are ignored and leave creditCardResModel
                                    // unchanged.
                                    if (response != null) {

                                        creditCardResModel = response;
                                        if (response.isSuccess()) {

                                            // Only the ticket flow watches for the issued ticket,
                                            // and the ticket watch is registered before the
                                            // order-complete watch.
                                            view.setWebViewContent(response.getForm());

                                            //訂票完成後要去看Firebase是否有票券的變動
                                            watchTicketReceive(view);

                                            //取得Order Complete Result
                                            watchOrderCompleteResult(view, creditCardResModel.getOrder_no());

                                        } else {

                                            // Dismissing the failure dialog returns to payment
                                            // selection, matching the card flow.
                                            view.showMessageDialog(response.getReason(), (dialogInterface, i) -> {
                                                //prepare for selector select payment
                                                view.goBackToSelectPayment();
                                            });
                                            Timber.d(response.getReason().toString());

                                        }

                                    }

                                })
                );
            }

            // Cancel events come from the view; switchMap means a newer cancel event discards the
            // response of an earlier, unfinished cancel request.
            rxSubscriptionHelper.manageViewSubscription(
                    view.onCancelOrder()
                    .switchMap(new Func1<CancelEventType, Observable<TaskBasicResModel>>() {
                        @Override
                        public Observable<TaskBasicResModel> call(CancelEventType cancelEventType) {
                            // The cancel request identifies the order by the view's session key
                            // and user session id, and getValue() supplies the event code.
                            TaskCancelOrderModel model = new TaskCancelOrderModel();
                            model.setSession_key(view.getSessionKey());
                            model.setUser_session_id(view.getUserSessionId());
                            model.setEvent(cancelEventType.getValue());
                            Timber.d(model.toString());
                            return TaskUtil.taskCancelOrder(model);
                        }
                    })
                        .subscribe(new Subscriber<TaskBasicResModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error ends this stream, so further cancel events go unhandled
                                // until the view attaches again and the stream is rebuilt.
                                view.setProgressVisibility(false);
                            }

                            @Override
                            public void onNext(TaskBasicResModel basicResModel) {
                                // The cancel result is only logged; no navigation depends on it.
                                if (basicResModel != null) {
                                    Timber.d("CancelOrder Result : " + basicResModel.toString());
                                }
                            }
                        })
            );

        }

        //讓畫面收起之後仍然可以重新打開繼續計時
        if (time == -1) {
            // Only the first attach starts the countdown; the countdown pipeline is
            // presenter-scoped, so on re-attach it keeps counting from where it was.
            time = view.getTimeout();
            // null is the only value a Void subject can emit; it just triggers the switchMap in
            // onCreate.
            waitForTimeout.onNext(null);
        }

    }

    //付款成功後要去看Firebase是否有票券的變動
    private void watchTicketReceive(final KMobilePaymentView view) {

        // Uses manageSubscription rather than the view variant, so this watch outlives view detach
        // and ends only with the presenter; the ticket is handed to the view attached then.
        final String userSessionId = view.getUserSessionId();
        // Read once when the watch starts, so the filter below uses the flag as it was at payment
        // time.
        final boolean isConvert = view.isConvert();
        rxSubscriptionHelper.manageSubscription(
                SfAuth.uidObservable(view.getContext())
                        .observeOn(Schedulers.io())
                        .filter(s -> s != null)
                        .switchMap(uid -> {
                                    // The ticket node is keyed by uid and the user session id
                                    // captured above.
                                    String path = "users/" + uid + "/tickets/" + userSessionId;
                                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(path);
                                    Timber.d(path);
                                    return RxFirebaseDatabase.observeValueEvent(databaseReference, UserTicketModel.class);
                                }
                        )
                        .observeOn(Schedulers.io()).filter(model -> model != null)
                        //非轉換時，或票券狀態為buy時才跳至票券詳細
                        .filter(model -> {
                            // Outside a conversion any non-null ticket passes; in a conversion
                            // only a ticket whose status is "buy" passes.
                            if (!isConvert || model.getStatus().equals("buy")) {
                                return true;
                            } else {
                                return false;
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

                                // sendToView holds the action until a view is attached; every
                                // change to the ticket node that passes the filter calls
                                // goToTicketDetail again.
                                sendToView(v -> v.goToTicketDetail(userTicketModel));

                            }
                        })
        );

    }

    //付款完成後取得Order Complete Result
    private void watchOrderCompleteResult(final KMobilePaymentView view, String orderNo) {

        // The order number from the payment response keys the completion node.
        String path = "TASK/order_complete/" + orderNo;
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(path);
        Timber.d(path);

        // Presenter-scoped, but the dialog and navigation below use the view captured when this
        // method was called, not sendToView.
        rxSubscriptionHelper.manageSubscription(
                RxFirebaseDatabase.observeValueEvent(databaseReference, TaskOrderCompleteResModel.class)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Timber.e(throwable);
                            }
                        })
                        .subscribe(new Action1<TaskOrderCompleteResModel>() {
                            @Override
                            public void call(final TaskOrderCompleteResModel model) {

                                // A null value means the result has not been written yet; the
                                // value listener stays open and waits for the next change.
                                if (model != null) {

                                    Timber.d(model.toString());

                                    // Successful results trigger nothing here; in the ticket flow
                                    // navigation comes from the ticket watch.
                                    if (!model.isSuccess()) {

                                        view.showMessageDialog(model.getReason(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                                if (view.isPurchaseCard()) {
                                                    // For card purchases, error codes 100 to 199 return
                                                    // to payment selection and all others to card info;
                                                    // for example 150 goes to payment selection and 200
                                                    // to card info.
                                                    if (model.getError_code() >= 100 && model.getError_code() < 200) {
                                                        view.goBackToSelectPayment();
                                                    } else {
                                                        view.goBackToPurchaseCardInfo();
                                                    }
                                                } else {
                                                    // For tickets, codes 100 to 199 return to payment
                                                    // selection; any other code goes to the ticket list
                                                    // in a conversion and to seat selection otherwise.
                                                    if (model.getError_code() >= 100 && model.getError_code() < 200) {
                                                        view.goBackToSelectPayment();
                                                    } else if (view.isConvert()){
                                                        //回到票的列表
                                                        view.goBackToTicketList();
                                                    } else {
                                                        //回到選座的去除選位畫面
                                                        view.goBackToSelectSeat();
                                                    }
                                                }

                                            }
                                        });

                                    }

                                }

                            }
                        }, new Action1<Throwable>() {
                            // An explicit error handler stops RxJava from raising
                            // OnErrorNotImplementedException after the error already logged
                            // upstream.
                            @Override
                            public void call(Throwable throwable) {
                                // Already logged in doOnError.
                            }
                        })
        );

    }

    /**
     * Builds the countdown pipeline once per presenter; it stays idle until waitForTimeout emits
     * on the first attach.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        Timber.tag(TAG);

        rxSubscriptionHelper.manageSubscription(
                waitForTimeout.switchMap(new Func1<Void, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Void aVoid) {
                        // Emits 0, 1, 2 and so on, once per second, starting at once; ticks the
                        // downstream cannot take are dropped rather than buffered.
                        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                .onBackpressureDrop();
                    }
                })
                        .takeWhile(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long count) {
                                // When the tick equals time, the timeout is sent to the view;
                                // takeWhile still lets that tick through (so 00:00 is shown) and
                                // completes on the next tick. With time 90, ticks 0 to 90 pass and
                                // tick 91 ends the stream.
                                if(time == count) {
                                    sendToView(new ViewAction<KMobilePaymentView>() {
                                        @Override
                                        public void call(KMobilePaymentView view) {
                                            view.timeOut();
                                        }
                                    });
                                }
                                return time >= count;
                            }
                        })
                        .compose(RxTiPresenterUtils.<Long>deliverLatestToView(KMobilePaymentPresenter.this))
                        .map(new Func1<Long, Long>() {
                            // deliverLatestToView above holds ticks while no view is attached and
                            // passes on only the latest once one is.
                            @Override
                            public Long call(final Long count) {

                                //改變圓圈的進度
                                sendToView(new ViewAction<KMobilePaymentView>() {
                                    @Override
                                    public void call(KMobilePaymentView view) {
                                        // Progress runs from 0.75 to 1.0 as 0.75 + 0.25 × count /
                                        // time; with time 120, tick 60 gives 0.875 and tick 120
                                        // gives 1.0.
                                        view.setTimeElapsed(count * 0.25f / time + 0.75f);
                                    }
                                });
                                // Converts the elapsed tick into seconds remaining.
                                return time - count;
                            }
                        })
                        .map(new Func1<Long, String>() {
                            @Override
                            public String call(Long time) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(String.format(Locale.getDefault(), "%02d", time / 60));
                                builder.append(":");
                                builder.append(String.format(Locale.getDefault(), "%02d", time % 60));
                                return builder.toString();
                            }
                        })
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(final String text) {
                                // Logged on every tick.
                                Timber.d("count: " + text);
                                sendToView(new ViewAction<KMobilePaymentView>() {
                                    @Override
                                    public void call(KMobilePaymentView view) {
                                        view.updateCountDownText(text);
                                    }
                                });
                            }
                        })
        );
    }

    /**
     * Nothing extra to release; the subscription handler already unsubscribes view-scoped streams
     * on detach.
     */
    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    /**
     * Presenter-scoped streams, including the countdown and the Firebase watches, are unsubscribed
     * by the subscription handler on destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
