package com.aldano.sf.model;

import java.util.List;

/**
 * Answer to taskListCreditCards: the payment customer id and the user's saved cards.
 */
public class TaskListCreditCardsRes extends TaskBasicResModel {
    String customer_id;
    List<CreditCardModel> cards;

    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * This returns the held list itself, not a copy, and it may be null, since nothing here sets
     * it.
     */
    public List<CreditCardModel> getCards() {
        return cards;
    }
}
