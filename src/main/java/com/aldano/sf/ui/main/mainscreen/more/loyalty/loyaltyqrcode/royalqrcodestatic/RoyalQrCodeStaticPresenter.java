/*
 * Feeds the static card screen from two sources while a view is attached. For a signed-in,
 * non-anonymous user it follows their club record in Firebase and passes its card number to the
 * view. Separately, it ticks once a second so the view refreshes its clock. Both subscriptions are
 * tied to the view and end when it detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodestatic;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.util.SfAuth;

import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RoyalQrCodeStaticPresenter extends TiPresenter<RoyalQrCodeStaticView> {

    /**
     * Ends the subscriptions registered through it when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(RoyalQrCodeStaticView view) {
        super.onAttachView(view);

        // Each new auth state can restart the chain below, because every later stage uses
        // switchMap.
        rxSubscriptionHelper.manageViewSubscription(SfAuth.isAnonymousObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean anonymous) {
                        // Anonymous users never reach the database lookup, so the screen keeps its
                        // empty code.
                        return !anonymous;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean aBoolean) {
                        // A new uid cancels the listener on the previous user's record via
                        // switchMap.
                        return SfAuth.uidObservable(view.getContext());
                    }
                })
                .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String uid) {

                        // Reads the record under users/<uid>/sf_movie_club, and re-emits on every
                        // change to it.
                        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club");
                        return RxFirebaseDatabase.observeValueEvent(ref, SfMovieClub.class);
                    }
                })
                .filter(new Func1<SfMovieClub, Boolean>() {
                    @Override
                    public Boolean call(SfMovieClub sfMovieClub) {
                        // Skips missing records and records without a card number, so setQrCode
                        // never gets null.
                        return sfMovieClub != null && sfMovieClub.getCard_no() != null;
                    }
                })
                .subscribe(new Subscriber<SfMovieClub>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the chain stops, and the code stays as last set until the
                        // view reattaches.
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(SfMovieClub sfMovieClub) {
                        view.setQrCode(sfMovieClub.getCard_no());
                    }
                }));


        // interval first fires after one second, so startWith adds an immediate tick and the clock
        // shows at once.
        rxSubscriptionHelper.manageViewSubscription(Observable.interval(1, TimeUnit.SECONDS)
        .startWith((long)1)
        .subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                view.updateTime();
            }
        }));
    }
}
