/*
 * Holds three values of independent types, set once in the constructor and read back through
 * getters; the fields are final, so a Triplet never changes.
 */
package com.aldano.sf.model;

/**
 * Three values passed on together.
 */
public class Triplet<A, B, C> {
    private final A first;
    private final B second;
    private final C third;

    public Triplet(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }
}
