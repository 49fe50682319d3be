/*
 * Carries a club card PIN change. The user key identifies the member, and both PINs travel as
 * strings with the language. All fields are fixed at construction.
 */
package com.aldano.sf.model;

/**
 * Request to change the club card PIN from old_pin to new_pin.
 */
public class TaskLoyaltyEditPinRequestModel extends TaskBasicReqModel {
    String user_key;
    String old_pin;
    String new_pin;
    String language;

    /**
     * The argument order is user key, old PIN, new PIN, language. Both PINs are Strings, so
     * swapping them still compiles.
     */
    public TaskLoyaltyEditPinRequestModel(String user_key, String old_pin, String new_pin, String language) {
        this.user_key = user_key;
        this.old_pin = old_pin;
        this.new_pin = new_pin;
        this.language = language;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getOld_pin() {
        return old_pin;
    }

    public String getNew_pin() {
        return new_pin;
    }

    public String getLanguage() {
        return language;
    }
}
