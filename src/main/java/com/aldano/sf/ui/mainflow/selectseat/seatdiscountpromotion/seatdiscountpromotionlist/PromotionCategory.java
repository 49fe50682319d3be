/*
 * Lists the promotion categories, each with a fixed category id string.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist;

public enum PromotionCategory {

    ALL("all"),
    CREDIT_BURN_POINT("32"),
    BANK_BURN_POINT("91");

    private String categoryId;

    PromotionCategory(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the id rather than the constant name, so concatenation and String.valueOf yield, for
     * example, "32".
     */
    @Override
    public String toString() {
        return this.categoryId;
    }
}
