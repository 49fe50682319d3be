/*
 * Passive view the presenter drives: it exposes input and click streams, while methods marked
 * @CallOnMainThread are run by ThirtyInch on the main thread, so Rx callbacks can update widgets.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface OtherCashCardPaymentView extends TiView {

    Observable<CharSequence> onCardNumberChanged();

    Observable<CharSequence> onPinChanged();

    @CallOnMainThread
    void focusPin();

    @CallOnMainThread
    void focusConfirm();

    @CallOnMainThread
    void setConfirmButtonEnable(boolean isEnable);

    Observable<Void> onConfirmClicked();

    @CallOnMainThread
    void confirm();

}
