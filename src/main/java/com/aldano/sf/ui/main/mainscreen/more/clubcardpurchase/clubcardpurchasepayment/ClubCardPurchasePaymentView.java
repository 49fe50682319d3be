/*
 * Payment screen contract that combines the base dialogs and progress, payment fragment callbacks
 * and credit card selection with the countdown callbacks: the view supplies start times and
 * receives progress, seconds left, mm:ss text and the timeout.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchasepayment;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView;
import com.aldano.sf.ui.payment.PaymentFragment;

import net.grandcentrix.thirtyinch.TiView;

import rx.Observable;

public interface ClubCardPurchasePaymentView extends TiView, SFBaseInterface, PaymentFragment.OnFragmentInteractionListener, CreditCardSelectParentView {
    void showTimeOut();

    /**
     * Receives a fraction from 0.75 up to 1.0 as the session runs.
     */
    void setTimeElapsed(float i);

    void setTimeRemaining(int timeRemaining);

    Observable<Integer> startCountDownObservable();

    void updateCountDownText(String text);
}
