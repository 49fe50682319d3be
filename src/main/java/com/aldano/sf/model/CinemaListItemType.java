/*
 * Kinds of rows in the cinema list, each paired with a fixed integer from 0 to 5 that getValue
 * returns.
 */
package com.aldano.sf.model;

public enum CinemaListItemType {
    THEATER(0),
    ITEM(1),
    HEADER(2),
    FIND(3),
    ITEM_FAVORITE_HOLDER(4),
    ITEM_LOCATION_HOLDER(5);

    private final int value;
    CinemaListItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
