/*
 * Holds the string keys the seat-selection screens use for saved state, fragment arguments,
 * fragment results and intent extras; each value matches its constant name except two coupon keys,
 * which reuse the discount item list strings.
 */
package com.aldano.sf.ui.mainflow.selectseat.utils;

/**
 * <b>Suggested prefixes</b> <br>
 * <b>STATE_</b>: used for fragment state saving<br>
 * <b>ARG_</b>: used when setting data for a fragment<br>
 * <b>RETURN_</b>: used when returning data from a fragment<br>
 * <b>EXTRA_</b>: used for intents carrying data across activities
 */
public class SeatingConstants {
    /**
     * The recog and area groups keep privilege, promotion, burnpoint and coupon lists under eight
     * distinct keys, so both groups can be saved in one state bundle without one overwriting the
     * other.
     */
    public static final String STATE_RECOG_PRIVILEGE_LIST = "STATE_RECOG_PRIVILEGE_LIST";
    public static final String STATE_RECOG_PROMOTION_LIST = "STATE_RECOG_PROMOTION_LIST";
    public static final String STATE_RECOG_BURNPOINT_LIST = "STATE_RECOG_BURNPOINT_LIST";
    public static final String STATE_RECOG_COUPON_LIST = "STATE_RECOG_COUPON_LIST";
    public static final String STATE_AREA_PRIVILEGE_LIST = "STATE_AREA_PRIVILEGE_LIST";
    public static final String STATE_AREA_PROMOTION_LIST = "STATE_AREA_PROMOTION_LIST";
    public static final String STATE_AREA_BURNPOINT_LIST = "STATE_AREA_BURNPOINT_LIST";
    public static final String STATE_AREA_COUPON_LIST = "STATE_AREA_COUPON_LIST";
    /**
     * Its string differs from ARG_BURNPOINT_APPLIED, so a value stored under one key is not found
     * by reading the other.
     */
    public static final String STATE_BURNPOINT_APPIED = "STATE_BURNPOINT_APPIED";
    public static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    public static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_BANNER_URL = "ARG_BANNER_URL";
    /**
     * Holds the string ARG_DISCOUNT_ITEM_LIST, the same as ARG_DISCOUNT_ITEM_LIST below, so both
     * names address one bundle entry and the later put replaces the earlier.
     */
    public static final String ARG_COUPON_ITEM_LIST = "ARG_DISCOUNT_ITEM_LIST";
    public static final String ARG_DATE = "ARG_DATE";
    public static final String ARG_DESC = "ARG_DESC";
    public static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    public static final String ARG_SESSION_KEY = "ARG_SESSION_KEY";
    public static final String ARG_SEAT_PROMOTION_DETAIL = "ARG_SEAT_PROMOTION_DETAIL";
    public static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";
    public static final String ARG_PROMO_LIST_SESSION_ID = "ARG_PROMO_LIST_SESSION_ID";
    public static final String ARG_BURNPOINT_APPLIED = "ARG_BURNPOINT_APPLIED";
    public static final String ARG_AREA_CODE_LIST = "ARG_AREA_CODE_LIST";
    public static final String ARG_APPLY_TYPE = "ARG_APPLY_TYPE";
    public static final String ARG_DISCOUNT_ITEM_LIST = "ARG_DISCOUNT_ITEM_LIST";
    public static final String RETURN_AREA_LIST = "RETURN_AREA_LIST";
    /**
     * Holds the string RETURN_DISCOUNT_ITEM_LIST, so a list returned under this name can be read
     * back under RETURN_DISCOUNT_ITEM_LIST and the reverse.
     */
    public static final String RETURN_COUPON_ITEM_LIST = "RETURN_DISCOUNT_ITEM_LIST";
    public static final String EXTRA_DATE = "EXTRA_DATE";
    public static final String EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO";
    public static final String EXTRA_CHECKOUT_OPTION = "EXTRA_CHECKOUT_OPTION";
    public static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";
    public static final String EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY";
    public static final String EXTRA_MOVIE_KEY = "EXTRA_MOVIE_KEY";
    public static final String RETURN_PROMO_LIST_SESSION_ID = "RETURN_PROMO_LIST_SESSION_ID";
    public static final String RETURN_DISCOUNT_ITEM_LIST = "RETURN_DISCOUNT_ITEM_LIST";
}
