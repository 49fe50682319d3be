package com.aldano.sf.ui.mainflow.selectpayment;

/**
 * The e-mail and mobile number entered on a payment form, handed on together to each payment step.
 */
public class EmailMobileNumber {
    /**
     * Both values are fixed at construction. SelectPaymentActivity only builds one after both
     * fields pass validation.
     */
    private final String email;
    private final String mobileNumber;

    public EmailMobileNumber(String email, String mobileNumber) {
        this.email = email;
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
