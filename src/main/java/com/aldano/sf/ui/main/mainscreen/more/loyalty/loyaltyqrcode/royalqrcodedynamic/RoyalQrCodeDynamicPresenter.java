/*
 * Builds the dynamic code from three live sources: the qrk value from the Firebase settings node,
 * a time-slot index from server time, and the signed-in user's sf_movie_club record. combineLatest
 * waits until all three have a value, then emits again whenever any of them changes. Each result
 * goes to view.setQrCode. The subscription is bound to the attached view, so it is dropped on
 * detach and rebuilt on every onAttachView.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodedynamic;

import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.util.HashUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TimeUtil;

import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RoyalQrCodeDynamicPresenter extends TiPresenter<RoyalQrCodeDynamicView> {
    /**
     * manageViewSubscription unsubscribes what it is given when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull final RoyalQrCodeDynamicView view) {
        super.onAttachView(view);

        // Snapshots with no data or no qrk are dropped, so the hash further down only runs once a
        // qrk has arrived.
        Observable<String> qrkApi = RxFirebaseDatabase.observeValueEvent(
                FirebaseDatabase.getInstance().getReference("api/1_0/settings"),
                SettingsApi.class)
                .filter(new Func1<SettingsApi, Boolean>() {
                    @Override
                    public Boolean call(SettingsApi apiItem) {
                        return apiItem != null && apiItem.getQrk() != null;
                    }
                })
                .switchMap(new Func1<SettingsApi, Observable<String>>() {
                    @Override
                    public Observable<String> call(SettingsApi apiItem) {
                        return Observable.just(apiItem.getQrk());
                    }
                });

        // interval first fires after one second; startWith adds an immediate tick so a code can
        // appear at once. Each tick's own value is discarded and replaced by the current server
        // time in seconds.
        Observable<Long> times = Observable.interval(1, TimeUnit.SECONDS)
                .startWith((long) 1)
                .switchMap(new Func1<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Long aLong) {
                        return Observable.just(TimeUtil.getServerTimeSec());
                    }
                });

        Observable<SettingsApi> timer = RxFirebaseDatabase.observeValueEvent(
                FirebaseDatabase.getInstance().getReference("api/1_0/settings"),
                SettingsApi.class)
                .filter(new Func1<SettingsApi, Boolean>() {
                    @Override
                    public Boolean call(SettingsApi apiItem) {
                        // Dropping qrt of 0 keeps the divisor used in the slot calculation
                        // nonzero.
                        return apiItem != null && apiItem.getQrt() != 0;
                    }
                });

        // Time slot index: changes once every qrt seconds
        Observable<Long> timerObservable = Observable.combineLatest(times, timer,
                new Func2<Long, SettingsApi, Long>() {
                    @Override
                    public Long call(Long now, SettingsApi settingsApi) {
                        // With now = 1000 and qrt = 30, x is 33.33 and the slot is 33; it stays 33
                        // until now reaches 1020, when it becomes 34. distinct remembers every
                        // slot emitted on this subscription, so a repeated index is never emitted
                        // again, even after a change of qrt.
                        double x = (double) now / settingsApi.getQrt();
                        return (long) Math.floor(x);
                    }
                }
        ).distinct();

        // Anonymous users are filtered out, so they never receive a code. A switchMap replaces the
        // record listener whenever the uid changes, so codes follow the current user.
        Observable<SfMovieClub> sfMovieClubObservable = SfAuth.isAnonymousObservable(view.getContext())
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
                        return SfAuth.uidObservable(view.getContext());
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
                });

        Observable<String> code = Observable.combineLatest(qrkApi, timerObservable, sfMovieClubObservable,
                new Func3<String, Long, SfMovieClub, String>() {
                    @Override
                    public String call(String qrk, Long timer, SfMovieClub sfMovieClub) {
                        // The first hash mixes qrk, card id, PIN and slot; the second hashes qrk
                        // with that result. For card_no 123 the code is 0123, a bar, then the
                        // second hash.
                        String sequence = HashUtil.md5(qrk + sfMovieClub.getCard_id() + sfMovieClub.getPin() + timer);
                        return "0" + sfMovieClub.getCard_no() + "|" + HashUtil.md5(qrk + sequence);
                    }
                }
        );
        rxSubscriptionHelper.manageViewSubscription(code
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the chain stops, so no more codes arrive until the view
                        // attaches again and a new chain is built.
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(String code) {
                        // The view interface's annotations move this call to the main thread, so
                        // it can come from the io scheduler.
                        view.setQrCode(code);
                    }
                }));
    }
}
