/*
 * Dismisses the image dialog when its image is tapped. On every view attach it subscribes to the
 * view's click stream and hands the subscription to rxSubscriptionHelper, which unsubscribes it
 * when the view detaches.
 */
package com.aldano.sf.ui.dialog.image;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.functions.Action1;

public class ImageDialogPresenter extends TiPresenter<ImageDialogView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onAttachView(@NonNull final ImageDialogView view) {
        super.onAttachView(view);

        // A fresh subscription is made on each attach because the previous one ended at detach.
        rxSubscriptionHelper.manageViewSubscription(
                view.omImageClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(final Void aVoid) {
                                view.dismiss();
                            }
                        }));
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
