/*
 * Lists the kinds of discount row, each with a fixed int that is used when a row is parceled and
 * when one is looked up again.
 */
package com.aldano.sf.model;

import java.util.HashMap;
import java.util.Map;

public enum SeatDiscountItemType {
    HEADER(0),
    ITEM(1),
    ADD(2),
    PROMOTION(3),
    VOUCHER(4),
    BURNPOINT(5);

    private final int value;
    /**
     * Built in the static block after all constants exist. For example, from(3) looks up 3 and
     * returns PROMOTION.
     */
    private static final Map<Integer, SeatDiscountItemType> _map = new HashMap<>();
    static
    {
        for (SeatDiscountItemType itemType : SeatDiscountItemType.values())
            _map.put(itemType.value, itemType);
    }

    SeatDiscountItemType(final int value) { this.value = value; }

    public int getValue() { return value; }

    /**
     * Returns null for any int without a constant, such as 6 or -1.
     */
    public static SeatDiscountItemType from(int i) { return _map.get(i); }
};
