/*
 * Kinds of now-showing entry, each paired with a fixed int returned by getValue.
 */
package com.aldano.sf.model;

public enum NowShowingType {
    HEADER(0),
    ITEM(1),
    KBANK(2);
    private final int value;

    NowShowingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
