/*
 * Holds every field of a club card payment: the purchase session, user key, member details,
 * contact, PIN and language. All are set once in the constructor and read through getters. Unlike
 * the direct card request, this class keeps email, phone and language itself instead of passing
 * them to a parent.
 */
package com.aldano.sf.model;

/**
 * A KMobile or ShopeePay payment for a new club card, with the member details the card is issued to.
 */
public class TaskLoyaltyPaymentRequestModel extends TaskBasicReqModel {
    String user_session_id;
    String user_key;
    String name;
    String surname;
    String id_card;
    String email;
    String phone;
    String birthday;
    String gender;
    /**
     * occupation is an int, while every other field is a String.
     */
    int occupation;
    String company;
    String pin;
    String language;

    /**
     * Takes thirteen arguments in field order. Most are Strings, so a swapped pair, such as name
     * and surname or email and phone, still compiles.
     */
    public TaskLoyaltyPaymentRequestModel(String user_session_id, String user_key, String name, String surname, String id_card, String email, String phone, String birthday, String gender, int occupation, String company, String pin, String language) {
        this.user_session_id = user_session_id;
        this.user_key = user_key;
        this.name = name;
        this.surname = surname;
        this.id_card = id_card;
        this.email = email;
        this.phone = phone;
        this.birthday = birthday;
        this.gender = gender;
        this.occupation = occupation;
        this.company = company;
        this.pin = pin;
        this.language = language;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public String getUser_key() {
        return user_key;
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

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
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

    public String getLanguage() {
        return language;
    }
}
