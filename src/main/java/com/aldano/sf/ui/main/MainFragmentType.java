/*
 * Main screen sections, each with a fixed integer from 0 to 4 returned by getValue.
 */
package com.aldano.sf.ui.main;

public enum MainFragmentType {
    NOW_SHOWING(0),
    CINEMA(1),
    TODAY(2),
    COMING_SOON(3),
    MORE(4);

    private final int value;
    MainFragmentType(int value) {
        this.value = value;
    }
    public int getValue() { return value;}
}
