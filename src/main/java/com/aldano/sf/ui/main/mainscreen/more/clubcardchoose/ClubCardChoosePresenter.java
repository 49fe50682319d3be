/*
 * Wires the club card choice screen when its view attaches. Each tap on link or purchase is mapped
 * to the matching navigation call. A realtime database value is also observed and pushed to the
 * view as the banner URL. All subscriptions are registered with the view-scoped handler, so they
 * end when the view detaches and are made again on the next attach.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardchoose;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ClubCardChoosePresenter extends TiPresenter<ClubCardChooseView> {

    /**
     * Holds subscriptions tied to the attached view and unsubscribes them on detach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(final ClubCardChooseView view) {
        super.onAttachView(view);

        // Subscribes to both click streams at once; each tap calls straight back into the view to
        // navigate.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onLinkCardClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToLinkCard();
                    }
                }),

                view.onPurchaseCardClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToPurchaseCard();
                    }
                })
        );

        // Emits the stored string now and again on every change at that path. Results are moved to
        // the main thread because they update views.
        rxSubscriptionHelper.manageViewSubscription(RxFirebaseDatabase.observeValueEvent(
                FirebaseDatabase.getInstance().getReference("api/1_0/movie_club_card_banners/main_page/image_url"),
                String.class
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                // A missing value at the path arrives as null and is dropped here
                                // instead of reaching setBannerImageUrl.
                                return s != null;
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A database error is only logged; the stream ends and the banner
                                // stays as it was until the view reattaches.
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(String s) {
                                view.setBannerImageUrl(s);
                            }
                        })
        );
    }
}
