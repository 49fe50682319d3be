/*
 * Connects the completion view's button to its completion action. On each attach it subscribes to
 * onCompleteClicked and calls complete() for every click, and the subscription is dropped when the
 * view detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.functions.Action1;

public class ClubCardLinkCompletePresenter extends TiPresenter<ClubCardLinkCompleteView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper =
            new RxTiPresenterSubscriptionHandler(ClubCardLinkCompletePresenter.this);

    @Override
    protected void onAttachView(final ClubCardLinkCompleteView view) {
        super.onAttachView(view);
        rxSubscriptionHelper.manageViewSubscription(
                view.onCompleteClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Uses the view captured at attach time, which stays current
                                // because this subscription ends on detach.
                                view.complete();
                            }
                        })
        );
    }
}
