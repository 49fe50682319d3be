package com.aldano.sf.model;

/**
 * Checks the SMS code entered for a forgotten PIN against the OTP token of the SMS request.
 */
public class TaskLoyaltyForgetPinVerifyReq extends TaskBasicReqModel {
    String user_key;
    String card_id;
    String otp;
    String otp_token;
    String language;

    /**
     * The order here is otp then otp_token, the reverse of TaskLinkCardVerifyModel. All five are
     * Strings, so a swap still compiles.
     */
    public TaskLoyaltyForgetPinVerifyReq(String user_key, String card_id, String otp, String otp_token, String language) {
        this.user_key = user_key;
        this.card_id = card_id;
        this.otp = otp;
        this.otp_token = otp_token;
        this.language = language;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtp_token() {
        return otp_token;
    }

    public String getLanguage() {
        return language;
    }
}
