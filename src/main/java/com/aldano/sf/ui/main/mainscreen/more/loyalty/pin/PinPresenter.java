/*
 * Drives the PIN screen according to the fragment's mode. In SHOW mode it only enables confirm
 * once four characters are typed and leaves the check to the host activity. In every other mode it
 * compares each four-character entry with the PIN stored in the user's Firebase club record,
 * reporting success to the view or showing an error and clearing the field. In all modes it
 * forwards another-card and confirm clicks to the view. All subscriptions are bound to the
 * attached view.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pin;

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
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PinPresenter extends TiPresenter<PinView> {

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(PinView view) {
        super.onAttachView(view);

        // getMode is read once at attach, so the mode must be set in the fragment before the view
        // attaches.
        if(view.getMode() ==  PinMode.SHOW){
            rxSubscriptionHelper.manageViewSubscription(view.onPinChanged()
                    .switchMap(new Func1<CharSequence, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(CharSequence charSequence) {
                            // Example: "123" gives false and "1234" gives true; the content is not
                            // checked here.
                            return Observable.just(charSequence.length() == 4);
                        }
                    })
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean enable) {
                            view.setConfirmButtonEnable(enable);
                        }
                    })
            );
        }else{
            // Emits the user's club record each time it changes, skipping records with no PIN.
            Observable<SfMovieClub> sfMovieClubObservable = SfAuth.uidObservable(view.getContext())
                    .observeOn(Schedulers.io())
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
                    .observeOn(Schedulers.io())
                    .filter(new Func1<SfMovieClub, Boolean>() {
                        @Override
                        public Boolean call(SfMovieClub sfMovieClub) {
                            return sfMovieClub != null && sfMovieClub.getPin() != null;
                        }
                    });

            Observable<CharSequence> pinObservable = view.onPinChanged()
                    .filter(new Func1<CharSequence, Boolean>() {
                        @Override
                        public Boolean call(CharSequence charSequence) {
                            // Any typed character hides a previous error, but clearing the field
                            // to length 0 does not.
                            if(charSequence.length() > 0){
                                view.setShowIncorrectPin(false);
                            }
                            // Only complete four-character entries go on to be compared.
                            return charSequence.length() == 4;
                        }
                    });

            // combineLatest waits for both a club record and a four-character entry; after that, a
            // change to either one re-runs the comparison with the other's latest value.
            rxSubscriptionHelper.manageViewSubscription(Observable.combineLatest(sfMovieClubObservable, pinObservable, new Func2<SfMovieClub, CharSequence, Boolean>() {
                        @Override
                        public Boolean call(SfMovieClub sfMovieClub, CharSequence charSequence) {
                            // Plain string comparison, for example typed "1234" against a stored
                            // "1234" gives true, while "1243" gives false.
                            return charSequence.toString().equals(sfMovieClub.getPin());
                        }
                    })
                    .switchMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(Boolean pinMatch) {
                            // On a mismatch the error shows at once, and after 500 ms the field is
                            // cleared. The resulting empty text is filtered out above, so the
                            // error stays visible until the next key.
                            if (!pinMatch) {
                                return Observable.just(pinMatch)
                                        .switchMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                                            @Override
                                            public Observable<? extends Boolean> call(Boolean aBoolean) {
                                                view.setShowIncorrectPin(true);
                                                return Observable.just(aBoolean);
                                            }
                                        })
                                        .delay(500, TimeUnit.MILLISECONDS)
                                        .switchMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                                            @Override
                                            public Observable<? extends Boolean> call(Boolean aBoolean) {
                                                view.clearPin();
                                                return Observable.just(aBoolean);
                                            }
                                        });
                            }

                            // A newer result cancels a pending mismatch sequence through
                            // switchMap, so the delayed clear does not run after a quick retype.
                            return Observable.just(true);
                        }
                    })
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                        }

                        @Override
                        public void onNext(Boolean pinMatch) {
                            // The mismatch branch emits false, so only a matching PIN reaches
                            // passed.
                            if(pinMatch){
                                view.passed();
                            }
                        }
                    }));
        }

        // Wired in every mode; the confirm button is only visible in SHOW mode, so confirm clicks
        // only arrive there.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onUseAnotherCardClicked()
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            view.useAnotherCard();
                        }
                    }),
                view.onConfirmClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.confirm();
                    }
                })
        );
    }
}
