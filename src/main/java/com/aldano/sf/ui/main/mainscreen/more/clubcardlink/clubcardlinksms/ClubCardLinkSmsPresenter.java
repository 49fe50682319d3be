/*
 * Runs the countdown of the SMS code screen and controls its confirm button. onCreate builds one
 * countdown chain fed by waitForTimeout. Each length the view emits through
 * startCountDownObservable restarts that chain, which then sends an mm:ss text and an elapsed
 * fraction to the view every second and signals a timeout when the count reaches the length.
 * onAttachView wires the view events: resend and confirm clicks go back to the view's resend and
 * verifySms, and code edits turn the confirm button on or off. onCreate must run before the first
 * start event, because subscribeCountDown uses the chain that onCreate builds.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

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

public class ClubCardLinkSmsPresenter extends TiPresenter<ClubCardLinkSmsView> {
    /**
     * Subscriptions passed to manageViewSubscription end when the view detaches, and those passed
     * to manageSubscription end when the presenter is destroyed.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Carries the countdown length in seconds into the countdown chain. A PublishSubject replays
     * nothing, so a value sent before the chain is subscribed is lost.
     */
    private PublishSubject<Integer> waitForTimeout = PublishSubject.create();
    /**
     * Built once in onCreate. Each subscription starts its own run, so subscribeCountDown can
     * reuse it after an earlier run has completed.
     */
    private Observable<String> countDownTextObservable;
    private Action1<String> updateCountDownTextAction;
    private Subscription countDownSubscription;
    /**
     * Total seconds of the current countdown, set on each start and read by the takeWhile and map
     * steps; it stays -1 until the first start.
     */
    private int time = -1;

    @Override
    protected void onAttachView(final ClubCardLinkSmsView view) {
        Timber.d("otp onAttachView");
        super.onAttachView(view);

        final Subscriber<Integer> startCountDownSubscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }

            @Override
            public void onNext(Integer timeRef) {
                // The old run is cancelled and the chain subscribed again before the length is
                // pushed. The subject would drop the length if no one were subscribed, and a
                // surviving old run would tick alongside the new one.
                unSubscribeCountDown();
                subscribeCountDown();
                waitForTimeout.onNext(timeRef);
                view.setProgressVisibility(false);
            }
        };

        rxSubscriptionHelper.manageViewSubscription(
                view.startCountDownObservable().subscribe(startCountDownSubscriber)
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.resendOtpObservable().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.resend();
                    }
                })
        );

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onOtpChanged().switchMap(new Func1<CharSequence, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CharSequence otpTxt) {
                        // Confirm is enabled only when the code has exactly six characters after
                        // its ends are trimmed: "123456 " enables it, while "12345" and "1234567"
                        // do not.
                        return Observable.just(otpTxt.toString().trim().length() == 6);
                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isEnable) {
                        view.setConfirmButtonEnable(isEnable);
                    }
                }),

                view.onConfirmClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.verifySms();
                    }
                })
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // switchMap drops the interval of an earlier length when a new length arrives. The
        // interval emits 0 at once and then 1, 2 and so on each second, and onBackpressureDrop
        // discards any tick the subscriber cannot take.
        countDownTextObservable = waitForTimeout.switchMap(new Func1<Integer, Observable<Long>>() {
            @Override
            public Observable<Long> call(Integer timeRef) {
                time = timeRef;
                return Observable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop();
            }
        }).takeWhile(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long count) {
                // When count equals time, the timeout is shown and that tick still passes (time >=
                // count), so "00:00" is emitted. The next tick fails the test and the chain
                // completes; with time 120, the count of 121 is rejected.
                if (time == count) {
                    sendToView(new ViewAction<ClubCardLinkSmsView>() {
                        @Override
                        public void call(ClubCardLinkSmsView view) {
                            view.setProgressVisibility(false);
                            view.showTimeOut();
                        }
                    });
                }
                return time >= count;
            }
        }).compose(RxTiPresenterUtils.<Long>deliverLatestToView(this))
                .map(new Func1<Long, Long>() {
                    // Ticks reach this map only through deliverLatestToView, which holds them
                    // while no view is attached and passes on only the latest one.
                    @Override
                    public Long call(final Long count) {
                        sendToView(new ViewAction<ClubCardLinkSmsView>() {
                            @Override
                            public void call(ClubCardLinkSmsView view) {
                                // The fraction moves from 0.75 to 1.0 over the countdown. With
                                // time 120, count 0 gives 0.75, count 60 gives 0.875 and count 120
                                // gives 1.0.
                                float elapsed = 0.25f * (count) / time;
                                view.setTimeElapsed(elapsed + (1 - 0.25f));
                            }
                        });
                        // Emits the remaining seconds; time 120 with count 55 gives 65.
                        return time - count;
                    }
                })
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long count) {
                        // Formats the remaining seconds as zero-padded minutes and seconds, so 65
                        // gives "01:05" and 120 gives "02:00".
                        long min = count / 60;
                        long sec = count % 60;
                        return String.format(Locale.getDefault(), "%02d", min) +
                                ":" + String.format(Locale.getDefault(), "%02d", sec);
                    }
                });


        updateCountDownTextAction = new Action1<String>() {
            @Override
            public void call(final String text) {
                Timber.d("count: %s", text);
                sendToView(new ViewAction<ClubCardLinkSmsView>() {
                    @Override
                    public void call(ClubCardLinkSmsView view) {
                        view.updateCountDownText(text);
                    }
                });
            }
        };
    }

    /**
     * The subscription is scoped to the presenter, so the countdown keeps running while the view
     * is detached. The handle is kept so that the next start can cancel this run.
     */
    private void subscribeCountDown() {
        countDownSubscription = countDownTextObservable.subscribe(updateCountDownTextAction);
        rxSubscriptionHelper.manageSubscription(countDownSubscription);
    }

    /**
     * Does nothing before the first start, when there is no handle, or after a run has already
     * ended.
     */
    private void unSubscribeCountDown() {
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }
}
