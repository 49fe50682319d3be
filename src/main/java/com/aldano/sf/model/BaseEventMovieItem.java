package com.aldano.sf.model;

/**
 * A row of the event movie list: 0 for the header, 1 for a movie; the type is the view type.
 */
public abstract class BaseEventMovieItem {
    private final int type;

    /**
     * 0 makes a header row and 1 a movie row.
     */
    public BaseEventMovieItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
