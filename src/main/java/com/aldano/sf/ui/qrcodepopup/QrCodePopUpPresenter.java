/*
 * Decides whether the loyalty button appears on a reserve popup and handles its clicks. On attach
 * it builds a chain that checks whether the user is anonymous, gets the user id, then listens to
 * that user's "sf_movie_club" node in Firebase Realtime Database. One subscription shows the
 * button while the node holds a value. A second subscription, on each pay click, subscribes to the
 * same chain and opens the loyalty QR screen when a value arrives. Both subscriptions are tied to
 * the view; a non-reserve popup just hides the button.
 */
package com.aldano.sf.ui.qrcodepopup;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.util.SfAuth;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class QrCodePopUpPresenter extends TiPresenter<QrCodePopUpView> {

    private static final String TAG = QrCodePopUpPresenter.class.getSimpleName();

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
    }

    @Override
    protected void onAttachView(final QrCodePopUpView view) {
        super.onAttachView(view);

        if(view.isReserve()){
            // The chain is cold, so each subscriber, including each pay click, starts its own
            // anonymity check, id lookup and database listener.
            final Observable<SfMovieClub> sfMovieClubObservable = SfAuth.isAnonymousObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isAnonymous) {
                        // Anonymous users have the button hidden here, and the chain stops for
                        // them, so onNext below never fires.
                        if(isAnonymous){
                            view.setShowLoyaltyQrCode(false);
                        }

                        return !isAnonymous;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean isAnonymous) {
                        return SfAuth.uidObservable(view.getContext())
                            .observeOn(Schedulers.io());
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
                        // The path is built from the uid; for example, uid "abc" gives
                        // "/users/abc/sf_movie_club".
                        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club");

                        Observable<SfMovieClub> observable = RxFirebaseDatabase.observeValueEvent(databaseReference, SfMovieClub.class)
                            .observeOn(Schedulers.io());

                        return observable;
                    }
                });

            rxSubscriptionHelper.manageViewSubscription(
                sfMovieClubObservable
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
                            // A null value hides the button and any other value shows it. The
                            // view's @CallOnMainThread moves this call off the io thread.
                            view.setShowLoyaltyQrCode(sfMovieClub != null);
                        }
                    }));

            rxSubscriptionHelper.manageViewSubscription(
                view.onPayClicked()
                    .switchMap(new Func1<Void, Observable<SfMovieClub>>() {
                        @Override
                        public Observable<SfMovieClub> call(Void click) {
                            return sfMovieClubObservable;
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
                            // Navigation happens for every non-null value, so it can happen again
                            // while the listener from a click stays subscribed.
                            if(sfMovieClub != null){
                                view.goToLoyaltyQrCode();
                            }
                        }
                    }));
        }else{
            view.setShowLoyaltyQrCode(false);
        }
    }
}
