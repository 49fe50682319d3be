/*
 * Host callback that moves on to card payment with the chosen card's details.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect;

import net.grandcentrix.thirtyinch.TiView;

public interface CreditCardSelectParentView extends TiView {
    void goToCreditCardPayment(String customer_id, String selectedCard, String promotionSessionId, boolean isAddNewCard) throws IllegalStateException;
}
