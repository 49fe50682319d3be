/*
 * Contract between the add-card fragment and its presenter. The fragment offers live edit and
 * info-click streams plus one-shot getters for the current values, and the presenter pushes back
 * the card brand and the form's validity. onReValidateField asks for a fresh check of the current
 * values.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.creditcardadd;

import java.text.SimpleDateFormat;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface CreditCardAddView extends TiView {

    //region ----UI action
    Observable<CharSequence> onNameChanged();
    Observable<CharSequence> onCardNumberChanged();
    Observable<CharSequence> onCardExpiryChange();
    Observable<CharSequence> onCvvChange();

    @CallOnMainThread
    void setCardType(String cardType);

    @CallOnMainThread
    void setValidateResult(boolean isValid);

    Observable<Void> onInfoClicked();
    void showInfo();

    SimpleDateFormat getMonthShortYearDisplayFormat();
    //endregion

    //region ----Method
    CharSequence getName();
    CharSequence getCardNumber();
    CharSequence getCardExpiry();
    CharSequence getCvv();
    //endregion

    //region ----Callback
    Observable<Void> onReValidateField();
    //endregion

}
