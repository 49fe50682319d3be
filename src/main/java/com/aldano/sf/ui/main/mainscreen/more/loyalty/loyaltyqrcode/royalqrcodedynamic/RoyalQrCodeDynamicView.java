/*
 * Contract the presenter uses to push new codes to the screen and to get the Context it needs for
 * the auth lookups.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodedynamic;

import android.content.Context;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

public interface RoyalQrCodeDynamicView extends TiView {
    /**
     * ThirtyInch runs this on the main thread and skips calls whose code equals the previous one.
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void setQrCode(String code);

    Context getContext();
}
