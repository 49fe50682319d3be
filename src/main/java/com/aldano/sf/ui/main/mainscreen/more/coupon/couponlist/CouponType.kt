/*
 * Lists the coupon categories, whose ordinals are passed through fragment arguments.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist

enum class CouponType {
    TICKET, ITEM, PARTNER
}
