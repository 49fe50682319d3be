package com.aldano.sf.model;

/**
 * Request to link an existing club card to the user: ID card number, card number and PIN.
 */
public class TaskLinkCardModel extends TaskBasicReqModel {
    String user_key;
    String id_card;
    String card_no;
    String pin;
    String language;

    /**
     * All five arguments are Strings, so a swapped pair such as card_no and pin still compiles;
     * keep callers in this order.
     */
    public TaskLinkCardModel(String user_key, String id_card, String card_no, String pin, String language) {
        this.user_key = user_key;
        this.id_card = id_card;
        this.card_no = card_no;
        this.pin = pin;
        this.language = language;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getId_card() {
        return id_card;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getPin() {
        return pin;
    }

    public String getLanguage() {
        return language;
    }
}
