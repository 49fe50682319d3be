package com.aldano.sf.model;

/**
 * Confirms a card link with the OTP token of the link response and the code the user entered.
 */
public class TaskLinkCardVerifyModel extends TaskBasicReqModel {
    String user_key;
    String otp_token;
    String otp;

    /**
     * otp_token comes from the link response and otp is the code the user typed. Both are Strings,
     * so a swap still compiles.
     */
    public TaskLinkCardVerifyModel(String user_key, String otp_token, String otp) {
        this.user_key = user_key;
        this.otp_token = otp_token;
        this.otp = otp;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getOtp_token() {
        return otp_token;
    }

    public String getOtp() {
        return otp;
    }
}
