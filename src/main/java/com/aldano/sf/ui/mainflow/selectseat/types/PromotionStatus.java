/*
 * Promotion states, each carrying a display label that toString returns in place of the constant
 * name.
 */
package com.aldano.sf.ui.mainflow.selectseat.types;

public enum PromotionStatus {
    ACTIVE("Active"),
    INACTIVE("Inactive"),
    EXPIRED("Expired"),
    APPLIED("Applied");

    private final String str;

    PromotionStatus(String str) {
        this.str = str;
    }

    public String toString() {
        return str;
    }
}
