/*
 * Contract between PinChangePresenter and the PIN change screen: onNewPinSet supplies entered
 * PINs, Thirtyinch delivers the methods marked @CallOnMainThread on the main thread, and
 * getLanguage and getContext are called on the caller's thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.pinchange;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface PinChangeView extends TiView, PinActivityView, SFBaseInterface {
    Observable<String> onNewPinSet();

    @CallOnMainThread
    void changePinSuccess();

    @CallOnMainThread
    void changePinFailed(StringLanguage reason);

    String getLanguage();

    @CallOnMainThread
    void showPermissionDenied();

    Context getContext();
}
