/*
 * Callback contract the payment view model uses to report coupon redemption results to its screen.
 */
package com.aldano.sf.ui.mainflow.selectpayment.viewmodel;

public interface ISelectPayment {
    interface View{
        void paymentSuccess();
        void paymentFail(String Code, String message);
    }
    interface Api{

    }
}
