package com.aldano.sf.model;

/**
 * Checks the SMS code entered before buying a new e-card against the OTP token of the request.
 */
public class TaskLoyaltyOtpVerifyModel extends TaskBasicReqModel {
    String user_key;
    String otp_token;
    String otp;
    String language;

    /**
     * This takes otp_token before otp, as TaskLinkCardVerifyModel does and unlike
     * TaskLoyaltyForgetPinVerifyReq.
     */
    public TaskLoyaltyOtpVerifyModel(String user_key, String otp_token, String otp, String language) {
        this.user_key = user_key;
        this.otp_token = otp_token;
        this.otp = otp;
        this.language = language;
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

    public String getLanguage() {
        return language;
    }
}
