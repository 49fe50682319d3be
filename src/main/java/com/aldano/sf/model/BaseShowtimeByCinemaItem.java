package com.aldano.sf.model;

/**
 * A row of the showtimes of one cinema; its type (ShowtimeByCinemaItemType) is the view type.
 */
public abstract class BaseShowtimeByCinemaItem {
    private final int type;

    public BaseShowtimeByCinemaItem(int type) {
        // The adapter reads this int back as the view type.
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
