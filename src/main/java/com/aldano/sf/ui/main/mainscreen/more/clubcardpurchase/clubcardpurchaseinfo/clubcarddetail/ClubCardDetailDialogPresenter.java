/*
 * Drives the club card detail dialog: when a view attaches it wires the close button to close the
 * dialog and listens to a fixed Firebase Realtime Database node, pushing each non-null
 * StringLanguage read from it into the view. Both subscriptions go to the ThirtyInch handler as
 * view subscriptions, so they end when the view detaches and are made again on the next attach,
 * which also reads the node again.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.clubcarddetail;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.StringLanguage;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class ClubCardDetailDialogPresenter extends TiPresenter<ClubCardDetailDialogView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * Fixed database node the dialog text is read from, created once per presenter.
     */
    private DatabaseReference cardInfoReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings/mc_ecard_info");

    ClubCardDetailDialogPresenter() {}

    @Override
    protected void onAttachView(@NonNull ClubCardDetailDialogView view) {
        super.onAttachView(view);

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onCloseClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.close();
                            }
                        }),
                RxFirebaseDatabase.observeValueEvent(cardInfoReference, StringLanguage.class)
                        .filter(new Func1<StringLanguage, Boolean>() {
                            @Override
                            public Boolean call(StringLanguage stringLanguage) {
                                // observeValueEvent yields null when the node holds no value, and
                                // dropping it here keeps setClubCardInfo from ever receiving null.
                                return stringLanguage != null;
                            }
                        })
                        .subscribe(new Subscriber<StringLanguage>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A read error is only logged and ends this stream, so the dialog
                                // keeps whatever text it last showed until the view attaches
                                // again.
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(StringLanguage stringLanguage) {
                                // Runs once for the current value and again on every later change
                                // at the node, so an open dialog follows updates live.
                                view.setClubCardInfo(stringLanguage);
                            }
                        })
        );
    }
}
