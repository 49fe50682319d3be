/*
 * Runs the session countdown for the payment screen. onCreate builds one countdown pipeline from
 * waitForTimeout. Each start time the view sends through startCountDownObservable stops the
 * running subscription, subscribes the pipeline again and then pushes the start time. The pipeline
 * ticks once per second and reports elapsed progress, seconds left and mm:ss text to the view
 * through sendToView; it shows the timeout when the time is used up and completes on the next
 * tick.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchasepayment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ClubCardPurchasePaymentPresenter extends TiPresenter<ClubCardPurchasePaymentView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Feeds start times into the pipeline; because it is a PublishSubject, a subscriber must exist
     * before onNext or the start time is dropped.
     */
    private PublishSubject<Integer> waitForTimeout = PublishSubject.create();
    private Action1<String> updateCountDownTextAction;
    private Observable<String> countDownTextObservable;
    /**
     * The current countdown run, replaced on each start so that only one timer feeds the view.
     */
    private Subscription countDownSubscription;


    /**
     * Session length of the running countdown in seconds, shared by the pipeline's steps; it is -1
     * until the first start.
     */
    private int time = -1;

    @Override
    protected void onAttachView(@NonNull ClubCardPurchasePaymentView view) {
        super.onAttachView(view);

        Subscriber<Integer> countDownSubscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }

            @Override
            public void onNext(Integer startTime) {
                // Order matters here: the old run is stopped, a new subscription is made, and only
                // then is the start time pushed, because the subject does not replay values and a
                // chain that takeWhile has completed takes no new ones.
                unSubscribeCountDown();
                subscribeCountDown();
                waitForTimeout.onNext(startTime);
            }
        };

        rxSubscriptionHelper.manageViewSubscriptions(
                view.startCountDownObservable()
                        .subscribe(countDownSubscriber)
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // switchMap drops any previous interval when a new start time arrives.
        countDownTextObservable = waitForTimeout.switchMap(new Func1<Integer, Observable<Long>>() {
            @Override
            public Observable<Long> call(Integer startTime) {
                time = startTime;
                // Emits 0, 1, 2 and so on, starting at once; ticks that pile up while downstream
                // is busy are dropped.
                return Observable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop();
            }
        })
                // tick until the session time is used up, then report the timeout
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(final Long timeInSec) {
                        // With time 300, tick 300 shows the timeout and still passes, and tick 301
                        // fails and completes the chain, so the view also receives 00:00.
                        if (time == timeInSec) {
                            sendToView(new ViewAction<ClubCardPurchasePaymentView>() {
                                @Override
                                public void call(ClubCardPurchasePaymentView view) {
                                    view.showTimeOut();
                                }
                            });
                        }

                        return time >= timeInSec;
                    }
                })
                .compose(RxTiPresenterUtils.<Long>deliverLatestToView(this))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(final Long count) {
                        sendToView(new ViewAction<ClubCardPurchasePaymentView>() {
                            @Override
                            public void call(ClubCardPurchasePaymentView view) {
                                // Progress runs from 0.75 at tick 0 to 1.0 at the last tick; tick
                                // 150 of 300 gives 0.875.
                                view.setTimeElapsed((0.25f * (float) count / (float) time + 0.75f));
                            }
                        });
                        // Seconds left: tick 0 of a 300 second session gives 300.
                        return time - count;
                    }
                }).map(new Func1<Long, String>() {
                    @Override
                    public String call(final Long timeInSec) {
                        sendToView(new ViewAction<ClubCardPurchasePaymentView>() {
                            @Override
                            public void call(ClubCardPurchasePaymentView view) {
                                view.setTimeRemaining(timeInSec.intValue());
                            }
                        });
                        // Formats mm:ss with two digits each, so 125 seconds gives 02:05.
                        return String.format(Locale.getDefault(), "%02d", timeInSec / 60)
                                + ":" + String.format(Locale.getDefault(), "%02d", timeInSec % 60);
                    }
                });

        updateCountDownTextAction = new Action1<String>() {
            @Override
            public void call(final String time) {
                Timber.d("count: %s", time);
                sendToView(new ViewAction<ClubCardPurchasePaymentView>() {
                    @Override
                    public void call(ClubCardPurchasePaymentView view) {
                        view.updateCountDownText(time);
                    }
                });
            }
        };
    }

    private void subscribeCountDown() {
        countDownSubscription = countDownTextObservable.subscribe(updateCountDownTextAction);
        // Also handed to the handler so it is unsubscribed along with the presenter, not only when
        // a new start replaces it.
        rxSubscriptionHelper.manageSubscription(countDownSubscription);
    }

    private void unSubscribeCountDown() {
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }
}
