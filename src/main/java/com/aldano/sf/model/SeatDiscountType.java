/*
 * Discount kinds whose declaration order is the sort order in compareTo and the parceled encoding.
 */
package com.aldano.sf.model;

public enum SeatDiscountType {
        PRIVILEGE,
        PROMOTION,
        VOUCHER,
        COUPON,
        BURNPOINT
}
