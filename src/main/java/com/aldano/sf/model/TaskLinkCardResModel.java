package com.aldano.sf.model;

/**
 * Answer to an SMS code request (card link, forgotten PIN, new e-card): where the code went,
 * how long it stays valid and the OTP token and reference that the verify request sends back.
 */
public class TaskLinkCardResModel extends TaskBasicResModel {
    String ref;
    /**
     * This is how many seconds the code stays valid. It stays 0 when the no-argument constructor
     * is used and nothing sets it.
     */
    int expiry_sec;
    /**
     * Send this back unchanged in the matching verify request.
     */
    String otp_token;
    String tel_no;

    /**
     * Every field stays null or 0 until the setters or the deserialised response fill it.
     */
    public TaskLinkCardResModel() {
    }

    public TaskLinkCardResModel(String ref, int expiry_sec, String otp_token, String tel_no) {
        this.ref = ref;
        this.expiry_sec = expiry_sec;
        this.otp_token = otp_token;
        this.tel_no = tel_no;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public int getExpiry_sec() {
        return expiry_sec;
    }

    public void setExpiry_sec(int expiry_sec) {
        this.expiry_sec = expiry_sec;
    }

    public String getOtp_token() {
        return otp_token;
    }

    public void setOtp_token(String otp_token) {
        this.otp_token = otp_token;
    }

    public String getTel_no() {
        return tel_no;
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }
}
