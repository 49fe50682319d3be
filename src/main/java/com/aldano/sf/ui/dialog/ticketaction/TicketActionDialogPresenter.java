/*
 * Drives the dialog's reservation countdown from the ticket, the Firebase server time offset and
 * remote settings. A one-second tick runs for the presenter's whole life. Each attach of a view
 * starts a chain that loads the ticket by user id and session id, then works out the seconds left
 * before the pay deadline. Each new value of that chain resets the shared time and count fields
 * that the tick reads. From those fields the tick makes the mm:ss text, the minute text and the
 * timeout call. Cancel and pay clicks are forwarded back to the view.
 */
package com.aldano.sf.ui.dialog.ticketaction;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.util.Common;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TimeUtil;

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
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TicketActionDialogPresenter extends TiPresenter<TicketActionDialogView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Seconds left when the last computation ran. It starts at Long.MAX_VALUE so the tick never
     * times out before a real value arrives.
     */
    private long time = Long.MAX_VALUE;
    /**
     * Ticks counted since time was last set. It is written from both the tick stream and the
     * attach chain.
     */
    private long count = 0;
    /**
     * Set true with each new time so the next tick sends the minute text at once and hides the
     * loading state.
     */
    private boolean isFirstSetText;
    private DatabaseReference settingsReference;

    @Override
    protected void onCreate() {
        super.onCreate();

        settingsReference = FirebaseDatabase
                .getInstance().getReference("api/1_0/settings");
        // keepSynced keeps the settings node cached locally so the combineLatest below can get a
        // value fast.
        settingsReference.keepSynced(true);

        // Emits right away and then once a second; the switchMap turns each tick into the
        // incremented counter, so the first value is 1.
        final Subscription intervalSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .switchMap(new Func1<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Long aLong) {
                        count++;

                        return Observable.just(count);
                    }
                })
                .filter(new Func1<Long, Boolean>() {
                    @Override public Boolean call(final Long count) {
                        Timber.d("intervalObservable time: " + time + " count: " + count);

                        // With time = 400, counts up to 400 pass, and 400 gives "00:00". From 401
                        // on, each tick calls timeOut and is dropped.
                        if (time < count) {
                            sendToView(new ViewAction<TicketActionDialogView>() {
                                @Override public void call(TicketActionDialogView view) {
                                    view.timeOut();
                                }
                            });
                        }

                        return time >= count;
                    }
                })
                .compose(RxTiPresenterUtils.deliverLatestToView(this))
                .map(new Func1<Long, Long>() {
                    // deliverLatestToView above only lets values through while a view is attached,
                    // holding the latest one until then.
                    @Override
                    public Long call(Long aLong) {
                        // Seconds still remaining: for example, time 400 at count 5 gives 395.
                        return time - aLong;
                    }
                })
                .map(new Func1<Long, String>() {
                    @Override public String call(Long aLong) {
                        if (isFirstSetText) {
                            // Whole minutes, rounded down: 395 seconds gives 6.
                            final long timeMinute = (long) (aLong / 60.0);

                            sendToView(new ViewAction<TicketActionDialogView>() {
                                @Override public void call(TicketActionDialogView view) {
                                    view.setTimeMinute(timeMinute);

                                    if (isFirstSetText) {
                                        isFirstSetText = false;
                                        view.setLoadingVisibility(false);
                                    }
                                }
                            });
                        }
                        else if ((aLong + 1) % 60 == 0) {
                            final long timeMinute = (long) ((aLong + 1) / 60.0) - 1;

                            sendToView(new ViewAction<TicketActionDialogView>() {
                                @Override public void call(TicketActionDialogView view) {
                                    view.setTimeMinute(timeMinute);
                                }
                            });
                        }

                        // Formats as mm:ss, so 395 becomes "06:35". The minutes are not capped at
                        // 99.
                        return String.format(Locale.getDefault(), "%02d", aLong / 60)
                                + ":" + String.format(Locale.getDefault(), "%02d", aLong % 60);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        sendToView(new ViewAction<TicketActionDialogView>() {
                            @Override public void call(TicketActionDialogView view) {
                                view.timeOut();
                            }
                        });
                    }

                    @Override
                    public void onNext(final String count) {
                        Timber.d("count: %s", count);

                        sendToView(new ViewAction<TicketActionDialogView>() {
                            @Override public void call(TicketActionDialogView view) {
                                view.updateCountDownText(count);
                            }
                        });
                    }
                });

        // Managed for the presenter's lifetime, so the tick keeps counting across view detach and
        // reattach.
        rxSubscriptionHelper.manageSubscription(intervalSubscription);

        // Keeps the shared TimeUtil offset up to date independently of any attached view. It is
        // written only when the value changes.
        Subscription serverTimeDiffSubscription = RxFirebaseDatabase.observeValueEvent(FirebaseDatabase
                .getInstance()
                .getReference(".info/serverTimeOffset"), Double.class)
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Double>() {
                    @Override public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(Double timeDiffMillis) {
                        if (TimeUtil.timeDiffMillis != timeDiffMillis.doubleValue()) {
                            TimeUtil.timeDiffMillis = timeDiffMillis;
                        }
                    }
                });

        rxSubscriptionHelper.manageSubscription(serverTimeDiffSubscription);
    }

    @Override
    protected void onAttachView(final TicketActionDialogView view) {
        super.onAttachView(view);
        // Shows the loading state until the first tick after a time value arrives.
        view.setLoadingVisibility(true);

        // Each new session id or signed-in uid rebuilds the ticket path, and switchMap drops the
        // listener on the previous path.
        Observable<Long> startTimeObservable = Observable.combineLatest(view.onUserSessionIdChanged(),
                SfAuth.uidObservable(view.getContext())
                        .observeOn(Schedulers.io()), new Func2<String, String, String>() {
                    @Override
                    public String call(String user_session_id, String uid) {
                        return "/users/" + uid + "/tickets/" + user_session_id;
                    }
                })
                .switchMap(new Func1<String, Observable<UserTicketModel>>() {
                    @Override
                    public Observable<UserTicketModel> call(String path) {
                        return RxFirebaseDatabase.observeValueEvent(
                                FirebaseDatabase.getInstance().getReference(path),
                                UserTicketModel.class
                        ).observeOn(Schedulers.io());
                    }
                })
                .filter(new Func1<UserTicketModel, Boolean>() {

                    @Override
                    public Boolean call(UserTicketModel userTicketModel) {
                        return userTicketModel != null;
                    }
                })
                .filter(new Func1<UserTicketModel, Boolean>() {

                    @Override
                    public Boolean call(UserTicketModel userTicketModel) {
                        // Only reservations are counted down. Any other mapped status dismisses
                        // the dialog and is filtered out.
                        boolean isReserve = Common.mapTicketStatus(userTicketModel.getStatus()).equals("reserve");

                        if (!isReserve) view.timeOut();
                        return isReserve;
                    }
                })
                .switchMap(new Func1<UserTicketModel, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(UserTicketModel userTicketModel) {
                        // Each update of the ticket node rebinds the view and re-reads the
                        // showtime start.
                        view.setUserTicketModel(userTicketModel);

                        return Observable.just(userTicketModel.getShowtime().getStart_time());
                    }
                })
                .filter(new Func1<Long, Boolean>() {

                    @Override
                    public Boolean call(Long startTime) {
                        // A start time that is zero or negative is treated as already expired.
                        if (startTime <= 0) view.timeOut();
                        return startTime > 0;
                    }
                });

        // Recomputes the remaining time whenever the start time, the server offset or the settings
        // change.
        Subscription subscription = Observable.combineLatest(
                startTimeObservable,
                RxFirebaseDatabase.observeValueEvent(FirebaseDatabase
                                .getInstance()
                                .getReference(".info/serverTimeOffset"), Double.class)
                , RxFirebaseDatabase.observeValueEvent(settingsReference, SettingsApi.class)
                .filter(new Func1<SettingsApi, Boolean>() {
                    @Override
                    public Boolean call(SettingsApi settingsApi) {
                        return settingsApi != null;
                    }
                })
                , new Func3<Long, Double, SettingsApi, Long>() {
                    @Override
                    public Long call(Long startTime, Double timeDiff, SettingsApi api) {
                        view.setSetting(api);

                        if (TimeUtil.timeDiffMillis != timeDiff.doubleValue()) {
                            TimeUtil.timeDiffMillis = timeDiff;
                        }

                        // Deadline is the showtime start minus the maximum reserve minutes. For
                        // example, a start of 10000, a server time of 9000 and 10 minutes gives
                        // 10000 - 9000 - 600 = 400 seconds.
                        return startTime - TimeUtil.getServerTimeSec() - (api.getMax_reserve_minute() * 60);
                    }
                })
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long time) {
                        // If time out, time <= 0

                        if (time <= 0) view.timeOut();
                        return time > 0;
                    }
                })
                .subscribe(new Subscriber<Long>() {

                    @Override public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        view.timeOut();
                    }

                    @Override
                    public void onNext(Long time) {
                        // Storing time and resetting count makes the running tick restart its
                        // countdown from this value on its next second.
                        TicketActionDialogPresenter.this.time = time;
                        isFirstSetText = true;
                        TicketActionDialogPresenter.this.count = 0;
                    }
                });

        // Tied to the view, so it is unsubscribed on detach and rebuilt on the next attach.
        rxSubscriptionHelper.manageViewSubscription(subscription);

        // Clicks call back into the view, which performs cancel or payment with its own ticket and
        // settings.
        rxSubscriptionHelper.manageViewSubscription(view.onCancelClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.cancel();
                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(view.onPayClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.payment();
                    }
                }));

    }
}
