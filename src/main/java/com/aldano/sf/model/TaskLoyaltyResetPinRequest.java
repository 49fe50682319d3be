package com.aldano.sf.model;

/**
 * Sets a new club card PIN after the SMS check; otp_token is the one that check used.
 */
public class TaskLoyaltyResetPinRequest extends TaskBasicReqModel {
    String user_key;
    String otp_token;
    String pin;
    String language;

    /**
     * otp_token must be the one the SMS check used, and pin is the new PIN. Both are Strings, so
     * the order matters.
     */
    public TaskLoyaltyResetPinRequest(String user_key, String otp_token, String pin, String language) {
        this.user_key = user_key;
        this.otp_token = otp_token;
        this.pin = pin;
        this.language = language;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getOtp_token() {
        return otp_token;
    }

    public String getPin() {
        return pin;
    }

    public String getLanguage() {
        return language;
    }
}
