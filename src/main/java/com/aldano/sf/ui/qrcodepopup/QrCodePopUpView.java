/*
 * Contract between QrCodePopUpActivity and its presenter: the activity supplies clicks, the flag
 * and context; the presenter toggles the button and navigation.
 */
package com.aldano.sf.ui.qrcodepopup;

import android.content.Context;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface QrCodePopUpView extends TiView {

    /**
     * Runs on the main thread and skips repeated identical values, so background callers are
     * allowed.
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void setShowLoyaltyQrCode(boolean visible);

    void goToLoyaltyQrCode();

    Observable<Void> onPayClicked();

    boolean isReserve();

    Context getContext();
}
