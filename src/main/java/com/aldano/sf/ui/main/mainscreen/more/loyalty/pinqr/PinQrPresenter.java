/*
 * ThirtyInch presenter for PinQrView, created by PinQrActivity.providePresenter(). It declares no
 * attach or lifecycle logic of its own.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

public class PinQrPresenter extends TiPresenter<PinQrView> {

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

}
