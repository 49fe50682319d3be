/*
 * Int codes that mark a discount item as a voucher or a promotion.
 */
package com.aldano.sf.model;

public class DiscountType {

    public static final int   TYPE_VOUCHER  = 0;
    public static final int   TYPE_PROMOTION   = 1;

}
