package com.aldano.sf.model;

import java.util.List;

/**
 * Saved cards of a user and the payment customer id they are stored under.
 */
public class TaskListCreditCardsRes extends TaskBasicResModel {
    String customer_id;
    List<CreditCardModel> cards;

    public TaskListCreditCardsRes() {
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public List<CreditCardModel> getCards() {
        return cards;
    }

    public void setCards(List<CreditCardModel> cards) {
        this.cards = cards;
    }
}
