/*
 * Connects the seven occupation click streams of the picker to one shared action that sends the
 * chosen (id, text) pair back to the view's setOccupation. The subscriptions are registered as
 * view subscriptions, so they are cleared on detach and rebuilt against the new view's streams on
 * the next attach.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.occupationpicker;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.functions.Action1;

public class OccupationPickerPresenter extends TiPresenter<OccupationPickerView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull final OccupationPickerView view) {
        super.onAttachView(view);

        // Shared by all seven streams; data.first is the number from 1 to 7 and data.second is the
        // label text, both passed through unchanged.
        Action1 occupationAction = new Action1<Pair<Integer, CharSequence>>() {
            @Override
            public void call(Pair<Integer, CharSequence> data) {
                view.setOccupation(data.first, data.second);
            }
        };

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onOccupation1Clicked()
                        .subscribe(occupationAction),
                view.onOccupation2Clicked()
                        .subscribe(occupationAction),
                view.onOccupation3Clicked()
                        .subscribe(occupationAction),
                view.onOccupation4Clicked()
                        .subscribe(occupationAction),
                view.onOccupation5Clicked()
                        .subscribe(occupationAction),
                view.onOccupation6Clicked()
                        .subscribe(occupationAction),
                view.onOccupation7Clicked()
                        .subscribe(occupationAction)
        );
    }
}
