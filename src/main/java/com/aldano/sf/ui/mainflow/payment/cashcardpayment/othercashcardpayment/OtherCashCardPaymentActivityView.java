/*
 * Callback the host activity implements to receive the entered card number and PIN.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment;

import net.grandcentrix.thirtyinch.TiView;

public interface OtherCashCardPaymentActivityView extends TiView {
    void confirm(String cardNumber, String pin);
}
