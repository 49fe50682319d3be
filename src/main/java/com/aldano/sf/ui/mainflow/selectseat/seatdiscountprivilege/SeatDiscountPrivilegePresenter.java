/*
 * Each time a view attaches, subscribes to its continue-click stream and calls view.continueClick
 * for every click. RxTiPresenterSubscriptionHandler manages this as a view subscription and
 * unsubscribes it when the view detaches, so a view that attaches again, for instance after a
 * configuration change, does not collect duplicate listeners.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountprivilege;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.functions.Action1;

public class SeatDiscountPrivilegePresenter
        extends TiPresenter<SeatDiscountPrivilegeView> {

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(final SeatDiscountPrivilegeView view) {
        super.onAttachView(view);
        rxSubscriptionHelper.manageViewSubscription(view.onContinueClicked()
                                                            .subscribe(new Action1<Void>() {
                                                                @Override
                                                                public void call(Void aVoid) {
                                                                    view.continueClick();
                                                                }
                                                            }));
    }
}
