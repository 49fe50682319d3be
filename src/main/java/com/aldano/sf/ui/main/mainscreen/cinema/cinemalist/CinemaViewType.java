/*
 * Names the two cinema list modes, each with an int code used as a fragment argument.
 */
package com.aldano.sf.ui.main.mainscreen.cinema.cinemalist;

public enum CinemaViewType {
    AREA(0), SYSTEM(1);

    private final int value;

    CinemaViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
