/*
 * Methods the presenter calls on the card screen, with the card number and clock update run on the
 * main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodestatic;

import android.content.Context;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

public interface RoyalQrCodeStaticView extends TiView {

    Context getContext();

    /**
     * The same card number emitted twice reaches the fragment only once.
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void setQrCode(String code);

    @CallOnMainThread
    void updateTime();
}
