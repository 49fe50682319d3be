/*
 * Bundles four values of independent types into one holder, set once in the constructor and read
 * through four getters.
 */
package com.aldano.sf.model;

/**
 * Four values passed on together.
 */
public class Quartet<A, B, C, D> {
    /**
     * The fields are final. equals is not overridden, so two quartets compare by identity.
     */
    private final A first;
    private final B second;
    private final C third;
    private final D fourth;

    public Quartet(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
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

    public D getFourth() {
        return fourth;
    }
}
