/*
 * Extends the card payment request with the member fields of a new club card. The session, user,
 * contact, card and location arguments go to the parent constructor, and the member fields stay in
 * this class.
 */
package com.aldano.sf.model;

/**
 * Direct card payment for a new club card: the card payment request without a campaign, plus the
 * member details the card is issued to.
 */
public class TaskLoyaltyPaymentCreditCardDirectReq extends TaskPaymentCreditCardDirectReq {
    String name;
    String surname;
    String id_card;
    String birthday;
    String gender;
    /**
     * occupation is the only int among the member fields.
     */
    int occupation;
    String company;
    String pin;

    /**
     * The argument order differs from the parent's: the member fields sit between card_id and lat.
     * Callers must follow this list, not the parent's.
     */
    public TaskLoyaltyPaymentCreditCardDirectReq(String user_session_id, String user_key, String email, String phone, String language, boolean convert, boolean save_card, String token, String customer_id, String card_id, String name, String surname, String id_card, String birthday, String gender, int occupation, String company, String pin, double lat, double lng, boolean is_login) {
        // The null fills the parent's argument that comes between lng and is_login.
        super(user_session_id, user_key, email, phone, language, convert, save_card, token, customer_id, card_id, lat, lng, null, is_login);
        this.name = name;
        this.surname = surname;
        this.id_card = id_card;
        this.birthday = birthday;
        this.gender = gender;
        this.occupation = occupation;
        this.company = company;
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public int getOccupation() {
        return occupation;
    }

    public String getCompany() {
        return company;
    }

    public String getPin() {
        return pin;
    }
}
