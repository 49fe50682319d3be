/*
 * Operations PinPresenter uses on the PIN screen: input and click streams to subscribe to, and UI
 * actions marked to run on the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pin;

import android.content.Context;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface PinView extends TiView {

    /**
     * Emits the PIN field's text, current value first and then each edit.
     */
    Observable<CharSequence> onPinChanged();

    @CallOnMainThread
    void clearPin();

    @CallOnMainThread
    void passed();

    Context getContext();

    @CallOnMainThread
    void setShowIncorrectPin(boolean show);

    Observable<Void> onUseAnotherCardClicked();

    @CallOnMainThread
    void useAnotherCard();

    PinMode getMode();

    @CallOnMainThread
    void setConfirmButtonEnable(boolean enable);

    Observable<Void> onConfirmClicked();

    @CallOnMainThread
    void confirm();
}
