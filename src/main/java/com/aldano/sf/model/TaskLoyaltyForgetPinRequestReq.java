package com.aldano.sf.model;

/**
 * Asks for an SMS code to reset a forgotten club card PIN.
 */
public class TaskLoyaltyForgetPinRequestReq extends TaskBasicReqModel {
    String user_key;
    String language;

    /**
     * Only the user key and language are sent. The answer carries the OTP token that the verify
     * step needs.
     */
    public TaskLoyaltyForgetPinRequestReq(String user_key, String language) {
        this.user_key = user_key;
        this.language = language;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getLanguage() {
        return language;
    }
}
