package com.aldano.sf.model;

/**
 * Asks for an SMS code to the given phone number before buying a new e-card.
 */
public class TaskLoyaltyOtpRequestModel extends TaskBasicReqModel {
    String user_key;
    String tel_no;
    String country_code;
    String language;

    /**
     * tel_no comes before country_code. Both are Strings, so the call site must follow this order.
     */
    public TaskLoyaltyOtpRequestModel(String user_key, String tel_no, String country_code, String language) {
        this.user_key = user_key;
        this.tel_no = tel_no;
        this.country_code = country_code;
        this.language = language;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getTel_no() {
        return tel_no;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getLanguage() {
        return language;
    }
}
